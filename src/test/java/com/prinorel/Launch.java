/*
 * Builds the start screen, then polls up to 300 times, each time running the main looper and
 * sleeping 50 ms, for roughly 15 s of waiting. The first of two outcomes ends the run. An intent
 * for the next screen is built and given 3 s of looper time before its web view and any screens it
 * opened are printed. Otherwise the error layout is reported.
 */
package com.prinorel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.prinorel.activity.MainActivity;
import com.prinorel.activity.StartActivity;
import com.prinorel.activity.WebFragment;
import com.prinorel.official.ok9.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as a phone would, against the backend that the backend.url
 * setting names, and prints what the user sees. The README's launch command runs it; mvn test
 * does not, and it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws InterruptedException {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity consumes the most recent intent, so each intent is read only
            // once.
            Intent next = shadowOf(start).getNextStartedActivity();
            if (next != null) {
                MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                // The fragment sits in fragmentContainer because MainActivity placed it there in
                // onCreate.
                WebFragment web = (WebFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
                System.out.println("The main screen shows; its web view loaded: "
                        + shadowOf((WebView) web.mWebView.getView()).getLastLoadedUrl());
                // Drains everything the main screen started, most recent first.
                for (Intent opened; (opened = shadowOf(main).getNextStartedActivity()) != null; ) {
                    System.out.println("It opened: " + opened);
                }
                return;
            }
            if (start.binding.layoutError.getVisibility() == View.VISIBLE) {
                System.out.println("The start screen shows its error layout and " + start.binding.tvRetry.getText());
                return;
            }
            Thread.sleep(50);
        }
        System.out.println("The start screen still waits for the backend");
    }
}
