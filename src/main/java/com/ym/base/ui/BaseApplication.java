/*
 * Application that keeps itself in a static field, owns the ViewModelStore used as the app-wide
 * ViewModel scope by BaseActivity and BaseFragment, and loads three font weights from assets once
 * at startup.
 */
package com.ym.base.ui;

import android.app.Application;
import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class BaseApplication extends Application implements ViewModelStoreOwner {

    /**
     * Null until onCreate runs; getAppInstance returns it as is.
     */
    private static BaseApplication INSTANCE;

    private ViewModelStore mAppViewModelStore;

    public static BaseApplication getAppInstance() {
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        // Created here, so getViewModelStore returns null if it is asked before onCreate.
        mAppViewModelStore = new ViewModelStore();
        RegularTypeFace = Typeface.createFromAsset(getAssets(), "fonts/SourceHanSansCN-Regular.otf");
        MediumTypeFace = Typeface.createFromAsset(getAssets(), "fonts/SourceHanSansCN-Medium.otf");
        BoldTypeFace = Typeface.createFromAsset(getAssets(), "fonts/SourceHanSansCN-Bold.otf");
    }

    /**
     * Public and static, shared by the whole process; each stays null until onCreate has loaded
     * it.
     */
    public static Typeface RegularTypeFace;
    public static Typeface MediumTypeFace;
    public static Typeface BoldTypeFace;

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return mAppViewModelStore;
    }
}
