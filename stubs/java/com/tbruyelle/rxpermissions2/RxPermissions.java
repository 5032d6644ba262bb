// Stand-in for RxPermissions 0.10 (com.tbruyelle.rxpermissions2, not served by the registry): only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/** Asks for runtime permissions through a headless fragment when subscribed, and emits the answers. */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Context context;
    private final FragmentManager fragmentManager;

    public RxPermissions(@NonNull FragmentActivity activity) {
        context = activity;
        fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(@NonNull Fragment fragment) {
        context = fragment.requireContext();
        fragmentManager = fragment.getChildFragmentManager();
    }

    /** Emits true once if every permission is granted, false otherwise. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).buffer(permissions.length).map(list -> {
            if (list.isEmpty()) return false;
            for (Permission p : list) if (!p.granted) return false;
            return true;
        });
    }

    /** Emits one Permission per permission, in the order given. */
    public Observable<Permission> requestEach(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }
        return Observable.defer(() -> {
            RxPermissionsFragment fragment = getFragment();
            List<Observable<Permission>> list = new ArrayList<>(permissions.length);
            List<String> unrequested = new ArrayList<>();
            for (String permission : permissions) {
                // Nothing here checks the Android version or whether a policy has revoked the
                // permission, unlike the library, which reports every permission granted below
                // Android 6.0 without asking and reports a permission revoked by policy as denied.
                if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                    list.add(Observable.just(new Permission(permission, true, false)));
                    continue;
                }
                PublishSubject<Permission> subject = fragment.subjects.get(permission);
                if (subject == null) {
                    unrequested.add(permission);
                    subject = PublishSubject.create();
                    fragment.subjects.put(permission, subject);
                }
                list.add(subject);
            }
            if (!unrequested.isEmpty()) fragment.requestPermissions(unrequested.toArray(new String[0]));
            return Observable.concat(Observable.fromIterable(list));
        });
    }

    private RxPermissionsFragment getFragment() {
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
