// Stand-in for RxPermissions 0.10 (com.tbruyelle.rxpermissions2, not served by the registry): only the members this app calls.
package com.tbruyelle.rxpermissions2;

/** The outcome of asking for one permission. */
public class Permission {
    public final String name;
    public final boolean granted;
    /** Denied, but not with "don't ask again". */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
