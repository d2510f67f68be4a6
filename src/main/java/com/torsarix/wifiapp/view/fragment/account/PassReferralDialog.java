/*
 * Shows a dialog for a pass obtained by redeeming a code, with the pass title and a continue
 * button that dismisses it. show() inflates the layout, binds the two views into this builder and
 * creates the AlertDialog with a slide-up animation. It fills in the title, and only then displays
 * and returns the dialog.
 */
package com.torsarix.wifiapp.view.fragment.account;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.model.entity.Pass;

public class PassReferralDialog extends AlertDialog.Builder {

    /**
     * Read only in show(), where its title fills the duration text.
     */
    private final Pass pass;

    @BindView(R.id.textViewCodeRedeemedDuration)
    TextView textViewCodeRedeemedDuration;
    @BindView(R.id.buttonContinue)
    Button buttonContinue;

    public PassReferralDialog(@NonNull Context context, Pass pass) {
        super(context, R.style.AppCompatAlertDialogStyle);
        this.pass = pass;
    }

    @Override
    public AlertDialog show() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pass_referral, null);
        ButterKnife.bind(this, view);
        setView(view);

        final AlertDialog alertDialog = super.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.SlideUpDialogAnimation;

        // Attached after create so the listener dismisses the same dialog instance that is shown
        // and returned.
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        textViewCodeRedeemedDuration.setText(pass.getTitle());
        alertDialog.show();
        return alertDialog;
    }

}
