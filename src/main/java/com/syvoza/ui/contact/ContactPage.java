/*
 * Shows a contact screen whose background image is sized from the screen width. It also has a
 * button that opens a one-to-one chat with a fixed target account when the user is logged in, and
 * starts the login flow otherwise. Before the chat screen opens, the target's id, icon and name
 * are written into the chat client's user info; a statistics event is sent afterwards.
 */
package com.syvoza.ui.contact;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.syvoza.R;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.RCTitleView;
import com.ym.chat.RCIMClient;

public class ContactPage extends BaseActivity {

    @BindView(R.id.bg_img)
    ImageView mBgImg;

    @BindView(R.id.container)
    ConstraintLayout mConstraintContainer;

    @BindView(com.lihang.R.id.title)
    RCTitleView mTitle;

    @Override
    protected  void  initView(Bundle savedInstanceState){
        super.initView(savedInstanceState);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));

        // Login is checked on each tap, not once at setup, so a user who logs in later gets the
        // chat on the next tap.
        findViewById(R.id.contact_button).setOnClickListener(view -> {
            if(RCUserClient.isLogin()){
                String transmitMessageTargetId = "100451";
                String transmitMessageIcon= "https://img.app.example/images/yimeiguanjia.jpeg";
                String transmitMessageName="官方医美管家";
                ///开始聊天
                RCIMClient.getInstance().userInfoManager().updateUserInfo(transmitMessageTargetId, transmitMessageIcon ,  transmitMessageName);

                // Runs after the user info update above, so the chat is opened for an id whose
                // icon and name have already been set.
                RCRouter.startChat(this, transmitMessageTargetId,  "single");
                EventUtil.sendEvent(view.getContext() , "consultation-down-consultation");
            }else{
                RCRouter.startLogin();
            }
        });
    }

    @Override
    protected    void  initData(Bundle savedInstanceState){

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_contact;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mBgImg is read only after super.onCreate returns. It must be bound by then, or
        // getLayoutParams throws.
        super.onCreate(savedInstanceState);
        int width = DensityUtil.getWidth();
        // Keeps the image at a 750:1577 width-to-height ratio in integer math. A width of 1080
        // gives 1080*1577/750 = 2270 (2270.88 truncated). Multiplying first keeps the fraction
        // from being lost.
        int height = width * 1577 / 750;
        ViewGroup.LayoutParams layoutParams = mBgImg.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        mBgImg.setLayoutParams(layoutParams);
    }
}
