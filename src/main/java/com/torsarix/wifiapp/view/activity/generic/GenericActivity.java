/*
 * Shows one configurable message screen whose toolbar title, image, title, subtitle and button
 * label all come from intent extras. Its single button can launch another activity named by class
 * in the extras, with optional flags and extras, and then always finishes this screen. The
 * lifecycle overrides record start timings with AppStartTrace before calling super.
 */
package com.torsarix.wifiapp.view.activity.generic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.ToolbarUtil;
import com.google.firebase.perf.metrics.AppStartTrace;

public class GenericActivity extends AppCompatActivity {

    /**
     * Extra keys a caller fills before starting this screen; onCreate reads the display keys and
     * onButtonBackClicked reads the start-activity ones.
     */
    public static final String KEY_TOOLBAR_TITLE = "key_toolbar_title";
    public static final String KEY_BUTTON_TEXT = "key_button_text";
    public static final String KEY_BUTTON_START_ACTIVITY = "key_button_start_activity";
    public static final String KEY_BUTTON_START_ACTIVITY_FLAGS = "key_button_start_activity_flags";
    public static final String KEY_BUTTON_START_ACTIVITY_BUNDLE = "key_button_start_activity_bundle";
    public static final String KEY_DRAWABLE = "key_drawable";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_SUBTITLE = "key_subtitle";

    @BindView(R.id.buttonBack) Button buttonBack;
    @BindView(R.id.imageView) ImageView imageView;
    @BindView(R.id.textViewTitle) TextView textViewTitle;
    @BindView(R.id.textViewSubTitle) TextView textViewSubTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The timing is recorded before super so the trace includes the base class's work.
        AppStartTrace.setLauncherActivityOnCreateTime("com.torsarix.wifiapp.view.activity.generic.GenericActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);

        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            int drawable;
            String toolbarTitle;
            String buttonText;
            String title;
            String subTitle;

            // The toolbar is set up only when a title is passed; a back button is used when button
            // text is also present, and a close button otherwise.
            if ((toolbarTitle = extras.getString(KEY_TOOLBAR_TITLE)) != null) {
                String buttonTextKey = extras.getString(KEY_BUTTON_TEXT);
                if (buttonTextKey != null) {
                    ToolbarUtil.setup(this, ToolbarUtil.BUTTON.BACK, toolbarTitle);
                } else {
                    ToolbarUtil.setup(this, ToolbarUtil.BUTTON.CLOSE, toolbarTitle);
                }
            }

            if ((buttonText = extras.getString(KEY_BUTTON_TEXT)) != null) {
                buttonBack.setText(buttonText);
            }

            // getInt returns 0 when the key is absent, so 0 means no image and the layout's own
            // drawable stays.
            if ((drawable = extras.getInt(KEY_DRAWABLE)) != 0) {
                imageView.setImageDrawable(getResources().getDrawable(drawable));
            }

            if ((title = extras.getString(KEY_TITLE)) != null) {
                textViewTitle.setText(title);
            }

            if ((subTitle = extras.getString(KEY_SUBTITLE)) != null) {
                textViewSubTitle.setText(subTitle);
            }

        }

    }

    @OnClick(R.id.buttonBack)
    public void onButtonBackClicked() {

        // A fully qualified class name, loaded by reflection; without it the button only finishes
        // this screen.
        String stringClassName = getIntent().getStringExtra(KEY_BUTTON_START_ACTIVITY);

        if (stringClassName != null) {
            try {

                Class<?> targetClass = Class.forName(stringClassName);
                Intent intent = new Intent(this, targetClass);

                // -1 marks an absent flags value, so the new intent keeps its default flags;
                // getExtras cannot be null here because a string extra was just read from it.
                int flags = getIntent().getExtras().getInt(KEY_BUTTON_START_ACTIVITY_FLAGS, -1);
                if (flags != -1) {
                    intent.setFlags(flags);
                }

                // The nested bundle's entries are copied onto the new intent, becoming that
                // activity's own extras.
                Bundle bundle = getIntent().getExtras().getBundle(KEY_BUTTON_START_ACTIVITY_BUNDLE);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }

                startActivity(intent);

            } catch (ClassNotFoundException e) {
                FonLogger.e("ERROR_ACTIVITY", "Exception in Class.forName", e);
            }
        }

        // Runs on every path, so this screen never stays open after the button is tapped.
        finish();

    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.torsarix.wifiapp.view.activity.generic.GenericActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.torsarix.wifiapp.view.activity.generic.GenericActivity");
        super.onStart();
    }

}
