/*
 * Image-load listener for a MediaAdView cover: when the loaded URL equals the ad's cover URL it
 * shows the bitmap, resizes the cover view to the size that UiHelper.SizeCalculator.fit returns
 * for the container and the bitmap's aspect ratio, and shows a blurred copy in the background
 * view.
 */
package com.anythink.basead.ui;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;

/**
 * cover image callback
 */
final class CoverImageCallback implements adsdk.core.common.base.image.ImageLoader.Listener {


    final MediaAdView container;

    final adsdk.core.common.base.model.AdInfo adInfo;


    CoverImageCallback(MediaAdView container, adsdk.core.common.base.model.AdInfo adInfo) {
        this.container = container;
        this.adInfo = adInfo;
    }

    /**
     * A failed load leaves the cover and background views unchanged.
     */
    @Override
    public void onFail(String imageUrl, String errorMsg) {

    }

    @Override
    public void onSuccess(String imageUrl, final Bitmap bitmap) {
        // Callbacks for any URL other than the ad's cover URL are ignored.
        if (TextUtils.equals(imageUrl, adInfo.getCoverUrl())) {
            container.coverView.setImageBitmap(bitmap);

            // Posted so the container's width and height are read after the next layout pass
            // rather than now, when they may still be zero.
            container.post(new Runnable() {
                @Override
                public void run() {
                    // The ratio is width over height as a float; a 1280 by 720 bitmap gives about
                    // 1.78.
                    int[] size = UiHelper.SizeCalculator.fit(container.getWidth(),
                            container.getHeight(),
                            bitmap.getWidth() / (float) bitmap.getHeight());

                    ViewGroup.LayoutParams lp = container.coverView.getLayoutParams();
                    // Without layout params the resize is skipped and the cover keeps its current
                    // size.
                    if (lp != null) {
                        lp.width = size[0];
                        lp.height = size[1];
                        container.coverView.setLayoutParams(lp);
                    }
                }
            });

            Bitmap gaussianBlurBitmap = adsdk.core.common.base.bitmap.BlurUtil.blur(container.getContext(), bitmap);
            container.blurBackgroundView.setImageBitmap(gaussianBlurBitmap);


        }
    }
}
