/*
 * Configures an activity's R.id.toolbar as its support action bar. Each public setup overload
 * resolves a string-resource title if one is given, fills the remaining arguments with null, and
 * ends in the private five-argument setup. That method validates the activity, installs the
 * toolbar, sets the title and the navigation icon chosen by BUTTON, and wires the navigation
 * click. It must run after the activity's layout is set, since the toolbar is looked up by id.
 */
package com.torsarix.wifiapp.util;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.view.activity.help.HelpActivity;

public class ToolbarUtil {

    /**
     * BACK and CLOSE both enable the home-as-up button, each with its own icon; NONE disables it.
     */
    public enum BUTTON {
        BACK,
        CLOSE,
        NONE
    }

    /** Make constructor private to avoid external constructions and allowing to use as a utility class*/
    private ToolbarUtil() { }

    public static void setup(final Activity activity, final BUTTON button, @StringRes int titleRes){
        // A null activity yields a null title here, and the private setup then throws, so
        // getString is never called on null.
        String title = activity != null ? activity.getString(titleRes) : null;
        setup(activity, button, title, null, null);
    }

    public static void setup(final Activity activity, final BUTTON button, @StringRes int titleRes, View.OnClickListener onClickListener){
        String title = activity != null ? activity.getString(titleRes) : null;
        setup(activity, button, title, onClickListener, null);
    }

    public static void setup(final Activity activity, final BUTTON button, String title, HelpActivity.ARTICLE_SECTION helpSection){
        setup(activity, button, title, null, helpSection);
    }

    public static void setup(final Activity activity, final BUTTON button, @StringRes int titleRes, HelpActivity.ARTICLE_SECTION helpSection){
        // Delegates to the five-argument int overload with a null listener.
        setup(activity, button, titleRes, null, helpSection);
    }

    public static void setup(final Activity activity, final BUTTON button, @StringRes int titleRes, View.OnClickListener onClickListener, HelpActivity.ARTICLE_SECTION helpSection){
        String title = activity != null ? activity.getString(titleRes) : null;
        setup(activity, button, title, onClickListener, helpSection);
    }

    public static void setup(final Activity activity, final BUTTON button, String title){
        // Resolves to the overload taking a String title and a help section, so the call ends at
        // the private setup with both listener and help section null.
        setup(activity, button, title, null);
    }

    private static void setup(final Activity activity, final BUTTON button, String title, View.OnClickListener onClickListener, HelpActivity.ARTICLE_SECTION helpSection) {

        // An activity that is null, is not an AppCompatActivity, or lacks a toolbar view fails
        // fast with a RuntimeException.
        if (activity == null) {
            throw new RuntimeException("Activity parameter is null");
        } else if (!(activity instanceof AppCompatActivity)) {
            throw new RuntimeException("Activity parameter should be a AppCompatActivity");
        }

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);

        if (toolbar == null) {
            throw new RuntimeException("Toolbar view is not found");
        }

        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        // Must come before getSupportActionBar(), which returns the bar built from this toolbar.
        appCompatActivity.setSupportActionBar(toolbar);

        if (appCompatActivity.getSupportActionBar() != null) {
            appCompatActivity.getSupportActionBar().setTitle(title);
            if (button == BUTTON.BACK || button == BUTTON.CLOSE) {
                appCompatActivity.getSupportActionBar().setHomeButtonEnabled(true);
                appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } else {
                appCompatActivity.getSupportActionBar().setHomeButtonEnabled(false);
                appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
            if (button == BUTTON.BACK) {
                appCompatActivity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
            }
            if (button == BUTTON.CLOSE) {
                appCompatActivity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_close);
            }
        }

        // Without a listener, the navigation button finishes the activity, so BACK and CLOSE
        // behave alike by default.
        if (onClickListener != null) {
            toolbar.setNavigationOnClickListener(onClickListener);
        } else {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }

    }
}
