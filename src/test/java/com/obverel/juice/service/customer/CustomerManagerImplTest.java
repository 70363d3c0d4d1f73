/*
 * Tests CustomerManagerImpl on its own, with dynamic proxies in place of the web service and the
 * content store. The web-service proxy records each method name in calls and answers with the next
 * string from answers. The content-store proxy returns a new Application for loadApplication and
 * null for everything else. One test checks how server error JSON and a null answer become result
 * codes and messages. The other checks that without an active network both callbacks fire at once
 * with NETWORK_NOT_AVAILABLE and the web service is never called.
 */
package com.obverel.juice.service.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.obverel.juice.model.Application;
import com.obverel.juice.model.Customer;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStoreImpl;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The rules that every customer call rests on, with the web service answering from a list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomerManagerImplTest {

    private Activity activity;
    private final List<String> answers = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    private CustomerManager manager;

    @Before
    public void setUp() {
        // Runs AsyncTask bodies inline, so the proxy is called during login itself, while the
        // callback still waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(Activity.class).get();
        CustomerWebService webService = (CustomerWebService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {CustomerWebService.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    // remove(0) hands out answers first in, first out; a call beyond the queued
                    // answers throws IndexOutOfBoundsException.
                    return answers.remove(0);
                });
        ContentStore contentStore = (ContentStore) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ContentStore.class},
                (proxy, method, args) -> method.getName().equals("loadApplication") ? new Application() : null);
        // A real CustomerStoreImpl on the activity is used; only the web service and the content
        // store are replaced.
        manager = new CustomerManagerImpl(activity, webService, new CustomerStoreImpl(activity), contentStore);
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void serverStatusesMapToResultCodesByNameAndTheRestToDefaultOrGenericError() {
        // Queued in the order the logins consume them, one answer per login() call.
        answers.add("{\"exception\":{\"message\":\"Wrong password\",\"status\":9}}");
        answers.add("{\"exception\":{\"message\":\"Disabled\",\"status\":10}}");
        answers.add("{\"exception\":{\"message\":\"Not yet\",\"status\":8}}");
        answers.add("{\"exception\":{\"message\":\"Provider down\",\"status\":1002}}");
        // null is what the web service gives for any HTTP status but 200
        answers.add(null);

        assertEquals("WRONG_PASSWORD Wrong password", login());
        assertEquals("USER_NOT_ENABLED Disabled", login());
        assertEquals("USER_NOT_VALIDATED Not yet", login());
        // Status 1002 has no named code, so it maps to DEFAULT_ERROR while keeping the server's
        // message.
        assertEquals("DEFAULT_ERROR Provider down", login());
        // A null answer carries no message, so the callback gets GENERIC_ERROR with a null
        // message, which StringBuilder appends as "null".
        assertEquals("GENERIC_ERROR null", login());
    }

    @Test
    public void withoutANetworkNothingIsSentAndTheCallerHearsSoAtOnce() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the active network info set to null, the manager's connectivity check finds no
        // network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        List<String> results = new ArrayList<>();

        manager.login("ada@ntfi.example", "secret", new SimpleCustomerManagerCallback() {
            @Override
            public void onLoginFinished(Customer customer, CustomerManager.ResultCode resultCode, String message) {
                results.add(resultCode + " " + message);
            }
        });
        manager.changePassword("ada@ntfi.example", "new", "123456", new SimpleCustomerManagerCallback() {
            @Override
            public void onPasswordChangeFinished(CustomerManager.ResultCode resultCode, String message) {
                // Only the code is recorded for the password call, so its message is not checked.
                results.add(resultCode.name());
            }
        });

        String unavailable = activity.getString(com.obverel.juice.R.string.network_unavailable);
        // No idle() runs before these asserts, so both callbacks must have fired inside login and
        // changePassword themselves.
        assertEquals(2, results.size());
        assertEquals("NETWORK_NOT_AVAILABLE " + unavailable, results.get(0));
        assertEquals("NETWORK_NOT_AVAILABLE", results.get(1));
        // calls stays empty, so the proxy was never invoked; had it been, remove(0) on the empty
        // answers list would have thrown.
        assertTrue(calls.isEmpty());
    }

    private String login() {
        StringBuilder result = new StringBuilder();
        manager.login("ada@ntfi.example", "secret", new SimpleCustomerManagerCallback() {
            @Override
            public void onLoginFinished(Customer customer, CustomerManager.ResultCode resultCode, String message) {
                // Builds strings such as "WRONG_PASSWORD Wrong password": the code, a space, then
                // the message.
                result.append(resultCode).append(' ').append(message);
            }
        });
        // Runs the posted callback; without this idle, result would still be empty when it is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return result.toString();
    }
}
