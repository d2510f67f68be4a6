/*
 * Downloads the remote app configuration and, when it differs from what is stored, saves it
 * together with the pass configuration, help-centre categories, sections and articles, and a QoE
 * level derived from the device id. runInBackground calls updateRemoteConfiguration, which decides
 * whether a refresh is needed and then calls downloadZendeskInfo and getQoeLevelFromDeviceId in
 * that order. The stored configuration, app version code and language code in
 * ConfigurationDataSource are what the next run compares against.
 */
package com.torsarix.wifiapp.interactor.remoteconfiguration;

import android.support.annotation.VisibleForTesting;

import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.connectivity.QoeLevel;
import com.torsarix.wifiapp.model.entity.configuration.Configuration;
import com.torsarix.wifiapp.model.entity.configuration.PassConfiguration;
import com.torsarix.wifiapp.model.entity.faqs.RemoteArticles;
import com.torsarix.wifiapp.model.entity.faqs.RemoteCategories;
import com.torsarix.wifiapp.model.entity.faqs.RemoteSections;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.device.DeviceRepository;
import com.torsarix.wifiapp.model.repository.zendesk.datasource.ZendeskDataSource;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Attribute;
import com.torsarix.wifiapp.util.analytics.Event;
import com.torsarix.wifiapp.util.analytics.UserProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class DownloadConfigurationUseCase extends FonsieUseCase<Void, Configuration, Void> {

    private ConfigurationDataSource configurationDataSource;
    private ZendeskDataSource zendeskDataSource;
    private DeviceRepository deviceRepository;
    private AnalyticsManager analyticsManager;

    @Inject
    public DownloadConfigurationUseCase(ConfigurationDataSource configurationDataSource, ZendeskDataSource zendeskDataSource, DeviceRepository deviceRepository, AnalyticsManager analyticsManager) {
        this.configurationDataSource = configurationDataSource;
        this.zendeskDataSource = zendeskDataSource;
        this.deviceRepository = deviceRepository;
        this.analyticsManager = analyticsManager;
    }

    /**
     * A null result is reported as an error with no cause; any other result, fresh or previously
     * stored, is reported as success.
     */
    @Override
    protected void runInBackground(Void aVoid, Notifier notifier) {
        Configuration configuration = updateRemoteConfiguration();
        if (configuration != null) {
            notifier.notifySuccess(configuration);
        } else {
            notifier.notifyError(null);
        }
    }

    /**
     * Returns the stored configuration when the download fails or nothing changed, the new one
     * after a full refresh, and null when a refresh was needed but could not be completed.
     */
    private Configuration updateRemoteConfiguration() {
        final Configuration newConfig = configurationDataSource.getRemoteConfiguration();
        final Configuration actualConfig = configurationDataSource.loadConfiguration();
        Configuration configToSave = actualConfig;
        if (newConfig != null) {
            FonLogger.i("DOWNLOAD CONFIG", "getRemoteConfigFromUrl: " + newConfig.toString());

            // Refresh when nothing is stored, the remote version differs, the stored app version
            // code differs from the one written after a full save, or the device language no
            // longer matches the code saved after the last help-centre download.
            if ((actualConfig == null)
                    || newConfig.version != actualConfig.version
                    || configurationDataSource.loadConfigurationAppVersionCode() != 227001
                    || !Locale.getDefault().getLanguage().equals(configurationDataSource.loadLanguageCode())) {

                FonLogger.i("DOWNLOAD CONFIG", "saveConfiguration() ...");

                configToSave = newConfig;

                boolean savedConfiguration = configurationDataSource.saveConfiguration(newConfig);

                // Without a successful save and a passes info URL, the method returns null even
                // though saveConfiguration may already have written the new configuration.
                if (savedConfiguration == true && newConfig.passesInfo != null && newConfig.passesInfo.getInfoUrl() != null) {

                    List<PassConfiguration> passesConfig = configurationDataSource.getRemotePassesConfiguration(newConfig.passesInfo.getInfoUrl());

                    savedConfiguration = savedConfiguration && configurationDataSource.savePassesConfiguration(passesConfig);

                    // Everything went well.
                    if (savedConfiguration) {
                        // Written only after both saves succeed, so a partial failure keeps the
                        // old code and the check above forces a full refresh on the next run.
                        configurationDataSource.saveConfigurationAppVersionCode(227001);
                    }

                    downloadZendeskInfo(newConfig);

                    // The same level is stored, set as a user property and sent with the
                    // new-configuration event.
                    QoeLevel qoeLevel = getQoeLevelFromDeviceId(newConfig.qoeLevel);
                    configurationDataSource.saveQoeLevel(qoeLevel);
                    analyticsManager.updateMixpanelUserProperty(UserProperties.QOE_LEVEL, qoeLevel.name());
                    analyticsManager.track(Event.EVENT_SPLASH_NEW_REMOTE_CONFIGURATION, Attribute.CONFIG_VERSION, String.valueOf(newConfig.version), Attribute.APP_VERSION, String.valueOf(227001), Attribute.LANGUAGE, Locale.getDefault().getLanguage(), Attribute.QOE_LEVEL, qoeLevel.name());
                } else {
                    configToSave = null;
                }
            }
        }
        return configToSave;
    }

    /**
     * Nothing is stored when categories cannot be fetched even after the English fallback.
     */
    private void downloadZendeskInfo(Configuration config) {
        String language = deviceRepository.getDeviceLanguageLocale();


        final String categoriesUrl = config.faqs.getCategoriesUrl();
        final String sectionsUrl = config.faqs.getSectionsUrl();
        final String articlesUrl = config.faqs.getArticlesUrl();

        List<RemoteSections.SectionsBean> sections = new ArrayList();
        List<RemoteArticles.ResultsBean> articles = new ArrayList();

        if (language.equals("en")) {
            language = "en-us";
        }
        // Inserts the language before the categories segment, e.g. /categories becomes
        // /fr/categories for French.
        String url = categoriesUrl.replace("/categories","/" + language + "/categories");
        RemoteCategories remoteCategories = zendeskDataSource.getCategories(url);

        // Retries once in "en-us" when the device language yields no categories; the changed
        // language also sets the article locale below.
        if ((remoteCategories == null || remoteCategories.getCategories() == null) || remoteCategories.getCategories().size() == 0){
            language = "en-us";
            url = categoriesUrl.replace("/categories","/" + language + "/categories");
            remoteCategories = zendeskDataSource.getCategories(url);
        }

        if (remoteCategories != null && remoteCategories.getCategories() != null) {

            List<RemoteCategories.CategoriesBean> categories = remoteCategories.getCategories();

            for (RemoteCategories.CategoriesBean category : categories) {

                String categoryId = Long.toString(category.getId());

                // Every "%s" in the sections template becomes the category id, so id 42 gives a
                // URL containing 42 in its place.
                String sectionsUrlWithId = sectionsUrl.replace("%s", categoryId);
                RemoteSections remoteSections = zendeskDataSource.getSections(sectionsUrlWithId);
                if (remoteSections != null) {
                    sections.addAll(remoteSections.getSections());
                }

                String articlesUrlWithParams = articlesUrl.replace("category=%s", "category=" + categoryId);
                articlesUrlWithParams = articlesUrlWithParams.replace("locale=%s", "locale=" + language);
                articlesUrlWithParams += "&page=1&per_page=1000&label_names=android";
                RemoteArticles remoteArticles = zendeskDataSource.getArticles(articlesUrlWithParams);
                if (remoteArticles != null) {
                    articles.addAll(remoteArticles.getResults());
                }

            }
            zendeskDataSource.saveZendeskCategories(categories);
            zendeskDataSource.saveZendeskSections(sections);
            zendeskDataSource.saveZendeskArticles(articles);
            // Saves the device locale's language rather than a fallen-back "en-us", because that
            // is what updateRemoteConfiguration compares next time.
            configurationDataSource.saveLanguageCode(Locale.getDefault().getLanguage());
        }
    }

    /**
     * Parses the last two characters of the device id as hexadecimal, e.g. an id ending in "f4"
     * gives 244; ids of at most two characters are parsed whole, and non-hex text makes parseInt
     * throw NumberFormatException. A value inside either inclusive range gives WITH_FEEDBACK, any
     * other value BASIC.
     */
    @VisibleForTesting
    protected QoeLevel getQoeLevelFromDeviceId(Configuration.QoeLevel qoeLevels) {
        String deviceId = deviceRepository.getDeviceId();
        QoeLevel qoeLevel;
        String partialId = deviceId.length() > 2 ? deviceId.substring(deviceId.length() - 2) : deviceId;
        int intId = Integer.parseInt(partialId, 16);
        if ((intId >= qoeLevels.getStartWithoutFeedback()) && (intId <= qoeLevels.getEndWithoutFeedback())) {
            qoeLevel = QoeLevel.WITH_FEEDBACK;
        } else if ((intId >= qoeLevels.getStartWithFeedback()) && (intId <= qoeLevels.getEndWithFeedback())) {
            qoeLevel = QoeLevel.WITH_FEEDBACK;
        } else {
            qoeLevel = QoeLevel.BASIC;
        }
        return qoeLevel;
    }
}
