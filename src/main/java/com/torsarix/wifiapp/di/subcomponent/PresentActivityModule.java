/*
 * Holds no state and takes no constructor arguments. It only binds PromocodeInteractor to
 * PromocodeInteractorImp within the activity scope.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.promocode.PromocodeInteractor;
import com.torsarix.wifiapp.interactor.promocode.PromocodeInteractorImp;

import dagger.Module;
import dagger.Provides;

@Module
public class PresentActivityModule {

    @ActivityScope
    @Provides
    PromocodeInteractor providePromocodeInteractor(PromocodeInteractorImp promocodeInteractorImp) {
        // Dagger supplies the Imp.
        return promocodeInteractorImp;
    }

}
