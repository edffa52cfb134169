/* Stand-in for AppLovin MAX (see README, stand-ins): an error with code and message; the codes are
 * the stand-in's own. */
package com.applovin.mediation;

public class MaxError {
    /** The ad unit id is empty or null. */
    public static final int INVALID_AD_UNIT_ID = -5601;

    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MaxError{" + code + ": " + message + "}";
    }
}
