/*
 * Backs the share screen. getReferralCode shows a loading animation and runs
 * GetReferralCodeUseCase; it stops the animation in every callback but shows the code only on
 * success. createShareAppDialog builds a system chooser for a code. It lists each activity that
 * handles plain text ACTION_SEND and gives each its own message and a preferred place among the
 * chooser's extra entries. The context field is filled by member injection after construction and
 * is read only on API 22 and up.
 */
package com.torsarix.wifiapp.presenter.share;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Build;

import com.torsarix.architecture.FonsiePresenter;
import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.interactor.share.GetReferralCodeUseCase;
import com.torsarix.wifiapp.view.activity.share.ShareAppView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ShareAppPresenterImp extends FonsiePresenter implements ShareAppPresenter {

    /**
     * Package names are matched with contains, not equality, so any package whose name includes
     * one of these strings takes that branch.
     */
    private static final String GMAIL_PACKAGE_NAME = "com.google.android.gm";
    private static final String EMAIL_PACKAGE_NAME = "com.android.email";
    private static final String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";
    private static final String TWITTER_PACKAGE_NAME = "com.twitter.android";
    private static final String CLIPBOARD_PACKAGE_NAME = "com.google.android.apps.docs";

    private ShareAppView shareAppView;
    private GetReferralCodeUseCase getReferralCodeUseCase;

    /**
     * Set by the members injector after the constructor has run, so it is null inside the
     * constructor and until injection finishes.
     */
    @Inject
    Context context;

    @Inject
    public ShareAppPresenterImp(ShareAppView shareAppView, GetReferralCodeUseCase getReferralCodeUseCase) {
        this.shareAppView = shareAppView;
        this.getReferralCodeUseCase = getReferralCodeUseCase;
    }

    @Override
    public void getReferralCode() {
        shareAppView.startAnimationLoading();
        // The presenter is the first argument and null the input; the three callbacks all stop the
        // animation, and only success shows a code.
        getReferralCodeUseCase.run(this, null, new FonsieUseCase.Listener<String, Void>() {

            @Override
            public void onSuccess(String referralCode) {
                shareAppView.showReferralCode(referralCode);
                shareAppView.stopAnimationLoading();
            }

            @Override
            public void onError(Void error) {
                shareAppView.stopAnimationLoading();
            }

            @Override
            public void onException(Exception e) {
                shareAppView.stopAnimationLoading();
            }
        });
    }

    @Override
    public void createShareAppDialog(Resources resources, PackageManager packageManager, String referralCode) {
        // Used only to ask which activities can send plain text; it is never launched itself.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        Intent openInChooser;

        // Base intent of the chooser: email-typed, carrying the email text; matching email apps
        // are pinned to it below, and all other apps are offered as extra entries.
        Intent chooserIntent = new Intent();
        chooserIntent.setAction(Intent.ACTION_SEND);
        chooserIntent.setType("message/rfc822");
        chooserIntent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.SHR_option_email, referralCode));

        // From API 22, createChooser accepts an IntentSender, and the system broadcasts the
        // PendingIntent with EXTRA_CHOSEN_COMPONENT when the user picks, which
        // ShareAppBroadcastReceiver reads; request code 0 with FLAG_UPDATE_CURRENT reuses one
        // PendingIntent across calls.
        if (Build.VERSION.SDK_INT >= 22) {
            Intent receiverIntent = new Intent(context, ShareAppBroadcastReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            openInChooser = Intent.createChooser(chooserIntent, resources.getString(R.string.SHR_page_title), pendingIntent.getIntentSender());
        } else {
            openInChooser = Intent.createChooser(chooserIntent, resources.getString(R.string.SHR_page_title));
        }

        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(sendIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<>();

        for (int i = 0; i < resInfo.size(); i++) {
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;
            // A package containing EMAIL_PACKAGE_NAME gets no entry of its own; its package is set
            // on the base intent instead, so if several match, the last one in resInfo wins.
            if (packageName.contains(EMAIL_PACKAGE_NAME)) {
                chooserIntent.setPackage(packageName);
            } else {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");

                // index starts at the end of the list, and each known app caps it at a preferred
                // slot with Math.min, so the insert never goes past the end. Example: an sms app
                // arrives first into an empty list, min(3, 0) = 0; a FACEBOOK_PACKAGE_NAME app
                // then gets min(0, 1) = 0 and goes in front; a TWITTER_PACKAGE_NAME app gets
                // min(1, 2) = 1, giving facebook, twitter, sms. Later inserts push earlier entries
                // back, so the slots are preferences, not fixed positions.
                int index = intentList.size();

                if (packageName.contains(TWITTER_PACKAGE_NAME)) {
                    intent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.SHR_option_twitter, referralCode));
                    index = Math.min(1, index);
                } else if (packageName.contains(FACEBOOK_PACKAGE_NAME)) {
                    intent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.SHR_option_facebook, referralCode));
                    index = Math.min(0, index);
                } else if (packageName.contains("sms") || packageName.contains("mms")) {
                    index = Math.min(3, index);
                    intent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.SHR_option_sms, referralCode));
                } else if (packageName.contains(GMAIL_PACKAGE_NAME)) {
                    index = Math.min(4, index);
                    intent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.SHR_option_email, referralCode));
                    // Only this entry switches to the email MIME type, to match its email text.
                    intent.setType("message/rfc822");
                } else if (packageName.contains(CLIPBOARD_PACKAGE_NAME)) {
                    index = Math.min(2, index);
                    // The clipboard entry carries the bare referral code, with no surrounding
                    // message.
                    intent.putExtra(Intent.EXTRA_TEXT,  referralCode);
                } else {
                    // Unmatched apps keep index equal to the list size, so they are appended in
                    // resInfo order with the generic invite text.
                    intent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.SHR_option_userinvite, referralCode));
                }
                // Each entry carries the app's own label and icon, so the chooser shows it like a
                // normal target.
                intentList.add(index, new LabeledIntent(intent, packageName, ri.loadLabel(packageManager), ri.icon));
            }
        }

        // Passed to the chooser as extra entries, shown alongside the targets resolved for the
        // base intent.
        LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        shareAppView.navigateToShareDialog(openInChooser);
    }
}
