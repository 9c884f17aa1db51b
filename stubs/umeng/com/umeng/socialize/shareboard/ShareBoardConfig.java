/*
 * Stand-in for the share SDK (com.umeng.socialize): how the share board looks (one plain list
 * here).
 */
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int BG_SHAPE_NONE = 0;

    public void setMenuItemBackgroundShape(int shape) {
    }
}
