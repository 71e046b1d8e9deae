/*
 * Shows the driving screen with five banner ad views and five interstitial ads in the slots 0, 1,
 * 2, 3 and b. onCreate starts a single-thread scheduler and then loads every banner and
 * interstitial once. Every 15 seconds the scheduler posts prepareAdb to the UI thread, which
 * reloads the banners and replaces each interstitial field with a new instance. A back press goes
 * to showInterstitial, and the close listener on whichever ad it shows finishes the activity.
 * onDestroy stops the scheduler.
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

public class driving extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving);
        getSupportActionBar().setTitle("Driving Distrubtion");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The first run is 15 s after onCreate and later runs follow every 15 s. Starting the
        // scheduler ahead of the ad setup below therefore never lets prepareAdb run before the
        // views and fields exist.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                Log.i("","");
                // The task runs on the executor's thread, so it moves prepareAdb onto the UI
                // thread, where the views and ads are touched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        prepareAdb();
                    }
                });
            }
        },15,15, TimeUnit.SECONDS);
        // Each block loads one banner view at once and begins fetching one interstitial. Setup
        // runs in the order 1, 2, 0, 3, b, and all interstitials use the same ad unit id resource.
        final AdView mAdView1=(AdView)findViewById(R.id.adView1);
        AdRequest adRequest1=new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest1);
        banner1=new InterstitialAd(this);
        banner1.setAdUnitId(getResources().getString(R.string.banner));
        banner1.loadAd(new AdRequest.Builder().build());
        // Every close listener calls finish(), which is how a back press ends up leaving the
        // screen once an ad has been shown.
        banner1.setAdListener(new AdListener(){
            public void onAdClosed(){
                super.onAdClosed();
                finish(); }
        });
        final AdView mAdView2=(AdView)findViewById(R.id.adView2);
        AdRequest adRequest2=new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest2);
        banner2=new InterstitialAd(this);
        banner2.setAdUnitId(getResources().getString(R.string.banner));
        banner2.loadAd(new AdRequest.Builder().build());
        banner2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });
        final AdView mAdView0=(AdView)findViewById(R.id.adView0);
        AdRequest adRequest0=new AdRequest.Builder().build();
        mAdView0.loadAd(adRequest0);
        banner0=new InterstitialAd(this);
        banner0.setAdUnitId(getResources().getString(R.string.banner));
        banner0.loadAd(new AdRequest.Builder().build());
        banner0.setAdListener(new AdListener(){
            public void onAdClosed(){
                super.onAdClosed();
                finish(); }
        });
        final AdView mAdView3=(AdView)findViewById(R.id.adView3);
        AdRequest adRequest3=new AdRequest.Builder().build();
        mAdView3.loadAd(adRequest3);
        banner3=new InterstitialAd(this);
        banner3.setAdUnitId(getResources().getString(R.string.banner));
        banner3.loadAd(new AdRequest.Builder().build());
        banner3.setAdListener(new AdListener(){
            public void onAdClosed(){
                super.onAdClosed();
                finish(); }
        });
        final AdView mAdViewb=(AdView)findViewById(R.id.adViewb);
        AdRequest adRequestb=new AdRequest.Builder().build();
        mAdViewb.loadAd(adRequestb);
        bannerb=new InterstitialAd(this);
        bannerb.setAdUnitId(getResources().getString(R.string.banner));
        bannerb.loadAd(new AdRequest.Builder().build());
        bannerb.setAdListener(new AdListener(){
            public void onAdClosed(){
                super.onAdClosed();
                finish(); }
        });
    }

    /**
     * Reloads the five banner views with one shared request and overwrites every interstitial
     * field with a fresh instance that starts loading from scratch. An interstitial that finished
     * loading before a refresh is dropped, so for a short time after each 15 s tick
     * showInterstitial may find nothing loaded and call finish() at once.
     */
    public void prepareAdb(){
        final AdView mAdView2=(AdView)findViewById(R.id.adView2);
        final AdView mAdView1=(AdView)findViewById(R.id.adView1);
        final AdView mAdView0=(AdView)findViewById(R.id.adView0);
        final AdView mAdView3=(AdView)findViewById(R.id.adView3);
        final AdView mAdViewb=(AdView)findViewById(R.id.adViewb);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest);
        mAdView1.loadAd(adRequest);
        mAdView0.loadAd(adRequest);
        mAdView3.loadAd(adRequest);
        mAdViewb.loadAd(adRequest);
        // Creation, ad unit ids and loads each run as separate passes over all five slots, and
        // each slot's listener is attached at the end.
        banner0=new InterstitialAd(this);
        banner1=new InterstitialAd(this);
        banner2=new InterstitialAd(this);
        banner3=new InterstitialAd(this);
        bannerb=new InterstitialAd(this);
        banner1.setAdUnitId(getResources().getString(R.string.banner));
        banner2.setAdUnitId(getResources().getString(R.string.banner));
        banner0.setAdUnitId(getResources().getString(R.string.banner));
        banner3.setAdUnitId(getResources().getString(R.string.banner));
        bannerb.setAdUnitId(getResources().getString(R.string.banner));
        banner1.loadAd(new AdRequest.Builder().build());
        banner2.loadAd(new AdRequest.Builder().build());
        banner0.loadAd(new AdRequest.Builder().build());
        banner3.loadAd(new AdRequest.Builder().build());
        bannerb.loadAd(new AdRequest.Builder().build());

        // Listeners are set again because those from onCreate stay on the replaced instances.
        // Without this, closing a newer ad would leave the screen open.
        banner1.setAdListener(new AdListener(){
            public void onAdClosed(){
                super.onAdClosed();
                finish(); }
        });
        banner2.setAdListener(new AdListener(){
            public void onAdClosed(){
                super.onAdClosed();
                finish(); }
        });
        banner0.setAdListener(new AdListener(){
            public void onAdClosed(){
                super.onAdClosed();
                finish(); }
        });
        banner3.setAdListener(new AdListener(){
            public void onAdClosed(){
                super.onAdClosed();
                finish(); }
        });
        bannerb.setAdListener(new AdListener(){
            public void onAdClosed(){
                super.onAdClosed();
                finish(); }
        });
    }

    /**
     * The fields are declared in a different order from the check order in showInterstitial. The
     * check order, not this list, decides which ad is shown.
     */
    InterstitialAd banner1;
    InterstitialAd banner2;
    InterstitialAd banner3;
    InterstitialAd bannerb;
    InterstitialAd banner0;
    /**
     * Created in onCreate and shut down in onDestroy. It drives the periodic refresh.
     */
    ScheduledExecutorService scheduler;
    /**
     * Checks slots in the order 1, 2, 3, 0, b and shows the first loaded one. With none loaded it
     * calls finish(). Requires onCreate to have assigned the fields.
     */
    public void showInterstitial(){

        if(banner1.isLoaded())
            banner1.show();
        else if(banner2.isLoaded())
            banner2.show();
        else if(banner3.isLoaded())
            banner3.show();
        else if(banner0.isLoaded())
            banner0.show();
        else if(bannerb.isLoaded())
            bannerb.show();
        else
            finish();
    }

    /**
     * super is not called, so back leaves the screen only through finish(), either directly or
     * after the shown interstitial is closed.
     */
    @Override
    public void onBackPressed(){
        showInterstitial();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shutting down ends the periodic refresh, so no new prepareAdb rounds are posted after
        // destruction.
        scheduler.shutdown();
    }
}
