/*
 * Shows the "Signs of Road" screen with five banner ad views and five interstitial ads, all
 * started loading in onCreate. A single-thread scheduler posts prepareAdb to the UI thread every
 * 15 seconds. That call reloads the banner views and swaps each interstitial field for a new
 * loading instance with a listener that finishes the activity on close. Pressing back runs
 * showInterstitial over the current fields: it shows the first loaded ad or finishes at once.
 * onDestroy shuts the scheduler down so the refresh stops.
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

public class road extends AppCompatActivity {
    /**
     * These five fields are read by showInterstitial in declaration order and rewritten by every
     * prepareAdb run. They therefore hold the instances from the latest refresh.
     */
    InterstitialAd banner;
    InterstitialAd banner1;
    InterstitialAd banner2;
    InterstitialAd banner3;
    InterstitialAd bannerb;
    /**
     * Assigned in onCreate and shut down in onDestroy, which expects onCreate to have set it.
     */
    ScheduledExecutorService scheduler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_road);
        getSupportActionBar().setTitle("Signs of Road");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The view ids looked up here and again in prepareAdb must each resolve to an AdView in
        // activity_road, or the cast or loadAd call fails.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Each interstitial gets the shared ad unit string and begins loading, then receives a
        // listener. That listener acts only on onAdClosed, where it ends the activity.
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

        // The following four pairs repeat this pattern with their own view ids and request
        // objects. All five interstitials use the same ad unit string resource.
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

        AdView mAdView3 = (AdView) findViewById(R.id.adView3);
        AdRequest adRequest53 = new AdRequest.Builder().build();
        mAdView3.loadAd(adRequest53);

        banner3 = new InterstitialAd(this);
        banner3.setAdUnitId(getResources().getString(R.string.banner));
        AdRequest adRequest25c = new AdRequest.Builder().build();
        banner3.loadAd(adRequest25c);
        banner3.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }

        });

        AdView mAdViewb = (AdView) findViewById(R.id.adViewb);
        AdRequest adRequest56 = new AdRequest.Builder().build();


        mAdViewb.loadAd(adRequest56);

        bannerb = new InterstitialAd(this);
        bannerb.setAdUnitId(getResources().getString(R.string.banner));
        AdRequest adRequest25f = new AdRequest.Builder().build();
        bannerb.loadAd(adRequest25f);
        bannerb.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();

            }

        });

        // Reload all ads every 15 seconds on the UI thread
        scheduler = Executors.newSingleThreadScheduledExecutor();

        // An initial delay and period of 15 seconds put runs at about 15, 30 and 45 s after
        // onCreate, and so on. Under scheduleAtFixedRate a run that throws cancels every later
        // one, and runs never overlap.
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                Log.i("","");
                // The pool thread cannot safely touch views, so the reload is posted to the main
                // thread. There it runs one at a time with onBackPressed and showInterstitial.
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
     * Rebuilds the screen's ads: all banner views reload with one request, then five new
     * interstitials are created, configured, loaded and given finishing close listeners. Because
     * the fields are overwritten, an interstitial that loaded before this call is no longer seen
     * by showInterstitial. Back can then finish at once until a new instance has loaded.
     */
    public void prepareAdb()
    {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdView mAdView1 = (AdView) findViewById(R.id.adView1);
        AdView mAdView2 = (AdView) findViewById(R.id.adView2);
        AdView mAdView3= (AdView) findViewById(R.id.adView3);
        AdView mAdViewb= (AdView) findViewById(R.id.adViewb);
        // This one request serves all five banner views, while each interstitial below is given
        // its own request.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView1.loadAd(adRequest);
        mAdView2.loadAd(adRequest);
        mAdView3.loadAd(adRequest);
        mAdViewb.loadAd(adRequest);

        // The new instances start unloaded, so right after this point every isLoaded check in
        // showInterstitial returns false until their loads complete.
        banner=new InterstitialAd(this);
        banner1=new InterstitialAd(this);
        banner2=new InterstitialAd(this);
        banner3=new InterstitialAd(this);
        bannerb=new InterstitialAd(this);

        banner1.setAdUnitId(getResources().getString(R.string.banner));
        banner2.setAdUnitId(getResources().getString(R.string.banner));
        banner.setAdUnitId(getResources().getString(R.string.banner));
        banner3.setAdUnitId(getResources().getString(R.string.banner));
        bannerb.setAdUnitId(getResources().getString(R.string.banner));


        AdRequest adRequest2 =new AdRequest.Builder().build();
        AdRequest adRequest25=new AdRequest.Builder().build();
        AdRequest adRequest52=new AdRequest.Builder().build();
        AdRequest adRequest53=new AdRequest.Builder().build();
        AdRequest adRequest55=new AdRequest.Builder().build();

        banner.loadAd(adRequest2);
        banner1.loadAd(adRequest25);
        banner2.loadAd(adRequest52);
        banner3.loadAd(adRequest53);
        bannerb.loadAd(adRequest55);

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
        banner3.setAdListener(new AdListener(){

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
     * The five checks run in order until one finds a loaded interstitial, which is shown; the
     * screen then ends when its close listener runs. If none is loaded, the screen closes right
     * away.
     */
    public void showInterstitial() {
        // The checks stop at the first loaded field. For example, if banner and banner1 are not
        // loaded but banner2 and banner3 are, banner2 is shown.
        if (banner.isLoaded()) {
            banner.show();
        }
        else if (banner1.isLoaded()) {
            banner1.show();
        }
        else if (banner2.isLoaded()) {
            banner2.show();
        }
        else if (banner3.isLoaded()) {
            banner3.show();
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
        // super.onBackPressed is not called, so back leaves the screen only through finish in
        // showInterstitial or in a close listener.
        showInterstitial();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown keeps the periodic task from running again, so prepareAdb stops being posted
        // after the activity is destroyed.
        scheduler.shutdown();
    }
}
