/*
 * Holds one mutable cache key and makes shallow copies through clone, rethrowing the clone failure
 * as an unchecked exception.
 */
package com.bumptech.glide;

import app.services.CacheKey;

public final class a_2 implements Cloneable {

    public CacheKey a;


    @Override
    public final a_2 clone() {
        try {
            return (a_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }


}
