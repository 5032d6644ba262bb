/*
 * A titled block of tappable tag chips, with the title and a chip limit taken from XML and a
 * delete icon exposed to callers. setUpWith rebuilds the ChipGroup from a list of ISearchTag
 * items, choosing a hot or plain chip layout per item and routing clicks to the listener set
 * through setmListener. In the layout editor it fills itself with twelve generated tags so
 * previews show chips.
 */
package com.syvoza.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.ChipGroup;
import com.syvoza.R;
import com.syvoza.ui.search.ISearchTag;
import com.ym.base.tools.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordingItemView extends ConstraintLayout {

    /**
     * Upper bound on chips from the rc_recording_max_count attribute; setUpWith shadows it with
     * the bound for one list.
     */
    private int maxShowCount;
    private ChipGroup mChipGroup;
    private OnItemClickListener<ISearchTag> mListener;
    private ImageView mDeleteView;

    public RecordingItemView(Context context) {
        super(context);
        init(context, null);
    }

    public RecordingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every constructor calls init to inflate the layout and find the child views.
        init(context, attrs);
    }

    public RecordingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.rc_app_widget_recording_item, this, true);
        mChipGroup = findViewById(R.id.chip_group);
        TextView titleTv = findViewById(R.id.tv_content);
        mDeleteView = findViewById(R.id.iv_delete);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RecordingItemView);
        // A missing maximum chip count means Integer.MAX_VALUE, i.e. no limit.
        String title = ta.getString(R.styleable.RecordingItemView_rc_recording_title);
        maxShowCount = ta.getInteger(R.styleable.RecordingItemView_rc_recording_max_count, Integer.MAX_VALUE);
        titleTv.setText(title);
        ta.recycle();
        if (isInEditMode()) {
            List<ISearchTag> data = new ArrayList<>();
            for (int i = 0; i < 12; i++) {
                int finalI = i;
                data.add(new ISearchTag() {
                    @Override
                    public String getSearchTag() {
                        return "item" + finalI;
                    }

                    @Override
                    public boolean isShowHotIcon() {
                        // Random, so each preview render marks a different mix of chips as hot.
                        return Math.random() > 0.5;
                    }
                });
            }
            setUpWith(data);
        }
    }

    public void setUpWith(List<? extends ISearchTag> data) {
        // Old chips are removed first, so an empty or null list leaves the group blank.
        mChipGroup.removeAllViews();
        if (CheckUtils.isEmpty(data)) {
            return;
        }
        LayoutInflater inflater= LayoutInflater.from(getContext());
        // The loop count comes from CheckUtils.maxLimit applied to the list and the configured
        // maximum.
        int maxShowCount = CheckUtils.maxLimit(data, this.maxShowCount);
        for (int i = 0; i < maxShowCount; i++) {
            ISearchTag item = data.get(i);
            TextView textView;
            if (item.isShowHotIcon()) {
                textView = (TextView) inflater.inflate(R.layout.rc_app_search_chip_hot, null);
            } else {
                textView = (TextView) inflater.inflate(R.layout.rc_app_search_chip, null);
            }
            String searchTag = item.getSearchTag();
            // A null tag skips the item after its chip was inflated, and i still advances, so
            // click positions stay indices into data rather than chip positions. Example: if item
            // 1 has no tag, the second chip shown belongs to item 2 and reports position 2.
            if (searchTag == null) {
                continue;
            }
            textView.setText(searchTag);
            final int finalI = i;
            // mListener is read at click time, so a listener set after setUpWith still receives
            // clicks.
            textView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(item, finalI);
                }
            });
            mChipGroup.addView(textView);
        }
    }

    public void setmListener(OnItemClickListener<ISearchTag> mListener) {
        this.mListener = mListener;
    }

    /**
     * The icon gets no click handling here; callers attach their own.
     */
    public ImageView getDeleteView() {
        return mDeleteView;
    }

    /**
     * Receives the clicked item and its index in the list passed to setUpWith.
     */
    public interface OnItemClickListener<T extends ISearchTag> {
        void onItemClick(@Nullable T t, int position);
    }
}
