/*
 * Lists named items as a wrap of small text labels and hides itself when there is nothing to show.
 * The list overload of setUpWith builds one TextView per GoodAtBean; the generic overload first
 * converts any item type to GoodAtBean through an RCFunction, and RCUserStatisticFunction is one
 * such converter for user statistics. In the layout editor ten sample entries are shown.
 */
package com.syvoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.chip.ChipGroup;
import com.syvoza.R;
import com.syvoza.bean.hospital_doctor.GoodAtBean;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.optional.RCFunction;
import com.ym.base.user.RCUserAttributes;

import java.util.ArrayList;
import java.util.List;

public class StarProjectView extends FrameLayout {
    private ChipGroup mChipGroup;

    public StarProjectView(Context context) {
        super(context);
        init(context);
    }

    public StarProjectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StarProjectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.rc_app_widget_hospital_doctor_good_at, this, true);
        mChipGroup = findViewById(R.id.chip_group);
        if (isInEditMode()) {
            List<GoodAtBean> statistics = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                GoodAtBean statistic = new GoodAtBean();
                statistic.setName("这是擅长" + i);
                statistics.add(statistic);
            }
            setUpWith(statistics);
        }
    }

    public void setUpWith(List<GoodAtBean> statistics) {
        // Cleared before the empty check, so a later empty list removes the previous labels as
        // well as hiding the view.
        mChipGroup.removeAllViews();
        if (CheckUtils.isEmpty(statistics)) {
            setVisibility(GONE);
            return;
        }
        // Needed because an earlier empty list may have set the view to GONE.
        setVisibility(VISIBLE);
        for (GoodAtBean statistic : statistics) {
            TextView tv = new TextView(getContext());
            // Labels are styled in code with the rank_info_2 color and 13sp text; sp makes the
            // size follow the user's font scale.
            tv.setTextColor(ContextCompat.getColor(getContext(),R.color.rank_info_2));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            tv.setText(statistic.getName());
            mChipGroup.addView(tv);
        }
    }

    public <T> void setUpWith(List<T> statistics,RCFunction<T,GoodAtBean> function) {
        if (!CheckUtils.isEmpty(statistics)) {
            List<GoodAtBean> proxyList = new ArrayList<>();
            for (T statistic : statistics) {
                // Every element passes through the function, and its result goes straight into the
                // label list.
                proxyList.add(function.apply(statistic));
            }
            setUpWith(proxyList);
        } else {
            // Unlike the list overload, this branch hides the view without removing labels already
            // in the group.
            setVisibility(GONE);
        }
    }

    /**
     * Copies only name and id from a user statistic; setUpWith displays just the name.
     */
    public static class RCUserStatisticFunction implements RCFunction<RCUserAttributes.Statistic,GoodAtBean> {

        @Override
        public GoodAtBean apply(RCUserAttributes.Statistic statistic) {
            GoodAtBean bean = new GoodAtBean();
            bean.setName(statistic.getName());
            bean.setId(statistic.getId());
            return bean;
        }
    }
}
