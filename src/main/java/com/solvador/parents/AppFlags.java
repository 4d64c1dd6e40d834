package com.solvador.parents;

/**
 * @Description: 全局标志类
 */
public final class AppFlags {

    /**
     * 调试模式控制标志
     */
    public static final boolean DEBUG_MODE = true;
}
