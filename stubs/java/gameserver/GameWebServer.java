/*
 * Stand-in for the game's web server, on 127.0.0.1 at a free port. It answers
 * get_role_info.php?playerid=..&serverid=.. with the role that a run put under that player and
 * server ({"status":"0","msg":{...}}, or status "1" for an unknown role), getPackages.php with the
 * package list that a run gives, and any other path with the file of that name that a run put in.
 * Each request is logged under the tag "GameWebServer".
 */
package gameserver;

import android.util.Log;
import android.net.Uri;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GameWebServer {
    private final HttpServer mServer;
    private final Map<String, String> mRoles = new ConcurrentHashMap<String, String>();
    private final Map<String, byte[]> mFiles = new ConcurrentHashMap<String, byte[]>();
    private volatile String mPackageList = "{\"pkgList\":[]}";

    public GameWebServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /** roleJson holds roleCTime, gameMoney, vipLevel and roleName. */
    public void putRole(String playerId, String serverId, String roleJson) { mRoles.put(playerId + "@" + serverId, roleJson); }

    /** {"pkgList":[{"pkg":"..","key":[".."],"notOpen":true}]} */
    public void setPackageList(String json) { mPackageList = json; }

    public void putFile(String name, byte[] content) { mFiles.put(name, content); }

    public String url(String path) { return "http://127.0.0.1:" + mServer.getAddress().getPort() + path; }

    public void stop() { mServer.stop(0); }

    private void handle(HttpExchange exchange) throws IOException {
        Uri uri = Uri.parse(exchange.getRequestURI().toString());
        String name = uri.getLastPathSegment();
        Log.i("GameWebServer", exchange.getRequestMethod() + " " + exchange.getRequestURI());
        byte[] body = null;
        if ("get_role_info.php".equals(name)) {
            String role = mRoles.get(uri.getQueryParameter("playerid") + "@" + uri.getQueryParameter("serverid"));
            body = (role == null ? "{\"status\":\"1\",\"msg\":\"no role\"}" : "{\"status\":\"0\",\"msg\":" + role + "}")
                    .getBytes(StandardCharsets.UTF_8);
        } else if ("getPackages.php".equals(name)) {
            body = mPackageList.getBytes(StandardCharsets.UTF_8);
        } else if (name != null) {
            body = mFiles.get(name);
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }
}
