/*
 * Fields of the server's order reply, filled by fastjson; each one defaults to 0 when absent.
 */
package com.lanvotec.sdk;

public class OrderInfo {
    public int code = 0;

    public int result = 0;

    public int amount = 0;

    public int count = 0;
}
