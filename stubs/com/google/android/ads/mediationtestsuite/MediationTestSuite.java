/* Stand-in for the Google mediation test suite (see README, stand-ins): shows a Toast naming what
 * would open instead of the suite. */
package com.google.android.ads.mediationtestsuite;

import android.app.Activity;
import android.widget.Toast;

public final class MediationTestSuite {
    private MediationTestSuite() {
    }

    public static void launch(Activity activity) {
        Toast.makeText(activity, "Mediation test suite: " + activity.getPackageName(), Toast.LENGTH_SHORT).show();
    }
}
