/*
 * Shows a screen with six banner ad slots and six interstitial ads, and turns the back key into an
 * "ad, then close" step. onCreate loads each banner view and pairs it with an interstitial whose
 * close listener finishes the activity. A single-thread scheduler then calls prepareAdb every 15
 * seconds on the UI thread. That call reloads the banners and swaps every interstitial field for a
 * new instance that starts loading again. On back, showInterstitial shows the first loaded
 * interstitial in field order, or finishes at once when none is loaded, and onDestroy stops the
 * scheduler.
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
 * Each layout slot (adView, adView1 to adView4, adViewb) gets a matching interstitial field, and
 * every interstitial here uses the one ad unit id from R.string.banner.
 */
public class handsign extends AppCompatActivity {
    /**
     * These are fields rather than locals so that showInterstitial can test them. prepareAdb
     * reassigns each one, so after a refresh they refer to new instances that report not loaded
     * until their own load completes.
     */
    InterstitialAd banner, banner1,banner2,banner3,banner4,bannerb;
    /**
     * Created in onCreate and shut down in onDestroy, it drives the periodic ad refresh.
     */
    ScheduledExecutorService scheduler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handsign);
        getSupportActionBar().setTitle("Signs of Hands");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The six blocks below repeat one pattern per slot. The ids adView to adViewb must exist
        // in activity_handsign, or findViewById returns null and the loadAd call on it throws.
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        banner=new InterstitialAd(this);
        banner.setAdUnitId(getResources().getString(R.string.banner));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        banner.loadAd(adRequest1);
        // Closing the interstitial completes the back action that showInterstitial began, so the
        // user leaves the screen once the ad is dismissed.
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

        final AdView mAdView3 = (AdView) findViewById(R.id.adView3);
        AdRequest adRequest3 = new AdRequest.Builder()
                .build();
        mAdView3.loadAd(adRequest3);
        banner3=new InterstitialAd(this);
        banner3.setAdUnitId(getResources().getString(R.string.banner));
        AdRequest adRequest31 = new AdRequest.Builder().build();
        banner3.loadAd(adRequest31);
        banner3.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });

        final AdView mAdView4 = (AdView) findViewById(R.id.adView4);
        AdRequest adRequest4 = new AdRequest.Builder()
                .build();
        mAdView4.loadAd(adRequest4);
        banner4=new InterstitialAd(this);
        banner4.setAdUnitId(getResources().getString(R.string.banner));
        AdRequest adRequest41 = new AdRequest.Builder().build();
        banner4.loadAd(adRequest41);
        banner4.setAdListener(new AdListener() {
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

        // One background thread is enough because the task does no ad work itself; it only posts
        // to the UI thread.
        scheduler =
                Executors.newSingleThreadScheduledExecutor();
        // The first run comes 15 seconds after onCreate, then one every 15 seconds measured from
        // each start. The Runnable runs on the scheduler thread, which is why it hands the work to
        // runOnUiThread.
        scheduler.scheduleAtFixedRate(new Runnable() {
            public void run() {
                Log.i("", "");
                // prepareAdb uses findViewById and loads ads into views, and Android views must be
                // touched on the UI thread.
                handsign.this.runOnUiThread(new Runnable() {
                    public void run() {
                        prepareAdb();
                    }
                });
            }
        }, 15,15,TimeUnit.SECONDS);
    }

    /**
     * Refreshes all ad content and is called only from the scheduled task on the UI thread. Unlike
     * onCreate, it builds one AdRequest and reuses it for all six banner views.
     */
    public void prepareAdb(){
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        final AdView mAdView1 = (AdView) findViewById(R.id.adView1);
        final AdView mAdView2 = (AdView) findViewById(R.id.adView2);
        final AdView mAdView3 = (AdView) findViewById(R.id.adView3);
        final AdView mAdView4 = (AdView) findViewById(R.id.adView4);
        final AdView mAdViewb = (AdView) findViewById(R.id.adViewb);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        mAdView1.loadAd(adRequest);
        mAdView2.loadAd(adRequest);
        mAdView3.loadAd(adRequest);
        mAdView4.loadAd(adRequest);
        mAdViewb.loadAd(adRequest);

        // Replacing the fields drops the previous interstitials, loaded or not. A back press just
        // after a refresh can therefore find every one unloaded and finish without showing an ad.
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

        banner.loadAd(new AdRequest.Builder().build());
        banner1.loadAd(new AdRequest.Builder().build());
        banner2.loadAd(new AdRequest.Builder().build());
        banner3.loadAd(new AdRequest.Builder().build());
        banner4.loadAd(new AdRequest.Builder().build());
        bannerb.loadAd(new AdRequest.Builder().build());

        // The new instances have no listener yet. Without these calls, closing one of them would
        // leave the activity open.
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
        banner3.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });
        banner4.setAdListener(new AdListener() {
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
     * Checks the interstitials in a fixed order and shows the first loaded one. Only when none is
     * loaded does it call finish().
     */
    public void showInterstitial() {
        // show() returns before the user closes the ad, and the activity then finishes from that
        // ad's onAdClosed listener. For example, if banner is not loaded and banner1 is, banner1
        // is shown and closing it calls finish().
        if (banner.isLoaded()) {
            banner.show();
        } else if (banner1.isLoaded()) {
            banner1.show();
        } else if (banner2.isLoaded()) {
            banner2.show();
        } else if (banner3.isLoaded()) {
            banner3.show();
        } else if (banner4.isLoaded()) {
            banner4.show();
        } else if (bannerb.isLoaded()) {
            bannerb.show();
        } else {
            finish();
        }
    }
    /**
     * super.onBackPressed() is not called, so the back key always goes through showInterstitial,
     * which either shows an ad or finishes.
     */
    @Override
    public void onBackPressed()
    {
        showInterstitial();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shutting down cancels the periodic task, so no further refresh is scheduled once the
        // activity is destroyed.
        scheduler.shutdown();
    }
}
