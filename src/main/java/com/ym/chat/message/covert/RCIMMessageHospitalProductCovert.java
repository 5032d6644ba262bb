/*
 * Shows a centered message holding a list of hospital products, each with a thumbnail, a name and
 * a price in yuan with two decimals; tapping a row opens that product's detail screen. Each Holder
 * sets up an inner RecyclerView once, with spacing between rows and its own adapter, and
 * onBindView only replaces the adapter's items. Every adapter reads the covert's single
 * DecimalFormat when it formats prices.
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
import com.ym.chat.bean.RCIMChatHospitalProductBean;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.body.RCIMMessageHospitalProductBody;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 医院 产品
 */
@RCCovert(
        type = RCIMMessage.Type.HOSPITAL_PRODUCTS,
        body = RCIMMessageHospitalProductBody.class,
        direct = RCCovert.DirectEnable.CENTER,
        template = RCCovert.Template.CENTER
)
public class RCIMMessageHospitalProductCovert extends RCIMMessageCovert<RCIMMessageHospitalProductBody, RCIMMessageHospitalProductCovert.Holder> {

    /**
     * "0.00" always prints two decimals and a leading digit: 12.5 gives "12.50", 3 gives "3.00"
     * and 0.5 gives "0.50". One instance serves every row of this covert.
     */
    private DecimalFormat format = new DecimalFormat("0.00");

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.rc_chat_message_hospital_product_covert, parent, false);
    }

    @Override
    protected void onBindView(RCIMChatFragment fragment, List<RCIMMessage> data, int position, Holder holder) {
        RCIMMessageHospitalProductBody body = getMessageBody(data.get(position));
        // setNewData swaps in this message's products, so a reused holder drops its old rows.
        holder.mAdapter.setNewData(body.getItems());
    }

    @Override
    public Holder createHolder(View view) {
        return new Holder(view);
    }

    public class Holder {
        /**
         * Created as a field, before the constructor body runs, so it exists when setAdapter is
         * called.
         */
        private Adapter mAdapter = new Adapter();

        public Holder(View view) {
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            // The dp_10 dimension converted to whole pixels, used as the gap above every row
            // except the first.
            int top = view.getResources().getDimensionPixelOffset(R.dimen.dp_10);
            // Added once per holder; adding it on bind would stack decorations and widen the gaps
            // on each reuse.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Three rows get top offsets of 0, top and top.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = 0;
                    } else {
                        outRect.top = top;
                    }
                }
            });
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Declared as an inner class so convert can reach the covert's format field.
     */
    public class Adapter extends BaseQuickAdapter<RCIMChatHospitalProductBean, BaseViewHolder> {

        public Adapter() {
            super(R.layout.rc_chat_message_hospital_product_item);
            setOnItemClickListener((adapter, view, position) -> {
                // getItem returns null for a position outside the list, and then the tap does
                // nothing.
                RCIMChatHospitalProductBean item = getItem(position);
                if (item != null) {
                    // The product detail screen is opened by product id, with two empty strings as
                    // the other arguments.
                    RCRouter.startProductDetail(view.getContext(), item.getProductId(), "", "");
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, RCIMChatHospitalProductBean item) {
            RCImageLoader.loadNormal(helper.getView(R.id.image), item.getImageThumb());
            helper.setText(R.id.tv_content, item.getName());
            // The price string is parsed as a BigDecimal and then formatted: "1280" shows
            // "¥1280.00" and "99.9" shows "¥99.90". DecimalFormat rounds half-even, so "12.345"
            // shows "¥12.34", and a string that does not parse throws NumberFormatException.
            helper.setText(R.id.tv_price, "¥" + format.format(new BigDecimal(item.getPrice())));
        }
    }
}
