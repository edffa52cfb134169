/*
 * Full-screen adapter for rewarded ads. The constructor builds a RewardedCallbacks that holds this
 * adapter. requestAd starts the load with that object's load callback, and on success the callback
 * stores the ad here through setAd. show can display an ad only after that callback has run;
 * otherwise it takes the error path.
 */
package app.ads.gms.rewarded.impl;

import android.app.Activity;
import android.content.Context;

import app.ads.gms.core.AdErrors;
import app.ads.gms.core.AdapterContext;
import app.ads.gms.core.RewardedEventListener;
import app.ads.gms.core.model.AdLoadListener;
import app.ads.gms.core.model.AdPlacement;
import app.ads.gms.rewarded.id.AdUnit;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class RewardedAdapter extends FullScreenAdapter<RewardedAd> {

    public RewardedAdapter(Context context,
                           AdUnit adUnit,
                           AdPlacement placement,
                           AdapterContext adContext,
                           RewardedEventListener eventListener
    )
    {
        // The superclass takes placement before adUnit, the reverse of this constructor's
        // parameter order.
        super( context, placement, adUnit, adContext);

        //-------------------------------------
        // Rewarded ad specific properties
        //-------------------------------------
        this.callbacks = new RewardedCallbacks( eventListener, this);
    }


    @Override
    protected void requestAd(AdRequest request, final AdLoadListener listener) {

        // The requested id is placement.getId(). The result arrives only through the callbacks'
        // load callback, which also notifies the load listener.
        RewardedAd.load(this.context, this.placement.getId(),
                request, ((RewardedCallbacks) callbacks).getLoadCallback() );
    }

    @Override
    public void show(Activity activity)
    {
        // ad stays null until the load callback hands a loaded ad to setAd.
        if( this.ad != null )
        {
             this.ad.show(activity, ((RewardedCallbacks) callbacks).getRewardListener());
        }
        else
        {
            // With no loaded ad, a not-loaded error for this placement goes to handleError instead
            // of showing anything.
            RewardedCallbacks
                    .handleError(AdErrors.notLoaded(placement));
        }
    }
}
