/*
 * Checks the Authorization header that AbstractWebService.configure puts on a connection by
 * sending a real request to a loopback HttpServer and decoding what arrives there. The content
 * store is a reflection proxy that answers loadApplication with an empty Application and null for
 * any other method, so the service gets only what it asks for. The server is stopped in a finally
 * block, and the header is checked after that.
 */
package com.obverel.juice.service.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.obverel.juice.manager.DatabaseManager;
import com.obverel.juice.model.Application;
import com.obverel.juice.service.ServerTestApplication;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStoreImpl;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApplication.class)
public class AbstractWebServiceTest {

    @After
    public void release() {
        DatabaseManager.release();
    }

    @Test
    public void everyCallCarriesTheServiceCredentialsWithTheirPasswordDigested() throws Exception {
        ContentStore contentStore = (ContentStore) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ContentStore.class},
                (proxy, method, args) -> method.getName().equals("loadApplication") ? new Application() : null);
        // The empty braces make an anonymous subclass, so the abstract class can be instantiated.
        AbstractWebService webService = new AbstractWebService(contentStore,
                new CustomerStoreImpl(RuntimeEnvironment.getApplication())) { };
        // HttpURLConnection hides the header from getRequestProperty, so it is read where it arrives
        String[] received = new String[1];
        // Port 0 on the loopback address takes a free local port; a backlog of 0 uses the system
        // default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            received[0] = exchange.getRequestHeaders().getFirst("Authorization");
            // A length of -1 means no response body, so the client has nothing to read after the
            // status.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/").openConnection();
            webService.configure(connection);
            // getResponseCode sends the request and waits for the reply, and the handler stores
            // the header before replying, so received[0] is set once this returns.
            connection.getResponseCode();
        } finally {
            server.stop(0);
        }

        String authorization = received[0];
        assertTrue(authorization, authorization.startsWith("Basic "));
        // substring(6) drops the "Basic " prefix; the rest decodes to the user name and password
        // joined by a colon.
        String[] credentials = new String(Base64.decode(authorization.substring(6), Base64.DEFAULT), "UTF-8").split(":");
        assertEquals("basicauthentication_username", credentials[0]);
        assertNotEquals("YOUR_BASIC_AUTH_PASSWORD", credentials[1]);
        // The password must be exactly 64 lowercase hex characters, the length of a 32-byte digest
        // written in hex, rather than the configured literal.
        assertTrue(credentials[1], credentials[1].matches("[0-9a-f]{64}"));
    }
}
