// Stand-in for UnPeekLiveData 4.x-6.x (com.kunminx.architecture, served only as 7.x with another API): only the members this app calls.
package com.kunminx.architecture.ui.callback;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/** LiveData that gives an observer only the values set after it started observing, never an older one. */
public class UnPeekLiveData<T> extends MutableLiveData<T> {

    private int version;

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    /** Observes for the fragment's view lifetime. */
    public void observeInFragment(@NonNull Fragment fragment, @NonNull Observer<? super T> observer) {
        final int startVersion = version;
        super.observe(fragment.getViewLifecycleOwner(), new Observer<T>() {
            private int seen = startVersion;

            @Override
            public void onChanged(T t) {
                if (version > seen) {
                    seen = version;
                    observer.onChanged(t);
                }
            }
        });
    }
}
