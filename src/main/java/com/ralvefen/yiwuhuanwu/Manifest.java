/*
 * Exposes the app's MIPUSH_RECEIVE permission name as a string constant.
 */
package com.ralvefen.yiwuhuanwu;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.ralvefen.yiwuhuanwu.permission.MIPUSH_RECEIVE";
    }
}
