/*
 * Lets the user create a new shipping address or edit or delete an existing one, with the mode
 * taken from the "type" int in the launch bundle. In edit mode the form is filled from intent
 * extras, the area comes from a province–city–county picker, and the default flag comes from a tap
 * toggle. Save validates the fields in a fixed order and hands them to SettingModelManager with a
 * fresh MutableLiveData for each request, then observes it. A non-null result shows a toast, sets
 * one of three result codes and finishes; the loading dialog is started before each request and
 * stopped in each result handler.
 */
package com.syvoza.ui.personal.setting;

import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.syvoza.R;
import com.syvoza.bean.order.OrderShippingAddressBean;
import com.syvoza.component.AddressPickTask;
import com.ym.base.http.BaseBean;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.ShapeUtil;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.DefaultLoadingDialog;
import com.ym.base.widget.RCTitleView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description : 购物地址信息的新增和编辑页面
 */
public class AddressEditActivity extends BaseActivity {

    /**
     * Mode values compared against mType; only these two choose a save path in onClick.
     */
    public static final int TYPE_EDIT = 0x1;
    public static final int TYPE_CREATE = 0x2;

    /**
     * Passed to setResult just before finish, so the launching screen can tell whether a create,
     * an edit or a delete succeeded.
     */
    public static final int RESULT_CODE_CREATE_ADDRESS = 3001;
    public static final int RESULT_CODE_EDIT_ADDRESS = 3002;
    public static final int RESULT_CODE_DELETE_ADDRESS = 3003;

    @BindView(com.lihang.R.id.title)
    RCTitleView mTitleV;

    @BindView(R.id.ll_save)
    LinearLayout mSaveLl;

    @BindView(R.id.iv_set_default)
    ImageView mSetDefaultIv;

    @BindView(R.id.et_consignee)
    EditText mUserNameEt;

    @BindView(R.id.et_phone)
    EditText mPhoneEt;

    @BindView(R.id.et_detail_address)
    EditText mDetailAddressEt;

    @BindView(R.id.tv_selected_location_city)
    TextView mSelectedLocationCityTv;

    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    @BindView(R.id.cl_container)
    ConstraintLayout mContainerCl;

    /**
     * Read from the "type" bundle key. If that key is missing, initBundle stores 0, which matches
     * neither constant: the save button then does nothing and the title is set up as in edit mode.
     */
    private int mType = TYPE_CREATE;
    private boolean mIsDefault = false;
    /**
     * Area text shown in the picker row and sent as the area field; an empty value means no area
     * has been chosen, and saving is blocked.
     */
    private String mArea = "";
    /**
     * Server id of the address being edited; set only in edit mode and sent with the edit and
     * delete requests.
     */
    private String mAddressId;

    /**
     * A new instance replaces this one for each request (see saveAddress), so the field only ever
     * holds the latest request's result.
     */
    private MutableLiveData<BaseBean<OrderShippingAddressBean>> createLiveData =
            new MutableLiveData<>();
    private MutableLiveData<BaseBean<OrderShippingAddressBean>> editLiveData =
            new MutableLiveData<>();
    private MutableLiveData deleteLiveData = new MutableLiveData<>();

    private DefaultLoadingDialog mLoadingDialog;

    @Override
    protected int getLayout() {
        return R.layout.act_address_edit;
    }

    @Override
    protected void initBundle(Bundle bundle, Uri data) {
        super.initBundle(bundle, data);

        // With no bundle, mType keeps its TYPE_CREATE default.
        if (bundle == null) return;

        mType = bundle.getInt("type", 0);

    }

    /**
     * TYPE_EDIT时，拿到外面传入的用户信息
     */
    private void initEditInfo() {
        if (mType == TYPE_EDIT) {
            Bundle bundle = getIntent().getExtras();

            // 赋值到View
            mUserNameEt.setText(bundle.getString("user_name", ""));
            mPhoneEt.setText(bundle.getString("user_phone", ""));
            mDetailAddressEt.setText(bundle.getString("user_address", ""));
            // is_default is an int flag: any value above 0, such as 1, turns the toggle on, while
            // 0 or a negative value leaves it off.
            mIsDefault = (bundle.getInt("is_default", 0) > 0 ? true : false);
            mArea = bundle.getString("user_area", "");
            mSelectedLocationCityTv.setText(mArea);
            mAddressId = bundle.getString("address_id", "");

            // Refreshed here because mIsDefault changed without a tap.
            updateToggleView();
        }
    }

    private void updateToggleView() {
        // The background drawable is the only visible state of the default switch, so this must
        // run after every change of mIsDefault.
        if (mIsDefault) {
            mSetDefaultIv.setBackground(getResources().getDrawable(R.drawable.toggle_on));
        } else {
            mSetDefaultIv.setBackground(getResources().getDrawable(R.drawable.toggle_off));
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));

        // initTitleView and initEditInfo both branch on mType, so the mode must already be set
        // when this runs.
        initTitleView();
        initSaveBtnBg();

        initEditInfo();

        // Requests started from clicks show this dialog, and each of the three result handlers
        // stops it.
        mLoadingDialog = getLoadingDialog();
    }

    private void initTitleView() {
        // In create mode the right title text is hidden and no listener is set. In edit mode a tap
        // on it calls deleteAddress directly.
        if (mType == TYPE_CREATE) {
            mTitleV.getRightTextView().setVisibility(View.GONE);
        } else {
            mTitleV.getTitleTextView().setText(getResources().getString(R.string.address_edit_title));
            mTitleV.getRightTextView().setVisibility(View.VISIBLE);
            mTitleV.setViewClickListener(new RCTitleView.SimpleViewClickListener() {
                @Override
                public void onLeftClick(TextView titleTv) {
                    goBack();
                }

                @Override
                public void onRightClick(TextView titleTv) {
                    deleteAddress();
                }
            });
        }
    }

    private void goBack() {
        finish();
    }

    private void initSaveBtnBg() {
        // Rounded rectangle with radius 32 and a red fill, built in code rather than taken from a
        // drawable resource.
        GradientDrawable bg = ShapeUtil.get().roundRadius(32)
                .fillColor("#ff2e4d").createGDShape();
        mSaveLl.setBackground(bg);
    }

    @OnClick({R.id.ll_save, R.id.iv_set_default, R.id.rl_sel_city})
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.ll_save : {

                // Any mode other than the two constants leaves the save click without effect.
                if (mType == TYPE_CREATE) {
                    saveAddress();
                } else if (mType == TYPE_EDIT) {
                    editAddress();
                }

                break;
            }
            case R.id.iv_set_default : {
                onTapToggleSwitch();
                break;
            }
            case R.id.rl_sel_city : {
                onShowCitySelView();
                break;
            }

        }
    }

    private void onShowCitySelView() {
        // The picker shows all three levels, and its callback rebuilds mArea from scratch on each
        // pick.
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                // 初始化失败

            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Names are joined with no separator and empty parts are skipped; for example,
                // province "P", city "C" and a null county give "PC".
                mArea = "";
                if (!TextUtils.isEmpty(province.getAreaName())) {
                    mArea = province.getAreaName();
                }

                if (!TextUtils.isEmpty(city.getAreaName())) {
                    mArea = mArea + city.getAreaName();
                }

                // The county may be null here, and it is then left out.
                if (county != null && !TextUtils.isEmpty(county.getAreaName())) {
                    mArea = mArea + county.getAreaName();
                }

                mSelectedLocationCityTv.setText(mArea);
            }
        });
        task.execute();
    }

    private void onTapToggleSwitch() {
        mIsDefault = !mIsDefault;

        updateToggleView();
    }

    /**
     * Checks run in the order name, phone, area, detail address. The first one that fails shows
     * its toast and nothing is sent.
     */
    private void saveAddress() {
        String user_name = mUserNameEt.getText().toString();
        String user_phone = mPhoneEt.getText().toString();
        String user_address = mDetailAddressEt.getText().toString();

        if (TextUtils.isEmpty(user_name)) {
            ToastUtil.showToast("请输入收货人姓名！");
            return;
        }

        // The phone must pass checkPhoneNum: "12345678901" passes, while "1234" or a number
        // containing spaces fails.
        if (TextUtils.isEmpty(user_phone) || !checkPhoneNum(user_phone)) {
            ToastUtil.showToast("请输入正确的手机号码！");
            return;
        }

        if (TextUtils.isEmpty(mArea)) {
            ToastUtil.showToast("请选择所在地区！");
            return;
        }

        if (TextUtils.isEmpty(user_address)) {
            ToastUtil.showToast("请填写详细地址！");
            return;
        }

        // The server flag is 1 for a default address and 0 otherwise.
        int default_add = (mIsDefault ? 1 : 0);

        mLoadingDialog.startLoading(getSupportFragmentManager(), "AddressEditActivity");
        // Observers on the previous LiveData are removed and a new instance is created, so a late
        // result from an earlier request cannot reach createAddressSuccess. The observer is
        // attached after the request call; LiveData still delivers a value that was already set
        // once the activity is active.
        createLiveData.removeObservers(this);
        createLiveData = new MutableLiveData<>();
        SettingModelManager.get().createShippingAddress(user_name, user_phone, mArea, user_address, default_add, createLiveData);
        createLiveData.observe(this, createBean -> createAddressSuccess(createBean));
    }

    /**
     * 验证手机号码
     */
    private boolean checkPhoneNum(String phoneStr) {
        // The whole string must be exactly 11 digits starting with 1, because matches() tests the
        // full input rather than a substring.
        Pattern p = Pattern.compile("1[0-9]{10}");
        Matcher m = p.matcher(phoneStr);
        return m.matches();
    }

    private void editAddress() {
        String user_name = mUserNameEt.getText().toString();
        String user_phone = mPhoneEt.getText().toString();
        String user_address = mDetailAddressEt.getText().toString();

        if (TextUtils.isEmpty(user_name)) {
            ToastUtil.showToast("请输入收货人姓名！");
            return;
        }

        if (TextUtils.isEmpty(user_phone)) {
            ToastUtil.showToast("请输入正确的手机号码！");
            return;
        }

        if (TextUtils.isEmpty(mArea)) {
            ToastUtil.showToast("请选择所在地区！");
            return;
        }

        if (TextUtils.isEmpty(user_address)) {
            ToastUtil.showToast("请填写详细地址！");
            return;
        }

        int default_add = (mIsDefault ? 1 : 0);

        mLoadingDialog.startLoading(getSupportFragmentManager(), "AddressEditActivity");
        editLiveData.removeObservers(this);
        editLiveData = new MutableLiveData<>();
        SettingModelManager.get().editShippingAddress(mAddressId, user_name, user_phone, mArea, user_address, default_add, editLiveData);
        editLiveData.observe(this, editBean -> editAddressSuccess(editBean));
    }

    /**
     * 删除当前编辑的地址
     */
    public void deleteAddress() {
        // Reached only from the title's right button, which is wired only in edit mode. It sends
        // mAddressId without running any form checks.
        mLoadingDialog.startLoading(getSupportFragmentManager(), "AddressEditActivity");
        deleteLiveData.removeObservers(this);
        deleteLiveData = new MutableLiveData<>();
        SettingModelManager.get().deleteShippingAddress(mAddressId, deleteLiveData);
        deleteLiveData.observe(this, deleteBean -> delAddressSuccess(deleteBean));
    }

    private void createAddressSuccess(BaseBean<OrderShippingAddressBean> createBean) {
        // The dialog is stopped even when the result is null. A null result then leaves the
        // activity open, with no toast and no result code.
        mLoadingDialog.stopLoading();
        if (createBean == null) return;

        ToastUtil.showToast("创建成功！");

        setResult(RESULT_CODE_CREATE_ADDRESS);
        finish();
    }

    private void editAddressSuccess(BaseBean<OrderShippingAddressBean> editBean) {
        mLoadingDialog.stopLoading();
        if (editBean == null) return;

        ToastUtil.showToast("更新成功！");

        mLoadingDialog.stopLoading();
        setResult(RESULT_CODE_EDIT_ADDRESS);
        finish();
    }

    /**
     * The parameter is a raw Object because deleteLiveData is a raw MutableLiveData; only whether
     * it is null matters.
     */
    private void delAddressSuccess(Object deleteBean) {
        mLoadingDialog.stopLoading();
        if (deleteBean == null) return;

        ToastUtil.showToast("删除成功！");

        mLoadingDialog.stopLoading();
        setResult(RESULT_CODE_DELETE_ADDRESS);
        finish();
    }

}
