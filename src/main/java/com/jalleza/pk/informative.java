/*
 * Runs the informative signs screen with six banner ad slots and six interstitials, and puts an
 * interstitial in front of leaving the screen. onCreate loads every banner view and builds an
 * interstitial for each slot, each set to finish the activity when closed. A scheduled task posts
 * prepareAdb to the UI thread every 15 seconds. prepareAdb reloads the banners and replaces the
 * six interstitial fields with new instances that start loading. Back presses go to
 * showInterstitial, which shows the first loaded one in field order or finishes, and onDestroy
 * ends the schedule.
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
 * Slots adView, adView1 to adView4 and adViewb in the layout each pair with one interstitial
 * field. All six interstitials take their ad unit id from R.string.banner.
 */
public class informative extends AppCompatActivity {
    /**
     * The fields are shared between showInterstitial, which reads them, and prepareAdb, which
     * reassigns all six every 15 seconds. A freshly assigned instance reports not loaded until its
     * request completes.
     */
    InterstitialAd banner, banner1,banner2,banner3,banner4,bannerb;
    /**
     * Set up in onCreate and shut down in onDestroy; it owns the background thread that times the
     * refresh.
     */
    ScheduledExecutorService scheduler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informative);
        getSupportActionBar().setTitle("Informative Signs");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The six blocks below share one pattern. Each id must be present in activity_informative,
        // or findViewById gives null and loadAd throws.
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        banner=new InterstitialAd(this);
        banner.setAdUnitId(getResources().getString(R.string.banner));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        banner.loadAd(adRequest1);
        // Dismissing the interstitial finishes the activity, completing the exit that the back key
        // started.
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

        // A single thread is enough since each run only posts work to the UI thread.
        scheduler =
                Executors.newSingleThreadScheduledExecutor();
        // The first run is 15 seconds after onCreate, then one every 15 seconds from each start.
        // The task runs on the scheduler thread, so the view work goes through runOnUiThread.
        scheduler.scheduleAtFixedRate(new Runnable() {
            public void run() {
                Log.i("", "");
                // prepareAdb looks up views and loads ads into them, and Android only allows that
                // on the UI thread.
                informative.this.runOnUiThread(new Runnable() {
                    public void run() {
                        prepareAdb();
                    }
                });
            }
        }, 15,15,TimeUnit.SECONDS);
    }

    /**
     * Called every 15 seconds from the scheduled task. Unlike onCreate, it reuses a single
     * AdRequest for all six banner views.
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

        // New instances replace the previous interstitials whether or not those had loaded. A back
        // press soon after a refresh can therefore reach finish() with no ad shown.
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

        // Listeners are set again because the new instances start without one. Otherwise closing
        // an ad would not finish the activity.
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
     * Visits the interstitials in fixed order and shows the first loaded one. finish() is called
     * only when none is.
     */
    public void showInterstitial() {
        // The first loaded field wins. For example, if banner, banner1 and banner2 are unloaded
        // and banner3 is loaded, banner3 is shown and finish() follows when it closes.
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
     * The default back handling is replaced entirely, since super.onBackPressed() is never called
     * here.
     */
    @Override
    public void onBackPressed()
    {
        showInterstitial();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the periodic task so no further prepareAdb call is scheduled for this destroyed
        // activity.
        scheduler.shutdown();
    }
}
