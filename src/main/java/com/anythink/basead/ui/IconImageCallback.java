package com.anythink.basead.ui;

import android.graphics.Bitmap;
import android.text.TextUtils;

/**
 * Image-load listener that sets a MediaAdView icon to the loaded bitmap only when the loaded URL
 * equals the URL given at construction; failures are ignored.
 */
final class IconImageCallback implements adsdk.core.common.base.image.ImageLoader.Listener {

    final String imageUrl;

    final MediaAdView owner;


    IconImageCallback(MediaAdView owner, String imageUrl) {
        this.owner = owner;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onFail(String imageUrl, String errorMsg) {

    }

    @Override
    public void onSuccess(String imageUrl, Bitmap bitmap) {
        // this.imageUrl is the expected URL; the parameter of the same name is the URL that just
        // loaded.
        if (TextUtils.equals(imageUrl, this.imageUrl)) {
            owner.iconView.setImageBitmap(bitmap);
        }
    }
}
