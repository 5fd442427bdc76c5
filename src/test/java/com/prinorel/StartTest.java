/*
 * Each test points HttpServiceHost.BASE_URL at its own MockWebServer and queues the backend's
 * answers in order. It then builds StartActivity and runs the main looper until the answer has
 * been delivered. The assertions read the next started intent, WebLiveData and the recorded
 * requests.
 */
package com.prinorel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.prinorel.ViewModel.WebLiveData;
import com.prinorel.activity.MainActivity;
import com.prinorel.activity.StartActivity;
import com.prinorel.common.constant.HttpServiceHost;
import com.prinorel.common.constant.WebBean;
import com.prinorel.common.myapplication.MyApp;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Jobs 1 to 4: the app's start and the launcher screen's request to the backend. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() {
        // Set before any screen is built, so the app's requests go to this test's server.
        HttpServiceHost.BASE_URL = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Runs the main looper until done holds, for 5 s at most, while requests run on other threads. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is tested before each pass, so a condition that already holds returns at
        // once. When time runs out the loop just ends, and the caller's assertions fail instead.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // Robolectric's main looper runs queued work only when told to, so each pass drains
            // it.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** Runs the main looper until the start screen opens another, and returns its intent. */
    static Intent awaitNextStarted(StartActivity start) throws InterruptedException {
        // openMain calls finish right after startActivity, so isFinishing means the intent is
        // already recorded.
        await(start::isFinishing);
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void appStartStoresContextAndStartsAppsFlyer() {
        // The application's own onCreate has run before the test, and MyApp must hand out that
        // same instance.
        assertSame(RuntimeEnvironment.getApplication(), MyApp.getContext());
        // Keeps only messages whose tag starts with AppsFlyer, in order. The list must match
        // exactly, so an extra or missing call fails the test.
        List<String> logs = ShadowLog.getLogs().stream().filter(log -> log.tag.startsWith("AppsFlyer"))
                .map(log -> log.msg).collect(Collectors.toList());
        assertEquals(List.of("onCreate 启动--------", "init", "start", "Successfully sent referrer data"), logs);
    }

    @Test
    public void webBeanFromBackendOpensMainScreen() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"domainName\":\"https://a.example/\","
                + "\"pushTime\":5,\"version\":\"2.0\",\"url\":\"https://a.example/ok9.apk\"}}"));
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        // appDetail shows the loading view before the answer arrives.
        assertEquals(View.VISIBLE, start.binding.loading.getVisibility());

        assertEquals(MainActivity.class.getName(), awaitNextStarted(start).getComponent().getClassName());
        WebBean webBean = WebLiveData.getInstance().getValue();
        assertEquals("https://a.example/", webBean.getDomainName());
        assertEquals(5L, (long) webBean.getPushTime());
        assertEquals("2.0", webBean.getVersion());
        assertEquals("https://a.example/ok9.apk", webBean.getUrl());
        // By now the request is already recorded, so takeRequest returns without waiting. Its body
        // is the params map as JSON, holding only the package name.
        assertEquals("{\"packageName\":\"com.prinorel.official.ok9\"}", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void errorCodeOpensMainScreenWithoutWebBean() throws Exception {
        // A non-null value goes in first, so the later assertNull proves the error answer cleared
        // it rather than finding it empty already.
        WebLiveData.getInstance().setValue(new WebBean());
        // A non-200 code; the test expects the main screen to open all the same, with no WebBean.
        server.enqueue(new MockResponse().setBody("{\"code\":\"404\",\"message\":\"unknown package\"}"));
        StartActivity start = Robolectric.setupActivity(StartActivity.class);

        assertEquals(MainActivity.class.getName(), awaitNextStarted(start).getComponent().getClassName());
        assertNull(WebLiveData.getInstance().getValue());
    }

    @Test
    public void unreachableBackendShowsErrorLayoutAndRetryAsksAgain() throws Exception {
        // The first connection is dropped before any answer, which makes the request fail; the
        // second queued answer serves the retry.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"domainName\":\"https://a.example/\"}}"));
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        // Waits on the error layout, since a failed request opens no screen.
        await(() -> start.binding.layoutError.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, start.binding.layoutError.getVisibility());
        // showError hid the loading view before showing the error layout.
        assertEquals(View.GONE, start.binding.loading.getVisibility());

        start.binding.tvRetry.performClick();
        // The click runs appDetail at once, so the layout is gone before any answer arrives.
        assertEquals(View.GONE, start.binding.layoutError.getVisibility());
        assertEquals(MainActivity.class.getName(), awaitNextStarted(start).getComponent().getClassName());
        // Exactly two requests: the failed one and the retry.
        assertEquals(2, server.getRequestCount());
        assertTrue(start.isFinishing());
    }
}
