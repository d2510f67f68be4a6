/*
 * Runs work on a fresh background thread and delivers its outcome to a listener on the Android
 * main thread. run registers the use case with a presenter, wraps the listener in a Notifier and
 * passes it to runInBackground, routing any thrown exception to notifyException. Each notify
 * method calls a protected hook immediately, then posts the listener call, which is dropped if
 * destroy has run by then.
 */
package com.torsarix.architecture;

import android.os.Handler;
import android.os.Looper;

public abstract class FonsieUseCase<INPUT, SUCCESS, ERROR> {
    /**
     * Set by destroy and read on the main thread right before each listener call, so callbacks
     * already posted but not yet run are suppressed too.
     */
    private boolean viewDestroyed;

    public void run(final FonsiePresenter presenter, final INPUT input, Listener<SUCCESS, ERROR> resultListener) {
        // Registering lets the presenter's destroy reach this use case and silence its pending
        // callbacks.
        presenter.register(this);
        final Notifier notifier = new Notifier(resultListener);
        Thread background = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    runInBackground(input, notifier);
                } catch (Exception ex) {
                    notifier.notifyException(ex);
                }
            }
        });

        background.start();
    }

    public void destroy() {
        viewDestroyed = true;
    }

    protected void notifySuccessCalled(SUCCESS success) {
    }

    protected void notifyErrorCalled(ERROR error) {
    }

    protected void notifyExceptionCalled(Exception exception) {
    }

    protected abstract void runInBackground(INPUT input, Notifier notifier);

    public interface Listener<SUCCESS, ERROR> {
        void onSuccess(SUCCESS success);
        void onError(ERROR error);
        void onException(Exception exception);
    }

    public class Notifier {
        private Listener<SUCCESS, ERROR> listener;

        private Notifier(Listener<SUCCESS, ERROR> listener) {
            this.listener = listener;
        }

        public void notifySuccess(final SUCCESS success) {
            // The hook runs on whichever thread calls notifySuccess, ahead of the posted listener
            // call.
            notifySuccessCalled(success);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null && !viewDestroyed) {
                        listener.onSuccess(success);
                    }
                }
            });
        }

        public void notifyError(final ERROR error) {
            notifyErrorCalled(error);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null && !viewDestroyed) {
                        listener.onError(error);
                    }
                }
            });
        }

        void notifyException(final Exception exception) {
            notifyExceptionCalled(exception);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null && !viewDestroyed) {
                        listener.onException(exception);
                    }
                }
            });
        }
    }
}
