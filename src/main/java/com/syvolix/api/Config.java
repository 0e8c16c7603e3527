/*
 * Constant settings: an OAuth web client ID, a channel name, and a debug-login switch returning
 * false.
 */
package com.syvolix.api;

public class Config {
    public static final String OAUTH_2_WEB_CLIENT_ID = "YOUR_OAUTH_2_WEB_CLIENT_ID.apps.googleusercontent.com";

    public static String getChannel(){
        return "google-play-2";
    }

    public static boolean DebugLogin(){
        return false;
    }
}
