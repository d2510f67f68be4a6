/*
 * Keeps the result screen's view passed to the constructor; with no @Provides methods, it adds no
 * bindings of its own.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.recoverpasswordresult.RecoverPasswordResultView;

@dagger.Module
public class RecoverPasswordActivityResultModule {
    public final RecoverPasswordResultView view;

    public RecoverPasswordActivityResultModule(RecoverPasswordResultView view) {
        this.view = view;
    }
}
