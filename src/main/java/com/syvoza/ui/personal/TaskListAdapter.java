/*
 * Renders the task list as two row types keyed by inner_type: title rows that show the group name,
 * and task rows that show an icon, name, reward, progress and an action button. convert dispatches
 * on the type, and setContentView fills in a task row. The last row of each group gets a
 * rounded-bottom background, chosen by looking at the type of the item that follows it. The header
 * flag kept by addHeaderView lets the adapter turn a holder's adapter position back into a data
 * index.
 */
package com.syvoza.ui.personal;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.TaskItemBean;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.ShapeUtil;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Locale;

public class TaskListAdapter extends BaseMultiItemQuickAdapter<TaskItemBean, BaseViewHolder> {
    /**
     * Values of inner_type; each also selects the layout registered for it in the constructor.
     */
    public static final int ITEM_ITEM_TITLE = 0;

    public static final int ITEM_ITEM_CONTENT = 1;

    private boolean isAddHeaderView  = false;


    public TaskListAdapter() {
        super(new ArrayList<>());
        addItemType(ITEM_ITEM_TITLE, R.layout.act_task_list_title);
        addItemType(ITEM_ITEM_CONTENT, R.layout.act_task_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskItemBean item) {
        int inner_type = item.getInner_type();
        switch (inner_type) {
            case ITEM_ITEM_TITLE:
                String inner_flag = item.getInner_flag();
                TextView title = helper.getView(R.id.tv_title);
                title.setText(inner_flag);
                break;
            case ITEM_ITEM_CONTENT:
               setContentView(helper,item);
                break;
            default:
                break;
        }
    }

    private void setContentView(BaseViewHolder helper, TaskItemBean item) {
        String task_icon = item.getTask_icon();
        String task_name = item.getTask_name();
        int score = item.getScore();
        int done_num = item.getDone_num();
        int total_num = item.getTotal_num();
        boolean isFinished = item.isIs_done();
        String toFinishAction = item.getApp_target();
        // The button background is grey when the task is finished and purple otherwise, with
        // corner radius 13.
        GradientDrawable gdShape = ShapeUtil.get().roundRadius(13)
                .fillColor(isFinished ? "#DEDEDE" : "#8D66FF")
                .createGDShape();
        helper.getView(R.id.tv_to_finish).setBackground(gdShape);
        String progressStr = "";
        // The button shows progress only for multi-step tasks that are not done: 1 done of 3 gives
        // "(1/3)", while a total of 1, or done equal to total, adds nothing.
        if(total_num>1&&total_num>done_num){
            progressStr=String.format(Locale.getDefault(),"(%d/%d)",done_num,total_num);
        }
        ((TextView)helper.getView(R.id.tv_to_finish)).setText(isFinished?"已完成":("去完成"+progressStr));

        helper.getView(R.id.tv_to_finish).setOnClickListener(v->{
            // A finished task only shows a toast; one with no target route does nothing.
            if(isFinished){
                ToastUtil.showToast("您已经完成该任务了哦！");
            }else if(!TextUtils.isEmpty(toFinishAction)){
               RCRouter.start(toFinishAction);
            }
        });
        ((TextView)helper.getView(R.id.tv_progress)).setTextColor(Color.parseColor(isFinished?"#FF2E4D":"#B2B2B2"));
        ((TextView)helper.getView(R.id.tv_progress)).setText(String.format(Locale.getDefault(),"%d/%d",done_num,total_num));

        RCImageLoader.loadNormal(helper.getView(R.id.iv_icon),task_icon);
        ((TextView)helper.getView(R.id.tv_task_name)).setText(task_name);
        ((TextView)helper.getView(R.id.tv_get_score)).setText(String.format(Locale.getDefault(),"每条+%d猫币",score));


        // Adapter positions count the header row, so with a header the holder at position 3 maps
        // to data index 2.
        int position;
        if (hasHeaderView()) {
            position=helper.getAdapterPosition()-1;
        }else{
            position=helper.getAdapterPosition();
        }
        // The last item of a group gets rounded bottom corners
        if (position < getData().size() - 1
                && getData().get(position + 1).getInner_type() == ITEM_ITEM_TITLE
        ||position==(getData().size()-1)) {
            helper.itemView.setBackground(helper.itemView.getResources().getDrawable(R.drawable.rc_app_shape_bg_white_bottom_radii_8));
        }else{
            helper.itemView.setBackgroundColor(Color.WHITE);
        }

    }

    @Override
    public int addHeaderView(View view) {
        // Recorded so hasHeaderView can correct positions; nothing here resets it once a header is
        // added.
        isAddHeaderView =true;
        return super.addHeaderView(view);
    }

    protected boolean hasHeaderView() {
        return isAddHeaderView;
    }
}
