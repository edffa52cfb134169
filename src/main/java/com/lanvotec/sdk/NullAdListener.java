/*
 * Implements HttpUtils.ResultCallback without declaring any members of its own.
 */
package com.lanvotec.sdk;

import com.lanvotec.sdk.util.HttpUtils;

final class NullAdListener implements HttpUtils.ResultCallback {
}
