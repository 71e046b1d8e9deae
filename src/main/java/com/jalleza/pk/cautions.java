/*
 * Shows the caution-signs screen with six banner ad views and six interstitial ads, and keeps the
 * ads refreshed while the screen is open. onCreate starts a single-thread scheduler and then loads
 * every banner and interstitial once. Every 15 seconds the scheduler posts prepareAdb to the UI
 * thread, and prepareAdb reloads the banners and swaps in new interstitial instances. A back press
 * calls showInterstitial, which shows the first loaded interstitial, and closing that ad finishes
 * the activity. onDestroy shuts the scheduler down.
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

public class cautions extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cautions);
        getSupportActionBar().setTitle("Signs of Cautions");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The scheduler starts before the ad setup below, but its first run comes 15 s later. By
        // then onCreate has returned and assigned every field that prepareAdb and showInterstitial
        // use.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                Log.i("","");
                // The scheduled task runs on the executor thread, and view and ad calls must
                // happen on the UI thread, so the work is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        prepareAdb();
                    }
                });
            }
        },15,15, TimeUnit.SECONDS);
        // Each of the six blocks loads one banner view at once and starts fetching one
        // interstitial. All interstitials share the same ad unit id resource.
        final AdView mAdView=(AdView)findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        banner=new InterstitialAd(this);
        banner.setAdUnitId(getResources().getString(R.string.banner));
        banner.loadAd(new AdRequest.Builder().build());
        // Every close listener calls finish(), so after a back press the screen closes once the
        // shown ad is dismissed.
        banner.setAdListener(new AdListener(){
            public void onAdClosed(){
                super.onAdClosed();
                finish(); }
        });
        final AdView mAdView1=(AdView)findViewById(R.id.adView1);
        AdRequest adRequest1=new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest1);
        banner1=new InterstitialAd(this);
        banner1.setAdUnitId(getResources().getString(R.string.banner));
        banner1.loadAd(new AdRequest.Builder().build());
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
        banner2.setAdListener(new AdListener(){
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
        final AdView mAdView4=(AdView)findViewById(R.id.adView4);
        AdRequest adRequest4=new AdRequest.Builder().build();
        mAdView4.loadAd(adRequest4);
        banner4=new InterstitialAd(this);
        banner4.setAdUnitId(getResources().getString(R.string.banner));
        banner4.loadAd(new AdRequest.Builder().build());
        banner4.setAdListener(new AdListener(){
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
     * Repeats the setup from onCreate for all six slots. It looks the views up again, loads the
     * banners, and replaces each interstitial field with a new, unloaded instance. Because the
     * fields are overwritten every 15 s, an interstitial that loaded at 10 s is gone at 15 s, and
     * showInterstitial then sees only the new instances as they finish loading.
     */
    public void prepareAdb(){

        final AdView mAdView=(AdView)findViewById(R.id.adView);
        final AdView mAdView1=(AdView)findViewById(R.id.adView1);
        final AdView mAdView2=(AdView)findViewById(R.id.adView2);
        final AdView mAdView3=(AdView)findViewById(R.id.adView3);
        final AdView mAdView4=(AdView)findViewById(R.id.adView4);
        final AdView mAdViewb=(AdView)findViewById(R.id.adViewb);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView1.loadAd(adRequest);
        // One request object is built once and passed to all six banner views.
        mAdView2.loadAd(adRequest);mAdView3.loadAd(adRequest);mAdView4.loadAd(adRequest);mAdViewb.loadAd(adRequest);
        banner=new InterstitialAd(this);
        banner1=new InterstitialAd(this);
        banner2=new InterstitialAd(this);
        banner3=new InterstitialAd(this);
        banner4=new InterstitialAd(this);
        bannerb=new InterstitialAd(this);
        banner.setAdUnitId(getResources().getString(R.string.banner));
        banner1.setAdUnitId(getResources().getString(R.string.banner));
        banner2.setAdUnitId(getResources().getString(R.string.banner));
        banner3.setAdUnitId(getResources().getString(R.string.banner));
        banner4.setAdUnitId(getResources().getString(R.string.banner));
        bannerb.setAdUnitId(getResources().getString(R.string.banner));
        banner.loadAd(new AdRequest.Builder().build());
        banner1.loadAd(new AdRequest.Builder().build());
        banner2.loadAd(new AdRequest.Builder().build());
        banner3.loadAd(new AdRequest.Builder().build());
        banner4.loadAd(new AdRequest.Builder().build());
        bannerb.loadAd(new AdRequest.Builder().build());
        // The new instances need their own listeners, since the ones set earlier stay on the
        // replaced objects. Without these calls, closing an ad would not end the screen.
        banner.setAdListener(new AdListener(){
            public void onAdClosed(){
                super.onAdClosed();
                finish(); }
        });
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
        banner3.setAdListener(new AdListener(){
            public void onAdClosed(){
                super.onAdClosed();
                finish(); }
        });
        banner4.setAdListener(new AdListener(){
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
     * These six slots are filled in onCreate and replaced in prepareAdb. showInterstitial reads
     * them in the order banner, 1, 2, 3, 4, b.
     */
    InterstitialAd banner;
    InterstitialAd banner1;
    InterstitialAd banner2;
    InterstitialAd banner3;
    InterstitialAd banner4;
    InterstitialAd bannerb;
    /**
     * Created in onCreate and shut down in onDestroy. It drives the 15-second refresh.
     */
    ScheduledExecutorService scheduler;
    /**
     * Checks the slots in order and shows the first loaded one. For example, with slots 1 and 4
     * loaded, only slot 1 is shown. With none loaded it calls finish(). The fields are null until
     * onCreate sets them.
     */
    public void showInterstitial(){
        if(banner.isLoaded())
            banner.show();
        else if(banner1.isLoaded())
            banner1.show();
        else if(banner2.isLoaded())
            banner2.show();
        else if(banner3.isLoaded())
            banner3.show();
        else if(banner4.isLoaded())
            banner4.show();
        else if(bannerb.isLoaded())
            bannerb.show();
        else
            finish();
    }

    /**
     * super is not called, so the activity closes only through finish(), either from
     * showInterstitial when nothing is loaded or from an ad's close listener.
     */
    @Override
    public void onBackPressed(){
        showInterstitial();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After shutdown no further periodic runs start, so the refresh does not keep going for a
        // destroyed activity.
        scheduler.shutdown();
    }
}
