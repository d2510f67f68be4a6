/*
 * Dagger module that binds PermissionsManager to a PermissionsManagerImpl built from the
 * Application.
 */
package com.torsarix.wifiapp.di.module;

import android.app.Application;

import com.torsarix.wifiapp.model.manager.permission.PermissionsManager;
import com.torsarix.wifiapp.model.manager.permission.PermissionsManagerImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class PermissionModule {

    @Provides
    @Singleton
    public PermissionsManager providePermissionsManager(Application application) {
        return new PermissionsManagerImpl(application);
    }
}
