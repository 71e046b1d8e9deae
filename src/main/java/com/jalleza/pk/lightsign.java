/*
 * Shows the "Light Signals" screen with four banner ad views and four interstitial ads, all loaded
 * in onCreate. A single-thread scheduler then calls prepareAdb on the UI thread every 15 seconds;
 * it reloads the banner views and puts new, freshly loading instances in the four interstitial
 * fields. Back presses go to showInterstitial, which reads those same fields. Any interstitial
 * that is shown finishes the activity when closed, and onDestroy stops the scheduler.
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

public class lightsign extends AppCompatActivity {
    /**
     * showInterstitial checks these fields in declaration order. prepareAdb replaces all four on
     * every run, so they always hold the instances made by the most recent refresh.
     */
    InterstitialAd banner;
    InterstitialAd banner1;
    InterstitialAd banner2;
    InterstitialAd bannerb;
    /**
     * Set in onCreate and shut down in onDestroy, so onDestroy relies on onCreate having run.
     */
    ScheduledExecutorService scheduler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lightsign);
        getSupportActionBar().setTitle("Light Signals");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Each lookup here and in prepareAdb must find an AdView in activity_lightsign for the
        // cast and loadAd to succeed.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial is given the shared ad unit string and starts loading before its
        // listener is attached. The listener handles only onAdClosed, where it ends the activity.
        banner = new InterstitialAd(this);
        banner.setAdUnitId(getResources().getString(R.string.banner));
        AdRequest adRequest2 = new AdRequest.Builder().build();
        banner.loadAd(adRequest2);
        banner.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }

        });

        // The remaining three view and interstitial pairs repeat this setup with their own view
        // ids, and all use the same ad unit string resource.
        AdView mAdView1 = (AdView) findViewById(R.id.adView1);
        AdRequest adRequest5 = new AdRequest.Builder().build();

        mAdView1.loadAd(adRequest5);

        banner1 = new InterstitialAd(this);
        banner1.setAdUnitId(getResources().getString(R.string.banner));
        AdRequest adRequest25 = new AdRequest.Builder().build();
        banner1.loadAd(adRequest25);
        banner1.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }

        });

        AdView mAdView2 = (AdView) findViewById(R.id.adView2);
        AdRequest adRequest52 = new AdRequest.Builder().build();

        mAdView2.loadAd(adRequest52);

        banner2 = new InterstitialAd(this);
        banner2.setAdUnitId(getResources().getString(R.string.banner));
        AdRequest adRequest25b = new AdRequest.Builder().build();
        banner2.loadAd(adRequest25b);
        banner2.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }

        });

        AdView mAdViewb = (AdView) findViewById(R.id.adViewb);
        AdRequest adRequest57 = new AdRequest.Builder().build();
        mAdViewb.loadAd(adRequest57);

        bannerb = new InterstitialAd(this);
        bannerb.setAdUnitId(getResources().getString(R.string.banner));
        AdRequest adRequest43 = new AdRequest.Builder().build();
        bannerb.loadAd(adRequest43);

        bannerb.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }

        });
        // Reload all ads every 15 seconds on the UI thread
        scheduler = Executors.newSingleThreadScheduledExecutor();

        // With both the initial delay and the period at 15 seconds, runs fall at about 15, 30 and
        // 45 s after onCreate. If a run throws, scheduleAtFixedRate suppresses all later runs.
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                Log.i("","");
                // Views must be touched from the main thread, so the reload is posted there. Back
                // presses also run on that thread, so prepareAdb and showInterstitial never
                // interleave.
                runOnUiThread(new Runnable(){
                    @Override
                    public void run() {

                        prepareAdb();
                    }
                });
            }

        }, 15, 15, TimeUnit.SECONDS);

    }
    /**
     * Rebuilds all ad state. The banner views reload, and each interstitial field gets a new
     * instance, request and finishing close listener. An instance that had already loaded is no
     * longer referenced by its field, so showInterstitial only sees ads loaded since the latest
     * run.
     */
    public void prepareAdb()
    {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdView mAdView1 = (AdView) findViewById(R.id.adView1);
        AdView mAdView2 = (AdView) findViewById(R.id.adView2);
        AdView mAdViewb = (AdView) findViewById(R.id.adViewb);
        // One request object is reused for all four banner views, while each interstitial below
        // gets its own.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView1.loadAd(adRequest);
        mAdView2.loadAd(adRequest);
        mAdViewb.loadAd(adRequest);
        banner=new InterstitialAd(this);
        banner1=new InterstitialAd(this);
        banner2=new InterstitialAd(this);
        bannerb=new InterstitialAd(this);

        banner1.setAdUnitId(getResources().getString(R.string.banner));
        banner2.setAdUnitId(getResources().getString(R.string.banner));
        banner.setAdUnitId(getResources().getString(R.string.banner));
        bannerb.setAdUnitId(getResources().getString(R.string.banner));


        AdRequest adRequest2 =new AdRequest.Builder().build();
        AdRequest adRequest25=new AdRequest.Builder().build();
        AdRequest adRequest52=new AdRequest.Builder().build();
        AdRequest adRequest43=new AdRequest.Builder().build();

        banner.loadAd(adRequest2);
        banner1.loadAd(adRequest25);
        banner2.loadAd(adRequest52);
        bannerb.loadAd(adRequest43);

        banner.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });

        banner1.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }

        });


        banner2.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }

        });

        bannerb.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }

        });
    }


    /**
     * Shows the first loaded interstitial, whose close listener then finishes the screen. Only when
     * none has loaded does back close the screen at once.
     */
    public void showInterstitial() {
        // The first loaded field wins. For example, if only banner2 and bannerb are loaded,
        // banner2 is shown and bannerb is left unused.
        if (banner.isLoaded()) {
            banner.show();
        }
        else if (banner1.isLoaded()) {
            banner1.show();
        }
        else if (banner2.isLoaded()) {
            banner2.show();
        }
        else if (bannerb.isLoaded()) {
            bannerb.show();
        }
        else{
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back only closes the screen through the finish
        // calls reached from showInterstitial.
        showInterstitial();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shutting down stops later periodic runs, so the scheduler stops posting prepareAdb for
        // this activity.
        scheduler.shutdown();
    }
}
