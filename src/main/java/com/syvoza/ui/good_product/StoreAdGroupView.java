/*
 * Shows a group of ad images laid out by an inflated layout, with one list entry per child image.
 * create attaches the data, and enable checks that the layout can be filled from it. fillData then
 * inflates the layout into this view, loads each image with rounded corners, and wires each click
 * to routing and event reporting.
 */
package com.syvoza.ui.good_product;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvoza.R;
import com.syvoza.bean.HomeBannerBean;
import com.syvoza.bean.MainImageBean;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.stastics.EventUtil;

import java.util.List;

/**
 * 广告图分组View
 */

public class StoreAdGroupView extends ConstraintLayout {
    private GoodAdChildBean bean;

    public static StoreAdGroupView create(Context context, GoodAdChildBean bean) {
        StoreAdGroupView groupView = new StoreAdGroupView(context);
        // Views built through the XML constructors leave bean null, so enable returns false for
        // them.
        groupView.bean = bean;
        return groupView;
    }

    public StoreAdGroupView(Context context) {
        super(context);
    }

    public StoreAdGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreAdGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 判断是否可用 需要数据大于等于布局 才可使用
     */
    public boolean enable() {
        // A layout id of 0 means there is no layout to inflate. The count check inflates the layout
        // into a detached parent to count the children it will have.
        if (bean == null) {
            return false;
        }
        if (bean.getLayoutId() == 0) {
            return false;
        }
        ConstraintLayout layout = new ConstraintLayout(getContext());
        LayoutInflater.from(getContext()).inflate(bean.getLayoutId(), layout, true);
        // For example, a layout with 3 children and 4 entries gives true; with 2 entries it gives
        // false.
        return layout.getChildCount() <= CheckUtils.getLength(bean.getList());
    }

    /**
     * 填写数据 每个子View对应一条数据
     */
    public void fillData() {
        // Clears earlier children so that repeated calls do not stack layouts.
        removeAllViews();
        Context context = getContext();
        int radiu = context.getResources().getDimensionPixelOffset(R.dimen.dp_12);
        List<HomeBannerBean> list = bean.getList();
        LayoutInflater.from(context).inflate(bean.getLayoutId(), this, true);
        // Each child must be an ImageView and list index i must exist; enable checks the count.
        for (int i = 0; i < getChildCount(); i++) {
            ImageView image = (ImageView) getChildAt(i);
            HomeBannerBean homeBannerBean = list.get(i);
            MainImageBean detailBean = homeBannerBean.getDetail();
            RCImageLoader.loadNormalRound(image, detailBean.getImage(), radiu);
            final String target = detailBean.getTarget();
            image.setOnClickListener(v -> {
                // An empty target skips navigation, but the event is still sent when one is
                // present.
                if (!TextUtils.isEmpty(target)) {
                    RCRouter.start(target);
                }
                String event = bean.getEvent(homeBannerBean);
                if (!TextUtils.isEmpty(event)) {
                    EventUtil.sendEvent(v.getContext(), event);
                }
            });
        }
    }


}
