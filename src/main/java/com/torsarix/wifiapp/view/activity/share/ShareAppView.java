/*
 * Screen operations for the share flow: toggle loading, show the referral code and launch a share
 * intent.
 */
package com.torsarix.wifiapp.view.activity.share;

import android.content.Intent;

public interface ShareAppView {
    void startAnimationLoading();

    void stopAnimationLoading();

    void showReferralCode(String referralCode);

    void navigateToShareDialog(Intent intent);
}
