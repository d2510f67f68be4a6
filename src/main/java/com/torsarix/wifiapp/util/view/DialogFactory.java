package com.torsarix.wifiapp.util.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * The app's plain dialogs.
 */
public class DialogFactory {

    /**
     * A dialog with cancel and OK; either listener may be null (the button then only closes it).
     * The caller shows it.
     */
    public static AlertDialog createSimpleTwoButtonsDialog(Context context, String title, String message,
                                                           DialogInterface.OnClickListener negativeListener,
                                                           DialogInterface.OnClickListener positiveListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, negativeListener)
                .setPositiveButton(android.R.string.ok, positiveListener)
                .create();
    }

    /**
     * Shows an error with an OK button; a null title shows the message alone.
     */
    public static void showSimpleOkErrorDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.show();
    }
}
