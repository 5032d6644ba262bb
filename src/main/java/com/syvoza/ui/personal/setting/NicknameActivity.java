/*
 * Screen for typing a new nickname. On open it focuses the input and asks for the soft keyboard.
 * The title bar's right button sends the field's text to RCUserClient.alertNickname and closes the
 * screen, and the left button closes it without sending anything.
 */
package com.syvoza.ui.personal.setting;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.syvoza.R;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.RCTitleView;

public class NicknameActivity extends BaseActivity {

    @BindView(com.lihang.R.id.title)
    RCTitleView mTitle;

    @BindView(R.id.et_nick)
    EditText mNickEt;

    @Override
    protected int getLayout() {
        return R.layout.act_nickname;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showSoftInput(mNickEt);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));

        mTitle.setViewClickListener(new RCTitleView.SimpleViewClickListener() {
            @Override
            public void onLeftClick(TextView textView) {
                finish();
            }

            @Override
            public void onRightClick(TextView textView) {
                // The text is read and sent before finish(), while the field still holds it. An
                // empty field is sent as an empty string.
                alertNickname();
                finish();
            }
        });
    }

    private void alertNickname() {
        RCUserClient.alertNickname(mNickEt.getText().toString());
    }

    /**
     * Makes the field focusable, gives it focus and sets the window's soft input mode to visible,
     * so the keyboard appears as the window shows.
     */
    private void showSoftInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
