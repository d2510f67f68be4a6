/*
 * Requests a promotional pass for the current user and turns the reply into a Pass.
 * runInBackground first records the detected country name as an analytics user property. It then
 * calls the passes service with the stored access token and the INPUT's type, device id, country
 * code and vnp. The listener parses a non-null reply with PassParser, using the pass configuration
 * and an optional image base from ConfigurationDataSource. A null reply or a service error is
 * reported as an ApiErrorCode. random() is a separate helper that builds a ten-character string.
 */
package com.torsarix.wifiapp.interactor.map;

import android.content.res.Resources;

import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.model.entity.ApiError;
import com.torsarix.wifiapp.model.entity.Pass;
import com.torsarix.wifiapp.model.entity.configuration.Configuration;
import com.torsarix.wifiapp.model.entity.configuration.PassConfiguration;
import com.torsarix.wifiapp.model.entity.passes.AccessPassParsed;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.pass.PassParser;
import com.torsarix.wifiapp.model.repository.pass.PassesServiceImpl;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.CountryNameFormatter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.UserProperties;
import com.torsarix.wifiapp.util.listener.Listener;

import java.util.List;
import java.util.Random;

import javax.inject.Inject;

public class GetPromoPassUseCase extends FonsieUseCase<GetPromoPassUseCase.INPUT, Pass,
        ApiError.ApiErrorCode> {

    private static final String PROMO_TYPE = "freetrial";
    private final PassesServiceImpl passesService;
    private final UserDatasource userDatasource;
    private final Resources resources;
    private final ConfigurationDataSource configurationDataSource;
    private AnalyticsManager analyticsManager;

    @Inject
    public GetPromoPassUseCase(PassesServiceImpl passesService, UserDatasource userDatasource,
                               Resources resources, ConfigurationDataSource configurationDataSource,
                               AnalyticsManager analyticsManager) {
        this.passesService = passesService;
        this.userDatasource = userDatasource;
        this.resources = resources;
        this.configurationDataSource = configurationDataSource;
        this.analyticsManager = analyticsManager;
    }

    @Override
    protected void runInBackground(final INPUT input, final Notifier notifier) {

        // The code is converted to a country name first, so the tracked property holds the name
        // rather than the raw code.
        String country = CountryNameFormatter.getCountryNameFromCode(input.getCountryCode());
        analyticsManager.updateMixpanelUserProperty(UserProperties.DETECTED_COUNTRY, country);

        // The token is read from UserDatasource at call time, so each run uses whatever token is
        // stored at that moment.
        passesService.getPromoPass(userDatasource.loadAccessToken(), input.getType(),
                input.getDeviceId(), input.getCountryCode(), input.getVnp(),
                new com.torsarix.wifiapp.util.listener.Listener<AccessPassParsed, ApiError>() {

                    /** Success callback. */
                    @Override
                    public void onSuccess(AccessPassParsed receivedPass) {
                        // A null reply is reported as a generic FAILURE and never reaches the
                        // parser.
                        if(receivedPass == null){
                            notifier.notifyError(ApiError.ApiErrorCode.FAILURE);
                        }else{
                            // Configuration is read only on this path, when the reply arrives, so
                            // the parser sees the values stored at that point.
                            List<PassConfiguration> passesConfiguration =
                                    configurationDataSource.loadPassesConfiguration();
                            Configuration configuration =
                                    configurationDataSource.loadConfiguration();
                            // imageUrl stays null when the configuration or its passesInfo is
                            // missing, and the parser then receives null for it.
                            String imageUrl = null;
                            if(configuration != null && configuration.passesInfo != null){
                                imageUrl = configuration.passesInfo.getImagesUrl();
                            }
                            notifier.notifySuccess(PassParser.parse(receivedPass, resources,
                                    passesConfiguration, imageUrl));
                        }
                    }

                    /** Error callback. */
                    @Override
                    public void onError(ApiError error) {
                        // A null error still produces FAILURE, so the notifier gets a code on
                        // every error path.
                        if(error != null){
                            notifier.notifyError(error.getCode());
                        }else{
                            notifier.notifyError(ApiError.ApiErrorCode.FAILURE);
                        }
                    }
                });
    }

    /**
     * Each of the 10 characters is nextInt(96) + 32, which gives char codes 32 through 127. For
     * example, a draw of 33 appends code 65, 'A'.
     */
    public static String random(){
        // A new Random is created on every call with the default seeding, so no generator state is
        // shared between calls.
        Random generator = new Random();
        StringBuilder randomStringBuilder = new StringBuilder();
        int randomLength = 10;
        char tempChar;
        for (int i = 0; i < randomLength; i++){
            tempChar = (char) (generator.nextInt(96) + 32);
            randomStringBuilder.append(tempChar);
        }
        return randomStringBuilder.toString();
    }

    /**
     * Holds the request parameters. They are set once in the constructor and read by
     * runInBackground in the order the service expects.
     */
    public static class INPUT {
        private final String countryCode;
        private final String deviceId;
        private final String vnp;
        private final String type;

        public INPUT(String countryCode, String deviceId, String vnp,
                     String type) {
            this.countryCode = countryCode;
            this.deviceId = deviceId;
            this.vnp = vnp;
            this.type = type;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getVnp() {
            return vnp;
        }

        public String getType() {
            return type;
        }

        public String getCountryCode() {
            return countryCode;
        }
    }

    /**
     * A list of outcome names. The flow above reports ApiError.ApiErrorCode values, not these.
     */
    public enum ERROR{
        FAILURE,
        PROMOTION_NOT_FOUND,
        PROMOTION_USED_TOO_RECENTLY,
        PROMOTION_USED_AND_NOT_REPEATABLE,
        PROMOTION_PASS_ACTIVE,
        PROMOTION_PASS_AVAILABLE,
        IP_COUNTRY_NOT_FOUND
    }
}
