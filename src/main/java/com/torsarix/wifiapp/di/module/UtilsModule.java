/*
 * Dagger module that binds DeviceRepository to a DeviceRepositoryImp built from the application
 * context.
 */
package com.torsarix.wifiapp.di.module;

import android.app.Application;

import com.torsarix.wifiapp.model.repository.device.DeviceRepository;
import com.torsarix.wifiapp.model.repository.device.DeviceRepositoryImp;

import dagger.Provides;

@dagger.Module
public class UtilsModule {

    /**
     * There is no scope annotation, so each injection request gets a new repository.
     */
    @Provides
    DeviceRepository providesDeviceRepository(Application application){
        return new DeviceRepositoryImp(application.getApplicationContext());
    }


}
