/*
 * Listens to the placement that TapjoyConnectPoller creates. It mostly logs, fires the one-shot
 * AdManager.tapjoyOfferwallCallback when content is dismissed, and then requests content again.
 */
package com.lanvotec.sdk;

import android.util.Log;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

class TapjoyPlacementListener
  implements TJPlacementListener
{
  final TapjoyConnectPoller owner;
  
  TapjoyPlacementListener(TapjoyConnectPoller owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onClick(TJPlacement placement)
  {
    Log.d(AdManager.logTag, "onClick for placement " + placement.getName());
  }

  @Override
  public void onContentDismiss(TJPlacement placement) {
    if (AdManager.tapjoyOfferwallCallback != null) {
      
      AdManager.tapjoyOfferwallCallback.onClosed();
      AdManager.tapjoyOfferwallCallback = null;
    } 
    // Content is requested again on every dismissal, even when no callback is set, so the
    // placement loads again for its next showing.
    placement.requestContent();
    Log.d(AdManager.logTag, "Tagjoy offerwall closed " + placement.getName());
  }

  @Override
  public void onContentReady(TJPlacement placement) {
    Log.d(AdManager.logTag, "Tapjoy Offerwall onContentReady");
  }

  @Override
  public void onContentShow(TJPlacement placement) {}
  
  @Override
  public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {}
  
  @Override
  public void onRequestFailure(TJPlacement placement, TJError error) {
    Log.d(AdManager.logTag, "Tapjoy Offerwall onRequestFailure: " + error.message);
  }
  
  @Override
  public void onRequestSuccess(TJPlacement placement) {
    Log.d(AdManager.logTag, "Tapjoy onRequestSuccess for placement " + placement.getName());
    
    // A successful request can still bring no content. That case is only logged, and nothing
    // retries.
    if (!placement.isContentAvailable()) {
      Log.d(AdManager.logTag, "Tapjoy No Offerwall content available");
    }
  }
  
  @Override
  public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
    // Only the item id is logged. The quantity is not used, and nothing is credited here.
    Log.d(AdManager.logTag, "onRewardRequest: itemid " + itemId);
  }
}
