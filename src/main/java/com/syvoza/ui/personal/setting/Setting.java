package com.syvoza.ui.personal.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvoza.R;
import com.syvoza.config.Constant;
import com.syvoza.ui.article.TestArticleListActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ym.base.bean.RCLogin;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.ContactUtil;
import com.ym.base.tools.DeviceUtil;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCUserClient;
import com.ym.base.user.RCUserInfo;
import com.ym.base.user.RCUserTotal;
import com.ym.base.user.UserInfoViewModel;
import com.ym.base.user.UserLoginStateLifecycle;

public class Setting extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_logout)
    RelativeLayout mLogoutRl;

    @BindView(R.id.tv_phone_num)
    TextView mPhoneNumTv;

    @BindView(R.id.tv_test_to_article_list)
    View mTestToArticleView;

    @Override
    protected int getLayout() {
        return R.layout.setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    private void openArticleList(View view) {
        Intent intent = new Intent(this, TestArticleListActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        updateData();
        getLifecycle().addObserver(new UserLoginStateLifecycle() {
            @Override
            public void refreshAll(RCUserTotal userTotal) {
                updateData();
            }

            @Override
            public void loginSuccess(RCLogin login) {
            }

            @Override
            public void logout() {
            }
        });
    }

    private void updateData() {
        RCUserInfo userInfo = RCUserClient.getUserInfo();
        // With no cached user, or an empty user id, the phone text keeps its earlier value.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUser_id())) {
            return;
        }
        mPhoneNumTv.setText(userInfo.getUser_phone());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status-bar lifecycle observer is added here, after super.onCreate, rather than in
        // initData.
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
    }

    @OnClick({R.id.rl_logout, R.id.rl_manage_address, R.id.rl_edit_personal_info, R.id.rl_edit_phone,
            R.id.rl_customer_service_phone, R.id.rl_question_feedback, R.id.rl_jump_market,
            R.id.rl_invite_friends, R.id.rl_about, R.id.rl_account_revoke, R.id.rl_clear_cache})
    @Override
    public void onClick(View view) {
        // A new Intent is built on every click. Only the branches that start an activity give it a
        // class; the other branches don't use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_edit_personal_info:
                // 跳转到个人详细信息编辑页面
                intent.setClass(this, PersonalInfo.class);
                startActivity(intent);
                break;
            case R.id.rl_manage_address:
                // 跳转到地址管理界面
                intent.setClass(this, AddressActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_edit_phone:
                // 跳转到修改手机号界面
                intent.setClass(this, AlertPhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_customer_service_phone:
                callPhone();
                break;
            case R.id.rl_question_feedback:
                RCRouter.startCustomerServiceChat();
                break;
            case R.id.rl_jump_market:
                DeviceUtil.gotoMarket(this);
                break;
            case R.id.rl_invite_friends:
                // RCRouter.start opens these screens by route string rather than by class.
                RCRouter.start("rcat://InviteFriends");
                break;
            case R.id.rl_about:
                RCRouter.start("rcat://AboutApp");
                break;
            case R.id.rl_account_revoke:
                RCRouter.start("rcat://AccountRevoke");
                break;
            case R.id.rl_logout:
                logout(intent);
                // The analytics event is sent after logout has already routed to the home tab.
                EventUtil.sendEvent(Setting.this, "logout");
                break;
            case R.id.rl_clear_cache:
                ToastUtil.showToast("清除成功！");
                break;
            default:
        }
    }

    private void logout(Intent intent) {
        // The UserInfoViewModel comes from ViewModelProviders scoped to this activity, and no
        // second argument is passed.
        RCUserClient.logout(ViewModelProviders.of(this).get(UserInfoViewModel.class), null);
        ToastUtil.showToast("退出登录成功");
        // 统计登出信息
        MobclickAgent.onProfileSignOff();
        RCRouter.start("rcat://TabHome");
        // deleteOauth is called for QQ and for WeChat with a null listener, so neither outcome is
        // reported back.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.QQ, null);
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
    }

    private void callPhone() {
        // Dials the number held in Constant.CUSTOMER_SERVICE_PHONE through ContactUtil.
        ContactUtil.callPhone(this, Constant.CUSTOMER_SERVICE_PHONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
