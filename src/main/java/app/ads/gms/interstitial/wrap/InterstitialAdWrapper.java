package app.ads.gms.interstitial.wrap;

import app.ads.gms.core.InterstitialEventListener;
import app.ads.gms.core.model.AdLoadListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listens to interstitial ad load progress and ad displaying
 */
public class InterstitialAdWrapper
{
    /**
     * Every callback below uses eventListener without a null check, so the constructor must
     * receive a non-null listener.
     */
    private InterstitialEventListener eventListener;
    private InterstitialAd interstitialAd;
    private AdLoadListener loadListener;

    private AdListener adListener = new AdListener() {

        /**
         * Called when an ad load fails.
         */
        @Override
        public void onAdFailedToLoad(LoadAdError error ) {
            // A failure goes only to the event listener; the load listener is not told.
            eventListener.onAdFailedToLoad(error.getCode(), error.toString());
        }

        /**
         * Called when the ad is closed.
         */
        @Override
        public void onAdClosed() {
            eventListener.onAdClosed();
        }

        /**
         * Called when an ad opens an overlay that covers the screen.
         */
        @Override
        public void onAdOpened() {
            eventListener.onAdOpened();
        }

        /**
         * Called when an ad is clicked.
         */
        @Override
        public void onAdClicked() {
            eventListener.onAdClicked();
        }

        /**
         * Called when an ad is loaded.
         */
        @Override
        public void onAdLoaded() {
            // The event listener is told first, then the optional load listener, which stays null
            // until setLoadListener is called.
            eventListener.onAdLoaded();
            if(loadListener != null){
                loadListener.onAdLoaded();
            }
        }

    };

    public InterstitialAdWrapper(InterstitialAd interstitialAd, InterstitialEventListener eventListener) {
        this.interstitialAd = interstitialAd;
        this.eventListener = eventListener;
    }


    public AdListener getAdListener(){
        return  adListener;
    }

    public void setLoadListener(AdLoadListener loadListener) {
        this.loadListener = loadListener;
    }
}
