/*
 * A fixed-size follow button for one user item. bindItem attaches an IBind adapter whose focus
 * flag sets both the text ("已关注" when followed, "关注" otherwise) and the selected state. A click
 * first notifies any registered ClickEventCallback with the bound item, sends a logged-out user to
 * the login screen, and otherwise sends a cancel or create focus request while flipping the local
 * state at once. SearchUserImpl adapts SearchUserBean, keeping the focus flag as 1 or 0.
 */
package com.syvoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.syvoza.R;
import com.syvoza.bean.SearchUserBean;
import com.ym.base.http.ApiService;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.route.RCRouter;
import com.ym.base.user.RCUserClient;

import java.util.HashMap;
import java.util.Map;

public class AttentionTextView extends AppCompatTextView {

    private ClickEventCallback mClickEventCallback;

    public interface ClickEventCallback<T> {
        void onAttentionClick(T item);
    }

    public AttentionTextView(Context context) {
        super(context);
        init(context, null);
    }

    public AttentionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AttentionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Shared by all three constructors; the colour state list and background drawable let
     * setSelected switch the followed look without further code.
     */
    private void init(Context c, AttributeSet attrs) {
        setTextColor(ContextCompat.getColorStateList(c, R.color.rc_app_normal_attention_txt_color));
        // Placeholder text for the layout editor only; at runtime the text is set by bindItem.
        if (isInEditMode()) {
            setText("关注");
        }
        setGravity(Gravity.CENTER);
        setBackground(ContextCompat.getDrawable(c, R.drawable.rc_app_normal_attention_bg));
        setOnClickListener(v -> onClick());
        setTextSize(12F);
    }

    /**
     * Ignores the parent's measure specs and always reports the dp_52 by dp_22 dimension
     * resources, whatever layout params are set.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getContext().getResources().getDimensionPixelOffset(R.dimen.dp_52),
                getContext().getResources().getDimensionPixelOffset(R.dimen.dp_22));
    }

    private IBind bind;

    /**
     * Sets text and selected state from the bound item's current focus; clicks expect a bound
     * item.
     */
    public void bindItem(IBind bind) {
        this.bind = bind;
        boolean focus = bind.isFocus();
        setShowText(focus);
        setSelected(focus);
    }

    /**
     * The callback fires before the login check, so it runs even when the user is sent to log in
     * and nothing else changes.
     */
    private void onClick() {
        if (bind != null && mClickEventCallback != null) {
            mClickEventCallback.onAttentionClick(bind.getItem());
        }
        if (!RCUserClient.isLogin()) {
            RCRouter.startSelectLoginActivity(getContext());
            return;
        }
        // The state before the toggle decides the request: if isFocus is true, cancelFocus is
        // sent, the item is set to not followed, and the text becomes "关注".
        boolean focus = bind.isFocus();
        changeState(focus);
        bind.changeFocusState(!focus);
        setShowText(!focus);
        setSelected(!focus);
    }

    /**
     * isOn is the current followed state. The response goes to HttpCallback.NO_RESULT_DEF, and the
     * local state already set in onClick does not depend on it.
     */
    private void changeState(boolean isOn) {
        Map<String, String> params = new HashMap<>();
        params.put("focus_user_id", bind.getId());
        params.put("focus_type", "user");
        if (isOn) {

            HttpClient.create(ApiService.class).cancelFocus(params).enqueue(HttpCallback.NO_RESULT_DEF);
        } else {
            HttpClient.create(ApiService.class).createFocus(params).enqueue(HttpCallback.NO_RESULT_DEF);
        }


    }

    private void setShowText(boolean focus) {
        setText(focus ? "已关注" : "关注");
    }

    /**
     * Lets the button work with any item type: it reads and writes the focus flag, supplies the
     * user id sent as focus_user_id, and exposes the item for ClickEventCallback.
     */
    public interface IBind<T> {
        boolean isFocus();

        void changeFocusState(boolean focus);

        String getId();

        T getItem();
    }


    /**
     * With no bean bound it reports not followed and id "", and changeFocusState does nothing.
     */
    public static class SearchUserImpl implements IBind<SearchUserBean> {
        private SearchUserBean bean;

        public void bind(SearchUserBean bean) {
            this.bean = bean;
        }

        @Override
        public boolean isFocus() {
            return bean != null && bean.getIs_focus() == 1;
        }

        @Override
        public void changeFocusState(boolean focus) {
            if (bean != null) {
                bean.setIs_focus(focus ? 1 : 0);
            }
        }

        @Override
        public String getId() {
            return bean == null ? "" : bean.getUser_id();
        }

        @Override
        public SearchUserBean getItem() {
            return bean;
        }
    }

    public void registerClickEventCallback(ClickEventCallback clickEventCallback) {
        this.mClickEventCallback = clickEventCallback;
    }


}
