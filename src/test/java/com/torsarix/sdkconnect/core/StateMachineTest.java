/*
 * Feeds single events to a StateMachine while the status is CONNECTING and checks the resulting
 * status and what its listener hears. The Wi-Fi status is static on StateMachine, so each test
 * sets CONNECTING first and tearDown puts it back to STOPPED, keeping it from leaking into other
 * tests.
 */
package com.torsarix.sdkconnect.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.wifi.SupplicantState;

import com.torsarix.connectivity.android.model.AppSupplicantChange;
import com.torsarix.sdkconnect.events.connectivity.OnLoginError;
import com.torsarix.sdkconnect.listener.fonsdkconnect.FonSdkConnectStateChangeListener;
import com.torsarix.sdkconnect.model.StateChange;
import com.torsarix.sdkconnect.model.TransactionState;
import com.torsarix.sdkconnect.model.WifiStatus;
import com.torsarix.wisprsdk.wispr.WisprResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StateMachineTest {

    @After
    public void tearDown() {
        StateMachine.setWifiStatus(WifiStatus.STOPPED);
    }

    /**
     * The connection completing while connecting is stored and reported as CONNECTED, and the
     * transaction ends so that the Orchestrator hands on the next event.
     */
    @Test
    public void completedWhileConnectingConnectsAndEndsTheTransaction() {
        Application app = RuntimeEnvironment.getApplication();
        List<WifiStatus> reported = new ArrayList<>();
        StateMachine stateMachine = stateMachineReportingTo(app, reported);
        // This is the static status processEvent reads, so it must be set before the event.
        StateMachine.setWifiStatus(WifiStatus.CONNECTING);

        stateMachine.processEvent(new AppSupplicantChange(SupplicantState.COMPLETED));

        assertEquals(WifiStatus.CONNECTED, StateMachine.getWifiStatus());
        assertEquals(1, reported.size());
        assertEquals(WifiStatus.CONNECTED, reported.get(0));
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The last broadcast the app sent carries END_OF_TRANSACTION under the state machine's
        // transaction key.
        assertEquals(TransactionState.END_OF_TRANSACTION,
                broadcasts.get(broadcasts.size() - 1).getSerializableExtra(StateMachine.KEY_TRANSACTION_STATE));
    }

    /**
     * A WISPr login refused while connecting leaves the SDK disconnected, and that is the last
     * state its listener hears.
     */
    @Test
    public void aLoginErrorWhileConnectingIsReportedAsDisconnected() {
        Application app = RuntimeEnvironment.getApplication();
        List<WifiStatus> reported = new ArrayList<>();
        StateMachine stateMachine = stateMachineReportingTo(app, reported);
        StateMachine.setWifiStatus(WifiStatus.CONNECTING);

        stateMachine.processEvent(new OnLoginError(new WisprResult(100, 0, 0, "Login failed"), null));

        assertEquals(WifiStatus.DISCONNECTED, StateMachine.getWifiStatus());
        // Only the last report is checked, since earlier ones may come before it.
        assertEquals(WifiStatus.DISCONNECTED, reported.get(reported.size() - 1));
    }

    private static StateMachine stateMachineReportingTo(Application app, final List<WifiStatus> reported) {
        // The third constructor argument is null here.
        return new StateMachine(app, new FonSdkConnectStateChangeListener() {
            @Override
            public void onStateChange(StateChange stateChange) {
                reported.add(stateChange.getState());
            }
        }, null);
    }
}
