/*
 * Holds the permission name for JPush messages, grouped in a nested class.
 */
package com.solvador.parents;

/**
 * @Description: App权限设置类
 */
public final class AppPermissions {

    /**
     * 极光推送权限设置
     */
    public static final class PushPermission {
        public static final String JPUSH_MESSAGE_PERMISSION = "com.solvador.parents.permission.JPUSH_MESSAGE";
    }
}
