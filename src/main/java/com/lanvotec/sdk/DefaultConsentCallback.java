/*
 * Implements HttpClient.EventCallback and declares no members of its own.
 */
package com.lanvotec.sdk;

final class DefaultConsentCallback implements com.lanvotec.sdk.util.HttpClient.EventCallback {
}
