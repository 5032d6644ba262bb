/*
 * Signature editing screen. initBundle stores the "cur_personalized" value, and initData puts it
 * in the field, focuses it and raises the keyboard. The right title button sends the field's text
 * to RCUserClient.alertSignature and then calls back(), while the left button just finishes.
 */
package com.syvoza.ui.personal.setting;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.syvoza.R;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.RCTitleView;

/**
 * 个性签名
 */

public class PersonalizedActivity extends BaseActivity {

    @BindView(com.lihang.R.id.title)
    RCTitleView mTitle;

    @BindView(R.id.et_personalized)
    EditText mPersonalizedEt;

    private String mCurPersonalized;

    @Override
    protected void initBundle(Bundle bundle, Uri intentUri) {
        super.initBundle(bundle, intentUri);
        // Without a bundle, mCurPersonalized stays null, and initData leaves the field blank just
        // as it does for an empty value. The key matches the extra put by
        // PersonalInfo.navigatePersonalizedAct.
        if (bundle == null) {
            return;
        }
        mCurPersonalized = bundle.getString("cur_personalized", "");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_personalized;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showSoftInput(mPersonalizedEt);
        // The saved signature fills the field only when it is non-empty.
        if (!TextUtils.isEmpty(mCurPersonalized)) {
            mPersonalizedEt.setText(mCurPersonalized);
        }

        getLifecycle().addObserver(new BlackStateBarLifecycle(this));

        mTitle.setViewClickListener(new RCTitleView.SimpleViewClickListener() {
            @Override
            public void onLeftClick(TextView textView) {
                finish();
            }

            @Override
            public void onRightClick(TextView textView) {
                // The field's text is sent before leaving, so an empty field is saved as an empty
                // signature.
                alertSignature();
                back();
            }
        });
    }

    private void alertSignature() {
        RCUserClient.alertSignature(mPersonalizedEt.getText().toString());
    }

    /**
     * Makes the field focusable, gives it focus and sets the window's soft input mode to visible,
     * so the keyboard shows at once.
     */
    private void showSoftInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
