/*
 * Sends a password-recovery request for an email through a Retrofit service and maps the outcome
 * onto the presenter's completion listener. The Retrofit and Resources fields are injected after
 * construction, and postRecoverPassword dereferences both of them.
 */
package com.torsarix.wifiapp.interactor.recoverpassword;

import android.content.res.Resources;
import android.util.Log;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.model.repository.recoverpassword.RecoverPasswordService;
import com.torsarix.wifiapp.presenter.recoverpassword.OnRecoverPasswordCompletedListener;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RecoverPasswordInteractorImpl implements RecoverPasswordInteractor {

    @Inject
    @Named("retrofit_gson")
    Retrofit retrofit;

    @Inject
    Resources resources;

    @Inject
    public RecoverPasswordInteractorImpl() {
    }

    @Override
    public void postRecoverPassword(String email, final OnRecoverPasswordCompletedListener listener) {
        // A new service proxy is created on every call rather than cached in a field.
        RecoverPasswordService service = retrofit.create(RecoverPasswordService.class);

        Call<String> callResponse = service.postRecoverPassword("https://account.example/dfp/forgotPassword", email);
        // enqueue runs the call asynchronously, so this method returns before either callback
        // fires.
        callResponse.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A non-2xx HTTP response gets the same generic error text as a transport failure,
                // so the listener cannot tell the two apart.
                if (response.isSuccessful()) {
                    listener.onSuccess();
                } else {
                    listener.onFailure(resources.getString(R.string.generic_error));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The listener is notified before the failure is logged.
                listener.onFailure(resources.getString(R.string.generic_error));
                Log.e("RECOVER_PASSWORD", t.getMessage());
            }
        });
    }
}
