/*
 * Runs the emergency helpline screen with four banner slots and four interstitials, and shows an
 * interstitial before leaving. onCreate loads each banner and prepares an interstitial whose
 * closing finishes the activity. Every 15 seconds a scheduled task posts prepareAdb to the UI
 * thread, which reloads the banners and replaces the four interstitial fields with new ones. The
 * back key calls showInterstitial, which picks the first loaded ad in field order or finishes
 * directly, and onDestroy shuts the scheduler down.
 */
package com.jalleza.pk;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Only four slots exist here (adView, adView1, adView2, adViewb), so there are no banner3 or
 * banner4 fields.
 */
public class helpline extends AppCompatActivity {
    /**
     * These fields are read by showInterstitial and reassigned by prepareAdb on each refresh, so
     * they always point to the most recent instances.
     */
    InterstitialAd banner, banner1,banner2,bannerb;
    ScheduledExecutorService scheduler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpline);
        getSupportActionBar().setTitle("Emergency Helpline");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each of the four blocks loads one layout banner and prepares one interstitial. A missing
        // id in activity_helpline makes findViewById return null and loadAd throw.
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        banner=new InterstitialAd(this);
        banner.setAdUnitId(getResources().getString(R.string.banner));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        banner.loadAd(adRequest1);
        // Closing the interstitial finishes the activity, which ends the exit that began with the
        // back press.
        banner.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });

        final AdView mAdView1 = (AdView) findViewById(R.id.adView1);
        AdRequest adRequest11 = new AdRequest.Builder()
                .build();
        mAdView1.loadAd(adRequest11);
        banner1=new InterstitialAd(this);
        banner1.setAdUnitId(getResources().getString(R.string.banner));
        AdRequest adRequest12 = new AdRequest.Builder().build();
        banner1.loadAd(adRequest12);
        banner1.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });

        final AdView mAdView2 = (AdView) findViewById(R.id.adView2);
        AdRequest adRequest2 = new AdRequest.Builder()
                .build();
        mAdView2.loadAd(adRequest2);
        banner2=new InterstitialAd(this);
        banner2.setAdUnitId(getResources().getString(R.string.banner));
        AdRequest adRequest21 = new AdRequest.Builder().build();
        banner2.loadAd(adRequest21);
        banner2.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });

        final AdView mAdViewb = (AdView) findViewById(R.id.adViewb);
        AdRequest adRequestb = new AdRequest.Builder()
                .build();
        mAdViewb.loadAd(adRequestb);
        bannerb=new InterstitialAd(this);
        bannerb.setAdUnitId(getResources().getString(R.string.banner));
        AdRequest adRequestb1 = new AdRequest.Builder().build();
        bannerb.loadAd(adRequestb1);
        bannerb.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });

        scheduler =
                Executors.newSingleThreadScheduledExecutor();
        // The first refresh comes after 15 seconds, then one every 15 seconds. The task itself
        // runs off the UI thread and only forwards the call.
        scheduler.scheduleAtFixedRate(new Runnable() {
            public void run() {
                Log.i("", "");
                helpline.this.runOnUiThread(new Runnable() {
                    public void run() {
                        prepareAdb();
                    }
                });
            }
        }, 15,15,TimeUnit.SECONDS);
    }

    /**
     * Reloads the four banners with one shared AdRequest and rebuilds all four interstitials,
     * replacing whatever the fields held before.
     */
    public void prepareAdb(){
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        final AdView mAdView1 = (AdView) findViewById(R.id.adView1);
        final AdView mAdView2 = (AdView) findViewById(R.id.adView2);
        final AdView mAdViewb = (AdView) findViewById(R.id.adViewb);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        mAdView1.loadAd(adRequest);
        mAdView2.loadAd(adRequest);
        mAdViewb.loadAd(adRequest);

        // The old instances are discarded even if they were loaded. Until the new ones finish
        // loading, showInterstitial falls through to finish().
        banner=new InterstitialAd(this);
        banner1=new InterstitialAd(this);
        banner2=new InterstitialAd(this);
        bannerb=new InterstitialAd(this);

        banner1.setAdUnitId(getResources().getString(R.string.banner));
        banner2.setAdUnitId(getResources().getString(R.string.banner));
        banner.setAdUnitId(getResources().getString(R.string.banner));
        bannerb.setAdUnitId(getResources().getString(R.string.banner));

        banner.loadAd(new AdRequest.Builder().build());
        banner1.loadAd(new AdRequest.Builder().build());
        banner2.loadAd(new AdRequest.Builder().build());
        bannerb.loadAd(new AdRequest.Builder().build());

        // Each new interstitial needs its close listener again, or dismissing it would leave the
        // user on this screen.
        banner.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });
        banner1.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });
        banner2.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });
        bannerb.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });

    }

    /**
     * Checks in fixed order and shows the first loaded interstitial. finish() runs only when none
     * is loaded.
     */
    public void showInterstitial() {
        // Field order sets the priority. With banner and banner1 unloaded and banner2 loaded,
        // banner2 is shown and its close listener later calls finish().
        if (banner.isLoaded()) {
            banner.show();
        } else if (banner1.isLoaded()) {
            banner1.show();
        } else if (banner2.isLoaded()) {
            banner2.show();
        } else if (bannerb.isLoaded()) {
            bannerb.show();
        } else {
            finish();
        }
    }
    /**
     * Without super.onBackPressed(), leaving the screen by the back key depends on
     * showInterstitial's ad or direct finish.
     */
    @Override
    public void onBackPressed()
    {
        showInterstitial();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the periodic task so prepareAdb is no longer scheduled after destruction.
        scheduler.shutdown();
    }
}
