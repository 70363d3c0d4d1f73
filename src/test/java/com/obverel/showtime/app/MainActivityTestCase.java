package com.obverel.showtime.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obverel.stubs.server.JuiceServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app as a user runs it: the replacement server on the manifest's port, the manifest's
 * Application, and MainActivity launched as the launcher launches it, on a device where location is
 * allowed (the consent pop-up of a first start would cover the screen).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class MainActivityTestCase {

    /** The manifest's servicePort and remotePort. */
    protected static final int PORT = 18080;
    /**
     * The upper bound for settle and for waiting on a content update; reaching it does not fail
     * settle.
     */
    private static final long SETTLE_MILLIS = 30000;

    protected JuiceServer server;
    protected MainActivity activity;

    /**
     * Runs before each test, so the server is up and location is granted before any launch.
     */
    @Before
    public void startServer() throws Exception {
        server = JuiceServer.start(PORT, new File("target/assets/content.zip"), JuiceServer.DEFAULT_VERSION);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // What a device's start does and Robolectric leaves out: the default process's name in the app's
        // info (WorkManager runs work only there) and the manifest's start-up provider (WorkManager).
        android.content.pm.ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        info.processName = info.packageName;
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
    }

    @After
    public void stopServer() {
        // Stopped first, so the next test's server can bind the same PORT.
        server.stop();
        // The next test's application opens its own content database (the helper is static).
        com.obverel.juice.manager.DatabaseManager.release();
        // Likewise its own WorkManager (WorkManager and androidx.startup keep theirs in statics).
        ReflectionHelpers.setStaticField(androidx.startup.AppInitializer.class, "sInstance", null);
        // Both WorkManager statics are cleared, since either one left set would hand the next test
        // the previous application's instance.
        ReflectionHelpers.setStaticField(androidx.work.impl.WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(androidx.work.impl.WorkManagerImpl.class, "sDelegatedInstance", null);
    }

    /** Launches MainActivity with the launcher's intent, or with the given one, and lets it settle. */
    protected MainActivity launch(Intent intent) throws InterruptedException {
        android.app.Application context = RuntimeEnvironment.getApplication();
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        // setup() takes the activity through create, start and resume before the screen is
        // settled.
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    protected View screen() {
        return activity.getWindow().getDecorView();
    }

    /**
     * Runs the main looper, background work included, until the texts on screen have not changed
     * for a second, or for at most SETTLE_MILLIS.
     */
    protected List<String> settle() throws InterruptedException {
        // Each round runs 100 ms of looper time and sleeps 100 ms of wall time. Ten unchanged
        // rounds in a row, about one second, count as settled, and any change sets the count back
        // to 0.
        List<String> texts = texts(screen());
        long end = System.currentTimeMillis() + SETTLE_MILLIS;
        int unchanged = 0;
        while (unchanged < 10 && System.currentTimeMillis() < end) {
            // idleFor runs the tasks that fall due on the main looper, and the sleep gives real
            // background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            List<String> now = texts(screen());
            // Whole lists are compared, so a change in order alone counts as a change.
            unchanged = now.equals(texts) ? unchanged + 1 : 0;
            texts = now;
        }
        return texts;
    }

    /** Clicks the first shown view whose text is the given one, then lets the screen settle. */
    protected List<String> click(String text) throws InterruptedException {
        View view = find(screen(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(screen()));
        }
        View clickable = view;
        // Climbs to the nearest clickable ancestor, since the text in a row is often not clickable
        // itself. At the top view, whose parent is no View, it clicks that view anyway.
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            clickable = (View) clickable.getParent();
        }
        clickable.performClick();
        return settle();
    }

    /** The texts of the TextViews that are shown and lie on screen, in drawing order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view, or one with no part inside the window, gives no text and neither do its
        // children. TextViews with empty text are skipped.
        if (view == null || !view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The first shown TextView with the given text. */
    protected static View find(View view, String text) {
        // Unlike texts, this does not check the on-screen rect, so a shown view that lies outside
        // the window can still be found.
        if (view == null || !view.isShown()) {
            return null;
        }
        // contentEquals compares characters only, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown view of the given class under the given view. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (view == null || !view.isShown()) {
            return null;
        }
        // The view itself is tested before its children, so passing a ListView returns that same
        // view.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the row of a shown list (an item click) that holds the given text, then settles. */
    protected List<String> clickItem(String text) throws InterruptedException {
        View view = find(screen(), text);
        // Climbs from the text to the direct child of an AdapterView, which is the row. Text
        // outside any AdapterView ends at null.
        while (view != null && !(view.getParent() instanceof android.widget.AdapterView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("no row \"" + text + "\" in " + texts(screen()));
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        // The id comes from the adapter, so item-click listeners get the same arguments as on a
        // real tap.
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        return settle();
    }

    /** Installs one app that views http and https links (a browser), so that links open in it. */
    protected static void installBrowser() throws Exception {
        android.content.ComponentName browser = new android.content.ComponentName("org.example.browser", "Browser");
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        // Implicit activity starts add CATEGORY_DEFAULT, so the filter needs it to match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    /**
     * Registers the e-mail with the app's customer manager and validates it with the code that the
     * server mails, which leaves the customer logged in.
     */
    protected void signUp(String email) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.obverel.juice.store.ContentStore content = ((Application) app).getComponent().getContentStore();
        com.obverel.juice.store.CustomerStore store = ((Application) app).getComponent().getCustomerStore();
        // A separate CustomerManagerImpl built over the app's own component stores, so the
        // customer it logs in is the one the app reads.
        com.obverel.juice.service.customer.CustomerManager customers = new com.obverel.juice.service.customer.CustomerManagerImpl(
                activity, new com.obverel.juice.service.customer.CustomerWebServiceImpl(content, store), store, content);
        com.obverel.juice.model.Customer customer = store.create(content.loadApplication());
        customer.setType(1);
        customer.setEmail(email);
        customer.setDigestedPassword("secret");
        com.obverel.juice.model.Customer[] registered = new com.obverel.juice.model.Customer[1];
        customers.register(customer, new com.obverel.juice.service.customer.SimpleCustomerManagerCallback() {
            @Override
            public void onRegistrationFinished(com.obverel.juice.model.Customer done,
                    com.obverel.juice.service.customer.CustomerManager.ResultCode code, String message) {
                registered[0] = done;
            }
        });
        // Registration must finish within this settle, because registered[0] is what receives the
        // validation code next.
        settle();
        customer = registered[0];
        // The "\A" delimiter reads the whole mail as one token.
        String mail = new java.util.Scanner(new java.net.URL("http://127.0.0.1:" + PORT + "/mail/" + email).openStream(), "UTF-8")
                .useDelimiter("\\A").next();
        // Keeps the six digits that end the mail, trailing whitespace allowed: "Your code:
        // 123456\n" gives "123456". A mail that does not end so is kept whole.
        customer.setValidationCode(mail.replaceAll("(?s).*?(\\d{6})\\s*$", "$1"));
        customers.validate(customer, new com.obverel.juice.service.customer.SimpleCustomerManagerCallback() { });
        settle();
    }

    /**
     * Has the server offer the build's content database, changed by the given edit, as version
     * 1.1.0, and lets the app's content manager download it as a start before this one would have,
     * so that the next launch runs on the changed content. Only tests change the content so.
     *
     * @return the changed content zip
     */
    protected File serveContent(java.util.function.Consumer<android.database.sqlite.SQLiteDatabase> edit) throws Exception {
        File folder = java.nio.file.Files.createTempDirectory("content").toFile();
        File zip = new File(folder, "content.zip");
        try (java.util.zip.ZipFile bundled = new java.util.zip.ZipFile("target/assets/content.zip");
                java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(zip))) {
            // Only the first entry of the bundled zip is taken, so the database must come first in
            // it.
            java.util.zip.ZipEntry entry = bundled.entries().nextElement();
            File file = new File(folder, entry.getName());
            java.nio.file.Files.copy(bundled.getInputStream(entry), file.toPath());
            android.database.sqlite.SQLiteDatabase database = android.database.sqlite.SQLiteDatabase.openDatabase(
                    file.getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE);
            edit.accept(database);
            // Closed before zipping, so the edits are in the file that is copied.
            database.close();
            java.util.zip.ZipEntry changed = new java.util.zip.ZipEntry(entry.getName());
            // The new entry keeps the bundled entry's time; only its content changes.
            changed.setTime(entry.getTime());
            out.putNextEntry(changed);
            java.nio.file.Files.copy(file.toPath(), out);
        }
        // Stopped before restarting, since the new server must take the same PORT, which the app
        // is set to reach.
        server.stop();
        server = JuiceServer.start(PORT, zip, "1.1.0");
        com.obverel.juice.service.content.ContentManager content = ((Application) RuntimeEnvironment.getApplication())
                .getComponent().getContentManager();
        List<Object> codes = new ArrayList<>();
        // Collects every status code, and waits for UPDATE_FINISHED for at most SETTLE_MILLIS. Any
        // other outcome fails the test with the codes that were seen.
        com.obverel.juice.service.content.ContentManager.ContentObserver observer = (observable, code) -> codes.add(code);
        content.registerContentObserver(observer);
        content.checkForUpdate();
        long end = System.currentTimeMillis() + SETTLE_MILLIS;
        while (!codes.contains(com.obverel.juice.service.content.ContentManager.StatusCode.UPDATE_FINISHED)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        content.unregisterContentObserver(observer);
        if (!codes.contains(com.obverel.juice.service.content.ContentManager.StatusCode.UPDATE_FINISHED)) {
            throw new AssertionError("content update: " + codes);
        }
        return zip;
    }

    /** Inserts a row of the given columns and values (alternating) into a table of the database. */
    protected static void insert(android.database.sqlite.SQLiteDatabase database, String table, Object... columnsAndValues) {
        android.content.ContentValues values = new android.content.ContentValues();
        // Takes column and value pairs. Values are stored as text or null, for example 99 as "99".
        // An odd count throws at i + 1.
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            values.put((String) columnsAndValues[i], columnsAndValues[i + 1] == null ? null : String.valueOf(columnsAndValues[i + 1]));
        }
        // insertOrThrow turns a failed insert into an exception instead of a returned -1.
        database.insertOrThrow(table, null, values);
    }

    /** Brings the app back to the front (paused, then resumed), which checks the content again. */
    protected List<String> reopen() throws InterruptedException {
        // Pause then resume, without stop, as the app coming back to the front.
        android.app.Instrumentation instrumentation = org.robolectric.shadows.ShadowInstrumentation.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        return settle();
    }
}
