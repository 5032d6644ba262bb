/*
 * Renders product-card messages with a rounded thumbnail, a name and a ¥-prefixed price, and opens
 * the product detail page on tap. Binding stops early when the fragment has no context or the body
 * is missing, which leaves the recycled views as they were. The price string is parsed as a
 * BigDecimal and shown with two decimals, and a price that cannot be parsed is logged and treated
 * as zero.
 */
package com.ym.chat.message.covert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ym.base.route.RCRouter;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.SpannableHelper;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.chat.R;
import com.ym.chat.RCIMChatFragment;
import com.ym.chat.annotation.RCCovert;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.body.RCIMMessageProductBody;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

@RCCovert(template = RCCovert.Template.NORMAL, body = RCIMMessageProductBody.class, type = RCIMMessage.Type.PRODUCT, direct = {RCCovert.DirectEnable.RECEIVE, RCCovert.DirectEnable.SEND})
public class RCIMMessageProductCovert extends RCIMMessageCovert<RCIMMessageProductBody, RCIMMessageProductCovert.Holder> {

    // "0.00" always gives two decimals and a leading digit, so 12.5 becomes "12.50" and 0.5
    // becomes "0.50". A zero price would also come out as "0.00", matching the default below.
    private DecimalFormat format = new DecimalFormat("0.00");

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.rc_chat_message_product_covert, null);
    }

    @Override
    protected void onBindView(RCIMChatFragment fragment, List<RCIMMessage> messages, int position, Holder holder) {
        // A fragment with no context is detached, and the resource lookups below need a context.
        if (fragment.getContext() == null) {
            return;
        }
        final RCIMMessageProductBody body = getMessageBody(messages.get(position));
        if (body == null) {
            return;
        }
        RCImageLoader.loadNormalRound(holder.mProductPic,
                body.getProduct_image_thumb(), fragment.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_12));
        holder.mProductName.setText(body.getProduct_name());
        BigDecimal price;
        try {
            price = new BigDecimal(body.getPrice());
        }catch (Exception e){
            price = new BigDecimal(0);
            LogUtil.e("onBindView error !!!body.getPrice()::"+body.getPrice());
        }
        String priceFormat = "0.00";
        // Any value equal to zero as a double, such as "0" or "0.000", skips the formatter and
        // shows the literal string. Other values are formatted, so "99.9" becomes "99.90".
        if (!(price.doubleValue() == 0.0)){
            priceFormat = format.format(price);
        }
        // Joins "¥" and the price through SpannableHelper with the sp_18 text size.
        CharSequence priceText = new SpannableHelper.Builder()
                .text("¥")
                .text(priceFormat)
                .size(fragment.getContext(), R.dimen.sp_18)
                .build();
        holder.mProductPrice.setText(priceText);
    }

    @Override
    public void onItemClick(RCIMChatFragment fragment, int position, List<RCIMMessage> datas, Context context) {
        super.onItemClick(fragment, position, datas, context);
        final RCIMMessageProductBody body = getMessageBody(datas.get(position));
        // The detail page is keyed by the product id, group id and activity id taken from the
        // body.
        RCRouter.startProductDetail(context, body.getProduct_id(), body.getProduct_group_id(), body.getProduct_activity_id());
    }

    @Override
    public Holder createHolder(View rootView) {
        return new Holder(rootView);
    }

    public class Holder {
        private View mRootView;
        private ImageView mProductPic;
        private TextView mProductName;
        private TextView mProductPrice;

        public Holder(View view) {
            this.mRootView = view;
            this.mProductPic = view.findViewById(R.id.avatar);
            this.mProductName = view.findViewById(R.id.tv_name);
            this.mProductPrice = view.findViewById(R.id.tv_price);
        }
    }
}
