/*
 * Receives image-load results and calls setImageBitmap on the owner's d field only when the
 * returned URL equals the one given at construction. A result for any other URL is ignored.
 */
package app.ads.gms.interstitial.wrap;

import android.graphics.Bitmap;
import android.text.TextUtils;

final class b_2 implements c.c.b.d.j.d_2.c_2 {

    final String imageUrl;
    final c_2 owner;

    b_2(c_2 owner, String expectedUrl) {
        this.owner = owner;
        this.imageUrl = expectedUrl;
    }

    // load failures are ignored
    @Override
    public final void a(String url, String message) {
    }

    @Override
    public final void b(String queryUrl, Bitmap bitmap) {
        // TextUtils.equals treats two nulls as equal, so a null expected URL matches a null query
        // URL.
        if (TextUtils.equals(queryUrl, this.imageUrl)) {
            this.owner.d.setImageBitmap(bitmap);
        }
    }
}
