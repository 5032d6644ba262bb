/*
 * Single-line hint text view that shows the current top hot-search name inside a fixed "everyone
 * is searching" sentence. It gets the cached tag at once from DataController and later updates
 * through a callback that stays registered while the view is attached.
 */
package com.syvoza.widget.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.syvoza.R;
import com.syvoza.bean.HomeHotSearchBean;

import java.util.List;

/**
 * 通用型搜索框默认hint的view
 */

public class RCCommonSearchHintView extends AppCompatTextView {
    public RCCommonSearchHintView(Context context) {
        super(context);
        init(context);
    }

    public RCCommonSearchHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RCCommonSearchHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        CusViewLifecycle lifecycle = new CusViewLifecycle();
        // The callback is registered at construction, so a fetch that finishes before the view is
        // attached still updates the text. It is registered again on every attach because a detach
        // removes it.
        DataController.registerCallback(lifecycle.callback);
        this.addOnAttachStateChangeListener(lifecycle);
        DataController.getData(lifecycle.callback);
        setLines(1);

        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER_VERTICAL);
        int pading = context.getResources().getDimensionPixelOffset(R.dimen.dp_10);
        setPadding(pading, 0, pading, 0);

        int iconPadding = context.getResources().getDimensionPixelOffset(R.dimen.dp_7);
        setCompoundDrawablePadding(iconPadding);
        // Shows sample text in the layout editor preview, where no data is loaded.
        if (isInEditMode()) {
            setText("大家都在搜水果换肤哦");
        }
    }

    private class CusViewLifecycle implements OnAttachStateChangeListener {
        private Callback callback = new Callback() {
            @Override
            public void onSuccess(String tag) {
                // The tag is put in place of %s in the fixed sentence, replacing any earlier text.
                setText(String.format("大家都在搜%s哦", tag));
            }

            @Override
            public void onSuccessAll(List<HomeHotSearchBean> beans) {
            }

            @Override
            public void onFail() {

            }
        };

        @Override
        public void onViewAttachedToWindow(View view) {
            DataController.registerCallback(callback);
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            // Removing the callback on detach stops updates while the view is off screen.
            DataController.removeCallback(callback);
        }
    }
}
