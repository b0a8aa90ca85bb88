package com.aldenex.android.tvremote.remote.controller;

/**
 * Checked, so callers must catch or declare a failed pairing.
 */
public class ATVPairException extends Exception {

    public ATVPairException(String s) {
        super(s);
    }

    public ATVPairException(String s, Throwable th) {
        super(s, th);
    }
}
