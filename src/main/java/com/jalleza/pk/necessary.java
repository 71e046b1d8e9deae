/*
 * Shows the "Necessary Signs" screen with six banner ad views and six interstitial ads, each
 * loaded during onCreate. Every 15 seconds a background scheduler posts prepareAdb to the UI
 * thread. That reloads the banner views and replaces all six interstitial fields with new loading
 * instances that carry the same finishing close listener. A back press calls showInterstitial,
 * which shows the first loaded interstitial from those fields or finishes directly. onDestroy
 * shuts the scheduler down.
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

public class necessary extends AppCompatActivity {
    /**
     * The six interstitials are checked in this field order by showInterstitial. After each
     * prepareAdb run they refer to the instances that run created, not the ones from onCreate.
     */
    InterstitialAd banner;
    InterstitialAd banner1;
    InterstitialAd banner2;
    InterstitialAd banner3;
    InterstitialAd banner4;
    InterstitialAd bannerb;
    /**
     * Created in onCreate and shut down in onDestroy. onDestroy depends on onCreate having
     * assigned it.
     */
    ScheduledExecutorService scheduler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_necessary);
        getSupportActionBar().setTitle("Necessary Signs");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Each banner lookup by id here and in prepareAdb must find an AdView in
        // activity_necessary, or the cast or loadAd call fails.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial starts loading before its listener is set. The listener reacts only to
        // the ad closing, by finishing the activity, so a closed interstitial also closes this
        // screen.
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

        // The next five view and interstitial pairs follow the same steps with their own view ids
        // and request objects. All six interstitials share the one ad unit string resource.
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

        AdView mAdView4 = (AdView) findViewById(R.id.adView4);
        AdRequest adRequest54 = new AdRequest.Builder().build();
        mAdView4.loadAd(adRequest54);

        banner4 = new InterstitialAd(this);
        banner4.setAdUnitId(getResources().getString(R.string.banner));
        AdRequest adRequest25d = new AdRequest.Builder().build();
        banner4.loadAd(adRequest25d);

        banner4.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }

        });

        AdView mAdViewb = (AdView) findViewById(R.id.adViewb);
        AdRequest adRequest55 = new AdRequest.Builder().build();

        mAdViewb.loadAd(adRequest55);

        bannerb = new InterstitialAd(this);
        bannerb.setAdUnitId(getResources().getString(R.string.banner));
        AdRequest adRequest25e = new AdRequest.Builder().build();
        bannerb.loadAd(adRequest25e);

        bannerb.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }

        });
        // Reload all ads every 15 seconds on the UI thread
        scheduler = Executors.newSingleThreadScheduledExecutor();

        // The first run comes 15 seconds after onCreate and later ones every 15 seconds, e.g. at
        // 15, 30 and 45 s. scheduleAtFixedRate cancels all later runs if one throws, and a slow
        // run delays the next rather than overlapping it.
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                Log.i("","");
                // View work has to happen on the main thread, so the reload is posted there. This
                // keeps prepareAdb from running at the same time as showInterstitial, which is
                // reached through onBackPressed on that thread.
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
     * Refreshes every ad on the screen in three stages: the banner views reload, then new
     * interstitials are created and start loading, and finally each gets a close listener. Since
     * the fields are overwritten, any interstitial loaded before this call is no longer reachable
     * from showInterstitial.
     */
    public void prepareAdb()
    {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdView mAdView1 = (AdView) findViewById(R.id.adView1);
        AdView mAdView2 = (AdView) findViewById(R.id.adView2);
        AdView mAdView3= (AdView) findViewById(R.id.adView3);
        AdView mAdView4= (AdView) findViewById(R.id.adView4);
        AdView mAdViewb = (AdView) findViewById(R.id.adViewb);
        // A single request is shared by all six banner views, while each interstitial below gets a
        // request built for it.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView1.loadAd(adRequest);
        mAdView2.loadAd(adRequest);
        mAdView3.loadAd(adRequest);
        mAdView4.loadAd(adRequest);
        mAdViewb.loadAd(adRequest);
        // Assigning new instances discards the previous objects' loaded state from the fields, so
        // a refresh resets isLoaded to whatever the new loads reach.
        banner=new InterstitialAd(this);
        banner1=new InterstitialAd(this);
        banner2=new InterstitialAd(this);
        banner3=new InterstitialAd(this);
        banner4=new InterstitialAd(this);
        bannerb=new InterstitialAd(this);

        banner1.setAdUnitId(getResources().getString(R.string.banner));
        banner2.setAdUnitId(getResources().getString(R.string.banner));
        banner.setAdUnitId(getResources().getString(R.string.banner));
        banner3.setAdUnitId(getResources().getString(R.string.banner));
        banner4.setAdUnitId(getResources().getString(R.string.banner));
        bannerb.setAdUnitId(getResources().getString(R.string.banner));


        AdRequest adRequest2 =new AdRequest.Builder().build();
        AdRequest adRequest25=new AdRequest.Builder().build();
        AdRequest adRequest52=new AdRequest.Builder().build();
        AdRequest adRequest53=new AdRequest.Builder().build();
        AdRequest adRequest54=new AdRequest.Builder().build();
        AdRequest adRequest55=new AdRequest.Builder().build();

        banner.loadAd(adRequest2);
        banner1.loadAd(adRequest25);
        banner2.loadAd(adRequest52);
        banner3.loadAd(adRequest53);
        banner4.loadAd(adRequest54);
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

        banner4.setAdListener(new AdListener(){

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
     * The six checks run in order until one finds a loaded interstitial, which is shown. The screen
     * therefore ends at once if no ad is loaded, or after the shown ad's close listener runs.
     */
    public void showInterstitial() {
        // Order decides which ad is shown. For example, if only banner3 and banner4 have loaded,
        // banner, banner1 and banner2 fail their checks and banner3 is shown.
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
        else if (banner4.isLoaded()) {
            banner4.show();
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
        // super.onBackPressed is never called, so the screen closes on back only through finish in
        // showInterstitial or in a close listener.
        showInterstitial();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown prevents further periodic runs, so no more prepareAdb calls are posted once the
        // activity is destroyed.
        scheduler.shutdown();
    }
}
