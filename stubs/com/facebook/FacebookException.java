/*
 * Stand-in for the Facebook SDK (see README, stand-ins): a Facebook SDK failure.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    private static final long serialVersionUID = 1L;
}
