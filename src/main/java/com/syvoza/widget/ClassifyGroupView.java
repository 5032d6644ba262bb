/*
 * Shows one of several category panels at a time, each a ClassifyItemView listing that category's
 * project items. setUpData builds one panel per category and shows the first, and changePosition
 * swaps which panel is attached. One ChildListenerControllerImpl is shared by every panel, so a
 * single choice is held across all of them, and the previously chosen row is refreshed when
 * another item is clicked. Each choice is passed to OnItemChoiceListener together with the item's
 * index in its own adapter.
 */
package com.syvoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ym.base.bean.RCClassifyProjectChild;
import com.ym.base.bean.RCClassifyProjectChildItem;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.json.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassifyGroupView extends FrameLayout {
    /**
     * Panels in the same order as the data given to setUpData, so a category's position is also
     * its panel index for changePosition.
     */
    private List<ClassifyItemView> mViews = new ArrayList<>();
    private ChildListenerController mController;

    public ClassifyGroupView(Context context) {
        super(context);
        init(context);
    }

    public ClassifyGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context c) {
        mController = new ChildListenerControllerImpl();
        // Sample data for the layout editor only: one category with seven items, enough to show
        // the more toggle.
        if (isInEditMode()) {
            List<RCClassifyProjectChild> lists = new ArrayList<>();
            RCClassifyProjectChild child = new RCClassifyProjectChild();
            lists.add(child);
            child.setClass_name("去黑眼圈");
            child.setClass_id("985b98ae09bd6be");

            List<RCClassifyProjectChildItem> items = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                RCClassifyProjectChildItem item = new RCClassifyProjectChildItem();
                item.setProject_name("item" + i);
                items.add(item);
            }
            child.setProject(items);


            setUpData(lists);
        }


    }

    /**
     * data must hold at least one category, because changePosition(0) reads mViews.get(0). The
     * panels already attached are only detached by that call's removeAllViews.
     */
    public void setUpData(List<RCClassifyProjectChild> data) {
        mViews.clear();
        for (RCClassifyProjectChild item : data) {
            ClassifyItemView itemView = new ClassifyItemView(getContext());
            mViews.add(itemView);
            List<RCClassifyProjectChildItem> worlds = item.getProject();
            // A category with no items gets one made-up item copying its name, id and node list,
            // so the category can still be chosen.
            if (worlds == null || worlds.size() == 0) {
                //当二级分类下，三级分类为空，直接在数组中创建一个三级项次级
                worlds = new ArrayList<>();
                RCClassifyProjectChildItem robot = new RCClassifyProjectChildItem();
                robot.setProject_name(item.getClass_name());
                robot.setProject_id(item.getClass_id());
                robot.setClass_node_list(item.getClass_node_list());
                worlds.add(robot);
                LogUtil.e("明飞", "三级标签为空,人为创建一个三级标签 " + JsonUtil.toJsonString(worlds));
            }
            itemView.setController(mController);
            itemView.setUpWidth(worlds);
        }

        changePosition(0);
    }

    /**
     * index must be within mViews; the panel that is now shown picks its first item through
     * choiceFirst.
     */
    public void changePosition(int index) {
        removeAllViews();
        addView(mViews.get(index), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ClassifyItemView view = mViews.get(index);
        view.choiceFirst();
    }

    private class ChildListenerControllerImpl implements ChildListenerController {
        private BaseQuickAdapter adapter;
        private RCClassifyProjectChildItem choice;
        private OnItemChoiceListener onItemChoiceListener;

        /**
         * Compares by reference, so only the exact instance last clicked counts as chosen, not an
         * equal copy.
         */
        @Override
        public boolean isChoice(RCClassifyProjectChildItem item) {
            return choice == item;
        }

        /**
         * choice and adapter are replaced before the old row is refreshed, so when the old adapter
         * rebinds that row, isChoice already returns false for it. This also works across panels,
         * because the old adapter may belong to a different panel.
         */
        @Override
        public void onItemClick(RCClassifyProjectChildItem item, BaseQuickAdapter adapter) {
            RCClassifyProjectChildItem oldChoice = choice;
            BaseQuickAdapter oldAdapter = this.adapter;
            choice = item;
            this.adapter = adapter;
            if (oldChoice != null && oldAdapter != null) {
                int index = oldAdapter.getData().indexOf(oldChoice);
                oldAdapter.notifyItemChanged(index);
            }
            if (onItemChoiceListener != null) {
                // The index is the item's position in the clicked panel's adapter data, not a
                // position counted across panels.
                int index = adapter.getData().indexOf(item);
                onItemChoiceListener.onItemChoice(item, index);
            }
        }


    }

    public interface ChildListenerController {
        //判断是否选中当当前的item
        boolean isChoice(RCClassifyProjectChildItem item);

        //触发点击某一个item
        void onItemClick(RCClassifyProjectChildItem item, BaseQuickAdapter adapter);
    }

    /**
     * The cast holds because init always sets mController to a ChildListenerControllerImpl.
     */
    public void setOnItemChoiceListener(OnItemChoiceListener listener) {
        ((ChildListenerControllerImpl) mController).onItemChoiceListener = listener;
    }

    public interface OnItemChoiceListener {
        void onItemChoice(RCClassifyProjectChildItem item, int index);
    }
}
