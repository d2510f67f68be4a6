/*
 * Drives the pass purchase list screen. It asks the products use case for the passes of a country
 * and keeps those whose applicabilities match one of the given network ids. It groups the kept
 * passes by their coverage country list and hands the groups to the view. An empty result goes to
 * the no-products screen, and a failure goes to the error screen. A payment method click builds an
 * Intent with the pass details and opens either the Google Play purchase screen or the generic
 * purchase screen. The device repository is set by field injection after the constructor runs, so
 * purchase clicks need that injection to have happened.
 */
package com.torsarix.wifiapp.presenter.passbuylist;

import android.content.Intent;

import com.torsarix.architecture.FonsiePresenter;
import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.interactor.account.GetApplicabilitiesUseCase;
import com.torsarix.wifiapp.interactor.checklocation.CheckLocationInteractor;
import com.torsarix.wifiapp.interactor.passbuylist.GetProductsUseCase;
import com.torsarix.wifiapp.model.entity.PassBuy;
import com.torsarix.wifiapp.model.repository.device.DeviceRepository;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.view.activity.passbuylist.PassBuyListView;
import com.torsarix.wifiapp.view.activity.purchase.PurchaseActivity;
import com.torsarix.wifiapp.view.activity.purchase.PurchaseGooglePlayActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

public class PassBuyListPresenterImp extends FonsiePresenter implements PassBuyListPresenter {

    private PassBuyListView passBuyListView;
    private GetProductsUseCase getProductsUseCase;
    private GetApplicabilitiesUseCase getApplicabilitiesUseCase;
    private CheckLocationInteractor checkLocationInteractor;
    /**
     * Not set by the constructor; the members injector assigns it, and it is read only when
     * building purchase Intents.
     */
    @Inject
    DeviceRepository deviceRepository;

    @Inject
    public PassBuyListPresenterImp(PassBuyListView passBuyListView, GetProductsUseCase getProductsUseCase,
                                   GetApplicabilitiesUseCase getApplicabilitiesUseCase,
                                   CheckLocationInteractor checkLocationInteractor) {
        this.passBuyListView = passBuyListView;
        this.getApplicabilitiesUseCase = getApplicabilitiesUseCase;
        this.getProductsUseCase = getProductsUseCase;
        this.checkLocationInteractor = checkLocationInteractor;
    }

    @Override
    public void getPassesBuyList(final String localizedCountryCode, final ArrayList<String> localizedNetworkIds) {
        // The animation started here is stopped in the success callback, and only after a
        // non-empty list has been handed to the view.
        passBuyListView.startAnimationLoading();
        getPassBuyListFromCountryCode(localizedCountryCode, localizedNetworkIds);
    }

    private void getPassBuyListFromCountryCode(final String localizedCountryCode, final ArrayList<String> localizedNetworkIds) {
        // The country code is the use case input; the listener gets the product list on success
        // and a String message on error.
        getProductsUseCase.run(this, localizedCountryCode, new FonsieUseCase.Listener<List<PassBuy>, String>() {
            @Override
            public void onSuccess(List<PassBuy> passBuyList) {
                // An empty product list skips filtering and grouping and goes straight to the
                // no-products screen.
                if (passBuyList.isEmpty()) {
                    passBuyListView.navigateToNoProductsScreen();
                } else {
                    boolean applicabilityAllowed;
                    // LinkedHashMap keeps the groups in the order in which each coverage list
                    // first appears. Keys are compared with List.equals, so the same countries
                    // listed in a different order form a separate group.
                    LinkedHashMap<List<String>, List<PassBuy>> passBuyHash = new LinkedHashMap<>();
                    for (PassBuy passBuy : passBuyList) {
                        // The flag is declared outside the loop, so it must be reset for each
                        // pass.
                        applicabilityAllowed = false;
                        List<String> applicabilities = passBuy.getApplicabilities();
                        // Only keep passes applicable to one of the localized networks, if any are given
                        if (localizedNetworkIds != null) {
                            // Stops scanning applicabilities once one matches, and inside, a true
                            // flag stays true for the remaining network ids. Example:
                            // applicabilities [a, b] with networks [b, c]: a matches neither, b
                            // matches the first network, so the pass is kept. A pass with no
                            // applicabilities, or an empty network list, is never kept.
                            Iterator<String> iterator = applicabilities.iterator();
                            while (!applicabilityAllowed && iterator.hasNext()) {
                                String applicability = iterator.next();
                                for (String localizedNetworkId : localizedNetworkIds) {
                                    if (applicabilityAllowed || applicability.equals(localizedNetworkId))
                                        applicabilityAllowed = true;
                                    else
                                        applicabilityAllowed = false;
                                }
                            }
                        } else {
                            // A null network id list turns the filter off, so every pass is kept.
                            applicabilityAllowed = true;
                        }
                        if (applicabilityAllowed) {
                            // Creates the group the first time a coverage list is seen, then
                            // appends the pass, so passes keep their product-list order within a
                            // group.
                            if (!passBuyHash.containsKey(passBuy.getCoverageCountries())) {
                                passBuyHash.put(passBuy.getCoverageCountries(), new ArrayList<PassBuy>());
                            }
                            passBuyHash.get(passBuy.getCoverageCountries()).add(passBuy);
                        }
                    }
                    // The whole grouped map is handed over at once, and only then is the loading
                    // animation stopped.
                    passBuyListView.updatePassBuyList(passBuyHash);
                    passBuyListView.stopAnimationLoading();
                }

            }

            @Override
            public void onError(String error) {
                // The error is logged and the user is sent to the error screen; nothing is retried
                // here.
                FonLogger.e("PassBuyListPresenterImp", "getPassesBuyList ERROR" + error);
                passBuyListView.navigateToErrorScreen();
            }

            @Override
            public void onException(Exception ex) {
                // Logs and shows the error screen.
                FonLogger.e("PassBuyListPresenterImp", "getPassesBuyList", ex);
                passBuyListView.navigateToErrorScreen();
            }
        });
    }

    @Override
    public void onPaymentMethodClick(PassBuy passBuy, String localizedCountryCode, String paymentMethod) {
        Intent intent;

        // Only the exact string GooglePlay selects the Google Play flow; any other value,
        // including a different letter case, goes to the generic purchase screen.
        if (paymentMethod.equals("GooglePlay")) {
            intent = new Intent(passBuyListView.getActivity(), PurchaseGooglePlayActivity.class);
            // Both branches put the same seven extras: country code, device language, product id,
            // duration, description, current price label and payment method. Only the target
            // activity and the navigation call differ.
            intent.putExtra("location", localizedCountryCode);
            intent.putExtra("language", deviceRepository.getDeviceLanguageLocale());
            intent.putExtra("pass_id", passBuy.getProductId());
            intent.putExtra("pass_duration", passBuy.getPassDuration());
            intent.putExtra("pass_description", passBuy.getPassDescription());
            intent.putExtra("pass_price", passBuy.getCurrentpassPriceLabel());
            intent.putExtra("payment_method", paymentMethod);
            passBuyListView.navigateToGooglePlayPurchaseView(intent);
        } else {
           // Processor payments
            intent = new Intent(passBuyListView.getActivity(), PurchaseActivity.class);
            intent.putExtra("location", localizedCountryCode);
            intent.putExtra("language", deviceRepository.getDeviceLanguageLocale());
            intent.putExtra("pass_id", passBuy.getProductId());
            intent.putExtra("pass_duration", passBuy.getPassDuration());
            intent.putExtra("pass_description", passBuy.getPassDescription());
            intent.putExtra("pass_price", passBuy.getCurrentpassPriceLabel());
            intent.putExtra("payment_method", paymentMethod);
            passBuyListView.navigateToPurchaseView(intent);
        }
    }

    @Override
    public void clickOnApplicabilities(PassBuy passBuy) {
        // The use case turns the pass's raw applicability ids into Applicability entries for the
        // dialog. Its error and exception callbacks do nothing, so no dialog appears on failure.
        getApplicabilitiesUseCase.run(this, passBuy.getApplicabilities(), new FonsieUseCase.Listener<List<GetApplicabilitiesUseCase.Applicability>, Void>() {
            @Override
            public void onSuccess(List<GetApplicabilitiesUseCase.Applicability> applicabilities) {
                passBuyListView.showApplicabilitiesDialog(applicabilities);
            }

            @Override
            public void onError(Void aVoid) {
                //TODO do something with this!
            }

            @Override
            public void onException(Exception e) {
                //TODO do something with this!
            }
        });
    }

    @Override
    public void clickOnWhyFonFooter() {
        // Navigation only; nothing is loaded.
        passBuyListView.navigateToWhyFonView();
    }
}
