/*
 * Shows a fixed red rounded button with a short label. A click opens a single chat with the user
 * whose id was set, first refreshing the IM client's cached info for that user when both a photo
 * and a name are known.
 */
package com.syvoza.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.base.route.RCRouter;
import com.ym.base.tools.ShapeUtil;
import com.ym.chat.RCIMClient;

public class ChatCmpView extends LinearLayout {

    private String mId;
    private String mUserName;
    private String mUserPhoto;

    public ChatCmpView(Context context) {
        super(context);
        init(context);
    }

    public ChatCmpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatCmpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        initBackground();
        initTextView(context);
        setOnClickListener(view -> {
            // Without an id the click does nothing, so setId must be called before the button
            // works.
            if (TextUtils.isEmpty(mId)) {
                return;
            }
            // Both the photo and the name must be non-empty; if either is missing, the cached user
            // info is left unchanged.
            if (!TextUtils.isEmpty(mUserPhoto) &&!TextUtils.isEmpty(mUserName)){
                RCIMClient.getInstance().userInfoManager().updateUserInfo(mId,mUserPhoto,mUserName);
            }
            RCRouter.startChat(getContext(), mId, "single");
        });
    }

    private void initTextView(Context context) {
        TextView tvContent = new TextView(context);
        tvContent.setTextColor(Color.parseColor("#FFFFFF"));
        tvContent.setTextSize(15F);
        tvContent.setText("咨询");
        addView(tvContent);
    }

    private void initBackground() {
        GradientDrawable gradientDrawable = ShapeUtil.get().roundRadius(15)
                .fillColor("#ff2e4d")
                .createGDShape();
        setBackground(gradientDrawable);
        setGravity(Gravity.CENTER);
    }

    /**
     * This overloads View.setId(int) with a String parameter, so it only stores the chat target
     * and does not change the view's numeric id.
     */
    public void setId(String mId){
        this.mId = mId;
    }

    public void updateUserInfo(String userPhoto,String userName){
        this.mUserPhoto = userPhoto;
        this.mUserName = userName;
    }
}
