/* Stand-in for Google User Messaging Platform (see README, stand-ins): consent status of the app;
 * an update makes it REQUIRED for the debug geography EEA, else NOT_REQUIRED. */
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    public enum ConsentStatus {
        UNKNOWN,
        REQUIRED,
        NOT_REQUIRED,
        OBTAINED
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    ConsentInformation() {
    }

    public synchronized ConsentStatus getConsentStatus() {
        return consentStatus;
    }

    synchronized void setConsentStatus(ConsentStatus status) {
        this.consentStatus = status;
    }

    /** Back to UNKNOWN. */
    public void reset() {
        setConsentStatus(ConsentStatus.UNKNOWN);
    }

    /**
     * On the main looper: the status becomes REQUIRED when the debug geography is EEA (OBTAINED
     * stays OBTAINED), else NOT_REQUIRED, and the success listener is called.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ConsentDebugSettings debug = params.getConsentDebugSettings();
            boolean eea = debug != null
                    && debug.getDebugGeography() == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
            synchronized (this) {
                if (!eea) {
                    consentStatus = ConsentStatus.NOT_REQUIRED;
                } else if (consentStatus != ConsentStatus.OBTAINED) {
                    consentStatus = ConsentStatus.REQUIRED;
                }
            }
            android.util.Log.d("UMP", "consent info updated: " + getConsentStatus());
            successListener.onConsentInfoUpdateSuccess();
        });
    }
}
