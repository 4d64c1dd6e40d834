package com.solvador.parents.application;

/**
 * app运行时未捕获异常处理类, 保存异常信息到文件中
 *
 */
class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Every crash is handed to this application's saveCrashLog.
     */
    final MyApplication application;
    /**
     * 原先的默认处理器 (系统的那个结束进程), 写完日志后交给它
     */
    private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    CrashHandler(MyApplication application) {
        this.application = application;
    }

    /**
     * Writes the log, then passes the exception on to the previous default handler.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        this.application.saveCrashLog(ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
