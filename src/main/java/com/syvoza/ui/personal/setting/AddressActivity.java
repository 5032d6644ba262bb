/*
 * Lists the user's shipping addresses and opens AddressEditActivity to create or edit one.
 * Addresses are fetched into liveData through OrderModelManager, and the observer pushes them into
 * the adapter. When the editor returns, the list is fetched again into the same LiveData, so the
 * observer redraws it. When the screen is launched with show_type "select", tapping an item
 * returns its fields to the caller and closes the screen.
 */
package com.syvoza.ui.personal.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.bean.order.OrderShippingAddressBean;
import com.syvoza.ui.personal.order.FirmOrderActivity;
import com.syvoza.ui.personal.order.OrderModelManager;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.RCTitleView;
import com.ym.base.widget.item_decoration.LinearListItemDecoration;

import java.util.List;

public class AddressActivity extends BaseActivity {

    private AddressListAdapter mAdapter;
    private String mShowType;

    @BindView(com.syvoza.R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * This id resolves through com.lihang.R, while the other ids here use com.syvoza.R.
     */
    @BindView(R.id.title)
    RCTitleView mTitleV;

    private MutableLiveData<List<OrderShippingAddressBean>> liveData = new MutableLiveData<>();

    /**
     * Request code for the editor; onActivityResult reloads the list only for this code.
     */
    public static final int REQUEST_CODE_EDIT_ITEM = 1001;
    @Override
    protected int getLayout() {
        return com.syvoza.R.layout.act_address_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Defaults to an empty string when the extra is absent. With no extras at all,
            // mShowType stays null, and the later isEmpty check allows for that.
            mShowType = bundle.getString("show_type", "");
        }
        // Runs after mShowType is read, because the adapter and the select listener depend on it.
        // It also runs before observing, because updateData uses mAdapter.
        initRecyclerView();
        OrderModelManager.get().getUserAddressList(liveData);
        liveData.observe(this, (list) -> updateData(list));

        mTitleV.getTitleTextView().setText("我的收货地址");
        mTitleV.getRightTextView().setText("添加新地址");
        mTitleV.setViewClickListener(new RCTitleView.SimpleViewClickListener() {
            @Override
            public void onLeftClick(TextView textView) {
                goBack();
            }

            @Override
            public void onRightClick(TextView textView) {
                // TYPE_CREATE opens the editor empty for a new address; existing items open with
                // TYPE_EDIT and their fields.
                jumpAddressEdit(AddressEditActivity.TYPE_CREATE, null);
            }
        });
    }

    private void goBack() {
        finish();
    }

    private void initRecyclerView() {
        mAdapter = new AddressListAdapter(mShowType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new LinearListItemDecoration("#f5f5f5", 1));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(getEmptyView());
        mAdapter.setOnItemEditClickListener((bean) -> jumpAddressEdit(AddressEditActivity.TYPE_EDIT, bean));

        // Only the exact value "select" enables selection; any other value leaves items editable
        // but not returnable.
        if (!TextUtils.isEmpty(mShowType) && mShowType.equals("select")) {
            mAdapter.setOnItemSelectClickListener((bean) -> doneSelectAddress(bean));
        }
    }

    private void doneSelectAddress(OrderShippingAddressBean bean) {
        Intent intent = new Intent();
        // Returns the chosen address under address_id and four consignee_ keys, which the caller
        // reads from the result intent.
        intent.putExtra("address_id", bean.getAddress_id());
        intent.putExtra("consignee_name", bean.getUser_name());
        intent.putExtra("consignee_phone", bean.getUser_phone());
        intent.putExtra("consignee_user_area", bean.getUser_area());
        intent.putExtra("consignee_user_address", bean.getUser_address());
        // Uses the custom result code RESULT_CODE_SELECT_ADDRESS, not RESULT_OK, so callers must
        // check for it.
        setResult(FirmOrderActivity.RESULT_CODE_SELECT_ADDRESS, intent);
        finish();
    }

    private void jumpAddressEdit(int type, OrderShippingAddressBean bean) {
        Intent intent = new Intent();

        intent.setClass(this, AddressEditActivity.class);
        intent.putExtra("type", type);

        // For TYPE_CREATE the bean is null, and only the type extra is sent.
        if (bean != null) {
            intent.putExtra("user_name", bean.getUser_name());
            intent.putExtra("user_phone", bean.getUser_phone());
            intent.putExtra("user_area", bean.getUser_area());
            intent.putExtra("user_address", bean.getUser_address());
            intent.putExtra("address_id", bean.getAddress_id());
            intent.putExtra("is_default", bean.getIs_default());
        }
        // Started for a result so that onActivityResult can reload the list afterwards.
        startActivityForResult(intent, REQUEST_CODE_EDIT_ITEM);
    }

    private void updateData(List<OrderShippingAddressBean> list) {
        // Replaces the whole list shown by the adapter with the fetched one.
        mAdapter.setNewData(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so the list is reloaded even when the editor was closed
        // without saving.
        if (requestCode == REQUEST_CODE_EDIT_ITEM) {
            OrderModelManager.get().getUserAddressList(liveData);
        }
    }
}
