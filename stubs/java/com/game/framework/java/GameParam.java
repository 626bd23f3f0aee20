/* Stand-in for the plugin SDK's function parameter: one int or one string map. */
package com.game.framework.java;

import java.util.Map;

public class GameParam {
    private final Object mValue;

    public GameParam(int value) { mValue = value; }

    public GameParam(Map<String, String> value) { mValue = value; }

    @Override
    public String toString() { return String.valueOf(mValue); }
}
