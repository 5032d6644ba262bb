/*
 * Screen for editing the user's birthday. initBundle stores the current value from the
 * "cur_birthday" extra, and initData relies on it having run first. initData shows that value with
 * dots in place of dashes. A right click on the title validates the typed text, sends it back with
 * dashes and closes the screen.
 */
package com.syvoza.ui.personal.setting;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.syvoza.R;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.RCTitleView;

public class BirthdayActivity extends BaseActivity {

    @BindView(R.id.et_birthday)
    EditText mBirthEt;

    @BindView(com.lihang.R.id.title)
    RCTitleView mTitleV;

    private String mCurBirthday = "";

    @Override
    protected void initBundle(Bundle bundle, Uri data) {
        super.initBundle(bundle, data);
        // With no bundle, mCurBirthday stays "" and the input starts empty.
        if (bundle == null) return;

        mCurBirthday = bundle.getString("cur_birthday", "");
    }

    @Override
    protected void initData(Bundle saveInstanceState) {

        getLifecycle().addObserver(new BlackStateBarLifecycle(this));

        if (!TextUtils.isEmpty(mCurBirthday)) {
            // Stored dates use dashes and the input shows dots. For example, "1990-05-12" is shown
            // as "1990.05.12".
            mCurBirthday = mCurBirthday.replace("-", ".");
            mBirthEt.setText(mCurBirthday);
        }
        mTitleV.setViewClickListener(new RCTitleView.SimpleViewClickListener() {
            @Override
            public void onLeftClick(TextView textView) {
                super.onLeftClick(textView);
                finish();
            }

            @Override
            public void onRightClick(TextView textView) {
                super.onRightClick(textView);
                // trim stops surrounding spaces from making an otherwise valid date fail the
                // pattern.
                String birth = mBirthEt.getText().toString().trim();
                //检测是否符合格式
                if (!isBirthday(birth)) {
                    ToastUtil.showToast("请输入正确的生日格式！");
                    return;
                }
                // Dots become dashes, so "1990.5.12" is sent as "1990-5-12". null is passed as the
                // second argument, and the screen finishes without waiting for any result.
                RCUserClient.alertBirthday(birth.replace(".", "-"), null);
                finish();
            }
        });

    }

    private boolean isBirthday(String input) {
        // Accepts years 1900–2018, months 1–12 and days 1–31 with an optional leading zero,
        // separated by "." or "-". "1990.05.12" passes. "2019.01.01" and "1990.13.01" fail.
        String regex = "^((19[0-9]\\d{1})|(20((0[0-9])|(1[0-8]))))(\\.|\\-)((0?[1-9])|(1[0-2]))(\\.|\\-)((0?[1-9])|([1-2][0-9])|30|31)$";
        return input.matches(regex);
    }


    @Override
    protected int getLayout() {
        return R.layout.act_birthday;
    }

}
