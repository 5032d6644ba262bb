/*
 * Profile editing screen. updateData copies the cached RCUserInfo into the mCur* fields and the
 * bound views; it runs once at start and again on each refreshAll from the login-state observer.
 * Taps on the rows go through onClick: nickname, sex and signature open their own screens with the
 * current value as an extra. Birthday opens a dialog whose chosen date goes to
 * RCUserClient.alertBirthday. The avatar row opens a picture picker; its result arrives in
 * onActivityResult, is uploaded, and the returned URL is saved with alertUserAvatar.
 */
package com.syvoza.ui.personal.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.syvoza.R;
import com.syvoza.fileupload.FileUploadHelper;
import com.syvoza.ui.user.widget.UpdateBirthdayDialog;
import com.ym.base.bean.ImageUploadBean;
import com.ym.base.bean.RCLogin;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.RCPictureSelectHelper;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCUserClient;
import com.ym.base.user.RCUserInfo;
import com.ym.base.user.RCUserTotal;
import com.ym.base.user.UserLoginStateLifecycle;

import java.util.List;

/**
 * 编辑个人信息
 */
public class PersonalInfo extends BaseActivity {

    @BindView(R.id.tv_nick_name)
    TextView mNickNameTv;

    @BindView(R.id.tv_sex)
    TextView mSexTv;

    @BindView(R.id.tv_birthday)
    TextView mBirthdayTv;

    @BindView(R.id.tv_personalized)
    TextView mPersonalizedTv;

    @BindView(R.id.riv_user_avatar)
    ImageView mUserAvatarIv;

    /**
     * These cache the last values read by updateData and are passed as extras to the edit screens.
     * They start as empty strings, so before the first successful load the extras are empty rather
     * than null.
     */
    private String mCurUserPhoto = "";
    private String mCurSex = "";
    private String mCurBirthday = "";
    private String mCurNickname = "";
    private String mCurPersonalized = "";

    /**
     * Passed to the picker and checked in onActivityResult, which ignores every other request
     * code.
     */
    public static final int REQUEST_CODE_CHOICE_IMAGE = 1001;

    @Override
    protected int getLayout() {
        return R.layout.act_personal_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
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
        updateData();
    }

    private void updateData() {
        RCUserInfo userInfo = RCUserClient.getUserInfo();
        // With no cached user, or an empty user id, the views and the mCur* fields keep their
        // earlier values.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUser_id())) {
            return;
        }

        LogUtil.e("用户信息", JsonUtil.toJsonString(userInfo));

        mCurUserPhoto = userInfo.getUser_photo();
        mCurNickname = userInfo.getUser_name();
        mCurPersonalized = userInfo.getSignature();
        String sexString = "";
        // Only "men" and "female" are mapped. For example, "female" sets mCurSex to "female" and
        // the label to 女. Any other value, or null, leaves the label empty and mCurSex at its
        // previous value.
        if (userInfo.getUser_sex() != null && userInfo.getUser_sex().equals("men")) {
            mCurSex = "men";
            sexString = "男";
        } else if (userInfo.getUser_sex() != null && userInfo.getUser_sex().equals("female")) {
            mCurSex = "female";
            sexString = "女";
        }
        mCurBirthday = userInfo.getUser_birthday();

        // Draws the avatar as a circle, with default_head_portrait as the fallback image.
        RCImageLoader.loadCircle(mUserAvatarIv, mCurUserPhoto, R.drawable.default_head_portrait, 0);

        mSexTv.setText(sexString);
        mNickNameTv.setText(mCurNickname);
        // An empty birthday shows the alert_birthday prompt string instead of a blank.
        if (TextUtils.isEmpty(mCurBirthday)) {
            mBirthdayTv.setText(R.string.alert_birthday);
        } else {
            mBirthdayTv.setText(mCurBirthday);
        }
        mPersonalizedTv.setText(mCurPersonalized);
    }

    @OnClick({R.id.rl_alert_avatar, R.id.rl_alert_nick, R.id.rl_alert_sex, R.id.rl_alert_birthday, R.id.rl_alert_personalized})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_alert_avatar:
                // 设置头像
                selectAvatar();
                break;
            case R.id.rl_alert_nick:
                navigateNicknameAct();
                break;
            case R.id.rl_alert_sex:
                // 跳到性别界面
                navigateSexAct();
                break;
            case R.id.rl_alert_birthday:
                // 弹出生日选择框
                UpdateBirthdayDialog birthdayDialog = UpdateBirthdayDialog.Companion.get(mCurBirthday);
                birthdayDialog.show(getSupportFragmentManager(),"birth");
                birthdayDialog.bindEvent(birth -> {
                    // A new LiveData is made for each chosen date and observed with this activity
                    // as owner. The toast and refresh therefore run only while the activity is
                    // active, and the observer is removed when the activity is destroyed. The
                    // observer runs for whatever value alertBirthday posts.
                    MutableLiveData<RCUserTotal> loginResultLiveData = new MutableLiveData<>();
                    loginResultLiveData.observe(PersonalInfo.this, userTotal ->{
                        ToastUtil.showToast("修改生日成功");
                        updateData();
                    });
                    RCUserClient.alertBirthday(birth.format(),loginResultLiveData);
                });
                break;
            case R.id.rl_alert_personalized:
                // 跳到个性签名界面
                navigatePersonalizedAct();
                break;
            default:
        }
    }

    private void selectAvatar() {
        RCPictureSelectHelper.selectUserAvatar(this, REQUEST_CODE_CHOICE_IMAGE);
    }

    private void navigateNicknameAct() {
        Intent intent = new Intent();
        intent.putExtra("cur_nickname", mCurNickname);
        intent.setClass(this, NicknameActivity.class);
        startActivity(intent);
    }

    private void navigateSexAct() {
        Intent intent = new Intent();
        intent.putExtra("cur_sex", mCurSex);
        intent.setClass(this, SexActivity.class);
        startActivity(intent);
    }

    private void navigateBirthdayAct() {
        Intent intent = new Intent();
        intent.putExtra("cur_birthday", mCurBirthday);
        intent.setClass(this, BirthdayActivity.class);
        startActivity(intent);
    }

    private void navigatePersonalizedAct() {
        Intent intent = new Intent();
        intent.putExtra("cur_personalized", mCurPersonalized);
        intent.setClass(this, PersonalizedActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_CHOICE_IMAGE) {
            return;
        }
        // translate turns the picker's result Intent into the list of selected media. An empty
        // selection returns without uploading anything.
        List<LocalMedia> selectList = RCPictureSelectHelper.translate(data);
        if (CheckUtils.getLength(selectList) < 1) {
            return;
        }
        String path;
        // From API level Q up, the path comes from getAndroidQToPath; below that it comes from
        // getPath. Only the first selected item is used.
        if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
            path = selectList.get(0).getAndroidQToPath();
        } else {
            path = selectList.get(0).getPath();
        }
        // The upload result arrives through LiveData bound to this activity's lifecycle. The
        // second argument to uploadImage is an empty string.
        MutableLiveData<ImageUploadBean> resultLiveData = new MutableLiveData<>();
        resultLiveData.observe(this, imageUploadBean -> {
            onUploadImageSuccess(imageUploadBean);
        });
        FileUploadHelper.uploadImage(path, "", resultLiveData);
    }

    private void onUploadImageSuccess(ImageUploadBean bean){
        // A null bean or an empty image URL is ignored with no message, so the avatar is changed
        // only after an upload that returns a URL.
        if(bean != null && !TextUtils.isEmpty(bean.getImage_url())){
            ToastUtil.showToast("头像上传成功！");
            RCUserClient.alertUserAvatar(bean.getImage_url());
        }
    }
}
