/*
 * Finds the lowest price among the passes that apply to a given network in a country, and formats
 * it for that country's locale. runInBackground uses the caller's saved pass list for the country
 * if one is present. Otherwise it fetches products with the stored access token and turns each
 * product into a PassPrice. Both paths end in getPassesMinPrice, which scans the list, picks the
 * cheapest applicable pass and reports success with the full list and the formatted price. Errors
 * come only from the fetch path: NO_PASSES for an empty result and FAILURE for a service error.
 */
package com.torsarix.wifiapp.interactor.map;

import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.model.entity.PassPrice;
import com.torsarix.wifiapp.model.entity.purchase.GetProductResponse;
import com.torsarix.wifiapp.model.repository.pass.PassesServiceImpl;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.CurrencyFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class GetMinPriceUseCase extends FonsieUseCase<GetMinPriceUseCase.INPUT, GetMinPriceUseCase.SUCCESS, GetMinPriceUseCase.ERROR> {

    private final PassesServiceImpl passesService;
    private final UserDatasource userDatasource;

    @Inject
    public GetMinPriceUseCase(PassesServiceImpl passesService, UserDatasource userDatasource) {
        this.passesService = passesService;
        this.userDatasource = userDatasource;
    }

    @Override
    protected void runInBackground(final INPUT input, final Notifier notifier) {

        HashMap<String, List<PassPrice>> savedPasses = input.getSavedPasses();
        // The saved map is keyed by country code, and a hit skips the network call entirely.
        if (savedPasses != null && savedPasses.containsKey(input.getCountryCode())) {
            this.getPassesMinPrice(input.getCountryCode(), input.getNetworkId(), savedPasses.get(input.getCountryCode()), notifier);
        } else {
            this.passesService.getProducts(this.userDatasource.loadAccessToken(), input.getCountryCode(), new com.torsarix.wifiapp.util.listener.Listener<List<GetProductResponse>, Void>() {
                @Override
                public void onSuccess(List<GetProductResponse> listProducts) {
                    // A null product list and an empty one are both reported as NO_PASSES, which
                    // is distinct from FAILURE for a service error.
                    if (listProducts == null || listProducts.isEmpty()) {
                        notifier.notifyError(ERROR.NO_PASSES);
                    } else {
                        List<PassPrice> passPriceList = new ArrayList<>();
                        for (GetProductResponse productResponseItem : listProducts) {
                            PassPrice passPrice = new PassPrice();
                            // The pass price is the pre-discount net amount plus the pre-discount
                            // tax. For example, 4.00 net and 0.84 tax give 4.84.
                            Double passDuration = Double.valueOf(productResponseItem.getPrice().getBeforeDiscountNetAmount()) + Double.valueOf(productResponseItem.getPrice().getBeforeDiscountTaxAmount());
                            passPrice.setPassPrice(passDuration);
                            passPrice.setCurrency(productResponseItem.getPrice().getCurrency());
                            // Applicable networks are copied only when both the details and the
                            // applicability are present.
                            if (productResponseItem.getDetails() != null && productResponseItem.getDetails().getApplicability() != null) {
                                passPrice.setApplicabilities(productResponseItem.getDetails().getApplicability().getNetworkInfo());
                            }
                            passPriceList.add(passPrice);
                        }
                        // The freshly built list is not written into the saved map here. It is
                        // handed back inside SUCCESS along with the minimum.
                        getPassesMinPrice(input.getCountryCode(), input.getNetworkId(), passPriceList, notifier);
                    }
                }

                @Override
                public void onError(Void error) {
                    notifier.notifyError(ERROR.FAILURE);
                }
            });
        }

    }

    /**
     * The network id from INPUT arrives here as cityId. minPassPrice uses 0 to mean that no price
     * has been chosen yet. For applicable prices 5.0, 3.0 and 7.0, the first becomes the minimum,
     * 3.0 replaces it and 7.0 is skipped, giving 3.0. A tie keeps the earlier pass and its
     * currency.
     */
    public void getPassesMinPrice(String countryCode, String cityId, List<PassPrice> receivedPasses, Notifier notifier) {
        Double minPassPrice = Double.valueOf(0);
        String defaultCurrency = null;
        for (PassPrice p : receivedPasses) {
            List<String> applicabilities = p.getApplicabilities();
            boolean available = false;
            Iterator<String> iterator = applicabilities.iterator();
            // Stops at the first applicability equal to cityId. The comparison is an exact,
            // case-sensitive string match.
            while (!available && iterator.hasNext()) {
                String applicability = iterator.next();
                if (applicability.equals(cityId)) {
                    available = true;
                }
            }
            if (available) {
                Double price = p.getPassPrice();
                if (minPassPrice != 0 && !(price < minPassPrice)) {
                    continue;
                }
                minPassPrice = p.getPassPrice();
                defaultCurrency = p.getCurrency();
            }
        }
        String minPriceString = null;
        // When no pass applies, the minimum stays 0 and minPriceString stays null. The result is
        // still a success that carries every received pass.
        if (minPassPrice > 0 && defaultCurrency != null) {
            // The formatter is chosen from the winning pass's currency code and a locale derived
            // from the country code.
            minPriceString = CurrencyFormatter.getCurrencyFormatter(defaultCurrency, CurrencyFormatter.getCountryLocale(countryCode)).format(minPassPrice);
        }

        notifier.notifySuccess(new SUCCESS(receivedPasses, minPriceString));
    }

    public enum ERROR {
        NO_PASSES,
        FAILURE
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to the enclosing use
     * case and can only be created through one.
     */
    public  class SUCCESS {
        private final List<PassPrice> receivedPasses;
        private final String minPrice;

        public SUCCESS(List<PassPrice> receivedPasses, String minPrice) {
            this.receivedPasses = receivedPasses;
            this.minPrice = minPrice;
        }

        public List<PassPrice> getReceivedPasses() {
            return this.receivedPasses;
        }

        public String getMinPrice() {
            return this.minPrice;
        }
    }

    /**
     * Carries the caller's per-country saved passes, which may be null, plus the country code and
     * the network id to price.
     */
    public static class INPUT {

        private final HashMap<String, List<PassPrice>> savedPasses;
        private final String countryCode;
        private final String networkId;

        public INPUT(HashMap<String, List<PassPrice>> savedPasses, String countryCode, String networkId) {
            this.savedPasses = savedPasses;
            this.countryCode = countryCode;
            this.networkId = networkId;
        }

        public HashMap<String, List<PassPrice>> getSavedPasses() {
            return this.savedPasses;
        }

        public String getCountryCode() {
            return this.countryCode;
        }

        public String getNetworkId() {
            return this.networkId;
        }
    }
}
