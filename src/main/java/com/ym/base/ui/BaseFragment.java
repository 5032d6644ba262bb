/*
 * Base fragment: onAttach keeps the host as an AppCompatActivity, onCreate passes non-null
 * arguments to initArgument, and onCreateView inflates getLayout and binds ButterKnife to that
 * root. onViewCreated runs initView and initListener, then attaches two observers.
 * BaseFragmentDataLifecycle turns lifecycle events into the IInitData callbacks, and
 * BaseFragmentStateLifecycle answers isRealResumeToUser. Both observers are removed with the view
 * in onDestroyView and rebuilt for the next view. ViewModels can be scoped to the fragment, its
 * host activity or BaseApplication.
 */
package com.ym.base.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ym.base.R;
import com.ym.base.dialog.IGetFragmentManager;
import com.ym.base.route.RCRouter;
import com.ym.base.widget.EmptyView;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, IGetFragmentManager, IInitData {
    protected View mRootView;
    public AppCompatActivity mActivity;
    private Unbinder mButterBinder;

    private ViewModelProvider mApplicationProvider;

    private ViewModelProvider mActivityProvider;

    private ViewModelProvider mFragmentProvider;

    private BaseFragmentStateLifecycle mFragmentStateLifecycle;

    private BaseFragmentDataLifecycle mFragmentDataLifecycle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            initArgument(arguments);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayout(), container, false);
        // Bound against the root view, so annotated fields resolve only inside this fragment's
        // layout.
        mButterBinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    protected abstract int getLayout();

    protected void initArgument(Bundle bundle) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView and initListener run before the observers are added, so views and listeners are
        // ready when initDataImmediate fires.
        initView();
        initListener();
        // The fragment lifecycle is already CREATED at this point, so adding the observer replays
        // ON_CREATE and initDataImmediate runs at once. These observers follow the fragment
        // lifecycle, not the view, so the pair is removed again in onDestroyView.
        mFragmentDataLifecycle = new BaseFragmentDataLifecycle(this);
        getLifecycle().addObserver(mFragmentDataLifecycle);
        mFragmentStateLifecycle = new BaseFragmentStateLifecycle();
        getLifecycle().addObserver(mFragmentStateLifecycle);
    }

    protected void initView() {

    }

    protected void initListener() {

    }

    @Override
    public void initDataImmediate() {

    }

    @Override
    public void initData() {

    }

    @Override
    public FragmentManager get() {
        return getChildFragmentManager();
    }

    @Override
    public void onClick(View v) {

    }

    protected View getEmptyView() {
        return new EmptyView(getContext(), R.string.rc_base_empty, R.drawable.ic_base_empty);
    }

    protected View getEmptyView(int text) {
        return new EmptyView(getContext(), text, R.drawable.ic_base_empty);
    }

    protected View getEmptyView(String text) {
        return new EmptyView(getContext(), text, R.drawable.ic_base_empty);
    }

    protected boolean isRealResumeToUser() {
        // False before onViewCreated has created the observer; otherwise true only while the last
        // event that observer saw is ON_RESUME.
        return mFragmentStateLifecycle != null && mFragmentStateLifecycle.isRealResumeToUser();
    }

    public <T extends View> T findViewById(@IdRes int resId) {
        // Searches only mRootView, so calling this before onCreateView throws a
        // NullPointerException.
        return mRootView.findViewById(resId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mButterBinder != null) {
            mButterBinder.unbind();
        }
        // Dropping the data observer means a recreated view, for example after a return from the
        // back stack, gets a fresh one whose first ON_RESUME runs initData again.
        if (mFragmentDataLifecycle != null) {
            getLifecycle().removeObserver(mFragmentDataLifecycle);
        }
        if (mFragmentStateLifecycle != null) {
            getLifecycle().removeObserver(mFragmentStateLifecycle);
        }
    }

    @Override
    public void initDataByVisibleToUser() {

    }

    /**
     * 当前Fragment的Scope，可以用来共享和通信数据
     *
     * @return ViewModel
     */
    protected <T extends ViewModel> T getFragmentScopeViewModel(Class<T> modelClass) {
        // Backed by this fragment's own store, so a model survives onDestroyView and the
        // recreation of the view.
        if (mFragmentProvider == null) {
            mFragmentProvider = new ViewModelProvider(this);
        }
        return mFragmentProvider.get(modelClass);
    }

    /**
     * 当前页面的Scope，可以用来共享和通信数据
     *
     * @return ViewModel
     */
    protected <T extends ViewModel> T getActivityScopeViewModel(Class<T> modelClass) {
        // Uses the host activity's store, so the activity and all of its fragments that ask
        // receive the same instance of a class.
        if (mActivityProvider == null) {
            mActivityProvider = new ViewModelProvider(mActivity);
        }
        return mActivityProvider.get(modelClass);
    }

    /**
     * 当前App的ViewModelScope，和Application的存活时间一样
     *
     * @return ViewModel
     */
    protected <T extends ViewModel> T getApplicationScopeViewModel(Class<T> modelClass) {
        if (mApplicationProvider == null) {
            // The same application-wide store that BaseActivity uses; the cast requires the
            // Application to be a BaseApplication.
            mApplicationProvider = new ViewModelProvider((BaseApplication) mActivity.getApplicationContext(), getApplicationFactory(mActivity));
        }
        return mApplicationProvider.get(modelClass);
    }


    //获取Application的ViewModelFactory
    private ViewModelProvider.Factory getApplicationFactory(Activity activity) {
        // Checks that this fragment is still attached before looking up the Application; a
        // detached fragment gets IllegalStateException.
        checkActivity(this);
        return ViewModelProvider.AndroidViewModelFactory.getInstance(checkApplication(activity));
    }

    //如果没有Activity直接抛出异常
    private void checkActivity(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
        }
    }

    //Activity或Fragment中获取Application不能返回null，否则抛出IllegalStateException
    private Application checkApplication(Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }

    public void navigateLogin() {
        RCRouter.startLogin();
    }
}
