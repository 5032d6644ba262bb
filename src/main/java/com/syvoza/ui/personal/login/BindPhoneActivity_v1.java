/*
 * Drives a screen that binds a phone number to the account by entering the number, requesting an
 * SMS code and submitting both. Input text changes set mIsValidPhone, which gates the send-code
 * button. A 60-second CountDownTimer, with mIsCounting, keeps the code from being re-sent while it
 * runs. bindPhone checks the fields again and passes mBindPHoneLiveData to RCUserClient, whose
 * observer reports failure. A login-state lifecycle observer closes the screen once a login
 * succeeds, and onDestroy cancels the timer.
 */
package com.syvoza.ui.personal.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvoza.R;
import com.ym.base.bean.RCLogin;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCUserClient;
import com.ym.base.user.SimpleUserLoginStateLifecycle;

import java.util.Locale;
import java.util.regex.Pattern;

public class BindPhoneActivity_v1 extends BaseActivity {

    /**
     * Updated after every edit of the phone field; read by the send-code click.
     */
    private boolean mIsValidPhone = false;
    private boolean mHasSendVerify = false;

    private CountDownTimer mTimer = null;
    /**
     * True from the timer's ticks until onFinish, so the send-code click is ignored while the
     * countdown shows.
     */
    private boolean mIsCounting = false;
    private MutableLiveData<String> mBindPHoneLiveData;

    @BindView(R.id.et_phone)
    EditText mPhoneET;

    @BindView(R.id.fl_login)
    FrameLayout mLoginFL;

    @BindView(R.id.et_verify_code)
    EditText mVerifyCodeET;

    @BindView(R.id.tv_get_verify_code)
    TextView mGetVerifyCodeTV;

    @BindView(R.id.cl_container)
    ConstraintLayout mContainerCL;

    @BindView(R.id.fl_verify_code)
    FrameLayout mVerifyCodeFL;

    @Override
    protected void initView(Bundle savedInstanceState) {
	    super.initView(savedInstanceState);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        mPhoneET.setInputType(InputType.TYPE_CLASS_NUMBER);
        mVerifyCodeET.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Swaps the verify-code frame's background between the focus drawable and white as focus
        // moves.
        mVerifyCodeET.setOnFocusChangeListener( (v, has_focus) -> {
            if(mVerifyCodeFL == null){
                return;
            }
            if(has_focus){
                //当EditText获得焦点的时候设置发光边框
                mVerifyCodeFL.setBackgroundResource(R.drawable.bg_login_input_focus);
            }else {
                mVerifyCodeFL.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        mPhoneET.setOnFocusChangeListener( (v, has_focus) -> {
            if(mPhoneET == null){
                return;
            }
            if(has_focus){
                mPhoneET.setBackgroundResource(R.drawable.bg_login_input_focus);
            }else {
                mPhoneET.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPhoneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneNum = s.toString().trim();
                // Re-checked on each edit, so the send-code label colour always matches the
                // trimmed text currently in the field.
                mIsValidPhone = checkPhoneNum(phoneNum);
                if (mIsValidPhone) {
                    mGetVerifyCodeTV.setTextColor(Color.parseColor("#504cff"));
                } else {
                    mGetVerifyCodeTV.setTextColor(Color.parseColor("#cccccc"));
                }
            }
        });

        // Runs 60 seconds in 1-second steps; each tick shows whole seconds left, truncated, e.g.
        // 59999 ms gives "59s".
        mTimer = new CountDownTimer(60*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mIsCounting = true;
                mGetVerifyCodeTV.setText(String.format(Locale.getDefault(), "%ds", millisUntilFinished / 1000));
            }
            @Override
            public void onFinish() {
                mIsCounting = false;
                mGetVerifyCodeTV.setText("重新获取");
            }
        };

        // RCUserClient.bindPhone posts the result data on success, which shows its own toast, and
        // null on failure, which is reported here.
        mBindPHoneLiveData = new MutableLiveData<>();
        mBindPHoneLiveData.observe(this, msg -> {
            if (TextUtils.isEmpty(msg)) {
                Toast.makeText(this, "手机号绑定失败!", Toast.LENGTH_SHORT).show();
            }
        });

        // A successful login session ends this screen.
        getLifecycle().addObserver(new SimpleUserLoginStateLifecycle(){
			@Override
			public void loginSuccess(RCLogin session) {
				super.loginSuccess(session);
				finish();
			}
	    });

        EventUtil.sendEvent(this, "bind-phone-enter");
    }

    /**
     * 验证是否为手机号
     * @param phoneNum 需要验证的手机号
     */
    private boolean checkPhoneNum(String phoneNum) {
        // Pattern.matches must match the whole string: exactly 11 digits starting with 1, e.g.
        // "13800000000" passes while "1380000000" (10 digits) or "23800000000" fail.
        String regex = "1[0-9]{10}";
        return Pattern.matches(regex, phoneNum);
    }

    @OnClick({R.id.fl_login, R.id.tv_get_verify_code, R.id.cl_container, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_login:
                bindPhone();
                break;
            case R.id.tv_get_verify_code:
                // Sending needs a valid number and no running countdown; starting the timer here
                // is what blocks a second request for 60 seconds.
                if (mIsValidPhone && !mIsCounting) {
                    RCUserClient.sendBindPhoneSms(mPhoneET.getText().toString().trim());
                    mTimer.start();
                    mHasSendVerify = true;
                }
                break;
            // Container clicks are bound but deliberately have no effect.
            case R.id.cl_container:
                break;
            case R.id.iv_back:
                this.finish();
                break;
            default:
        }
    }

    /**
     * 绑定手机号
     */
    private void bindPhone() {
        String account = mPhoneET.getText().toString().trim();
        String verifyCode = mVerifyCodeET.getText().toString().trim();
        // The number is checked again here because the bind button is not disabled when the field
        // holds an invalid number.
        if (!checkPhoneNum(account)) {
            Toast.makeText(this, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only emptiness of the code is checked; its length and content are left to the server
        // call.
        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(this, "请输入验证码!", Toast.LENGTH_SHORT).show();
            return;
        }
        //发起绑定请求
        RCUserClient.bindPhone(account,verifyCode,mBindPHoneLiveData);
        EventUtil.sendEvent(this, "bind-phone");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick calls, which would otherwise write to the code label
        // after the screen is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

	@Override
	protected int getLayout() {
		return R.layout.act_bind_phone;
	}
}
