/*
 * Loads AdMob interstitial and rewarded ads for an AdPlacement. The placement name is resolved to
 * an ad unit through idMapper, the same mapper given to the AdUnitProvider built in the
 * constructor. Each load builds a per-placement adapter around the caller's listener, then runs
 * its load on TaskRunner. The adapter is put into loadedAds under the placement name only from its
 * onAdLoaded callback, so a failed load does not add it.
 */
package app.ads.gms.rewarded;

import android.content.Context;

import app.ads.gms.core.AbstractAdAdapter;
import app.ads.gms.core.AdLoader;
import app.ads.gms.core.AdapterContext;
import app.ads.gms.core.InterstitialEventListener;
import app.ads.gms.core.RewardedEventListener;
import app.ads.gms.core.TaskRunner;
import app.ads.gms.core.model.AdLoadListener;
import app.ads.gms.core.model.AdPlacement;
import app.ads.gms.rewarded.impl.InterstitialAdapter;
import app.ads.gms.rewarded.impl.RewardedAdapter;
import app.ads.gms.rewarded.id.AdUnitProvider;
import app.ads.gms.rewarded.id.AdUnitMapper;

public class AdmobAdapter extends AbstractAdAdapter implements AdLoader{

    /**
     * One mapper serves both the provider and the loads, so both resolve a placement name to the
     * same ad unit.
     */
    private AdUnitMapper idMapper = new AdUnitMapper();
    public AdmobAdapter(AdapterContext context) {
        super(context);
        // adUnitProvider is an inherited field; it is assigned here after super has run.
        this.adUnitProvider = new AdUnitProvider(idMapper);
    }

    /**
     * Load an interstitial
     *
     * @param context  context to load the ad with
     * @param placement the ad placement to load against
     * @param listener  an {@link InterstitialEventListener} to handle load callbacks
     */
    @Override
    public void loadInterstitial(final Context context, final AdPlacement placement, final InterstitialEventListener listener) {
        // The adapter and its ad-unit lookup are built on the calling thread, before the load task
        // is queued.
        final InterstitialAdapter adapter = new InterstitialAdapter(context,
                idMapper.getAdUnit(placement.getName()),
                placement,
                adapterContext,
                listener);
        // Only the load itself is deferred to TaskRunner; this method returns before the ad is
        // requested.
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                adapter.load(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        // Keyed by placement name, so a later successful load for the same name is
                        // stored under the same key.
                        loadedAds.put(placement.getName(),adapter);
                    }
                });
            }
        });
    }

   @Override
     public void loadRewarded(final Context context, final AdPlacement placement, final RewardedEventListener listener) {
         // Mirrors loadInterstitial, but the adapter is given a RewardedEventListener.
         final RewardedAdapter adapter = new RewardedAdapter(context,
                idMapper.getAdUnit(placement.getName()),
                placement,
                adapterContext,
                 listener);
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                adapter.load(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        // Stored only after the adapter reports a load. Until then, loadedAds has
                        // no entry from this call.
                        loadedAds.put(placement.getName(),adapter);
                    }
                });
            }
        });

    }
}
