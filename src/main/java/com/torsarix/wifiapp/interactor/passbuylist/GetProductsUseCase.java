/*
 * Turns the passes service's product list into PassBuy entries for display, using the request
 * string both as the country sent to the service and as the locale for price labels. For each
 * product in the response, it maps the duration in seconds to a label and description, sums net
 * and tax into the current price, and sets the highlight and payment-channel flags from the loaded
 * configuration. It then copies coverage, image URLs and original price from the pass
 * configuration whose id matches the product, or from the "default" entry otherwise. The finished
 * list goes to the notifier in response order, and a service error becomes a fixed message.
 */
package com.torsarix.wifiapp.interactor.passbuylist;

import android.content.res.Resources;

import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.model.entity.PassBuy;
import com.torsarix.wifiapp.model.entity.PassCoveragePosition;
import com.torsarix.wifiapp.model.entity.configuration.Configuration;
import com.torsarix.wifiapp.model.entity.configuration.PassConfiguration;
import com.torsarix.wifiapp.model.entity.purchase.GetProductResponse;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.pass.PassesServiceImpl;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.CurrencyFormatter;
import com.torsarix.wifiapp.util.listener.Listener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Builds the purchasable pass list for the given country code, which also picks the locale for
 * price formatting. Failures surface as a fixed error message.
 */
public class GetProductsUseCase extends FonsieUseCase<String, List<PassBuy>, String> {
    /**
     * Id of the pass configuration entry whose coverage data is used when no entry has the
     * product's id.
     */
    private static final String DEFAULT_PASS_ID = "default";
    /**
     * Channel names as they appear in each product's payment method list, compared with equals and
     * so case-sensitive.
     */
    public static final String KEY_GOOGLE_PLAY_PAYMENT = "GooglePlay";
    public static final String KEY_RBS_PAYMENT = "RBS";
    public static final String KEY_PAYPAL_PAYMENT = "Paypal";
    /**
     * Pass durations in seconds, compared with the product category unit: 3600 is an hour, and the
     * derived values are 432000 for five days, 2592000 for thirty and 31536000 for a year.
     */
    public static final long KEY_1_HOUR_PASS = 3600;
    public static final long KEY_1_DAY_PASS = 86400;
    public static final long KEY_5_DAYS_PASS = KEY_1_DAY_PASS * 5;
    public static final long KEY_30_DAYS_PASS = KEY_1_DAY_PASS * 30;
    public static final long KEY_1_YEAR_PASS = KEY_1_DAY_PASS * 365;

    private final PassesServiceImpl passesService;
    private final UserDatasource userDatasource;
    private final ConfigurationDataSource configurationDataSource;
    private final Resources resources;

    @Inject
    public GetProductsUseCase(PassesServiceImpl passesService, UserDatasource userDatasource,
                              ConfigurationDataSource configurationDataSource, Resources resources) {
        this.passesService = passesService;
        this.userDatasource = userDatasource;
        this.configurationDataSource = configurationDataSource;
        this.resources = resources;
    }

    /**
     * Returns nothing itself; the result or error reaches the caller later, through notifier, from
     * inside the service listener.
     */
    @Override
    protected void runInBackground(final String request, final FonsieUseCase<String, List<PassBuy>, String>.Notifier notifier) {
        // The same country code, such as "ES", goes to the service and later picks the price
        // locale.
        this.passesService.getProducts(userDatasource.loadAccessToken(), request, new com.torsarix.wifiapp.util.listener.Listener<List<GetProductResponse>, Void>() {
            @Override
            public void onSuccess(List<GetProductResponse> productResponses) {
                List<PassBuy> passesBuy = new ArrayList<>();
                // Loaded once per response and shared by all products; a null list skips the whole
                // coverage step below.
                List<PassConfiguration> passesConfiguration = configurationDataSource.loadPassesConfiguration();
                for (GetProductResponse product : productResponses) {
                    PassBuy passBuy = new PassBuy();
                    String productId = product.getId();
                    passBuy.setProductId(productId);
                    // Stays empty, with no duration label set, when the unit matches none of the
                    // five constants, for example 7200.
                    String passDescription = "";
                    Long passDuration = product.getCategory().getUnit();
                    // equals boxes the long constant to Long and compares values, so 86400 from
                    // the response matches KEY_1_DAY_PASS.
                    if(passDuration.equals(KEY_1_HOUR_PASS)) {
                        passBuy.setPassDuration(resources.getString(R.string.duration_1h_label));
                        passDescription = resources.getString(R.string.AccessPass_1h_CM);
                    } else if(passDuration.equals(KEY_1_DAY_PASS)) {
                        passBuy.setPassDuration(resources.getString(R.string.duration_1d_label));
                        passDescription = resources.getString(R.string.AccessPass_1d_CM);
                    } else if(passDuration.equals(KEY_5_DAYS_PASS)) {
                        passBuy.setPassDuration(resources.getString(R.string.duration_5d_label));
                        passDescription = resources.getString(R.string.AccessPassBundle_5x1d_CM);
                    } else if(passDuration.equals(KEY_30_DAYS_PASS)) {
                        passBuy.setPassDuration(resources.getString(R.string.duration_30d_label));
                        passDescription = resources.getString(R.string.AccessPass_30d_CM);
                    } else if(passDuration.equals(KEY_1_YEAR_PASS)) {
                        passBuy.setPassDuration(resources.getString(R.string.duration_1y_label));
                        passDescription = resources.getString(R.string.VoucherPass_1y_CM);
                    }
                    passBuy.setPassDescription(passDescription);
                    // The amounts arrive as strings and the price before discount is used; for "8"
                    // and "2" the current price is 10.0. A non-numeric amount makes parseDouble
                    // throw, and that is not caught in this method.
                    Double priceNet = Double.parseDouble(product.getPrice().getBeforeDiscountNetAmount());
                    Double priceTax = Double.parseDouble(product.getPrice().getBeforeDiscountTaxAmount());
                    Double priceTotal = priceNet + priceTax;
                    passBuy.setCurrentPrice(priceTotal);
                    // The product's currency code and the locale derived from the request country
                    // together choose the symbol and number format of the label.
                    String passPrice = CurrencyFormatter.getCurrencyFormatter(product.getPrice().getCurrency(), CurrencyFormatter.getCountryLocale(request)).format(priceTotal);
                    passBuy.setCurrentpassPriceLabel(passPrice);

                    // Reloaded for every product; highlightPasses, paymentMethods and passesInfo
                    // are all read from this same object for the current product.
                    Configuration configuration = configurationDataSource.loadConfiguration();
                    // The product is highlighted when its id appears anywhere in the list;
                    // repeated ids only set the flag again.
                    if (configuration.highlightPasses != null) {
                        List<String> highlighted = configuration.highlightPasses;
                        for (String id : highlighted) {
                            if (id.equals(productId)) {
                                passBuy.setHighlisted(true);
                            }
                        }
                    }

                    // A channel flag is set only when the product offers the channel and the
                    // configuration allows it. Without paymentMethods no flag is touched, so all
                    // keep their PassBuy defaults.
                    if (configuration.paymentMethods != null) {
                        Configuration.PaymentMethods paymentsConfig = configuration.paymentMethods;
                        List<String> channels = product.getPaymentMethods();
                        for (String channel : channels) {
                            if (channel.equals(KEY_RBS_PAYMENT)) {
                                if (paymentsConfig.isCreditCard()) {
                                    passBuy.setCreditCardChannel(true);
                                }
                            }
                            if (channel.equals(KEY_PAYPAL_PAYMENT)) {
                                if (paymentsConfig.isPaypal()) {
                                    passBuy.setPaypalChannel(true);
                                }
                            }
                            if (channel.equals(KEY_GOOGLE_PLAY_PAYMENT)) {
                                // Google Play can be allowed globally or per product: with
                                // isGooglePlay false, a googlePlayPasses list containing this
                                // product id still enables it.
                                if (paymentsConfig.isGooglePlay() ||
                                        (paymentsConfig.getGooglePlayPasses() != null && paymentsConfig.getGooglePlayPasses().contains(productId))) {
                                    passBuy.setGooglePlayChannel(true);
                                }
                            }
                        }
                    }
                    // Every entry starts collapsed.
                    passBuy.setExpanded(false);
                    // Network info is copied only when both details and applicability are present;
                    // otherwise applicabilities stays unset.
                    if (product.getDetails() != null && product.getDetails().getApplicability() != null) {
                        passBuy.setApplicabilities(product.getDetails().getApplicability().getNetworkInfo());
                    }
                    if (passesConfiguration != null) {
                        // Matching stops at the product's own configuration; the "default" entry is the fallback
                        boolean isSaved = false;
                        PassConfiguration passConfigDefault = null;
                        for (PassConfiguration passConfig : passesConfiguration) {
                            // After a match, later entries are skipped entirely, including a later
                            // "default". For the order [default, p1] and product p1, default is
                            // recorded first, but p1 wins, and the fallback below is not used.
                            if (!isSaved) {
                                if (passConfig.getId().equals(passBuy.getProductId())) {
                                    isSaved = true;
                                    passBuy.setCoverageCountries(passConfig.getCountries());
                                    passBuy.setCoverageBoundary(passConfig.getBoundary());
                                    passBuy.setCoverageHotspotCount(passConfig.getHotspotCount());
                                    // Each image URL is built with imagesUrl as the format pattern
                                    // and the file name as its argument. No URL is set when either
                                    // is missing.
                                    if (passConfig.getThumbnail() != null && configuration.passesInfo != null) {
                                        passBuy.setCoverageThumbnail(String.format(configuration.passesInfo.getImagesUrl(), passConfig.getThumbnail()));
                                    }
                                    if (passConfig.getGroupImage() != null && configuration.passesInfo != null) {
                                        passBuy.setCoverageHeader(String.format(configuration.passesInfo.getImagesUrl(), passConfig.getGroupImage()));
                                    }
                                    if (passConfig.getSponsorIcon() != null && configuration.passesInfo != null) {
                                        passBuy.setSponsorIcon(String.format(configuration.passesInfo.getImagesUrl(), passConfig.getSponsorIcon()));
                                    }
                                    if (passConfig.getSponsorSuccessImage() != null && configuration.passesInfo != null) {
                                        passBuy.setSponsorSuccessImage(String.format(configuration.passesInfo.getImagesUrl(), passConfig.getSponsorSuccessImage()));
                                    }
                                    if (passConfig.getCoordinates() != null) {
                                        PassCoveragePosition coveragePosition = new PassCoveragePosition();
                                        coveragePosition.setLat(passConfig.getCoordinates().getLatitude());
                                        coveragePosition.setLon(passConfig.getCoordinates().getLongitude());
                                        coveragePosition.setZoom(passConfig.getCoordinates().getZoom());
                                        passBuy.setPassCoveragePosition(coveragePosition);
                                    }
                                    // The original price comes from the configuration, not the
                                    // service, and is formatted with the same currency and locale
                                    // as the current price.
                                    passBuy.setOriginalPrice(passConfig.getOriginalPrice());
                                    String passOriginalPrice = CurrencyFormatter.getCurrencyFormatter(product.getPrice().getCurrency(), CurrencyFormatter.getCountryLocale(request)).format(passConfig.getOriginalPrice());
                                    passBuy.setOriginalPriceLabel(passOriginalPrice);
                                }
                                if (passConfig.getId().equals(DEFAULT_PASS_ID)) {
                                    passConfigDefault = passConfig;
                                }
                            }
                        }
                        // The fallback copies countries, boundary, hotspot count, thumbnail and
                        // map position, but not the header, sponsor images or original price.
                        if (!isSaved && passConfigDefault != null) {
                            passBuy.setCoverageCountries(passConfigDefault.getCountries());
                            passBuy.setCoverageBoundary(passConfigDefault.getBoundary());
                            passBuy.setCoverageHotspotCount(passConfigDefault.getHotspotCount());
                            if (passConfigDefault.getThumbnail() != null && configuration.passesInfo != null) {
                                passBuy.setCoverageThumbnail(String.format(configuration.passesInfo.getImagesUrl(), passConfigDefault.getThumbnail()));
                            }
                            if (passConfigDefault.getCoordinates() != null) {
                                PassCoveragePosition coveragePosition = new PassCoveragePosition();
                                coveragePosition.setLat(passConfigDefault.getCoordinates().getLatitude());
                                coveragePosition.setLon(passConfigDefault.getCoordinates().getLongitude());
                                coveragePosition.setZoom(passConfigDefault.getCoordinates().getZoom());
                                passBuy.setPassCoveragePosition(coveragePosition);
                            }
                        }
                    }
                    passesBuy.add(passBuy);
                }
                // An empty response yields an empty list, not an error.
                notifier.notifySuccess(passesBuy);
            }

            @Override
            public void onError(Void error) {
                // The listener's error carries no payload (Void), so every failure is reported
                // with this same text.
                notifier.notifyError("Get Products Error");
            }
        });
    }
}
