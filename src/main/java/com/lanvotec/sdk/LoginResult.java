/*
 * Reply of the server's login: code 1 is success with the player's uid, any other code fails
 * with a message. SdkManager also builds one for a stored uid (code 1), for a network
 * failure (code -99) and for a reply it cannot read (code 0); GGLoginActivity one for a Google
 * sign-in that fails (code 0).
 */
package com.lanvotec.sdk;

public class LoginResult {
    public int code;
    public String uid;
    public String message;
}
