/* Stand-in for the plugin SDK's tool bar places. */
package com.game.framework.java;

public enum ToolBarPlaceEnum {
    kToolBarTopLeft(1);

    private final int mPlace;

    ToolBarPlaceEnum(int place) { mPlace = place; }

    public int getPlace() { return mPlace; }
}
