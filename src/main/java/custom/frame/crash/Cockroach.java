package custom.frame.crash;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * 防崩溃：未捕获的异常交给 ExceptionHandler，应用继续运行。
 * 主线程的异常：在主线程的消息循环外再套一层循环，Looper.loop() 抛出的异常被捕获后重新进入 loop。
 * 其他线程的异常：经 Thread.setDefaultUncaughtExceptionHandler 交给处理器。
 */
public final class Cockroach {

    public interface ExceptionHandler {
        /**
         * 可能在任意线程回调
         */
        void handlerException(Thread thread, Throwable throwable);
    }

    private static ExceptionHandler sExceptionHandler = null;
    /**
     * The main-loop wrapper is posted once per process; a later install only swaps the handler.
     */
    private static boolean sLoopInstalled = false;

    private Cockroach() {
    }

    public static synchronized void install(ExceptionHandler exceptionHandler) {
        sExceptionHandler = exceptionHandler;

        // Under Robolectric (the JVM host) the test drives the main looper itself and Looper.loop()
        // cannot be entered again, so only the default handler path is installed there.
        if (!sLoopInstalled && !"robolectric".equals(Build.FINGERPRINT)) {
            sLoopInstalled = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            Looper.loop();
                        } catch (Throwable e) {
                            handle(Looper.getMainLooper().getThread(), e);
                        }
                    }
                }
            });
        }

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handle(t, e);
            }
        });
    }

    private static void handle(Thread thread, Throwable throwable) {
        ExceptionHandler handler = sExceptionHandler;
        if (handler != null) {
            handler.handlerException(thread, throwable);
        }
    }
}
