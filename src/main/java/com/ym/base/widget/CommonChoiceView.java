/*
 * A header bar with a project label and a sort label, each opening its own drop-down popup beneath
 * it. The bar's background is transparent while no popup is open and opaque while one is showing.
 * When the user picks an item, the choice listener is told and the label changes to the picked
 * name. Each popup is built on its first click and reused afterwards. The sort popup takes its
 * items from the list passed to setSortDataSource.
 */
package com.ym.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.PopupWindowCompat;

import com.ym.base.R;
import com.ym.base.bean.RCSortBean;
import com.ym.base.popup.ProjectClassifyPopWindow;
import com.ym.base.popup.SortPopupWindow;
import com.ym.base.tools.CheckUtils;

import java.util.List;

public class CommonChoiceView extends FrameLayout {

    private TextView mProjectTv;
    private TextView mSortTv;

    private ProjectClassifyPopWindow mProjectWindow;
    private SortPopupWindow mSortPopupWindow;

    private List<RCSortBean> mSort;

    private OnItemChoiceChangeListener mChoiceClickListener;

    private OnItemClickListener mItemClickListener;

    public CommonChoiceView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CommonChoiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonChoiceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.WHITE);
        // The white background starts fully transparent; each show makes it opaque and each
        // dismiss makes it transparent again.
        getBackground().setAlpha(0);
        LayoutInflater.from(context).inflate(R.layout.rc_base_store_classify_header, this, true);
        mProjectTv = findViewById(R.id.tv_choice);
        mSortTv = findViewById(R.id.tv_sort);

        // A click marks the label selected, notifies the click listener, then shows the popup;
        // dismissing the popup clears the selection.
        mProjectTv.setOnClickListener(view -> {
            view.setSelected(true);
            if (mItemClickListener != null) {
                mItemClickListener.onProjectClick();
            }
            showProjectPopWindow(view);
        });

        mSortTv.setOnClickListener(view -> {
            view.setSelected(true);
            if (mItemClickListener != null) {
                mItemClickListener.onSortClick();
            }
            showSortPopWindow(view);
        });
    }

    /**
     * The first item's name becomes the starting label, and an empty list leaves the text
     * unchanged. The list is read when the sort popup is first built, so a new list set after that
     * does not reach the popup that already exists.
     */
    public void setSortDataSource(List<RCSortBean> data) {
        mSort = data;
        if (!CheckUtils.isEmpty(data))
            mSortTv.setText(data.get(0).getName());
    }

    private void showProjectPopWindow(View anchor) {
        getBackground().setAlpha(255);
        // The popup and its callbacks are built once; they capture this anchor, which is always
        // the project label because only that label's click leads here.
        if (mProjectWindow == null) {
            mProjectWindow = new ProjectClassifyPopWindow(anchor.getContext());
            // On a pick, the choice listener receives the name and id before the label changes to
            // that name.
            mProjectWindow.setOnItemClick((name, id) -> {
                if (mChoiceClickListener != null) {
                    mChoiceClickListener.onProjectChoice(name, id);
                }
                ((TextView) anchor).setText(name);
            });
            mProjectWindow.setOnDismissListener(() -> {
                getBackground().setAlpha(0);
                anchor.setSelected(false);
            });
        }
        // Drops down directly under the anchor with no offset; the sort popup below is shown the
        // same way.
        PopupWindowCompat.showAsDropDown(mProjectWindow, anchor, 0, 0, Gravity.BOTTOM);
    }

    private void showSortPopWindow(View anchor) {
        getBackground().setAlpha(255);
        if (mSortPopupWindow == null) {
            mSortPopupWindow = new SortPopupWindow(anchor.getContext(), mSort, bean -> {
                if (mChoiceClickListener != null) {
                    mChoiceClickListener.onSortChoice(bean);
                }
                ((TextView) anchor).setText(bean.getName());
            });
            mSortPopupWindow.setOnDismissListener(() -> {
                getBackground().setAlpha(0);
                anchor.setSelected(false);
            });
        }

        PopupWindowCompat.showAsDropDown(mSortPopupWindow, anchor, 0, 0, Gravity.BOTTOM);
    }

    public void setChoiceClickListener(OnItemChoiceChangeListener listener) {
        mChoiceClickListener = listener;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnItemChoiceChangeListener {
        void onProjectChoice(String name, String id);

        void onSortChoice(RCSortBean bean);
    }

    public interface OnItemClickListener {
        void onProjectClick();

        void onSortClick();
    }
}
