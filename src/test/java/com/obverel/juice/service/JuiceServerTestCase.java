/*
 * Base class for the server tests. The server runs once per test class, and each test gets fresh
 * stores, a CustomerManager and a signUp helper. AsyncTask bodies run on the calling thread
 * because the executor is replaced with Runnable::run, but results handed to the paused main
 * looper run only when idle() drains it. Each step therefore starts a call, calls idle(), and then
 * reads what the callback left in got. tearDown undoes the executor override and releases
 * DatabaseManager after every test.
 */
package com.obverel.juice.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obverel.juice.manager.DatabaseManager;
import com.obverel.juice.model.Customer;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.customer.CustomerManagerImpl;
import com.obverel.juice.service.customer.CustomerWebServiceImpl;
import com.obverel.juice.service.customer.SimpleCustomerManagerCallback;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.store.CustomerStoreImpl;
import com.obverel.stubs.server.JuiceServer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the juice managers against the stand-in server (stubs/server), with the tasks run where
 * they are started and their results handed on by idling the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApplication.class)
public abstract class JuiceServerTestCase {

    /**
     * Static, so a single server serves every test in the class between startServer and
     * stopServer.
     */
    private static JuiceServer server;

    protected ServerTestApplication application;
    protected ContentStore contentStore;
    protected CustomerStore customerStore;
    protected CustomerManager customers;
    /** What the callbacks received, by name. */
    protected final Map<String, Object> got = new HashMap<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // The build's content zip (the tests run in app/), whose day dates the performances
        server = JuiceServer.start(0, new File("target/assets/content.zip"), JuiceServer.DEFAULT_VERSION);
        // The port is read back from the server and copied into the static field that
        // ServerTestApplication answers for the service and remote port keys, and it must be set
        // before any manager looks those keys up.
        ServerTestApplication.sServicePort = server.getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // Runs AsyncTask work inline so the web call finishes before the manager method returns;
        // only what is posted back to the main looper still waits for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        application = (ServerTestApplication) RuntimeEnvironment.getApplication();
        contentStore = application.getContentStore();
        customerStore = new CustomerStoreImpl(application);
        // CustomerManagerImpl is given a built Activity rather than the application object.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        customers = new CustomerManagerImpl(activity, new CustomerWebServiceImpl(contentStore, customerStore),
                customerStore, contentStore);
    }

    @After
    public void tearDown() {
        // Resets the executor override so the inline executor does not carry over into the next
        // test.
        ShadowPausedAsyncTask.reset();
        DatabaseManager.release();
    }

    /**
     * Registers with the e-mail form and validates with the code that the server mails, which
     * leaves the customer logged in.
     */
    protected void signUp(String email) throws Exception {
        // Starts from a blank customer tied to the stored application and fills it as the e-mail
        // form would: type 1, the address, and the password placed in the digested-password field.
        Customer customer = customerStore.create(contentStore.loadApplication());
        customer.setType(1);
        customer.setEmail(email);
        customer.setDigestedPassword("secret");
        customers.register(customer, new SimpleCustomerManagerCallback() {
            @Override
            public void onRegistrationFinished(Customer customer, CustomerManager.ResultCode code, String message) {
                got.put("registered", customer);
            }
        });
        idle();
        Customer registered = (Customer) got.get("registered");
        // Reads the mail that the server holds for this address and takes the six digits at its
        // very end, allowing trailing whitespace. For a body ending in "code: 123456\n", group 1
        // is 123456.
        Matcher code = Pattern.compile("(\\d{6})\\s*$").matcher(read("http://127.0.0.1:" + server.getPort() + "/mail/" + email));
        // Fails here, before validate is called, when no code ends the mail.
        assertTrue(code.find());
        registered.setValidationCode(code.group(1));
        customers.validate(registered, new SimpleCustomerManagerCallback() {
            @Override
            public void onValidationFinished(Customer customer, CustomerManager.ResultCode code, String message) {
                got.put("validated", code);
            }
        });
        idle();
        // A validation that returns OK is what leaves the customer logged in for the calling test.
        assertEquals(CustomerManager.ResultCode.OK, got.get("validated"));
    }

    protected static void idle() {
        // Runs every task queued on the paused main looper, which includes the callbacks posted by
        // the managers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as a single token. An empty body has no token and yields "".
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }
}
