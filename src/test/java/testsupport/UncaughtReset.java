package testsupport;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Each test starts with the JVM's plain uncaught-exception handler. The crash reporters the app
 * starts (Bugly, Umeng) install handlers that end the process; one test's left-over background
 * work must not end the whole test JVM through them in a later test.
 */
public class UncaughtReset extends RunListener {
    @Override
    public void testStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("Uncaught in " + thread.getName() + " (during or after " + description + "):");
            e.printStackTrace();
        });
    }
}
