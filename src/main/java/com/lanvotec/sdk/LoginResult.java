/*
 * Reply of the server's login: code 1 is success with the player's uid, any other code fails
 * with a message. SdkManager also builds one for a stored uid (code 1) and for a network
 * failure (code -99).
 */
package com.lanvotec.sdk;

public class LoginResult {
    public int code;
    public String uid;
    public String message;
}
