/*
 * Each test stores a WebBean, or null, in WebLiveData and builds MainActivity through a
 * controller. It then drives the WebFragment's web view through Robolectric shadows. Its
 * WebViewClient and WebChromeClient are called by hand, and loaded URLs, started intents, toasts,
 * dialogs and logs are read back. A dispatcher answers every backend call with success. The static
 * WebLiveData and the remoteconfig.file system property outlive a single test, so each test sets
 * what it relies on before start().
 */
package com.prinorel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.prinorel.ViewModel.WebLiveData;
import com.prinorel.activity.MainActivity;
import com.prinorel.activity.WebFragment;
import com.prinorel.common.constant.HttpServiceHost;
import com.prinorel.common.constant.WebBean;
import com.prinorel.common.utils.SpUtil;
import com.prinorel.official.ok9.R;
import com.prinorel.service.MyFirebaseMessagingService;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5 to 19: WebFragment as MainActivity holds it. */
@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {

    final MockWebServer server = new MockWebServer();
    ActivityController<MainActivity> controller;
    MainActivity activity;
    WebFragment fragment;
    WebView webView;

    @Before
    public void setUp() {
        // A dispatcher, not a queue, so every request gets success and the string ok as data,
        // however many requests arrive and in whatever order.
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"code\":\"200\",\"data\":\"ok\"}");
            }
        });
        HttpServiceHost.BASE_URL = server.url("/").toString();
        // Granted by default so the fragment's notification path starts Firebase;
        // refusedNotificationsShowPopupThatOpensSettings denies it again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() throws Exception {
        // Some tests destroy the activity themselves, so only an activity that is still alive is
        // taken down here.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        server.shutdown();
    }

    /**
     * Version and url are fixed. A pushTime of Long.MAX_VALUE lies far ahead and opens no update
     * download, while a small value such as 1 has passed and does, as
     * pastPushTimeOpensUpdateDownload shows.
     */
    static WebBean webBean(String domainName, long pushTime) {
        WebBean webBean = new WebBean();
        webBean.domainName = domainName;
        webBean.pushTime = pushTime;
        webBean.version = "2.0";
        webBean.url = "https://a.example/ok9.apk";
        return webBean;
    }

    void start(WebBean webBean) {
        // Set before the activity exists, so the fragment receives this value as soon as it starts
        // observing. A null here matches what StartActivity stores for a GET_DEPLOY_ERROR answer.
        WebLiveData.getInstance().setValue(webBean);
        // setup runs create, start and resume and makes the activity visible, so the fragment and
        // its web view exist afterwards.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        fragment = (WebFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        webView = (WebView) fragment.mWebView.getView();
        shadowOf(Looper.getMainLooper()).idle();
    }

    WebViewClient client() {
        return shadowOf(webView).getWebViewClient();
    }

    WebChromeClient chromeClient() {
        return shadowOf(webView).getWebChromeClient();
    }

    /**
     * WebResourceRequest is an interface, so a proxy builds one. getUrl gives the parsed url,
     * isForMainFrame gives true, every other boolean method gives false, and anything else gives
     * null.
     */
    static WebResourceRequest request(String url) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebFragmentTest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) ->
                        method.getName().equals("getUrl") ? Uri.parse(url)
                                : method.getReturnType() == boolean.class ? method.getName().equals("isForMainFrame") : null);
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * With a comma-separated domainName, the first domain loads and the whole list is kept under
     * WEB_ADDRESS.
     */
    @Test
    public void firstDomainLoadsAndAddressIsSaved() {
        start(webBean("https://a.example/,https://b.example/", Long.MAX_VALUE));
        assertEquals("https://a.example/", shadowOf(webView).getLastLoadedUrl());
        assertEquals("https://a.example/,https://b.example/", SpUtil.getInstance().getStringValue("WEB_ADDRESS"));

        // The retained web view still follows new addresses once the screen is recreated.
        controller.recreate();
        // webView still refers to the view found before recreation, so the assertion below reads
        // that same view.
        activity = controller.get();
        WebLiveData.getInstance().setValue(webBean("https://d.example/", Long.MAX_VALUE));
        assertEquals("https://d.example/", shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * With a null WebBean, the address is expected from the properties file named by the
     * remoteconfig.file system property, under the key domainName_ok9.
     */
    @Test
    public void remoteConfigUpdateLoadsAndSavesItsDomain() throws Exception {
        File config = File.createTempFile("remote", ".properties");
        Files.writeString(config.toPath(), "domainName_ok9=https://c.example/\n");
        // System properties outlive the test in this JVM, so every test that starts with null sets
        // this itself.
        System.setProperty("remoteconfig.file", config.getPath());
        start(null);
        assertEquals("https://c.example/", shadowOf(webView).getLastLoadedUrl());
        assertEquals("https://c.example/", SpUtil.getInstance().getStringValue("WEB_ADDRESS"));
    }

    /**
     * A config file that cannot be read counts as a config error, and the address last saved under
     * WEB_ADDRESS loads instead.
     */
    @Test
    public void remoteConfigErrorLoadsSavedAddress() {
        System.setProperty("remoteconfig.file", "missing.properties");
        SpUtil.getInstance().setStringValue("WEB_ADDRESS", "https://saved.example/");
        start(null);
        assertEquals("https://saved.example/", shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * Domains are tried in list order: a host lookup error on the main-frame request for the first
     * domain loads the second.
     */
    @Test
    public void mainFrameErrorLoadsNextDomain() {
        start(webBean("https://a.example/,https://b.example/", Long.MAX_VALUE));
        WebResourceError error = new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "host lookup";
            }
        };
        client().onReceivedError(webView, request("https://a.example/"), error);
        assertEquals("https://b.example/", shadowOf(webView).getLastLoadedUrl());

        // Once every domain has failed, the saved address loads again from its first domain.
        client().onReceivedError(webView, request("https://b.example/"), error);
        // Calls the fragment's handlerMessage straight away with what set to 1, instead of waiting
        // for a handler to deliver it.
        fragment.handlerMessage(Message.obtain(null, 1));
        assertEquals("https://a.example/", shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * onNewToken saves the token and posts it to TokenLiveData; the fragment is then expected to
     * send it to the backend with the package name.
     */
    @Test
    public void newPushTokenIsSavedAndSent() throws Exception {
        start(webBean("https://a.example/", Long.MAX_VALUE));
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-1");
        assertEquals("token-1", SpUtil.getInstance().getStringValue("GOOGLE_MSG_TOKEN"));
        String body = "";
        // Requests are taken one by one until one carries the token, so any earlier request is
        // skipped. The looper is idled on each pass so the posted token reaches the fragment.
        while (!body.contains("token-1")) {
            shadowOf(Looper.getMainLooper()).idle();
            // takeRequest gives null after 5 s without a request, so the test then fails instead
            // of hanging.
            body = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        }
        assertEquals("{\"packageName\":\"com.prinorel.official.ok9\",\"token\":\"token-1\"}", body);
        // isAddToken turns true only after the answer reaches the main thread, hence the wait.
        StartTest.await(() -> fragment.isAddToken);
        assertTrue(fragment.isAddToken);
    }

    @Test
    public void pastPushTimeOpensUpdateDownload() {
        // A pushTime of 1 has already passed, so the download opens at start-up as an ACTION_VIEW
        // of the bean's url.
        start(webBean("https://a.example/", 1));
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://a.example/ok9.apk", download.getDataString());
        // The first activity is destroyed before start builds a second one with a pushTime still
        // ahead.
        controller.pause().stop().destroy();

        start(webBean("https://a.example/", Long.MAX_VALUE));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void listedLinksOpenOutsideAndOthersStay() {
        start(webBean("https://a.example/", Long.MAX_VALUE));
        // True means the fragment took the link and opened it outside the web view.
        assertTrue(client().shouldOverrideUrlLoading(webView, "https://t.me/ok9"));
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://t.me/ok9", outside.getDataString());

        // False leaves the link to the web view, and nothing is started.
        assertFalse(client().shouldOverrideUrlLoading(webView, "https://a.example/games"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A link that no installed app opens leaves the page where it is.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. The call still returns true, so the fragment handles that
        // failure itself.
        assertTrue(client().shouldOverrideUrlLoading(webView, "tel:0123456789"));
    }

    /**
     * Back first walks the web view's history. Once it can go no further, one press shows a toast
     * and a second press finishes the activity.
     */
    @Test
    public void backGoesBackThenDoublePressFinishes() {
        start(webBean("https://a.example/", Long.MAX_VALUE));
        // Two history entries, so the web view can go back once.
        shadowOf(webView).pushEntryToHistory("https://a.example/");
        shadowOf(webView).pushEntryToHistory("https://a.example/games");
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        activity.getOnBackPressedDispatcher().onBackPressed();
        // The toast text must match exactly, and the activity stays open after this press.
        assertEquals("Bấm lần nữa để thoát", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * The chooser is expected to wrap a pick intent that allows several files, and the picked URIs
     * must come back to the page's callback in order.
     */
    @Test
    public void pickedFilesGoBackToPage() {
        start(webBean("https://a.example/", Long.MAX_VALUE));
        Uri[][] picked = new Uri[1][];
        chromeClient().onShowFileChooser(webView, uris -> picked[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN_MULTIPLE; }
            public String[] getAcceptTypes() { return new String[0]; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        Intent result = new Intent();
        // Two URIs travel in ClipData, the way several picked files return: newRawUri gives the
        // first item and addItem the second.
        result.setClipData(ClipData.newRawUri("", Uri.parse("content://files/1")));
        result.getClipData().addItem(new ClipData.Item(Uri.parse("content://files/2")));
        // Delivers the result to the activity for the chooser intent it started, as if the user
        // had picked the files.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, result);
        assertArrayEquals(new Uri[]{Uri.parse("content://files/1"), Uri.parse("content://files/2")}, picked[0]);
    }

    /**
     * Without ACCESS_FINE_LOCATION the prompt is refused and the permission is requested; once it
     * is granted, the same prompt is allowed.
     */
    @Test
    public void geolocationIsGrantedOnlyWithLocationPermission() {
        start(webBean("https://a.example/", Long.MAX_VALUE));
        boolean[] granted = new boolean[1];
        chromeClient().onGeolocationPermissionsShowPrompt("https://a.example", (origin, allow, retain) -> granted[0] = allow);
        assertFalse(granted[0]);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        chromeClient().onGeolocationPermissionsShowPrompt("https://a.example", (origin, allow, retain) -> granted[0] = allow);
        assertTrue(granted[0]);
    }

    @Test
    public void javascriptBridgeOpensScannerAndMainScreen() throws Exception {
        start(webBean("https://a.example/", Long.MAX_VALUE));
        // The object the fragment registered as Android for the page's JavaScript.
        Object android = shadowOf(webView).getJavascriptInterface("Android");
        for (String name : new String[]{"openQRCodeScan", "openWebkit"}) {
            Method method = android.getClass().getMethod(name);
            // setAccessible lets the call go through even when the bridge's class is not public.
            method.setAccessible(true);
            method.invoke(android);
        }
        // getNextStartedActivity consumes the most recent intent, so the screens read back in the
        // reverse of the calls: openWebkit's MainActivity first, then openQRCodeScan's scanner.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(CaptureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * On the login-to-supplier page the fragment polls the page's HTML by script. A later page
     * finish on the login page with loginToGame logs af_login with the time.
     */
    @Test
    public void loginPageLogsAfLogin() {
        start(webBean("https://a.example/", Long.MAX_VALUE));
        client().onPageFinished(webView, "https://a.example/Account/LoginToSupplier?SupplierType=1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("(function() { return document.documentElement.outerHTML; })();",
                shadowOf(webView).getLastEvaluatedJavascript());
        // Kept so the poll can be answered by hand after the screen is destroyed.
        ValueCallback<String> poll = shadowOf(webView).getLastEvaluatedJavascriptCallback();
        // A marker script: as long as it stays the last one evaluated, no new poll has run.
        webView.evaluateJavascript("1", null);
        // Loading the login page again starts no second poll.
        client().onPageFinished(webView, "https://a.example/Account/LoginToSupplier?SupplierType=1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", shadowOf(webView).getLastEvaluatedJavascript());
        client().onPageFinished(webView, "https://a.example/Account/Login?loginToGame=%2FAccount%2FLoginToSupplier%3FSupplierType%3D1");
        // The time must have the yyyy-MM-dd HH:mm:ss form that DateUtils.getCurrentDateToString
        // produces.
        assertTrue(logs("AppsFlyer").get(logs("AppsFlyer").size() - 1).matches(
                "logEvent af_login \\{time_login=\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d}"));

        // Once the screen is gone, the poll stops calling the destroyed web view.
        controller.pause().stop().destroy();
        // Answers the saved poll as the page would. After 3 s of looper time the marker must still
        // be the last script evaluated.
        poll.onReceiveValue("<html></html>");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("1", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void debugRequestIsAnsweredWithImage() {
        start(webBean("https://a.example/", Long.MAX_VALUE));
        // A request for the debugdebug path gets an image response. Any other request gets null,
        // which lets the web view load it itself.
        assertEquals("image/*", client().shouldInterceptRequest(webView, request("https://a.example/debugdebug")).getMimeType());
        assertNull(client().shouldInterceptRequest(webView, request("https://a.example/logo.png")));
    }

    @Test
    public void grantedNotificationsStartFirebase() {
        start(webBean("https://a.example/", Long.MAX_VALUE));
        // The Firebase start-up steps, logged in this exact order once notifications are allowed.
        assertEquals(List.of("initializeApp", "messaging auto-init true", "analytics"), logs("Firebase"));
    }

    @Test
    public void refusedNotificationsShowPopupThatOpensSettings() {
        // Denied before start, so the fragment asks for the permission and the answer fed below is
        // a refusal.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        start(webBean("https://a.example/", Long.MAX_VALUE));
        // Feeds the refusal back under the request code the fragment used.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.btnSetting).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals("com.prinorel.official.ok9", settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertFalse(popup.isShowing());
        // With the permission refused, Firebase never starts.
        assertTrue(logs("Firebase").isEmpty());
    }

    @Test
    public void notificationChannelExists() {
        start(webBean("https://a.example/", Long.MAX_VALUE));
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // The channel's id is the package name, and its name is the app_name string.
        assertEquals("OK9", manager.getNotificationChannel("com.prinorel.official.ok9").getName());
    }

    /**
     * Files left in the cache, files, external cache and databases folders must be gone after
     * destroy, while the folders remain. The web view and the presenter are released too.
     */
    @Test
    public void destroyClearsCachesAndReleasesPresenter() throws Exception {
        start(webBean("https://a.example/", Long.MAX_VALUE));
        File[] dirs = {activity.getCacheDir(), activity.getFilesDir(), activity.getExternalCacheDir(),
                new File(activity.getApplicationInfo().dataDir, "databases")};
        for (File dir : dirs) {
            dir.mkdirs();
            Files.writeString(new File(dir, "left").toPath(), "x");
        }
        controller.pause().stop().destroy();
        for (File dir : dirs) {
            // dir.list() gives an empty array for an empty folder that exists and null for a
            // missing one, so this also shows that the folder was kept.
            assertArrayEquals(new String[0], dir.list());
        }
        assertTrue(shadowOf(webView).wasDestroyCalled());
        assertNull(fragment.getPresenter().getView());
        assertNull(fragment.getPresenter().getModel());
    }
}
