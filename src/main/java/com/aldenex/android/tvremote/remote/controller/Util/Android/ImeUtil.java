/*
 * Stores the newest completion array, and each call replaces the previous one.
 */
package com.aldenex.android.tvremote.remote.controller.Util.Android;

import android.view.inputmethod.CompletionInfo;

/**
 * The remote fragment's text input helper: it holds the completions the TV offers for the text
 * field being edited there.
 */
public final class ImeUtil {
    public CompletionInfo[] completions = new CompletionInfo[0];

    public void setCompletions(CompletionInfo[] completions) {
        // A null from the TV becomes an empty array, so readers can iterate without a null check.
        this.completions = completions == null ? new CompletionInfo[0] : completions;
    }
}
