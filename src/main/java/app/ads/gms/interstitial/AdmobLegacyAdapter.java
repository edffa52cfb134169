package app.ads.gms.interstitial;

import android.content.Context;

import app.ads.gms.core.AbstractAdAdapter;
import app.ads.gms.core.AdLoader;
import app.ads.gms.core.AdapterContext;
import app.ads.gms.core.InterstitialEventListener;
import app.ads.gms.core.RewardedEventListener;
import app.ads.gms.core.TaskRunner;
import app.ads.gms.core.model.AdLoadListener;
import app.ads.gms.core.model.AdPlacement;
import app.ads.gms.interstitial.wrap.LegacyInterstitialAdapter;
import app.ads.gms.interstitial.wrap.LegacyRewardedAdapter;
import app.ads.gms.interstitial.id.AdUnitProvider;
import app.ads.gms.interstitial.id.AdUnitMapper;

/**
 * Builds one wrapper per load request and registers it in loadedAds, keyed by placement name, only
 * once that load succeeds.
 */
public class AdmobLegacyAdapter extends AbstractAdAdapter implements AdLoader{
    private AdUnitMapper idMapper = new AdUnitMapper();
    public AdmobLegacyAdapter(AdapterContext adapterContext) {
        super(adapterContext);
         adUnitProvider = new AdUnitProvider(this.idMapper);
    }

    /**
     * Load an interstitial
     *
     * @param context  context to load the ad with
     * @param placement the ad placement to load against
     * @param listener  an {@link InterstitialEventListener} to handle load callbacks
     */
    @Override
    public void loadInterstitial(final Context context, final AdPlacement placement,final InterstitialEventListener listener) {
        // The ad unit is looked up by placement name on the calling thread, before the task is
        // queued.
        final LegacyInterstitialAdapter wrapper = new LegacyInterstitialAdapter(context,
            idMapper.getAdUnit(placement.getName()),
                placement,
                adapterContext,
                listener);
        // The load runs through TaskRunner, so this method returns before any load callback fires.
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                wrapper.load(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        // Only a successful load reaches this point; a failed load leaves
                        // loadedAds untouched.
                        loadedAds.put(placement.getName(),wrapper);
                    }
                });
            }
        });
    }

    /**
     * Load a rewarded ad
     *
     * @param context  context to load the ad with
     * @param placement the ad placement to load against
     * @param listener  an {@link RewardedEventListener} to handle load callbacks
     */
    @Override
    public void loadRewarded(final Context context, final AdPlacement placement, final  RewardedEventListener listener) {
        // Same flow as loadInterstitial: the wrapper is registered only after a successful load.
        final LegacyRewardedAdapter wrapper = new LegacyRewardedAdapter(context,
                idMapper.getAdUnit(placement.getName()),
                placement,
                adapterContext,
                listener);
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                wrapper.load(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        loadedAds.put(placement.getName(),wrapper);
                    }
                });
            }
        });
    }
}
