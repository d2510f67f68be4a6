/*
 * Builds and shows a dialog listing the networks where a pass can be used. show() inflates the
 * dialog layout, binds its views into this builder and creates the AlertDialog. It then picks the
 * heading from the FROM value, wires the close button, and converts each use-case Applicability
 * into an adapter entry, resolving its icon name to a drawable id. The dialog is displayed only
 * after the list is in place, and the shown AlertDialog is returned.
 */
package com.torsarix.wifiapp.view.fragment.account;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.interactor.account.GetApplicabilitiesUseCase;

import java.util.ArrayList;
import java.util.List;

public class PassApplicabilitiesDialog extends AlertDialog.Builder {

    /**
     * Selects the heading: PASSES and PURCHASE each map to a different string resource.
     */
    public enum FROM {PASSES, PURCHASE}

    @BindView(R.id.buttonClose)
    View buttonClose;
    @BindView(R.id.recyclerViewPassAvailabilities)
    RecyclerView recyclerView;
    @BindView(R.id.textViewAvailabilitiesText)
    TextView textViewAvailabilitiesText;

    private List<GetApplicabilitiesUseCase.Applicability> applicabilities;
    private FROM from;

    public PassApplicabilitiesDialog(@NonNull Context context, List<GetApplicabilitiesUseCase.Applicability> applicabilities, FROM from) {
        super(context, R.style.AppCompatAlertDialogStyle);
        this.applicabilities = applicabilities;
        this.from = from;
    }

    @Override
    public AlertDialog show() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pass_applicability, null);
        // Binding must come before the switch and the listener below, which read the bound fields.
        // setView must come before create so the dialog contains this layout.
        ButterKnife.bind(this, view);
        setView(view);
        final AlertDialog alertDialog = super.create();
        // Set on the created window before alertDialog.show() at the end, so the slide animation
        // applies when the dialog appears.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.SlideUpDialogAnimation;

        // A null from throws NullPointerException here, as switching on a null enum does.
        switch (from) {
            case PASSES:
                textViewAvailabilitiesText.setText(R.string.AVA_dialog_title);
                break;
            case PURCHASE:
                textViewAvailabilitiesText.setText(R.string.BUY_availability_text);
                break;
        }

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the created alertDialog, which is why create runs before this listener
                // is attached.
                alertDialog.dismiss();
            }
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        List<PassApplicabilitiesAdapter.Applicability> adapterApplicabilities = new ArrayList<>();
        // Iterates the list given at construction. An empty list shows the dialog with no rows.
        for (GetApplicabilitiesUseCase.Applicability applicability : this.applicabilities) {
            // Resolve the network icon by name, falling back to the default icon
            int resourceId = this.getContext().getResources().getIdentifier(applicability.getIconName(), "drawable", this.getContext().getPackageName());
            // getIdentifier returns 0 when the app package has no drawable of that name. For
            // example, an icon name with no matching drawable falls back to ic_network_default
            // instead of passing 0 to setImageResource.
            if (resourceId == 0) {
                resourceId = R.drawable.ic_network_default;
            }
            PassApplicabilitiesAdapter.Applicability adapterApplicability = new PassApplicabilitiesAdapter.Applicability(resourceId, applicability.getNetworkName());
            adapterApplicabilities.add(adapterApplicability);
        }

        PassApplicabilitiesAdapter adapter = new PassApplicabilitiesAdapter(adapterApplicabilities);
        recyclerView.setAdapter(adapter);
        alertDialog.show();
        return alertDialog;
    }
}
