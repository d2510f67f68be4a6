package com.torsarix.wifiapp.interactor.termsconditions;

import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.device.DeviceRepository;
import com.torsarix.wifiapp.util.FonLogger;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Resolves the terms, data protection and privacy policy URLs for the device language, falling
 * back to English. Each candidate URL is checked by actually requesting it.
 */
public class LoadTermsAndConditionsUrlsUseCase extends FonsieUseCase<Void, LoadTermsAndConditionsUrlsUseCase.SUCCESS, Void> {

    private final ConfigurationDataSource configurationDataSource;
    private final Retrofit retrofitScalars;
    private final DeviceRepository deviceRepository;

    @Inject
    public LoadTermsAndConditionsUrlsUseCase(ConfigurationDataSource configurationDataSource,
                                             @Named("retrofit_scalars") Retrofit retrofitScalars,
                                             DeviceRepository deviceRepository) {
        this.configurationDataSource = configurationDataSource;
        this.retrofitScalars = retrofitScalars;
        this.deviceRepository = deviceRepository;
    }

    @Override
    protected void runInBackground(Void input, Notifier notifier) {

        //Get server urls for all terms
        String url = configurationDataSource.loadConfiguration().termsAndConditions.getUrl();
        String dataProtectionUrl = configurationDataSource.loadConfiguration().termsAndConditions.getDataProtectionUrl();
        String privacyPolicyUrl = configurationDataSource.loadConfiguration().termsAndConditions.getPrivacyPolicyUrl();

        //Get device language
        String deviceLocale = deviceRepository.getDeviceLanguageLocale();

        //Check if with device locale are available on the server.
        String urlWithDeviceLocale = checkLocale(url, deviceLocale);
        // All three pages are probed with the device locale even if the terms page already failed.
        // This path therefore always costs three requests.
        String dataProtectionWithDeviceLocale = checkLocale(dataProtectionUrl, deviceLocale);
        String privacyPolicyWithDeviceLocale = checkLocale(privacyPolicyUrl, deviceLocale);

        SUCCESS success = new SUCCESS(urlWithDeviceLocale, dataProtectionWithDeviceLocale, privacyPolicyWithDeviceLocale);
        //If available return the success object with device locale.
        if (urlWithDeviceLocale != null) {
            notifier.notifySuccess(success);

        }

        //If is not available check get with en locale.
        else{
            // The English fallback probes all three pages again, so an unsupported device language
            // costs up to six blocking requests.
            String urlWithDefaultLocale = checkLocale(url, "en");
            String dataProtectionWithDefaultLocale = checkLocale(dataProtectionUrl, "en");
            String privacyPolicyWithDefaultLocale = checkLocale(privacyPolicyUrl, "en");

            SUCCESS successWithDefaultLocale = new SUCCESS(urlWithDefaultLocale, dataProtectionWithDefaultLocale, privacyPolicyWithDefaultLocale);

            //If is available return the success object with en locale
            if (urlWithDefaultLocale != null) {
                notifier.notifySuccess(successWithDefaultLocale);
            }
            //If it isn't return error to display the message.
            else{
                // Reached only when the terms page is missing in both the device locale and
                // English.
                notifier.notifyError(null);
            }

        }
    }

    /**
     * This method makes a synchronic retrofit call to get the url with the given locale
     * @param url server url containing a %s placeholder to format the url with the locale.
     * @param locale locale to format the url
     * @return the formatted url if there is a http response with <200..299> or null otherwise.
     */
    private String checkLocale(String url, String locale){
        /* Format url with specified locale */
        String formattedUrl = String.format(url, locale);
        /* Try a synchronic retrofit call to get the formatted url */
        try {
            // execute() blocks until a response arrives or an IOException is thrown. A template
            // ending in terms_%s.html with locale de is probed as terms_de.html. A template
            // without %s is probed unchanged, because String.format ignores extra arguments.
            Response<String> response = retrofitScalars.create(ScalarsService.class).getString(formattedUrl).execute();
            /* If the server response is not successful make formattedUrl null */
            if(!response.isSuccessful()) formattedUrl = null;
        }
        /* Catch any IO exception and assign null to the formattedUrl */
        catch (IOException e) {
            FonLogger.e("LOAD TERMS", "Exception in get", e);
            // A network failure is treated the same as a missing page, which triggers the English
            // fallback.
            formattedUrl = null;
        }
        // Returns the formatted URL, not the response body; the body is fetched only to test that
        // the page exists.
        return formattedUrl;
    }

    /**
     * This is a simple retrofit call to get data dynamically as a String.
     */
    interface ScalarsService {
        @GET
        Call<String> getString(@Url String url);
    }
    /**
     * This class handles the response to inform if everything was ok in the use case or there was an error.
     * It contains all the urls of current version to be shown.
     */
    public class SUCCESS {
        /**
         * In a result delivered through notifySuccess this URL is never null, but the other two
         * may be.
         */
        private String termsAndConditionsUrl;
        private String dataProtectionUrl;
        private String privacyPolicyUrl;

        public SUCCESS(String termsAndConditionsUrl, String dataProtectionUrl, String privacyPolicyUrl) {
            this.termsAndConditionsUrl = termsAndConditionsUrl;
            this.dataProtectionUrl = dataProtectionUrl;
            this.privacyPolicyUrl = privacyPolicyUrl;
        }

        public String getTermsAndConditionsUrl() {
            return termsAndConditionsUrl;
        }

        public void setTermsAndConditionsUrl(String termsAndConditionsUrl) {
            this.termsAndConditionsUrl = termsAndConditionsUrl;
        }

        public String getDataProtectionUrl() {
            return dataProtectionUrl;
        }

        public void setDataProtectionUrl(String dataProtectionUrl) {
            this.dataProtectionUrl = dataProtectionUrl;
        }

        public String getPrivacyPolicyUrl() {
            return privacyPolicyUrl;
        }

        public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
            this.privacyPolicyUrl = privacyPolicyUrl;
        }
    }
}
