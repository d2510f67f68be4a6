/*
 * Fetches a referral code for the current user in a background run. It reads the stored access
 * token and the device id, passes both to the passes service, and reports the returned string
 * through the notifier.
 */
package com.torsarix.wifiapp.interactor.share;

import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.model.repository.device.DeviceRepository;
import com.torsarix.wifiapp.model.repository.pass.PassesServiceImpl;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;

import javax.inject.Inject;

/**
 * The type arguments match the body: there is no input, the success value is the String sent to
 * notifySuccess, and the error value is a Void sent as null.
 */
public class GetReferralCodeUseCase  extends FonsieUseCase<Void, String, Void> {

    private PassesServiceImpl passesService;
    private UserDatasource userDatasource;
    private DeviceRepository deviceRepository;

    @Inject
    public GetReferralCodeUseCase(
                                     PassesServiceImpl passesService,
                                     UserDatasource userDatasource,
                                     DeviceRepository deviceRepository) {

        this.passesService = passesService;
        this.userDatasource = userDatasource;
        this.deviceRepository = deviceRepository;
    }

    @Override
    protected void runInBackground(Void input, Notifier notifier) {

        String accessToken = userDatasource.loadAccessToken();
        String deviceId = deviceRepository.getDeviceId();
        String referralLink = passesService.getReferralCode(accessToken, deviceId);

        // A null result is the only failure signal here, and the error carries no detail, so
        // callers cannot tell why it failed.
        if(referralLink != null){
            notifier.notifySuccess(referralLink);
        }else{
            notifier.notifyError(null);
        }

    }
}
