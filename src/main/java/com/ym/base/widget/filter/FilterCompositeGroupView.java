/*
 * Horizontal filter bar in which registerNode turns each IFilterNode into an equal-width tab: a
 * FrameLayout holding a centered single-line TextView whose id is the node's type. A tab click
 * first hands the TextView to the node, which shows its own popup, and then notifies the optional
 * item click listener. Nodes report choices to one shared logging wrapper, which forwards them to
 * the listener from setOnItemChoiceListener. That listener may therefore be set before or after
 * registration. The set* methods find tabs again by that type id to rewrite their text.
 */
package com.ym.base.widget.filter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ym.base.R;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.json.JsonUtil;

public class FilterCompositeGroupView extends LinearLayout {
    private OnItemClickListener onItemClickListener;
    /**
     * A single wrapper shared by every registered node. Its base listener can be swapped at any
     * time without rebinding the nodes.
     */
    private OnChoiceListenerLoggerWrapper result = new OnChoiceListenerLoggerWrapper();
    /**
     * Consulted only inside registerNode, so it must be registered before the nodes. Tabs created
     * earlier never see it.
     */
    public OnCreateTitleListener mCreateTitleListener;

    public FilterCompositeGroupView(Context context) {
        super(context);
        init(context);
    }

    public FilterCompositeGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterCompositeGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
    }


    public void registerNode(IFilterNode... nodes) {
        // Returns early when CheckUtils.isEmpty reports no nodes. Calling again appends the new
        // tabs after the existing ones.
        if (CheckUtils.isEmpty(nodes)) {
            return;
        }
        Context context = getContext();
        for (IFilterNode node : nodes) {
            FrameLayout entry = new FrameLayout(getContext());
            TextView view = new TextView(context);
            // The node type doubles as the view id, and setCity, setProjectName and
            // setBusinessAreaName rely on it. Two nodes of the same type share an id and are
            // updated together.
            view.setId(node.getType());
            view.setGravity(Gravity.CENTER);
            view.setTextColor(ContextCompat.getColorStateList(context, R.color.rc_base_sort_text_color));
            view.setText(node.getDefTitle());
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_normal_level_1));
            view.setCompoundDrawablePadding(10);
            view.setMaxLines(1);
            view.setEllipsize(TextUtils.TruncateAt.END);
            // Long titles are cut to a single line about six ems wide, with a trailing ellipsis.
            view.setMaxEms(6);
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                    null, ContextCompat.getDrawable(context, R.drawable.rc_base_filter_exoand_unfold), null);
            FrameLayout.LayoutParams entryParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            entryParam.gravity = Gravity.CENTER;
            entry.addView(view, entryParam);
            // Zero width plus weight 1 splits the bar evenly; for example, three tabs each take a
            // third of the width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            // Runs after the default styling and before the tab is attached, so the callback can
            // override any of that styling.
            if (mCreateTitleListener != null) {
                mCreateTitleListener.onTitleCreate(view);
            }
            addView(entry, params);
            node.bindCallbackListener(result);
            // The lambda captures this node and this view, so each tab always dispatches to its
            // own node.
            view.setOnClickListener(v -> onViewClick(view, node));
        }
    }


    /**
     * The node acts first, and each shown node opens its popup here; only then is the outer
     * listener told.
     */
    private void onViewClick(TextView view, IFilterNode node) {
        node.onTitleClick(view);
        OnItemClickListener listener = this.onItemClickListener;
        if (listener != null) {
            listener.onItemClick(view, node);
        }
    }

    public void setOnItemChoiceListener(OnChoiceListener listener) {
        result.setBase(listener);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void registerCreateTitleListener(OnCreateTitleListener listener) {
        this.mCreateTitleListener = listener;
    }

    /**
     * Empty or null text is ignored and the current title is kept. Every direct child is cast to
     * FrameLayout, so this expects all children to have come from registerNode.
     */
    public void setCity(String area) {
        if (TextUtils.isEmpty(area)) return;
        for (int j = 0; j < getChildCount(); j++) {
            FrameLayout entry = (FrameLayout) getChildAt(j);
            for (int i = 0; i < entry.getChildCount(); i++) {
                View view = entry.getChildAt(i);
                if (view instanceof TextView && view.getId() == IFilterNode.TYPE_CITY) {
                    TextView textView = (TextView) view;
                    textView.setText(area);
                }
            }
        }
    }

    public void setProjectName(String name) {
        if (TextUtils.isEmpty(name)) return;
        for (int j = 0; j < getChildCount(); j++) {
            FrameLayout entry = (FrameLayout) getChildAt(j);
            for (int i = 0; i < entry.getChildCount(); i++) {
                View view = entry.getChildAt(i);
                if (view instanceof TextView && view.getId() == IFilterNode.TYPE_PROJECT) {
                    TextView textView = (TextView) view;
                    textView.setText(name);
                }
            }
        }
    }

    /**
     * Unlike setCity, this takes the tab type to match and always writes the business_area_name
     * string resource, with no empty check.
     */
    public void setBusinessAreaName(int type) {
        for (int j = 0; j < getChildCount(); j++) {
            FrameLayout entry = (FrameLayout) getChildAt(j);
            for (int i = 0; i < entry.getChildCount(); i++) {
                View view = entry.getChildAt(i);
                if (view instanceof TextView && view.getId() == type) {
                    TextView textView = (TextView) view;
                    textView.setText(R.string.business_area_name);
                }
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TextView view, IFilterNode node);
    }

    public interface OnCreateTitleListener {
        void onTitleCreate(TextView view);
    }

    public interface OnChoiceListener {
        void onItemChoice(RCFilterResultBean result, int type);
    }

    /**
     * Logs every choice as JSON, with its type, at error level. It then forwards the choice when a
     * base listener is set; with none set, choices are only logged.
     */
    private class OnChoiceListenerLoggerWrapper implements OnChoiceListener {
        private OnChoiceListener mBase;

        @Override
        public void onItemChoice(RCFilterResultBean result, int type) {
            LogUtil.e("FilterCompositeGroupView", JsonUtil.toJsonString(result) + "  type:" + type);
            if (mBase != null) {
                mBase.onItemChoice(result, type);
            }
        }

        private void setBase(OnChoiceListener mBase) {
            this.mBase = mBase;
        }
    }


}
