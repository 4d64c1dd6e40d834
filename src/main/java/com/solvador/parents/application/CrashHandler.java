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

    CrashHandler(MyApplication application) {
        this.application = application;
    }

    /**
     * Writes the log and returns without rethrowing or killing the process.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        this.application.saveCrashLog(ex);
    }
}
