package replacement;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Starts the local replacement server once per test JVM (registered in surefire's configuration). */
public class ReplacementServerListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        ReplacementServer.start();
    }
}
