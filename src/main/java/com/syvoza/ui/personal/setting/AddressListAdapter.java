/*
 * Shows shipping addresses in a list using the address_list_item layout. For each row, convert
 * joins the area and detail into one address line, shortens long names, shows the default tag for
 * default addresses and wires the edit button. In "select" mode the whole row also reports a pick.
 * The listeners are set through setters and read at click time, so they can be attached after the
 * adapter is created.
 */
package com.syvoza.ui.personal.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.order.OrderShippingAddressBean;

public class AddressListAdapter extends BaseQuickAdapter<OrderShippingAddressBean, AddressListAdapter.ViewHolder> {

    /**
     * Only the exact string "select" makes rows clickable for choosing; any other value, including
     * null, leaves only the edit button active.
     */
    private String mShowType;
    private OnItemEditClickListener mEditListener;
    private OnItemSelectClickListener mSelectListener;

    public interface OnItemEditClickListener {
        void onItemEdit(OrderShippingAddressBean bean);
    }

    public interface OnItemSelectClickListener {
        void onItemSelect(OrderShippingAddressBean bean);
    }

    public AddressListAdapter(String showType) {
        super(R.layout.address_list_item);
        mShowType = showType;
    }

    public void setOnItemEditClickListener(OnItemEditClickListener listener) {
        mEditListener = listener;
    }

    public void setOnItemSelectClickListener(OnItemSelectClickListener listener) {
        mSelectListener = listener;
    }

    @Override
    protected void convert(ViewHolder helper, OrderShippingAddressBean bean) {
        String user_name = bean.getUser_name();
        String user_phone = bean.getUser_phone();
        // Same int flag as on the edit page: any value above 0 means default.
        boolean is_default = bean.getIs_default() > 0;
        String address_name = bean.getUser_area();
        String address_detail = bean.getUser_address();

        // Area and detail are joined without a separator and empty parts are skipped; for example,
        // area "X" and detail "Y" give "XY".
        String displayAddr = "";
        if (!TextUtils.isEmpty(address_name)) {
            displayAddr += address_name;
        }

        if (!TextUtils.isEmpty(address_detail)) {
            displayAddr += address_detail;
        }

        // 名字过长时只显示前10个字符
        String displayName = user_name;
        // A 12-character name is cut to its first 10 characters; names of 10 characters or fewer,
        // and null or empty names, pass through unchanged.
        if (!TextUtils.isEmpty(user_name) && user_name.length() > 10) {
            displayName = user_name.substring(0, 10);
        }

        // 赋值
        helper.mNameTv.setText(displayName);
        helper.mPhoneTv.setText(user_phone);

        if (is_default) {
            helper.mDefaultTag.setVisibility(View.VISIBLE);
        } else {
            helper.mDefaultTag.setVisibility(View.GONE);
        }

        helper.mAddressTv.setText(displayAddr);

        if (!TextUtils.isEmpty(mShowType) && mShowType.equals("select")) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read when the click happens, so if none has been set the
                    // click does nothing.
                    if (mSelectListener != null) {
                        mSelectListener.onItemSelect(bean);
                    }
                }
            });
        }

        helper.mEditLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEditListener != null) {
                    // Reports the bean captured for this bind, so the click refers to the row's
                    // current address.
                    mEditListener.onItemEdit(bean);
                }
            }
        });
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_default_tag)
        TextView mDefaultTag;

        @BindView(R.id.tv_user_name)
        TextView mNameTv;

        @BindView(R.id.tv_phone)
        TextView mPhoneTv;

        @BindView(R.id.tv_address)
        TextView mAddressTv;

        @BindView(R.id.ll_edit)
        LinearLayout mEditLl;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields from this row's view.
            ButterKnife.bind(this, view);
        }
    }
}
