package com.torsarix.wifiapp.view.fragment.map;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsarix.wifiapp.R;

/**
 * Builder whose show() inflates the layout, builds the dialog and shows it. Settings applied to
 * the builder before show() still take effect.
 */
public class HowToConnectTutorialDialog extends AlertDialog.Builder {

    @BindView(R.id.imageView_how_to_connect)
    ImageView imageViewHowToConnect;

    public HowToConnectTutorialDialog(@NonNull Context context) {
        super(context, R.style.AppCompatAlertDialogStyle);
    }

    /**
     * Override AlertDialog.Builder's show method
     */
    @Override
    public AlertDialog show() {
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_how_to_connect_tutorial, null);
        // Must bind before imageViewHowToConnect is read below.
        ButterKnife.bind(this, dialogView);
        setView(dialogView);

        final AlertDialog alertDialog = super.create();
        // Set after create() but before show(), so the slide animation applies when the dialog
        // appears.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.SlideUpDialogAnimation;  //style id

        // The view's background in the layout must be an AnimationDrawable, otherwise this cast
        // throws ClassCastException.
        AnimationDrawable frameAnimation = (AnimationDrawable) imageViewHowToConnect.getBackground();
        frameAnimation.start();

        alertDialog.show();

        return alertDialog;
    }
}
