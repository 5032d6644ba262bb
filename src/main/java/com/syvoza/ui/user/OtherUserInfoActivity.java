/*
 * Hosts the other-user profile screen. It reads the target user_id from the routing Uri and places
 * an OtherFragment carrying that id into fl_group. Time-axis loading from the TimeAxisBaseActivity
 * base is forwarded to the fragment, and share requests open a bottom share dialog.
 */
package com.syvoza.ui.user;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.lifecycle.MutableLiveData;

import com.luck.picture.lib.entity.LocalMedia;
import com.syvoza.R;
import com.syvoza.bean.ShareDataBean;
import com.syvoza.share.ShareBottomDialog;
import com.syvoza.ui.time_axis.TimeAxisBaseActivity;
import com.ym.base.theme.WhiteStateBarLifecycle;

import java.util.List;

public class OtherUserInfoActivity extends TimeAxisBaseActivity {

    private OtherFragment otherFragment;

    private String userId;
    private List<LocalMedia> mMediaList;

    private ShareBottomDialog shareDialog;
    @Override
    protected void initARouteBundle(Bundle arouteBundle, Uri uri, Uri data) {
        super.initARouteBundle(arouteBundle, uri, data);
        // userId is only set from the data Uri; without one the field stays null.
        if(data != null){
            userId = data.getQueryParameter("user_id");

            if(TextUtils.isEmpty(userId)) {
                back();
                return;
            }
            // A user_id equal to this fixed id also calls back(), the same as an empty one.
            if(TextUtils.equals(userId, "100451")){
                back();
                return;
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.rc_app_activity_other_user_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getLifecycle().addObserver(new WhiteStateBarLifecycle(this));

        otherFragment = new OtherFragment();
        // Without an id the fragment is added with no arguments Bundle at all.
        if(!TextUtils.isEmpty(userId))
        {
            Bundle bundle = new Bundle();
            bundle.putString("user_id",userId);
            otherFragment.setArguments(bundle);
        }
        get().beginTransaction()
                .add(R.id.fl_group,otherFragment)
                .commit();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private MutableLiveData<String> mTimeAxisLiveData = new MutableLiveData<>();

    @Override
    public void onCreateFinish() {
        super.onCreateFinish();
        // Relies on initView having created otherFragment earlier in the lifecycle.
        otherFragment.loadTimeAxis();
    }

    @Override
    public void showShareDialog(ShareDataBean shareData) {
        super.showShareDialog(shareData);
        // The dialog is created once and reused. The share data is set after it is shown at the
        // bottom of fl_group.
        if (shareDialog == null)
            shareDialog = new ShareBottomDialog(this);
        shareDialog.showAtLocation(findViewById(R.id.fl_group), Gravity.BOTTOM, 0, 0);
        shareDialog.withShareData(shareData);
    }
}
