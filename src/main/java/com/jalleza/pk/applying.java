/*
 * Shows the license-applying screen, which has four banner ad views, four interstitial ads and a
 * button that opens a web page screen. onCreate loads each banner and interstitial once. It then
 * starts a single-thread scheduler that hops to the UI thread every 15 seconds and calls
 * prepareAdb, which reloads the banners and replaces all four interstitial fields with new
 * instances. Pressing back goes through showInterstitial, and each interstitial's close listener
 * finishes the activity. onDestroy stops the scheduler so the refresh cycle ends with the screen.
 */
package com.jalleza.pk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class applying extends AppCompatActivity {

    Button button12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applying);
        getSupportActionBar().setTitle("License Applying");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // This lookup has to follow setContentView, because before that the activity has no view
        // tree and findViewById finds nothing for this id.
        button12 = (Button) findViewById(R.id.button12);



        button12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page address travels under the "link" extra key, so the receiving screen has
                // to read that same key to get it.
                Intent intent=new Intent(applying.this, webview.class);
                intent.putExtra("link","https://dlims.punjab.gov.pk/downloads/");
                startActivity(intent);
            }
        });
        // Each block pairs one banner view with one interstitial. The banner loads straight into
        // its layout slot, while the interstitial only fetches in the background until
        // showInterstitial picks it.
        final AdView mAdView=(AdView)findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Every interstitial here uses the same ad unit id resource, and every close listener
        // calls finish(), so closing whichever ad was shown ends the screen.
        banner=new InterstitialAd(this);
        banner.setAdUnitId(getResources().getString(R.string.banner));
        banner.loadAd(new AdRequest.Builder().build());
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
        banner2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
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
        // The initial delay and the period are both 15 seconds, so refreshes happen at 15 s, 30 s,
        // 45 s and so on. The task runs on the executor's own thread, so it posts prepareAdb to
        // the UI thread, where the view and ad calls are made.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                Log.i("","");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        prepareAdb();
                    }
                });
            }
        },15,15, TimeUnit.SECONDS);
    }

    /**
     * Reloads all four banner views with one shared request and replaces each interstitial field
     * with a fresh, unloaded instance. An ad that had finished loading is therefore dropped each
     * cycle. A back press at 16 s can only show an interstitial that loaded within the second
     * after the refresh at 15 s.
     */
    public void prepareAdb(){

        final AdView mAdView=(AdView)findViewById(R.id.adView);
        final AdView mAdView1=(AdView)findViewById(R.id.adView1);
        final AdView mAdView2=(AdView)findViewById(R.id.adView2);
        final AdView mAdViewb=(AdView)findViewById(R.id.adViewb);
        AdRequest adRequest=new AdRequest.Builder().build();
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
        banner.loadAd(new AdRequest.Builder().build());
        banner1.loadAd(new AdRequest.Builder().build());
        banner2.loadAd(new AdRequest.Builder().build());
        bannerb.loadAd(new AdRequest.Builder().build());
        // The listeners set in onCreate belong to the replaced objects, so each new instance needs
        // its own listener, or closing its ad would leave the screen open.
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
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
        bannerb.setAdListener(new AdListener(){
            public void onAdClosed(){
                super.onAdClosed();
                finish(); }
        });
    }

    /**
     * These are the slots showInterstitial checks. prepareAdb reassigns all of them on every
     * refresh.
     */
    InterstitialAd banner;
    InterstitialAd banner1;
    InterstitialAd banner2;
    InterstitialAd bannerb;
    ScheduledExecutorService scheduler;
    /**
     * Goes through the slots in order and shows the first loaded ad; its close listener then
     * finishes the screen. With none loaded, the screen just closes. Needs onCreate to have
     * assigned the fields.
     */
    public void showInterstitial(){
        if(banner.isLoaded())
            banner.show();
        else if(banner1.isLoaded())
            banner1.show();
        else if(banner2.isLoaded())
            banner2.show();
        else if(bannerb.isLoaded())
            bannerb.show();
        else
            finish();
    }

    /**
     * super is not called, so back closes the screen only through finish(): directly when no
     * interstitial is loaded, or later from the close listener of the ad shown.
     */
    @Override
    public void onBackPressed(){
        showInterstitial();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shutting down the executor stops new periodic runs, so no refresh rounds start after the
        // activity is destroyed.
        scheduler.shutdown();
    }
}
