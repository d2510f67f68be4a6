/*
 * Converts a list of applicability keys into icon-name and network-name pairs. The key-to-network
 * map comes from the loaded configuration. Each key gives an icon resource name, and only keys
 * that have a network in the map make it into the result, which goes to the notifier in input
 * order.
 */
package com.torsarix.wifiapp.interactor.account;

import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Use case for retrieving applicabilities with icons (if any)
 */
public class GetApplicabilitiesUseCase extends FonsieUseCase<List<String>, List<GetApplicabilitiesUseCase.Applicability>, Void> {

    /**
     * Read once per run, to fetch the current configuration's applicability map.
     */
    private ConfigurationDataSource configurationDataSource;

    @Inject
    public GetApplicabilitiesUseCase(final ConfigurationDataSource configurationDataSource) {
        this.configurationDataSource = configurationDataSource;
    }

    @Override
    protected void runInBackground(final List<String> applicabilities,
                                   final Notifier notifier) {
        // loadConfiguration() and its passApplicability map must be non-null, because get() is
        // called on the map with no check.
        final Map<String, String> wifiPassesSsid = this.configurationDataSource.loadConfiguration().passApplicability;
        final List<Applicability> applicabilityList = new ArrayList<>();
        for(String applicability : applicabilities) {
            // The key is lower-cased and its colons removed, so "WIFI:ABC" gives
            // "ic_network_wifiabc".
            String drawable = "ic_network_" + applicability.toLowerCase().replace(":","");

            String networkName = wifiPassesSsid.get(applicability);
            // Keys missing from the map are dropped, so the result can be shorter than the input.
            // An empty input gives an empty list.
            if(networkName != null) {
                applicabilityList.add(new Applicability(drawable,networkName));
            }


        }
        notifier.notifySuccess(applicabilityList);
    }

    /**
     * Inner class, so each instance is tied to the use case that made it. It only carries the two
     * strings.
     */
    public class Applicability {
        private final String iconName;
        private final String networkName;

        public Applicability(String iconName, String networkName) {
            this.iconName = iconName;
            this.networkName = networkName;
        }

        public String getIconName() {
            return iconName;
        }

        public String getNetworkName() {
            return networkName;
        }
    }
}
