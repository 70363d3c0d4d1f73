/*
 * Registers this device's push token with the application server as a background job. startService
 * puts the token and an optional customer id into an intent and enqueues it. onHandleWork builds a
 * RegisterCustomerDeviceRequest with the token, the device model, a fixed device type and the
 * stored application model, attaches a customer carrying the id when one was given, serialises the
 * request and posts it through the CustomerWebService from the application component. The token is
 * saved locally with Device.saveDeviceToken only when the server answers 200 with a body that has
 * no exception field; every other outcome is logged.
 */
package com.obverel.juice.service.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.JobIntentService;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obverel.juice.app.Constants;
import com.obverel.juice.app.ContentApplicationComponent;
import com.obverel.juice.app.CustomerApplicationComponent;
import com.obverel.juice.app.JuiceApplication;
import com.obverel.juice.app.JuiceApplicationComponent;
import com.obverel.juice.model.Application;
import com.obverel.juice.model.Customer;
import com.obverel.juice.model.custom.Device;
import com.obverel.juice.service.ws.WebServiceException;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class DeviceRegistrationService extends JobIntentService {

    private static final String TAG = DeviceRegistrationService.class.getSimpleName();

    // Tag used to obtain the device token from the service intent.
    private static final String EXTRA_DEVICE_TOKEN = "extraDeviceToken";
    // Tag used to obtain the customer id from the service intent.
    private static final String EXTRA_CUSTOMER_PK = "extraCustomerPk";

    // Unique job ID to pass to enqueueWork()
    static final int JOB_ID = Constants.SERVICE_ID_GENERATOR.incrementAndGet();

    // Android device type equivalency for the application server.
    private static final int ANDROID_DEVICE_TYPE = 4;

    /**
     * This field mapper only reads responses; getPayload creates its own mapper for writing.
     */
    private ObjectMapper mapper = new ObjectMapper();

    public static void startService(Context context, String deviceToken, Integer customerId) {
        Intent intent = new Intent(context, DeviceRegistrationService.class);
        intent.putExtra(EXTRA_DEVICE_TOKEN, deviceToken);
        // When the id is null the extra is left out, and onHandleWork then reads the -1 default.
        if (customerId != null)
            intent.putExtra(EXTRA_CUSTOMER_PK, customerId);
        enqueueWork(context, DeviceRegistrationService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        Log.d(TAG, "Sending registration ID to application server");

        // The application component must implement both ContentApplicationComponent and
        // CustomerApplicationComponent, or these casts throw ClassCastException.
        JuiceApplication application = (JuiceApplication) getApplication();
        JuiceApplicationComponent component = application.getComponent();
        ContentStore contentStore = ((ContentApplicationComponent) component).getContentStore();
        CustomerStore customerStore = ((CustomerApplicationComponent) component).getCustomerStore();

        Application appModel = contentStore.loadApplication();
        String deviceToken = intent.getStringExtra(EXTRA_DEVICE_TOKEN);
        // -1 stands for "no customer", so a real customer id of -1 would also be sent without a
        // customer.
        Integer customerPk = intent.getIntExtra(EXTRA_CUSTOMER_PK, -1);
        if (customerPk == -1) {
            customerPk = null;
        }

        RegisterCustomerDeviceRequest registerCustomerDeviceRequest
                = new RegisterCustomerDeviceRequest();
        RegisterCustomerDeviceRequest.Device deviceModel
                = new RegisterCustomerDeviceRequest.Device();
        deviceModel.setToken(deviceToken);
        deviceModel.setName(Build.MODEL);
        deviceModel.setType(ANDROID_DEVICE_TYPE);
        // The same application model is set on both the device and the request itself.
        deviceModel.setApplication(appModel);
        registerCustomerDeviceRequest.setDevice(deviceModel);
        registerCustomerDeviceRequest.setApplication(appModel);

        // Only the pk is set on this customer; its other fields are whatever customerStore.create
        // fills in for the application.
        if (customerPk != null) {
            Application application2 = contentStore.loadApplication();
            Customer customer = customerStore.create(application2);
            customer.setPk(customerPk);
            registerCustomerDeviceRequest.setCustomer(customer);
        }

        String payload = getPayload(registerCustomerDeviceRequest);
        // A serialisation failure has already been logged, and the job ends without contacting the
        // server.
        if (payload == null) return;

        try {
            boolean success = registerCustomerDevice(payload);
            if (success) {
                // The token is stored only after a successful response; on any failure nothing is
                // saved.
                Device.saveDeviceToken(this, deviceToken);
            }
        } catch (WebServiceException e) {
            Log.e(TAG, "Server-side exception occurred on registerCustomerDevice action!");
            // getException is non-null here because registerCustomerDevice throws only when it is.
            Log.e(TAG, e.getException().getMessage());
        }
    }

    private boolean registerCustomerDevice(String payload) throws WebServiceException {
        JuiceApplication application = (JuiceApplication) getApplication();
        JuiceApplicationComponent component = application.getComponent();
        CustomerWebService webService = ((CustomerApplicationComponent) component).getCustomerWebService();

        String response = null;
        try {
            response = webService.registerCustomerDevice(payload);
            // A null response is treated as failure; for a non-200 status CustomerWebServiceImpl
            // has already logged the code.
            if (response == null) return false;

            JsonNode tree = mapper.readTree(response);

            if (tree.has("exception")) {
                WebServiceException data = mapper.treeToValue(tree, WebServiceException.class);
                if (data != null && data.getException() != null) {
                    throw data;
                } else {
                    Log.d(TAG, "Unexpected registerCustomerDevice response: %s", response);
                    return false;
                }
            }

            // Any JSON without an exception field counts as success; its contents are only logged.
            Log.d(TAG, "registerCustomerDevice response: " + response);

            return true;
        } catch (JsonParseException | JsonMappingException e) {
            Log.e(TAG, e, "JSON error occurred while decoding response %s", response);
        } catch (IOException e) {
            Log.e(TAG, e, "An error occurred while registering device %s", payload);
        } catch (GeneralSecurityException e) {
            Log.e(TAG, e, "A security error occurred while registering device %s", payload);
        }

        // I/O, security and JSON errors are logged and reported as false rather than rethrown.
        return false;
    }

    private String getPayload(RegisterCustomerDeviceRequest registerCustomerDeviceRequest) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            return mapper.writeValueAsString(registerCustomerDeviceRequest);
        } catch (JsonProcessingException e) {
            Log.e(TAG, e, "An error occurred while encoding object: %s", registerCustomerDeviceRequest);
        }

        return null;
    }
}
