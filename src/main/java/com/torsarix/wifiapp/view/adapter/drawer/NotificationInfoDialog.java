/*
 * Shows a push notification's title, body and action button in an AlertDialog built by this
 * Builder subclass. show() inflates the layout, binds the fields with ButterKnife, creates the
 * dialog with a slide-up window animation, fills the texts, and wires two click handlers. The
 * action button takes one destination in priority order: a non-empty URL is opened with
 * ACTION_VIEW, else a non-empty promocode opens PresentActivity, else a non-null page goes to the
 * listener. The dialog is dismissed in every case.
 */
package com.torsarix.wifiapp.view.adapter.drawer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.torsarix.wifiapp.util.analytics.PushNotificationInfo;
import com.torsarix.wifiapp.view.activity.present.PresentActivity;

public class NotificationInfoDialog extends AlertDialog.Builder {
    private final PushNotificationInfo pushNotificationInfo;

    @BindView(R.id.imageViewClose)
    ImageView imageViewClose;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewBody)
    TextView textViewBody;
    @BindView(R.id.buttonAction)
    Button buttonAction;

    public void setListener(NotificationInfoDialogListener listener) {
        this.listener = listener;
    }

    private NotificationInfoDialogListener listener;

    public NotificationInfoDialog(@NonNull Context context, PushNotificationInfo pushNotificationInfo) {
        super(context, R.style.AppCompatAlertDialogStyle);
        this.pushNotificationInfo = pushNotificationInfo;
    }

    @Override
    public AlertDialog show() {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_notification_info, null);
        // Binding has to happen before the bound fields are used below. It runs on each show call,
        // so the fields always point at the newly inflated view.
        ButterKnife.bind(this, view);
        setView(view);
        final AlertDialog alertDialog = super.create();
        // The window attributes are changed after create but before alertDialog.show, so the
        // animation applies to this dialog.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.SlideUpDialogAnimation;

        buttonAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = pushNotificationInfo.getUrl();
                String promocode = pushNotificationInfo.getPromocode();
                PushNotificationInfo.DESTINATION_PAGE page = pushNotificationInfo.getPage();

                // Example: url "" and promocode "X" skips the URL branch and opens the promocode
                // screen.
                if (url != null && !url.isEmpty()) {
                    goToUrl(url);
                } else if (promocode != null && !promocode.isEmpty()) {
                    goToPromocode(promocode);
                } else if (page != null) {
                    // The listener is used without a null check, so setListener must be called
                    // first whenever only a page is set.
                    listener.goToScreen(page);
                }

                // Runs even when no branch matched, so the button always closes the dialog.
                alertDialog.dismiss();
            }
        });

        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        textViewTitle.setText(pushNotificationInfo.getAps().getAlert());
        textViewBody.setText(pushNotificationInfo.getBody());

        buttonAction.setText(pushNotificationInfo.getButton());

        alertDialog.show();
        return alertDialog;
    }

    private void goToUrl(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        // If no installed app handles the URI, startActivity throws ActivityNotFoundException.
        getContext().startActivity(i);
    }

    private void goToPromocode(String promocode) {
        Intent intent = new Intent(getContext(), PresentActivity.class);
        // The code travels under the key "promocode", and "auto_accept" is set to true.
        intent.putExtra("promocode", promocode);
        intent.putExtra("auto_accept", true);
        getContext().startActivity(intent);
    }

    /**
     * Receives the page to open when the notification has no URL or promocode.
     */
    public interface NotificationInfoDialogListener {
        void goToScreen(PushNotificationInfo.DESTINATION_PAGE destinationPage);
    }
}
