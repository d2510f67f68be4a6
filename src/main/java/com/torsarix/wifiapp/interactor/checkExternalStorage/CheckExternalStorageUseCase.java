/*
 * Makes sure read access to external storage is held before the caller continues. If the
 * permission is already granted it reports success at once. Otherwise it asks the permissions
 * manager to request it from the given activity and turns the user's answer into success or error.
 * No path carries a value.
 */
package com.torsarix.wifiapp.interactor.checkExternalStorage;

import android.Manifest;
import android.app.Activity;

import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.model.manager.permission.PermissionsManager;

import javax.inject.Inject;

public class CheckExternalStorageUseCase
        extends FonsieUseCase<Activity, Void, Void> {
    private PermissionsManager permissionsManager;

    @Inject
    public CheckExternalStorageUseCase(PermissionsManager permissionsManager) {
        this.permissionsManager = permissionsManager;
    }

    @Override
    protected void runInBackground(Activity activity, Notifier notifier) {

        if (!permissionsManager.checkPermissionGranted(
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // In this branch the notifier is called only from the callback, whenever the
            // permissions manager invokes it. The activity passed in must therefore be able to
            // show the request.
            permissionsManager.requestPermission(activity, new PermissionsManager.Callback() {
                @Override
                public void onGranted(String permission) {
                    notifier.notifySuccess(null);
                }

                @Override
                public void onDenied(String permission) {
                    // A denial becomes an error with a null payload, so callers cannot tell denial
                    // reasons apart.
                    notifier.notifyError(null);
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            notifier.notifySuccess(null);
        }
    }
}
