/* Stand-in for the plugin SDK's result listener: a plugin hands each result code and message to it. */
package com.game.framework.java;

public interface GameListener {
    void onCallBack(int nResultCode, String paraMsg);
}
