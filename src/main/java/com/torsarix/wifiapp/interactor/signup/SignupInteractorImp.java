/*
 * Creates a user account over HTTP. createUser wraps the email and password in credentials, nests
 * them in a request with a language tag from the default locale, and posts it with the supplied
 * token through a Retrofit service. The call is enqueued, so the method returns at once, and the
 * listener later gets one callback: onSuccess with the response body, or onFailure with a
 * localized message. The Retrofit and Resources fields are injected after construction, so they
 * must be set before createUser runs.
 */
package com.torsarix.wifiapp.interactor.signup;

import android.content.res.Resources;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.model.entity.swagger.Credentials;
import com.torsarix.wifiapp.model.entity.swagger.Identifiers;
import com.torsarix.wifiapp.model.entity.swagger.RequestUser;
import com.torsarix.wifiapp.model.entity.swagger.ResponseUser;
import com.torsarix.wifiapp.model.repository.sign_up.SignUpService;
import com.torsarix.wifiapp.presenter.signup.OnSignupCompletedListener;
import com.torsarix.wifiapp.util.FonLogger;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SignupInteractorImp implements SignupInteractor {

    private static final String TAG = "SIGN_UP_INTERACTOR";

    /**
     * The Named qualifier picks which Retrofit instance is injected. As a field-injected member,
     * it stays null until the members injector has run.
     */
    @Inject
    @Named("retrofit_gson")
    Retrofit retrofit;

    @Inject
    Resources resources;


    @Inject
    public SignupInteractorImp() {
    }


    // create user

    @Override
    public void createUser(String superUserToken, String email, String password, final OnSignupCompletedListener listener) {

        RequestUser requestUser;
        Identifiers identifiers;
        Credentials credentials;
        String languageTag;

        credentials = new Credentials("NAME", email, password);
        identifiers = new Identifiers(credentials);
        // Locale.toString joins its parts with underscores, and every underscore is replaced here,
        // so a default locale of en_US is sent as en-US.
        languageTag = Locale.getDefault().toString().replace("_", "-");

        requestUser = new RequestUser(identifiers, false, languageTag);

        Call<ResponseUser> callResponse = retrofit.create(SignUpService.class)
                .postCreateUser(superUserToken, "https://api.example/roaming-proxy/users", requestUser);


        callResponse.enqueue(new Callback<ResponseUser>() {

            @Override
            public void onResponse(Call<ResponseUser> call, Response<ResponseUser> response) {

                // isSuccessful means a 2xx status code; the body is handed to the listener as it
                // is, with no null check.
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {

                    FonLogger.e(TAG, response.raw().toString());

                    // Only 409 gets its own user-exists message; every other non-2xx code falls
                    // back to the generic error string.
                    switch (response.code()) {

                        case 409: //user already exists
                            listener.onFailure(resources.getString(R.string.REG_user_exists_error));
                            break;

                        default:
                            listener.onFailure(resources.getString(R.string.generic_error));
                            break;

                    }

                }

            }

            @Override
            public void onFailure(Call<ResponseUser> call, Throwable t) {

                // This path covers network and processing exceptions rather than HTTP error codes,
                // which arrive in onResponse, so the user sees the generic message.
                FonLogger.e(TAG, t.getMessage(),t);
                listener.onFailure(resources.getString(R.string.generic_error));

            }
        });
    }

}
