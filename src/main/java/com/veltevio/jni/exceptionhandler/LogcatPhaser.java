/*
 * Dumps the buffered device log for the DEBUG tag and writes it back to the log under that same
 * tag, or clears the buffer.
 */
package com.veltevio.jni.exceptionhandler;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class LogcatPhaser {
	static Context sContext;
	public static void initFromJava(Context context){
		sContext = context;
	}


    static private StringBuilder filterSelfLogcat(StringBuilder sb) {
    	return sb;
    }
    
    public static void getCrashLogcat() {
		BufferedReader bufferedReader = null;
		StringBuilder logcatBuffer = new StringBuilder();
		java.lang.Process process = null;
		try {
			process = Runtime.getRuntime().exec(
					new String[] { "logcat", "-d", "-s", "DEBUG:I" });
			bufferedReader = new BufferedReader(new InputStreamReader(
					process.getInputStream()), 4 * 1024);

			String line = bufferedReader.readLine();
			while (line != null) {
				logcatBuffer.append(line).append('\n');
				line = bufferedReader.readLine();
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bufferedReader != null) bufferedReader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (process != null) process.destroy();
		}

		// If reading fails partway, the lines already read are still logged.
		StringBuilder output = filterSelfLogcat(logcatBuffer);
		
		Log.i("DEBUG", output.toString());
	}
    
    public static void clearLogcat(){
        try {
        	Runtime.getRuntime().exec(new String[]{ "logcat", "-c"});

        } catch (IOException e) {
            e.printStackTrace();       
        }
    }

}
