/*
 * Checks the base activity, presenter and use case through recording subclasses. The activity must
 * call inject and drive its presenter through initialize, update, pause and destroy in lifecycle
 * order. A use case runs its work off the main thread and delivers its result on the main thread.
 * An exception thrown by the work reaches onException, and nothing at all is delivered once the
 * presenter is destroyed.
 */
package com.torsarix.architecture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FonsieArchitectureTest {

    static class RecordingPresenter extends FonsiePresenter<FonsiePresenter.View> {
        final List<String> calls = new ArrayList<>();

        /**
         * The test expects "initialize:true", so a view must already be attached when initialize
         * runs.
         */
        @Override protected void initialize() { calls.add("initialize:" + (getView() != null)); }
        @Override protected void update() { calls.add("update"); }
        @Override protected void pause() { calls.add("pause"); }
        /**
         * super.destroy() still runs, and the third use-case check relies on it: after destroy, a
         * result that is already posted is no longer delivered.
         */
        @Override protected void destroy() { calls.add("destroy"); super.destroy(); }
    }

    public static class TestActivity extends FonsieActivity {
        final RecordingPresenter presenter = new RecordingPresenter();
        boolean injected;

        @Override protected FonsiePresenter getPresenter() { return presenter; }
        @Override protected void inject() { injected = true; }
        /**
         * A platform layout is used so the test activity needs no resource of its own.
         */
        @Override protected int getLayoutId() { return android.R.layout.simple_list_item_1; }
    }

    static class EchoUseCase extends FonsieUseCase<String, String, String> {
        final CountDownLatch ran = new CountDownLatch(1);

        /**
         * The IllegalArgumentException's message must come back to the listener as "exception:no
         * input".
         */
        @Override protected void runInBackground(String input, Notifier notifier) {
            if (input == null) {
                throw new IllegalArgumentException("no input");
            }
            // The worker thread's name is appended to the result, and Recorder separately notes
            // which thread delivered it, so the run thread and the delivery thread can both be
            // checked.
            notifier.notifySuccess(input + "@" + Thread.currentThread().getName());
            // countDown comes after notifySuccess, so a finished await means the result was handed
            // over but not yet delivered. Delivery is posted to the main looper and still needs an
            // idle.
            ran.countDown();
        }
    }

    static class Recorder implements FonsieUseCase.Listener<String, String> {
        final List<String> results = new ArrayList<>();
        Thread thread;

        @Override public void onSuccess(String s) { results.add("success:" + s); thread = Thread.currentThread(); }
        @Override public void onError(String s) { results.add("error:" + s); }
        @Override public void onException(Exception e) { results.add("exception:" + e.getMessage()); }
    }

    @Test
    public void activityDrivesItsPresenterThroughTheLifecycle() {
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity activity = controller.get();
        // setup() has already run create, start and resume, so pausing and then destroying
        // completes the four expected calls.
        controller.pause().destroy();

        assertTrue(activity.injected);
        assertEquals("[initialize:true, update, pause, destroy]", activity.presenter.calls.toString());
    }

    @Test
    public void useCaseDeliversOnTheMainThreadUntilItsPresenterIsDestroyed() throws Exception {
        RecordingPresenter presenter = new RecordingPresenter();
        Recorder recorder = new Recorder();
        EchoUseCase delivered = new EchoUseCase();
        delivered.run(presenter, "hi", recorder);
        assertTrue(delivered.ran.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, recorder.results.size());
        assertTrue(recorder.results.get(0).startsWith("success:hi@"));
        assertEquals(Looper.getMainLooper().getThread(), recorder.thread);

        EchoUseCase failing = new EchoUseCase();
        failing.run(presenter, null, recorder);
        // The failing run throws before countDown, so its latch never opens, and the test polls
        // until a second result appears instead.
        waitForPosted(recorder, 2);
        assertEquals("exception:no input", recorder.results.get(1));

        EchoUseCase dropped = new EchoUseCase();
        dropped.run(presenter, "late", recorder);
        assertTrue(dropped.ran.await(5, TimeUnit.SECONDS));
        // The late run has finished, but its delivery is still queued on the main looper.
        // Destroying the presenter now, and only then idling, shows the queued result is dropped
        // and the count stays at 2.
        presenter.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, recorder.results.size());
    }

    private static void waitForPosted(Recorder recorder, int size) throws InterruptedException {
        // Polls at most 100 times at 20 ms each, about 2 seconds, and returns quietly. The
        // assertion after the call reports any shortfall.
        for (int i = 0; i < 100 && recorder.results.size() < size; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
