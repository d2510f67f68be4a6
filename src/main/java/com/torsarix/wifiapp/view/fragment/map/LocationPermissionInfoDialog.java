/*
 * Builds and shows a location-permission info dialog with its own layout. Each show call inflates
 * a fresh view and binds the four annotated widgets to it. It then builds the dialog, wires the
 * close icon to dismiss it, fills the title, body and button texts, and shows it.
 */
package com.torsarix.wifiapp.view.fragment.map;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsarix.wifiapp.R;

public class LocationPermissionInfoDialog extends AlertDialog.Builder {

    @BindView(R.id.imageViewClose)
    ImageView imageViewClose;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewBody)
    TextView textViewBody;
    @BindView(R.id.buttonAction)
    Button buttonAction;

    public LocationPermissionInfoDialog(@NonNull Context context) {
        super(context, R.style.AppCompatAlertDialogStyle);
    }

    /**
     * Override AlertDialog.Builder's show method
     */
    @Override
    public AlertDialog show() {
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_notification_info, null);
        ButterKnife.bind(this, dialogView);
        // setView has to come before create, because the built dialog takes the view that is set
        // on the builder at that point.
        setView(dialogView);

        final AlertDialog alertDialog = super.create();
        // The animation style is set on the window before show, so the entry animation already
        // uses it.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.SlideUpDialogAnimation;  //style id

        // The listener captures the dialog built above, so it dismisses this very dialog even if
        // show is called again later.
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // Setup dialog
        textViewTitle.setText(R.string.Alert_location_title_android);
        textViewBody.setText(R.string.Alert_location_text_android);
        buttonAction.setText(R.string.Alert_location_btn_android);

        alertDialog.show();

        return alertDialog;
    }
}
