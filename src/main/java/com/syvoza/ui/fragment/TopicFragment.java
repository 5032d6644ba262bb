/*
 * Wires buttons for login and chat entry. One asks RCUserClient for an SMS code for the number
 * field. Another logs in with that number and the code typed into mInput, using a
 * UserLoginViewModel scoped to this fragment. The others open chats through RCRouter with fixed
 * target ids, or start the conversation list activity.
 */
package com.syvoza.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProviders;

import com.syvoza.R;
import com.ym.base.route.RCRouter;
import com.ym.base.ui.BaseActivity;
import com.ym.base.ui.BaseFragment;
import com.ym.base.user.RCUserClient;
import com.ym.base.user.UserLoginViewModel;
import com.ym.chat.TestRCConversationListActivity;

public class TopicFragment extends BaseFragment {

    private EditText mInput;
    /**
     * Both the SMS request and the login send this same value, so changing it changes both.
     */
    private String number = "13000000000";


    public static TopicFragment newInstance() {
        return new TopicFragment();
    }

    @Override
    protected void initView() {
        super.initView();
        mInput = findViewById(R.id.input);
        findViewById(R.id.btn_get_verification).setOnClickListener(this::onGetVerification);
        findViewById(R.id.btn_login).setOnClickListener(this::onLogin);
        findViewById(R.id.to_chat).setOnClickListener(this::toChat);
        findViewById(R.id.to_cus_chat).setOnClickListener(v -> toNewChat("216174"));
        findViewById(R.id.to_cus_chat216173).setOnClickListener(v -> toNewChat("216173"));
        findViewById(R.id.to_conversation).setOnClickListener(v -> startActivity(new Intent(getContext(), TestRCConversationListActivity.class)));
        findViewById(R.id.test).setOnClickListener(v -> RCRouter.startChat(getContext(), "261255", "261258", "single"));
    }

    public void onGetVerification(View view) {
        RCUserClient.getSmsByLogin(number);

    }

    public void onLogin(View view) {
        UserLoginViewModel loginViewModel = ViewModelProviders.of(this).get(UserLoginViewModel.class);
        // getActivity() is cast to BaseActivity, so hosting this fragment in any other activity
        // type throws ClassCastException when login is pressed.
        RCUserClient.loginByVerificationCode(number, mInput.getText().toString(), loginViewModel, (BaseActivity) getActivity());
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_topic;
    }

    private void toChat(View view) {
        RCRouter.startChat(getContext(), "223917", "single");
    }

    private void toNewChat(String targetId) {
        // The one id is passed as both of the first two arguments, unlike toChat, which uses the
        // overload taking a single id.
        RCRouter.startChat(getContext(), targetId, targetId, "single");
    }

}
