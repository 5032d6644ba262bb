/*
 * Shows one user row with avatar, name, area and a follow button, and lets the viewer follow that
 * user. setUpWith must run before the button is tapped, because the tap reads the bound user. The
 * button's selected state doubles as the already-followed flag. A tap on an unselected button
 * either opens login or sends a follow request and marks the row followed at once, without waiting
 * for the response.
 */
package com.syvoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvoza.R;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.http.ApiService;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.user.RCUserClient;

import java.util.HashMap;
import java.util.Map;

public class UserAttentionItemView extends ConstraintLayout {
    private ImageView mAvatarIv;
    private TextView mUserNameTv;
    private TextView mUserAddressTv;
    private TextView mAttentionTv;
    /**
     * The user last bound through setUpWith; a tap sets its follow flag in place, so rebinding the
     * same object keeps the followed look.
     */
    private RCOtherUserInfo mBean;

    public UserAttentionItemView(Context context) {
        super(context);
        init(context);
    }

    public UserAttentionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UserAttentionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.rc_user_attention_item_view,this,true);
        mAvatarIv = findViewById(R.id.iv_avatar);
        mUserNameTv = findViewById(R.id.tv_user_name);
        mUserAddressTv = findViewById(R.id.tv_user_area);
        mAttentionTv = findViewById(R.id.tv_attention);
        mAttentionTv.setOnClickListener(view -> onAttentionClick());
    }

    private void onAttentionClick() {
        // A selected button means already followed, and this view has no unfollow path, so repeat
        // taps do nothing.
        if (mAttentionTv.isSelected()){
            return;
        }
        if (!RCUserClient.isLogin()){
            RCRouter.startSelectLoginActivity(getContext());
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("focus_type","user");
        params.put("focus_user_id",mBean.getUser_id());
        // The response goes to the shared no-result callback and is not awaited; the button and
        // flag below switch to followed right away.
        HttpClient.create(ApiService.class)
                .createFocus(params)
                .enqueue(HttpCallback.NO_RESULT_DEF);
        mAttentionTv.setSelected(true);
        mBean.setIs_focus(1);
    }


    public void setUpWith(RCOtherUserInfo bean) {
        mBean = bean;
        RCImageLoader.loadNormalCircle(mAvatarIv,mBean.getUser_photo());
        mUserNameTv.setText(mBean.getUser_name());
        // An empty area is shown as an empty string.
        mUserAddressTv.setText(CheckUtils.emptyDef(mBean.getUser_area(),""));
        // Only a flag of exactly 1 counts as followed; any other value leaves the button
        // unselected and tappable.
        mAttentionTv.setSelected(mBean.getIs_focus()==1);
    }
}
