/*
 * Abstract RelativeLayout base for ad views that records the latest touch-down and touch-up
 * coordinates, reports an impression and a click at most once per view, and drives an end-card
 * controller. Subclasses build their views in initViews, which runs from the constructor, and
 * supply end-card data through createEndCardInfo. setupEndCard attaches the recorded touch points
 * to that data and passes the controller's show, click and result callbacks to the abstract hooks.
 * release frees the controller and renderer when they exist.
 */
package com.anythink.basead.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import adsdk.core.basead.AdData.EndCardInfo;
import adsdk.core.basead.AdData.TouchInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * ad view
 */
public abstract class BaseAdView extends RelativeLayout {

    // ad object
    adsdk.core.common.base.model.AdObject adObject;

    adsdk.core.common.base.model.AdInfo adInfo;

    String placementId;

    // endcard controller
    adsdk.core.basead.endcard.EndCardController endCardController;

    adsdk.core.basead.render.AdRenderer adRenderer;

    // control view show or click only one time
    boolean impressionTracked;

    boolean clickTracked;

    /**
     * Screen-absolute points of the last down and of the last up or cancel, cut to int; zero until
     * such an event arrives.
     */
    int downRawX;
    int downRawY;
    int upRawX;
    int upRawY;

    /**
     * The same points, relative to this view's own top-left corner.
     */
    int downX;
    int downY;
    int upX;
    int upY;

    /**
     * Starts empty; nothing in this class adds to it.
     */
    List<View> childViews;


    public BaseAdView(Context context, adsdk.core.common.base.model.AdObject adObject, adsdk.core.common.base.model.AdInfo adInfo, String placementId) {
        super(context);
        this.adObject = adObject;
        this.adInfo = adInfo;
        this.placementId = placementId;
        childViews = new ArrayList<>();
        // initViews runs inside the constructor, so subclass fields with initializers are not yet
        // assigned when it runs; overrides can rely only on the fields set above.
        initViews();
    }

    protected abstract void initViews();

    protected abstract void onEndCardReady();

    protected abstract void onEndCardShow();

    protected abstract void onEndCardClick();

    protected abstract void onEndCardResult(boolean result);

    protected abstract void onAdShown();


    /**
     * Must not return null, because setupEndCard writes its touchInfo field at once.
     */
    protected abstract EndCardInfo createEndCardInfo();


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Secondary-pointer downs and ups use other action codes and fall to default, so only the
        // gesture's first down and final up or cancel are stored.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            // A cancel is stored as the up point, so the up coordinates are filled even when the
            // gesture is taken away.
            case MotionEvent.ACTION_CANCEL:
                upRawX = (int) ev.getRawX();
                upRawY = (int) ev.getRawY();
                upX = (int) ev.getX();
                upY = (int) ev.getY();
                break;
            default:
                break;
        }
        // Recording never consumes the event; normal dispatch to children goes on.
        return super.dispatchTouchEvent(ev);
    }


    /**
     * The null checks allow a call before setupEndCard or without a renderer; the fields are not
     * cleared afterwards, so a second call releases the same objects again.
     */
    protected void release() {
        if (endCardController != null) {
            endCardController.release();
        }

        if (adRenderer != null) {
            adRenderer.release();
        }
    }


    /**
     * The lock plus the flag set before tracking make repeated or concurrent calls report at most
     * one impression and reach onAdShown at most once.
     */
    protected final synchronized void trackImpression() {
        if (!impressionTracked) {
            impressionTracked = true;
            // Only offer and source ad info are reported; any other type, or null, skips tracking
            // but still calls onAdShown.
            if (adInfo instanceof adsdk.core.common.base.model.OfferAdInfo) {
                adsdk.core.basead.offer.tracking.OfferImpressionTracker.getInstance(getContext()).track((adsdk.core.common.base.model.OfferAdInfo) adInfo);
            } else if (adInfo instanceof adsdk.core.common.base.model.SourceAdInfo) {
                adsdk.core.basead.source.impression.SourceImpressionTracker.getInstance().track(
                        getContext(),
                        adsdk.core.basead.source.impression.SourceImpressionTracker.buildKey(adObject.sourceId, adObject.requestId),
                        adInfo,
                        adObject.extra);
            }
            onAdShown();
        }
    }


    protected void setupEndCard() {
        // The controller is created once and reused, so a later call starts the same controller
        // again with fresh end-card info.
        if (endCardController == null) {
            endCardController = new adsdk.core.basead.endcard.EndCardController(getContext(), adObject, adInfo);
        }


        EndCardInfo endCardInfo = createEndCardInfo();
        // Touch points are copied now, so the end card gets the last gesture recorded before this
        // call.
        endCardInfo.touchInfo = buildTouchInfo();

        endCardController.start(endCardInfo, new adsdk.core.basead.endcard.EndCardController.Listener() {
            @Override
            public void onShow() {
                onEndCardShow();
            }

            @Override
            public void onClick() {
                onEndCardClick();
            }

            @Override
            public void onResult(boolean isSupportTemplate) {
                onEndCardResult(isSupportTemplate);
            }
        });

        // Runs right after start returns, whether or not any listener callback has fired yet.
        onEndCardReady();
    }


    protected final void trackClick() {
        if (clickTracked) {
            return;
        }

        // The flag is set before any reporting, so a failure below still blocks a second click
        // report.
        clickTracked = true;

        // A throw from this branch reaches the caller, unlike the record branch below.
        if (adInfo instanceof adsdk.core.common.base.model.ApiAdInfo) {
            adsdk.core.basead.source.click.SourceClickTracker.getInstance();
            Context context = getContext();
            adsdk.core.basead.source.click.SourceClickTracker.getInstance();
            adsdk.core.basead.source.click.SourceClickTracker.track(
                    context,
                    adsdk.core.basead.source.click.SourceClickTracker.buildClickInfo(adObject));
        }

        // Errors from reporting or recording are swallowed, so the click path never fails here.
        try {
            if (adInfo instanceof adsdk.core.common.base.model.RecordAdInfo) {
                adsdk.core.common.report.EventReporter.getInstance().report(adObject.requestId, 66);

                adsdk.core.common.base.record.ClickRecorder.getInstance();
                adsdk.core.common.base.record.ClickRecorder.record(getContext(), ((adsdk.core.common.base.model.RecordAdInfo) adInfo).getRecord());
            }
        } catch (Throwable e) {
            //needn't to do anything
        }


    }


    /**
     * Copies the eight stored coordinates into a new TouchInfo; any point not yet seen stays zero.
     */
    protected final TouchInfo buildTouchInfo() {
        TouchInfo touchInfo = new TouchInfo();
        touchInfo.downRawX = this.downRawX;
        touchInfo.downRawY = this.downRawY;
        touchInfo.upRawX = this.upRawX;
        touchInfo.upRawY = this.upRawY;

        touchInfo.downX = this.downX;
        touchInfo.downY = this.downY;
        touchInfo.upX = this.upX;
        touchInfo.upY = this.upY;
        return touchInfo;
    }


}
