/*
 * Holds one brand's display name, fixed at construction and read by BrandAdapter when it binds a
 * row.
 */
package com.aldenex.android.tvremote.remote.controller.utils;

/**
 * One entry of the brand hub's list of supported TVs and boxes.
 */
public final class BrandItem {
    public final String name;

    public BrandItem(String name) {
        this.name = name;
    }
}
