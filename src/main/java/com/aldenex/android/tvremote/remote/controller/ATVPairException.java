/*
 * Checked exception that carries a message and, optionally, the throwable that caused it.
 */
package com.aldenex.android.tvremote.remote.controller;

public class ATVPairException extends Exception {

    public ATVPairException(String message) {
        super(message);
    }

    public ATVPairException(String message, Throwable cause) {
        super(message, cause);
    }
}
