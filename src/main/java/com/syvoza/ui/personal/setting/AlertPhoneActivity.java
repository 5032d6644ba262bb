/*
 * Lets the user change the account phone number. A text watcher re-checks the trimmed phone after
 * each edit and recolors the get-code text. Tapping that text, when the number is valid and no
 * countdown is running, requests an SMS code and starts a 60-second CountDownTimer that shows the
 * remaining seconds. The title's right button submits the phone and the typed code through
 * RCUserClient, and the timer is cancelled when the activity is destroyed.
 */
package com.syvoza.ui.personal.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvoza.R;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.RCTitleView;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description : 修改手机号码页面
 */
public class AlertPhoneActivity extends BaseActivity {

    @BindView(com.lihang.R.id.title)
    RCTitleView mTitle;

    @BindView(R.id.et_phone)
    EditText mPhoneET;

    @BindView(R.id.tv_get_verify_code)
    TextView mGetVerifyCodeTV;

    @BindView(R.id.et_verify_code)
    EditText mVerifyCodeET;

    /**
     * mIsValidPhone holds the result of the watcher's latest check, and it gates sending a code.
     */
    private boolean mIsValidPhone = false;
    private boolean mHasSendVerify = false;

    private CountDownTimer mTimer = null;

    /**
     * Becomes true on a tick and false on finish; while it is true, further taps on get-code are
     * ignored.
     */
    private boolean mIsCounting = false;

    @Override
    protected int getLayout() {
        return R.layout.act_alert_phone;
    }

    @Override
    protected void initData(Bundle bundle) {

        getLifecycle().addObserver(new BlackStateBarLifecycle(this));

        mTitle.setViewClickListener(new RCTitleView.SimpleViewClickListener() {
            @Override
            public void onLeftClick(TextView titleTv) {
                finish();
            }

            @Override
            public void onRightClick(TextView titleTv) {
                String verify_code = mVerifyCodeET.getText().toString();
                // Submits the code as typed with the trimmed phone the code was requested for.
                RCUserClient.alertPhone(mPhoneET.getText().toString().trim(), verify_code);
            }
        });

        mPhoneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed so that leading or trailing spaces do not fail the pattern.
                String tempPhoneStr = s.toString().trim();

                boolean isCorrect = checkPhoneNum(tempPhoneStr);
                mIsValidPhone = isCorrect;

                // Blue marks the button as usable and grey as disabled; the click handler still
                // checks mIsValidPhone itself.
                if (mIsValidPhone) {
                    mGetVerifyCodeTV.setTextColor(Color.parseColor("#504cff"));
                } else {
                    mGetVerifyCodeTV.setTextColor(Color.parseColor("#cccccc"));
                }
            }
        });

        // Counts down 60 000 ms with a tick every 1 000 ms. The label shows whole seconds left;
        // for example, 59 400 ms shows "59s" because integer division drops the fraction.
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mIsCounting = true;

                if (mGetVerifyCodeTV != null)
                    mGetVerifyCodeTV.setText(String.format(Locale.getDefault(), "%ds", (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                mIsCounting = false;

                // Label shown after the countdown ends; the next tap can request a new code.
                mGetVerifyCodeTV.setText("重新获取");
            }
        };
    }

    private boolean checkPhoneNum(String phoneStr) {
        Pattern p = Pattern.compile("1[0-9]{10}");
        Matcher m = p.matcher(phoneStr);
        return m.matches();
    }

    @OnClick(R.id.tv_get_verify_code)
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.tv_get_verify_code) {
            // Both guards must pass: the number must be valid and no countdown may be running.
            if (!mIsValidPhone) return;

            if (mIsCounting) return;

            // 发送短信验证码
            RCUserClient.sendAlertPhoneSms(mPhoneET.getText().toString().trim());

            // 开始计数
            mTimer.start();
            mHasSendVerify = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops further onTick and onFinish calls from touching this activity's views
        // after it is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
