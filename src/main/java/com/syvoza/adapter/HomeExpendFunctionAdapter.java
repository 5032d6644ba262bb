/*
 * Feeds a list of shortcut entries to a group view through IGroupViewAdapter. getSize reports how
 * many entries total holds, and createViewHolder inflates one item. bindViewHolder fills in the
 * name and icon and wires a tap that logs an event and routes to the entry's target. The list is
 * supplied through setTotal and read directly on each bind.
 */
package com.syvoza.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvoza.R;
import com.syvoza.bean.HomeExpendBean;
import com.syvoza.bean.MainImageBean;
import com.ym.base.adapter.IGroupViewAdapter;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.stastics.EventUtil;

import java.util.List;
import java.util.Locale;

public class HomeExpendFunctionAdapter extends IGroupViewAdapter<HomeExpendFunctionAdapter.ViewHolder> {
    /**
     * Set through setTotal. The adapter keeps the caller's list itself, and setting it triggers no
     * refresh in this class.
     */
    private List<HomeExpendBean> total;

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_app_adapter_home_expend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        final HomeExpendBean bean = total.get(position);
        final MainImageBean detail = bean.getDetail();
        holder.mContent.setText(detail.getName());
        RCImageLoader.loadNormal(holder.mIconIv, bean.getDetail().getImage());
        // The listener is replaced on each bind. position is captured at bind time, so the event
        // uses the index this view was bound with.
        holder.getRootView().setOnClickListener(v -> {
            // Event names count from 1: position 0 sends "tabhome-tool-1".
            EventUtil.sendEvent(holder.getRootView().getContext(), String.format(Locale.getDefault(), "tabhome-tool-%d", position + 1));
            // The doctors target is opened through startDoctors with null and 2 instead of the
            // generic router; every other target goes to RCRouter.start.
            if(TextUtils.equals(detail.getTarget(), "rcat://Doctors")){
                RCRouter.startDoctors(holder.getRootView().getContext(), null, 2);
            }else {
                RCRouter.start(detail.getTarget());
            }
        });
    }

    @Override
    public int getSize() {
        // Counts total through CheckUtils.getLength, so this method does not dereference the list
        // directly even if setTotal was never called.
        return CheckUtils.getLength(total);
    }

    public List<HomeExpendBean> getTotal() {
        return total;
    }

    public void setTotal(List<HomeExpendBean> total) {
        this.total = total;
    }

    public static class ViewHolder extends IGroupViewAdapter.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView mIconIv;
        @BindView(R.id.tv_content)
        TextView mContent;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
