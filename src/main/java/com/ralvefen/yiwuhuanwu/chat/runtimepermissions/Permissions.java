package com.ralvefen.yiwuhuanwu.chat.runtimepermissions;

/**
 * 权限枚举
 */
enum Permissions {
    /**
     * Granted.
     */
    GRANTED,

    /**
     * Denied.
     */
    DENIED,

    /**
     * Not found.
     */
    NOT_FOUND
}
