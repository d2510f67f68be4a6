package com.torsarix.wifiapp.presenter.share;

import android.content.pm.PackageManager;
import android.content.res.Resources;

/**
 * Share screen contract: fetch the referral code, then build the share chooser for that code from
 * the given resources and package manager.
 */
public interface ShareAppPresenter {

    void getReferralCode();

    void createShareAppDialog(Resources resources, PackageManager packageManager, String refferalCode);
}
