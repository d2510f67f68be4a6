/*
 * Redeems a promocode for the current user and device, then turns the asynchronous reply into
 * either view data or an error title and message for the PromocodeListener. The request is posted
 * with the stored access token and the device id. On success, the pass duration is mapped to a
 * label resource, a sponsor image URL is resolved from the cached pass configuration, and the pass
 * type is parsed from the additional info. On error, the error code picks the message resource,
 * while the title is always the same. The class keeps no per-request state beyond its injected
 * collaborators.
 */
package com.torsarix.wifiapp.interactor.promocode;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.interactor.passbuylist.GetProductsUseCase;
import com.torsarix.wifiapp.model.entity.ApiError;
import com.torsarix.wifiapp.model.entity.Pass;
import com.torsarix.wifiapp.model.entity.configuration.Configuration;
import com.torsarix.wifiapp.model.entity.configuration.PassConfiguration;
import com.torsarix.wifiapp.model.entity.passes.AccessPassParsed;
import com.torsarix.wifiapp.model.entity.passes.AccessPassPromocodeView;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.device.DeviceRepository;
import com.torsarix.wifiapp.model.repository.promocode.PromocodeServiceImpl;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.presenter.promocode.PromocodeListener;
import com.torsarix.wifiapp.util.listener.Listener;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class PromocodeInteractorImp implements PromocodeInteractor {

    /**
     * Set once in the constructor; concurrent redemptions share only these collaborators, not any
     * per-call state.
     */
    private final UserDatasource userDatasource;
    private final PromocodeServiceImpl promocodeService;
    private final DeviceRepository deviceRepository;
    private final ConfigurationDataSource configurationDataSource;

    @Inject
    public PromocodeInteractorImp(UserDatasource userDatasource, PromocodeServiceImpl promocodeService, DeviceRepository deviceRepository,
                                  ConfigurationDataSource configurationDataSource) {
        this.userDatasource = userDatasource;
        this.promocodeService = promocodeService;
        this.deviceRepository = deviceRepository;
        this.configurationDataSource = configurationDataSource;
    }

    @Override
    public void setPromocodeRedemption(String promocode, final PromocodeListener listener) {
        // The device id is read synchronously before the request is posted, so the redemption is
        // tied to this device.
        String deviceId = deviceRepository.getDeviceId();

        // The access token is loaded on every call rather than cached, so a newer stored token is
        // used by the next redemption.
        promocodeService.postRedeemPromocode(userDatasource.loadAccessToken(), promocode, deviceId, new Listener<AccessPassParsed, ApiError>() {
            @Override
            public void onSuccess(AccessPassParsed accessPassParsed) {
                // Map the pass duration in seconds to its label
                int durationLabelTextRes;
                // The duration is matched by Long equality against fixed keys, and zero means a
                // bundle; for example a limit equal to KEY_1_DAY_PASS selects duration_1d_label,
                // while any value that matches no key falls through to R.string.empty.
                if (accessPassParsed.getPassSecondsLimit().equals(0L)) {
                    durationLabelTextRes = R.string.duration_bundle_label;
                } else if (accessPassParsed.getPassSecondsLimit().equals(GetProductsUseCase.KEY_1_HOUR_PASS)) {
                    durationLabelTextRes = R.string.duration_1h_label;
                } else if (accessPassParsed.getPassSecondsLimit().equals(GetProductsUseCase.KEY_1_DAY_PASS)) {
                    durationLabelTextRes = R.string.duration_1d_label;
                } else if (accessPassParsed.getPassSecondsLimit().equals(GetProductsUseCase.KEY_5_DAYS_PASS)) {
                    durationLabelTextRes = R.string.duration_5d_label;
                } else if (accessPassParsed.getPassSecondsLimit().equals(GetProductsUseCase.KEY_30_DAYS_PASS)) {
                    durationLabelTextRes = R.string.duration_30d_label;
                } else if (accessPassParsed.getPassSecondsLimit().equals(GetProductsUseCase.KEY_1_YEAR_PASS)) {
                    durationLabelTextRes = R.string.duration_1y_label;
                } else
                    durationLabelTextRes = R.string.empty;

                // The product name is used as the lookup key against the configured pass ids.
                String sponsorSuccessImage = getSponsorSuccessImage(accessPassParsed.getPassProductName());
                Pass.TYPE passType = Pass.TYPE.get(accessPassParsed.getAdditionalInfo());
                AccessPassPromocodeView accessPassPromocodeView =
                        new AccessPassPromocodeView(durationLabelTextRes, accessPassParsed.getPassProductName(),
                                accessPassParsed.getPassId(), passType, sponsorSuccessImage);
                listener.onRedeemPromocodeSuccess(accessPassPromocodeView);
            }

            @Override
            public void onError(ApiError apiError) {
                // A null error is treated as REDEEM_PROMOCODE_ERROR, which leads to the generic
                // error message.
                ApiError.ApiErrorCode errorCode = ApiError.ApiErrorCode.REDEEM_PROMOCODE_ERROR;
                if (apiError != null)
                    errorCode = apiError.getCode();

                // REDEEM_PROMOCODE_ERROR and ERROR share the generic message, and both
                // user-registration codes share one text; every code not listed here falls to the
                // already-redeemed text.
                switch (errorCode) {
                    case REDEEM_PROMOCODE_ERROR:
                        listener.onRedeemPromocodeFailure(R.string.PC_alert_error_title, R.string.generic_error);
                        break;
                    case INVALID_PROMOCODEID_ERROR:
                        listener.onRedeemPromocodeFailure(R.string.PC_alert_error_title, R.string.PC_invalid_error_text);
                        break;
                    case EXPIRED_PROMOCODEID_ERROR:
                        listener.onRedeemPromocodeFailure(R.string.PC_alert_error_title, R.string.PC_expired_error_text);
                        break;
                    case USER_REGISTERED_TOO_LONG_AGO:
                        listener.onRedeemPromocodeFailure(R.string.PC_alert_error_title, R.string.PC_user_registered_error_text);
                        break;
                    case ERROR:
                        listener.onRedeemPromocodeFailure(R.string.PC_alert_error_title, R.string.generic_error);
                        break;
                    case USER_REGISTERED_BEFORE_PROMOCODE:
                        listener.onRedeemPromocodeFailure(R.string.PC_alert_error_title, R.string.PC_user_registered_error_text);
                        break;
                    default:
                        listener.onRedeemPromocodeFailure(R.string.PC_alert_error_title, R.string.PC_redeemed_error_text);
                }
            }
        });
    }

    /**
     * Walks the configured passes until one has an id equal to the given product name. If that
     * entry has a sponsor image and the configuration has an images URL, the images URL is used as
     * a format pattern, so the pattern "img/%s" with the image "x.png" gives "img/x.png". It
     * returns null when there is no pass list, no matching id, no image or no images URL.
     */
    private String getSponsorSuccessImage(String passType) {
        String sponsorSuccessImage = null;
        List<PassConfiguration> passes = configurationDataSource.loadPassesConfiguration();
        Configuration configuration = configurationDataSource.loadConfiguration();
        String imagesUrl = null;
        if (configuration != null && configuration.passesInfo != null)
            imagesUrl = configuration.passesInfo.getImagesUrl();
        if (passes != null) {
            PassConfiguration defaultPass = null;
            PassConfiguration passConf;
            boolean typeFound = false;
            Iterator<PassConfiguration> itPassConf = passes.iterator();
            // The loop stops at the first matching id, so later entries with the same id are
            // ignored.
            while (!typeFound && itPassConf.hasNext()) {
                passConf = itPassConf.next();
                if (passConf.getId().equals("default"))
                    defaultPass = passConf;
                if (passConf.getId().equals(passType)) {
                    typeFound = true;
                    if (passConf.getSponsorSuccessImage() != null && imagesUrl != null) {
                        // The images URL must carry exactly one %s slot; the image name fills it.
                        sponsorSuccessImage = String.format(imagesUrl, passConf.getSponsorSuccessImage());
                    }
                }
            }
        }
        return sponsorSuccessImage;
    }
}
