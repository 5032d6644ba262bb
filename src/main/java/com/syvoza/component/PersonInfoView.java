/*
 * Shows a user header row inflated from v_person_info: an avatar with a badge, a name line and a
 * description line inside a clickable container. Avatar and container sizes come from XML
 * attributes. Content is filled either at once by withData or piece by piece by the chained with*
 * methods, which write straight into the child views. Clicking the container calls the optional
 * PersonInfoCallback and then navigates using the stored user type and id.
 */
package com.syvoza.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvoza.R;
import com.ym.base.bean.RCCertAttrBean;
import com.ym.base.tools.DensityUtil;
import com.ym.base.user.RCUserInfo;
import com.ym.base.widget.RCUserAvatarView;

public class PersonInfoView extends LinearLayout {

    private RCUserAvatarView mHeaderAvatarIv;
    private LinearLayout mContainerLl;
    private int mContainerH;
    private int mAvatarH;
    private String mUserId;
    private String mUserType;
    private PersonInfoCallback callback;


    public PersonInfoView(Context context) {
        super(context);
        init(context, null);
    }

    public PersonInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PersonInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With attachToRoot set to true, inflate returns this view, so the two lookups below
        // search the same hierarchy.
        View inflate = LayoutInflater.from(context).inflate(R.layout.v_person_info, this, true);
        mContainerLl = findViewById(R.id.ll_container);
        mHeaderAvatarIv = inflate.findViewById(R.id.iv_header_avatar);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PersonInfoView);
            // Container height and avatar size, both in dp
            int height = typedArray.getInt(R.styleable.PersonInfoView_rc_person_container_height, 72);
            mContainerH = height;
            mAvatarH = typedArray.getInt(R.styleable.PersonInfoView_rc_person_avatar_size, 44);
            // These casts require the container and the avatar to sit in LinearLayout parents.
            LayoutParams containerParams = (LayoutParams) mContainerLl.getLayoutParams();
            containerParams.height = DensityUtil.dp2px(context, height);
            mContainerLl.setLayoutParams(containerParams);
            LayoutParams avaterParams = (LayoutParams) mHeaderAvatarIv.getLayoutParams();
            // One value sets both sides, which keeps the avatar square; for example, 44 becomes
            // dp2px(context, 44) for both width and height.
            avaterParams.height = DensityUtil.dp2px(context, mAvatarH);
            avaterParams.width = DensityUtil.dp2px(context, mAvatarH);
            mHeaderAvatarIv.setLayoutParams(avaterParams);
            typedArray.recycle();
        }
        // The callback runs before navigation. The id and type are whatever withData or
        // withUserId/withUserType stored last, and they are still null if none of these ran.
        mContainerLl.setOnClickListener(v->{
            if (callback!=null) {
                callback.imageClick();
            }
            UserAvatarNavigateHelper.onAvatarNavigate(mUserType, mUserId);
        });

    }

    /**
     * userInfoBean must be non-null. Its id and type are kept for the click, and its created time
     * is passed to updateDesc as the time text.
     */
    public PersonInfoView withData(RCUserInfo userInfoBean) {

        mUserId = userInfoBean.getUser_id();
        mUserType = userInfoBean.getUser_type();

        updateView(userInfoBean);
        return this;
    }

    private void updateView(RCUserInfo userInfoBean) {
        String photo = userInfoBean.getUser_photo();
        String userName = userInfoBean.getUser_name();
        String userAddress = userInfoBean.getUser_address();
        String createAt  = userInfoBean.getCreated_at();

        updateHeadAvatar(photo, userInfoBean.getCert_attr());
        updateName(userName);
        updateDesc(userAddress, createAt);

    }

    public PersonInfoView withUserId(String id) {
        mUserId = id;
        return this;
    }

    public PersonInfoView withUserType(String type) {
        mUserType = type;
        return this;
    }

    public PersonInfoView withUserPhoto(String photo, RCCertAttrBean badgeAttr) {
        updateHeadAvatar(photo, badgeAttr);
        return this;
    }

    public PersonInfoView withUserName(String userName) {
        updateName(userName);
        return this;
    }

    /**
     * setTextSize(int) uses sp units, and Color.parseColor throws IllegalArgumentException for an
     * invalid color string.
     */
    public PersonInfoView withUserName(String userName, int userNameSize, String userNameColor) {
        TextView tvUserName = mContainerLl.findViewById(R.id.tv_user_name);
        tvUserName.setText(userName);
        tvUserName.setTextSize(userNameSize);
        tvUserName.setTextColor(Color.parseColor(userNameColor));
        return this;
    }

    public PersonInfoView withDesc(String desc, String time) {
        updateDesc(desc, time);
        return this;
    }

    /**
     * updateDesc sets the visibility first. The text is then set again with null mapped to an
     * empty string, so an empty description stays hidden while its size and color still apply.
     */
    public PersonInfoView withDesc(String descText, String timeText, int descTextSize, String descTextColor) {
        TextView tvDesc = mContainerLl.findViewById(R.id.tv_desc);
        updateDesc(descText, timeText);
        tvDesc.setTextSize(descTextSize);
        tvDesc.setTextColor(Color.parseColor(descTextColor));
        String desc;
        if(descText==null){
            desc = "";
        }else {
            desc = descText;
        }
        tvDesc.setText(desc);
        return this;
    }

    private void updateHeadAvatar(String photo, RCCertAttrBean badgeAttr) {
       RCUserAvatarView rcUserAvatarView = mContainerLl.findViewById(R.id.iv_header_avatar);
        rcUserAvatarView.bind(photo, badgeAttr);
    }

    private void updateName(String userName) {
        TextView tvUserName = mContainerLl.findViewById(R.id.tv_user_name);
        tvUserName.setText(userName);
    }


    private void updateDesc(String descText, String timeText) {
        // Empty text hides tv_desc, and non-empty text shows it again.
        if (!TextUtils.isEmpty(descText)) {
            TextView tvDesc = mContainerLl.findViewById(R.id.tv_desc);
            tvDesc.setText(descText);
            tvDesc.setVisibility(VISIBLE);
        }else {
            TextView tvDesc = mContainerLl.findViewById(R.id.tv_desc);
            tvDesc.setVisibility(GONE);
        }
    }

    /**
     * Only one callback is kept: a later call replaces the earlier one, and passing null turns it
     * off.
     */
    public void addEvent( PersonInfoCallback callback){
        this.callback = callback;
    }
    public interface PersonInfoCallback{
        void imageClick();
    }
}
