/*
 * Shows a centered message holding a list of hospital diaries, each with a thumbnail, a title and
 * a project line; tapping a row opens that diary's detail screen. Each Holder sets up an inner
 * RecyclerView once, with spacing between rows and its own adapter; onBindView only replaces the
 * adapter's items for the message being bound.
 */
package com.ym.chat.message.covert;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.chat.R;
import com.ym.chat.RCIMChatFragment;
import com.ym.chat.annotation.RCCovert;
import com.ym.chat.bean.RCIMChatHospitalDiaryBean;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.body.RCIMMessageHospitalDiaryBody;

import java.util.List;

/**
 * 医院 日记
 */
@RCCovert(
        type = RCIMMessage.Type.HOSPITAL_DIARIES,
        body = RCIMMessageHospitalDiaryBody.class,
        direct = RCCovert.DirectEnable.CENTER,
        template = RCCovert.Template.CENTER
)
public class RCIMMessageHospitalDiaryCovert extends RCIMMessageCovert<RCIMMessageHospitalDiaryBody, RCIMMessageHospitalDiaryCovert.Holder> {

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.rc_chat_message_hospital_diary_covert, parent, false);
    }

    @Override
    protected void onBindView(RCIMChatFragment fragment, List<RCIMMessage> data, int position, Holder holder) {
        RCIMMessageHospitalDiaryBody body = getMessageBody(data.get(position));
        // setNewData swaps in this message's diaries, so a reused holder drops the items it showed
        // before.
        holder.mAdapter.setNewData(body.getItems());
    }

    @Override
    public Holder createHolder(View view) {
        return new Holder(view);
    }

    public class Holder {
        private Adapter mAdapter = new Adapter();

        public Holder(View view) {
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            // The dp_10 dimension converted to whole pixels, used as the gap above each row.
            int top = view.getResources().getDimensionPixelOffset(R.dimen.dp_10);
            // Added once in the constructor; adding it on bind would stack a new decoration on
            // each reuse and widen the gaps.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Only the first row gets no top gap: three rows get offsets of 0, top and
                    // top.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = 0;
                    } else {
                        outRect.top = top;
                    }
                }
            });
            // Nested scrolling is turned off so the inner list does not scroll on its own inside
            // the chat list.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(mAdapter);
        }
    }

    private class Adapter extends BaseQuickAdapter<RCIMChatHospitalDiaryBean, BaseViewHolder> {

        public Adapter() {
            super(R.layout.rc_chat_message_hospital_diary_item);
            setOnItemClickListener((adapter, view, position) -> {
                // getItem returns null for a position outside the list, and then the tap does
                // nothing.
                RCIMChatHospitalDiaryBean item = getItem(position);
                if (item != null) {
                    // The detail screen is opened from the tapped view's context by the diary
                    // group id, with an empty second argument.
                    RCRouter.startDiaryDetail(view.getContext(), item.getDiaryGroupId(), "");
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, RCIMChatHospitalDiaryBean item) {
            RCImageLoader.loadNormal(helper.getView(R.id.image), item.getImageThumb());
            helper.setText(R.id.tv_content, item.getName());
            // With a project named "Nose" the line reads "项目：Nose".
            helper.setText(R.id.tv_project, String.format("项目：%s", item.getProjectName()));
        }
    }
}
