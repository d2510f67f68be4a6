/*
 * Hosts the help screen whose content comes from the fragment in the layout, under a toolbar with
 * a close button. When the intent carries a FAQ tag, the tag is handed to that fragment as it
 * attaches. The lifecycle overrides record start timings with AppStartTrace before calling super.
 */
package com.torsarix.wifiapp.view.activity.help;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.util.ToolbarUtil;
import com.torsarix.wifiapp.view.fragment.help.HelpFragment;
import com.google.firebase.perf.metrics.AppStartTrace;

import hugo.weaving.DebugLog;

public class HelpActivity extends AppCompatActivity {

    /**
     * Intent key for the FAQ tag read in onAttachFragment.
     */
    public static final String KEY_OPEN_FAQ_TAG = "open_faq_tag";

    /**
     * Pairs each help destination with a string label that getValue returns.
     */
    public enum ARTICLE_SECTION {
        FAQ_TO_OPEN_WHEN_SCAN_ERROR("troubleshooting_cant_connect"),
        OPEN_SETTINGS("Settings"),
        OPEN_PASSES("Passes"),
        OPEN_CATALOG("Catalog"),
        OPEN_ACCOUNT("Account"),
        OPEN_PROMOCODES("Promocodes");

        private String label;

        ARTICLE_SECTION(String label) {
            this.label = label;
        }

        public String getValue() {
            return label;
        }
    }

    @Override
    @DebugLog
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.torsarix.wifiapp.view.activity.help.HelpActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ToolbarUtil.setup(this, ToolbarUtil.BUTTON.CLOSE, R.string.MENU_list4_help);
    }

    /**
     * Called for each fragment that attaches; the one found under R.id.fragment is cast to
     * HelpFragment, so that container must hold one.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        String faqTag = getIntent().getStringExtra(KEY_OPEN_FAQ_TAG);

        // Without a tag the fragment is left unchanged and help opens with no FAQ selected.
        if (faqTag != null) {

            HelpFragment helpFragment = (HelpFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
            helpFragment.setFaqToOpen(faqTag);
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.torsarix.wifiapp.view.activity.help.HelpActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.torsarix.wifiapp.view.activity.help.HelpActivity");
        super.onStart();
    }

}
