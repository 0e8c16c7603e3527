/*
 * Has one method, so callers may pass a lambda or method reference.
 */
package com.syvolix.api;

/**
 * Implemented by the game's scripts; receives one sign-in result, or an empty string.
 */
public interface ISignInCallback {
    void apply(String result);
}
