package com.ym.base.tools;

import android.net.Uri;

/**
 * Joins scheme, host and query parameters into a route Uri, e.g. rcat://Doctors?area=1.
 * A parameter whose value is null is left out.
 */
public class UriJointBuilder {
    private final Uri.Builder mBuilder = new Uri.Builder();

    public UriJointBuilder scheme(String scheme) {
        mBuilder.scheme(scheme);
        return this;
    }

    public UriJointBuilder host(String host) {
        mBuilder.authority(host);
        return this;
    }

    public UriJointBuilder putParam(String key, Object value) {
        if (key != null && value != null) {
            mBuilder.appendQueryParameter(key, String.valueOf(value));
        }
        return this;
    }

    public Uri build() {
        return mBuilder.build();
    }
}
