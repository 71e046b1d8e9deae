/*
 * Runs each of the nine ad screens in Robolectric and checks their titles and banners, the
 * applying screen's link into webview, and the back button. The back button must finish at once
 * when no interstitial has loaded, and must show one loaded ad first otherwise. The tests also
 * check how prepareAdb and the scheduler replace a screen's interstitials. Interstitials are found
 * by reflection on the screen's own fields. A load completes only when the main looper is idled,
 * so each test idles it before expecting loaded ads.
 */
package com.jalleza.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Each ad screen, its title and the banner views its code looks up. */
    static final Object[][] AD_SCREENS = {
            {necessary.class, "Necessary Signs", new int[]{R.id.adView, R.id.adView1, R.id.adView2, R.id.adView3, R.id.adView4, R.id.adViewb}},
            {helpline.class, "Emergency Helpline", new int[]{R.id.adView, R.id.adView1, R.id.adView2, R.id.adViewb}},
            {driving.class, "Driving Distrubtion", new int[]{R.id.adView0, R.id.adView1, R.id.adView2, R.id.adView3, R.id.adViewb}},
            {road.class, "Signs of Road", new int[]{R.id.adView, R.id.adView1, R.id.adView2, R.id.adView3, R.id.adViewb}},
            {cautions.class, "Signs of Cautions", new int[]{R.id.adView, R.id.adView1, R.id.adView2, R.id.adView3, R.id.adView4, R.id.adViewb}},
            {applying.class, "License Applying", new int[]{R.id.adView, R.id.adView1, R.id.adView2, R.id.adViewb}},
            {informative.class, "Informative Signs", new int[]{R.id.adView, R.id.adView1, R.id.adView2, R.id.adView3, R.id.adView4, R.id.adViewb}},
            {lightsign.class, "Light Signals", new int[]{R.id.adView, R.id.adView1, R.id.adView2, R.id.adViewb}},
            {handsign.class, "Signs of Hands", new int[]{R.id.adView, R.id.adView1, R.id.adView2, R.id.adView3, R.id.adView4, R.id.adViewb}},
    };

    /**
     * setupActivity runs create, start and resume, so the screen's loads are queued but not yet
     * done.
     */
    static AppCompatActivity open(Object[] screen) {
        return Robolectric.setupActivity((Class<? extends AppCompatActivity>) screen[0]);
    }

    /**
     * Only fields declared on the screen class itself whose type is exactly InterstitialAd are
     * collected. No setAccessible call is made, so such fields must not be private.
     */
    static List<InterstitialAd> interstitials(AppCompatActivity activity) throws Exception {
        List<InterstitialAd> ads = new ArrayList<>();
        for (Field field : activity.getClass().getDeclaredFields()) {
            if (field.getType() == InterstitialAd.class) {
                ads.add((InterstitialAd) field.get(activity));
            }
        }
        return ads;
    }

    @Test
    public void everyScreenOpensWithItsTitleAndViews() {
        for (Object[] screen : AD_SCREENS) {
            AppCompatActivity activity = open(screen);
            // The action bar title must equal the table's second column exactly.
            assertEquals(screen[1], activity.getSupportActionBar().getTitle());
            for (int id : (int[]) screen[2]) {
                // Each id in the row must be present and be an AdView; a missing id gives null and
                // fails the check.
                assertTrue(screen[1] + " lacks a banner", activity.findViewById(id) instanceof AdView);
            }
        }
        // punjabcenter carries no ads, so it is only checked to stay open after setup.
        assertFalse(Robolectric.setupActivity(punjabcenter.class).isFinishing());
    }

    @Test
    public void applyingButtonOpensTheLinkInWebview() {
        applying activity = Robolectric.setupActivity(applying.class);
        // button12 is read directly, so it must be a non-private field set during setup.
        activity.button12.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(webview.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://dlims.punjab.gov.pk/downloads/", intent.getStringExtra("link"));

        // Building the page with the same intent makes getIntent return it, so the link extra
        // reaches loadUrl.
        webview page = Robolectric.buildActivity(webview.class, intent).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.webView);
        assertEquals("https://dlims.punjab.gov.pk/downloads/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backFinishesBeforeTheAdsLoadAndShowsOneAfter() throws Exception {
        for (Object[] screen : AD_SCREENS) {
            // Only create runs and the looper is never idled, so no interstitial has loaded when
            // back is pressed.
            AppCompatActivity waiting = Robolectric.buildActivity((Class<? extends AppCompatActivity>) screen[0]).create().get();
            waiting.onBackPressed();
            assertTrue(screen[1] + " stays on back before its ads load", waiting.isFinishing());

            AppCompatActivity loaded = open(screen);
            // Idling runs the posted loads, which marks every interstitial loaded.
            shadowOf(Looper.getMainLooper()).idle();
            List<InterstitialAd> ads = interstitials(loaded);
            // show clears loaded on the ad it shows, so exactly one drops out. With three
            // interstitials, two stay loaded.
            loaded.onBackPressed();
            int stillLoaded = 0;
            for (InterstitialAd ad : ads) {
                stillLoaded += ad.isLoaded() ? 1 : 0;
            }
            assertEquals(screen[1] + " must show one ad", ads.size() - 1, stillLoaded);
            // onAdClosed runs synchronously inside show, so the screen's own listener has already
            // finished it.
            assertTrue(screen[1] + " stays after its ad closes", loaded.isFinishing());

            // Only one slot has loaded, and its ad stays up: the screen waits under it.
            AppCompatActivity underAd = open(screen);
            shadowOf(Looper.getMainLooper()).idle();
            // The first field keeps its loaded ad. Each later field gets a fresh ad that was never
            // loaded, so back can only show the first.
            InterstitialAd shown = null;
            for (Field field : underAd.getClass().getDeclaredFields()) {
                if (field.getType() == InterstitialAd.class) {
                    if (shown == null) {
                        shown = (InterstitialAd) field.get(underAd);
                    } else {
                        field.set(underAd, new InterstitialAd(underAd));
                    }
                }
            }
            // A bare listener does nothing on close, so the screen never hears the ad end and
            // should stay open beneath it.
            shown.setAdListener(new AdListener());
            underAd.onBackPressed();
            assertFalse(screen[1] + " did not show its loaded ad", shown.isLoaded());
            assertFalse(screen[1] + " finishes under a shown ad", underAd.isFinishing());
        }
    }

    @Test
    public void prepareAdbReplacesTheInterstitialsWithOnesThatLoad() throws Exception {
        for (Object[] screen : AD_SCREENS) {
            AppCompatActivity activity = open(screen);
            List<InterstitialAd> before = interstitials(activity);
            // getMethod finds only public methods, so prepareAdb must be public on each screen.
            activity.getClass().getMethod("prepareAdb").invoke(activity);
            List<InterstitialAd> after = interstitials(activity);
            // Each slot must hold a new instance whose load is still queued.
            for (int i = 0; i < after.size(); i++) {
                assertNotSame(before.get(i), after.get(i));
                assertFalse(after.get(i).isLoaded());
            }
            // Once the queue runs, every replaced ad must report loaded.
            shadowOf(Looper.getMainLooper()).idle();
            for (InterstitialAd ad : after) {
                assertTrue(screen[1] + " has an ad that never loads", ad.isLoaded());
            }
        }
    }

    @Test
    public void theSchedulerRefreshesTheAdsAfter15Seconds() throws Exception {
        // Uses the first row, necessary, as the sample screen.
        AppCompatActivity activity = open(AD_SCREENS[0]);
        List<InterstitialAd> before = interstitials(activity);
        // Real time passes here, since the scheduler runs on its own threads and Robolectric's
        // clock does not drive it. The extra half second leaves slack past 15 seconds.
        Thread.sleep(15500);
        // Idling runs any work the scheduler handed to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before.get(0), interstitials(activity).get(0));

        for (Object[] screen : AD_SCREENS) {
            // setup followed by destroy runs the screen's teardown.
            AppCompatActivity left = Robolectric.buildActivity((Class<? extends AppCompatActivity>) screen[0]).setup().destroy().get();
            // Each screen must declare a field named scheduler holding an ExecutorService.
            ExecutorService scheduler = (ExecutorService) left.getClass().getDeclaredField("scheduler").get(left);
            assertTrue(screen[1] + " keeps reloading after it is gone", scheduler.isShutdown());
        }
    }
}
