/*
 * Builds a support ticket request from the caller's name, email and message plus device, app, user
 * and location details, then hands it with the caller's listener to the datasource. The device
 * repository supplies OS, OS version, manufacturer, app version and locale. The user datasource
 * supplies the username and the stored location, which the location interactor turns into a
 * localized country code. Nothing here calls the listener itself, so success or failure is
 * reported only through what the datasource does with it.
 */
package com.torsarix.wifiapp.interactor.cuca;

import com.torsarix.wifiapp.interactor.checklocation.CheckLocationInteractor;
import com.torsarix.wifiapp.model.entity.cuca.TicketBody;
import com.torsarix.wifiapp.model.repository.cuca.datasource.CucaDatasource;
import com.torsarix.wifiapp.model.repository.device.DeviceRepository;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CucaInteractorImpl implements CucaInteractor {

    /**
     * Each id is sent unchanged as the id of one custom field entry, paired with the value that
     * createTicket reads for it.
     */
    private static final String KEY_OS_FIELD_ID = "45308085";
    private static final String KEY_OS_VERSION_FIELD_ID = "45308105";
    private static final String KEY_DEVICE_FIELD_ID = "45308125";
    private static final String KEY_APP_VERSION_FIELD_ID = "45308145";
    private static final String KEY_USERNAME_FIELD_ID = "45308165";
    private static final String KEY_LOCALE_FIELD_ID = "45276869";
    private static final String KEY_LOCATION_FIELD_ID = "45308185";





    /**
     * Sent as the ticket_form_id of every request built by createTicket.
     */
    private static final String KEY_FORM_ID = "218465";


    private CucaDatasource cucaDatasource;
    private UserDatasource userDatasource;
    private DeviceRepository deviceRepository;
    private CheckLocationInteractor checkLocationInteractor;


    @Inject
    public CucaInteractorImpl(CucaDatasource cucaDatasource, UserDatasource userDatasource, DeviceRepository deviceRepository, CheckLocationInteractor checkLocationInteractor){
        this.cucaDatasource = cucaDatasource;
        this.userDatasource = userDatasource;
        this.deviceRepository = deviceRepository;
        this.checkLocationInteractor = checkLocationInteractor;
    }


    /**
     * Nests the beans as ticket, request, requester and comment; name, email and message are
     * copied as given, with no checks here.
     */
    @Override
    public void createTicket(String name, String email, String message,  CreateTicketListener listener) {
        TicketBody ticketBody = new TicketBody();
        TicketBody.RequestBean requestBean = new TicketBody.RequestBean();
        TicketBody.RequestBean.RequesterBean requesterBean = new TicketBody.RequestBean.RequesterBean();
        requesterBean.setName(name);
        requesterBean.setEmail(email);
        requestBean.setRequester(requesterBean);
        TicketBody.RequestBean.CommentBean body = new TicketBody.RequestBean.CommentBean();
        body.setBody(message);
        requestBean.setComment(body);

        // Seven entries are added in a fixed order, each pairing one id constant with a value read
        // at call time, so every ticket reflects the device and user state at the moment it is
        // created.
        List<TicketBody.RequestBean.CustomFieldsBean> customFields = new ArrayList<>();

        TicketBody.RequestBean.CustomFieldsBean customFieldsBean1 = new TicketBody.RequestBean.CustomFieldsBean();
        customFieldsBean1.setId(KEY_OS_FIELD_ID);
        customFieldsBean1.setValue(deviceRepository.getOS());
        customFields.add(customFieldsBean1);

        TicketBody.RequestBean.CustomFieldsBean customFieldsBean2 = new TicketBody.RequestBean.CustomFieldsBean();
        customFieldsBean2.setId(KEY_OS_VERSION_FIELD_ID);
        customFieldsBean2.setValue(deviceRepository.getOSVersion());
        customFields.add(customFieldsBean2);

        TicketBody.RequestBean.CustomFieldsBean customFieldsBean3 = new TicketBody.RequestBean.CustomFieldsBean();
        customFieldsBean3.setId(KEY_DEVICE_FIELD_ID);
        customFieldsBean3.setValue(deviceRepository.getDeviceManufacturer());
        customFields.add(customFieldsBean3);

        TicketBody.RequestBean.CustomFieldsBean customFieldsBean4 = new TicketBody.RequestBean.CustomFieldsBean();
        customFieldsBean4.setId(KEY_APP_VERSION_FIELD_ID);
        customFieldsBean4.setValue(deviceRepository.getAppVersion());
        customFields.add(customFieldsBean4);

        TicketBody.RequestBean.CustomFieldsBean customFieldsBean5 = new TicketBody.RequestBean.CustomFieldsBean();
        customFieldsBean5.setId(KEY_USERNAME_FIELD_ID);
        // loadUserData() is dereferenced directly, so if it returns null a NullPointerException is
        // thrown here before anything reaches the datasource.
        customFieldsBean5.setValue(userDatasource.loadUserData().getUsername());
        customFields.add(customFieldsBean5);

        TicketBody.RequestBean.CustomFieldsBean customFieldsBean6 = new TicketBody.RequestBean.CustomFieldsBean();
        customFieldsBean6.setId(KEY_LOCALE_FIELD_ID);
        customFieldsBean6.setValue( deviceRepository.getDeviceLanguageLocale());
        customFields.add(customFieldsBean6);


        TicketBody.RequestBean.CustomFieldsBean customFieldsBean7 = new TicketBody.RequestBean.CustomFieldsBean();
        customFieldsBean7.setId(KEY_LOCATION_FIELD_ID);
        // The stored user location goes through the location interactor and is sent as a localized
        // country code rather than raw.
        customFieldsBean7.setValue(checkLocationInteractor.getLocalizedCountryCode(userDatasource.loadUserLocation()));
        customFields.add(customFieldsBean7);





        requestBean.setCustom_fields(customFields);
        requestBean.setTicket_form_id(KEY_FORM_ID);

        ticketBody.setRequest(requestBean);

        // The listener is forwarded unchanged; this method returns once the datasource call
        // returns and does not report an outcome itself.
        cucaDatasource.createTicket(ticketBody, listener);
    }

}
