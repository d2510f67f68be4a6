/*
 * Tests the help screen opened from settings: the FAQ groups read from its expandable adapter, and
 * the contact form reached from the last group. contactForm taps that group's section view and
 * starts the form from the next started intent. Each test types a name, an e-mail and a message
 * and taps send. It then waits until the form finishes with a feedback toast and a posted ticket,
 * or until a refusal toast appears while the form stays open.
 */
package com.torsarix.wifiapp.view.activity.help;

import static com.torsarix.wifiapp.view.AppScreens.helpFromSettings;
import static com.torsarix.wifiapp.view.AppScreens.idleUntil;
import static com.torsarix.wifiapp.view.AppScreens.nextStarted;
import static com.torsarix.wifiapp.view.AppScreens.received;
import static com.torsarix.wifiapp.view.AppScreens.resetSdk;
import static com.torsarix.wifiapp.view.AppScreens.start;
import static com.torsarix.wifiapp.view.AppScreens.tap;
import static com.torsarix.wifiapp.view.AppScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.view.activity.cuca.CucaFormActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The FAQ from the stored help-centre data, and the contact form. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @After
    public void resetTheSdk() {
        resetSdk();
    }

    @Test
    public void faqOpenedAtItsTag_contactFormSendsTheTicket() throws Exception {
        HelpActivity help = helpFromSettings();
        ExpandableListView faq = help.findViewById(R.id.expandableListViewHelp);
        ExpandableListAdapter groups = faq.getExpandableListAdapter();
        // the five android articles the start stored, then the contact row
        assertEquals(6, groups.getGroupCount());
        assertEquals("How do I connect to a hotspot?", text(groups, faq, 0));
        // Only the first group is expanded when the screen opens.
        assertTrue(faq.isGroupExpanded(0));
        assertFalse(faq.isGroupExpanded(1));

        CucaFormActivity form = contactForm(help, groups, faq);
        type(form, R.id.editTextName, "Ana");
        type(form, R.id.editTextEmail, "ana@example.com");
        type(form, R.id.editTextMessage, "The app does not connect");
        tap(form.findViewById(R.id.imageViewSend));
        // Sending finishes the form, and the toast and the posted request are checked only after
        // that.
        idleUntil("the form sent", form::isFinishing);
        assertEquals(form.getString(R.string.CUCA_form_feedback_message), ShadowToast.getTextOfLatestToast());
        // The body posted to the support requests endpoint must carry the typed e-mail as a JSON
        // field and the typed message.
        String ticket = received("POST support.example/api/v2/requests.json");
        assertTrue(ticket.contains("\"email\":\"ana@example.com\"") && ticket.contains("The app does not connect"));
    }

    @Test
    public void malformedEmail_refused() throws Exception {
        HelpActivity help = helpFromSettings();
        ExpandableListView faq = help.findViewById(R.id.expandableListViewHelp);
        CucaFormActivity form = contactForm(help, faq.getExpandableListAdapter(), faq);
        type(form, R.id.editTextName, "Ana");
        // This address has no dot after the '@', and the test expects the form to refuse it with a
        // toast and stay open.
        type(form, R.id.editTextEmail, "ana@example");
        type(form, R.id.editTextMessage, "The app does not connect");
        tap(form.findViewById(R.id.imageViewSend));
        String refused = form.getString(R.string.invalid_email_error);
        idleUntil("the e-mail refused", () -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }

    /** The contact row, the last section, opens the form. */
    private static CucaFormActivity contactForm(HelpActivity help, ExpandableListAdapter groups, ExpandableListView faq)
            throws Exception {
        // The contact row is taken as the last group; with an empty adapter the index would be -1.
        int last = groups.getGroupCount() - 1;
        tap(groups.getGroupView(last, false, null, faq).findViewById(R.id.viewSection));
        return start(CucaFormActivity.class, nextStarted(CucaFormActivity.class));
    }

    /**
     * Builds a fresh group view from the adapter rather than reading the list's children, so a
     * group that is not laid out can still be read.
     */
    private static String text(ExpandableListAdapter groups, ExpandableListView faq, int group) {
        return ((TextView) groups.getGroupView(group, false, null, faq).findViewById(R.id.textViewQuestion))
                .getText().toString();
    }
}
