/*
 * Builds a header view that inflates its layout, shows the signed-in user's avatar and name, and
 * hosts two lists: a vertical list of UseProductEntity rows and a two-column staggered grid of
 * PersonalProductBean items. Outside code pushes data in through the bind methods, and nothing
 * here loads data itself. Tapping a row's tvUseProduct button records its position and opens a
 * SupplyProductDialog. The dialog's type depends on whether bindAddressBean or showDialogWithData
 * has stored an address. When an address arrives later, showDialogWithData reuses the recorded
 * position to reopen the dialog for the same row.
 */
package com.syvoza.ui.home.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.fastjson.JSONObject
import com.syvoza.R
import com.syvoza.adapter.PersonalAdapter
import com.syvoza.bean.PersonalProductBean
import com.syvoza.bean.order.OrderShippingAddressBean
import com.syvoza.bean.sign.UseProductEntity
import com.syvoza.ui.home.HomeModuleManager
import com.syvoza.ui.home.adapter.SignUseProductAdapter
import com.ym.base.route.RCRouter
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.SpannableHelper
import com.ym.base.tools.stastics.EventUtil
import com.ym.base.ui.BaseActivity
import com.ym.base.user.RCUserAccount
import com.ym.base.user.RCUserClient
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration
import kotlinx.android.synthetic.main.rc_app_header_sign_product.view.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class SignUseProductHeaderView:ConstraintLayout {
    constructor(context:Context):super(context){
        initView(context)
    }

    constructor(context: Context,attrs:AttributeSet?):super(context,attrs){
        initView(context)
    }

    constructor(context: Context,attrs:AttributeSet?,defStyleAttr:Int):super(context,attrs,defStyleAttr){
        initView(context)
    }

    /**
     * Inflation has to come first, because the synthetic view properties used in the later steps
     * resolve against the inflated children.
     */
    private fun initView(context: Context) {
        View.inflate(context, R.layout.rc_app_header_sign_product,this)

        // The title receives an activity only when the view's context is an Activity; otherwise
        // this step is skipped.
        if(context is Activity){
            rc_title.setActivityContext(context)
        }

        initUserData()

        initUseProductRecyclerView()

        setEvent()
    }

    private fun setEvent() {
        tv_task.onClick {
            EventUtil.sendEvent(context,"taskbar-do")
            RCRouter.start("rcat://MyTask")
        }

        rc_title.getRightTextView().onClick {
            EventUtil.sendEvent(context,"exchange-list")
            RCRouter.start("rcat://HistoryUseProduct")
        }

        tvCatCurrency.onClick {
            RCRouter.start("rcat://MyCatCoin")
        }
    }

    /**
     * Both lateinit adapters are assigned here, during construction, so they exist before any bind
     * method calls setNewData on them.
     */
    private fun initUseProductRecyclerView() {
        rvUseProduct.layoutManager = LinearLayoutManager(context)
        val adapterList = arrayListOf<UseProductEntity>()
        mAdapter = SignUseProductAdapter(adapterList)
        rvUseProduct.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { adapter, view, position ->

            when(view.id){
                R.id.tvUseProduct ->{
                    EventUtil.sendEvent(context,"exchange-sign")
                    mLastPosition = position
                    showDialog(position)
                }
            }
        }


        // One decoration instance both spaces the grid and gives PersonalAdapter its
        // totalHorizontalSpace, so item sizing and the drawn gaps come from the same column, space
        // and bounds settings.
        val decoration = StaggeredGridSpaceItemDecoration.Builder()
            .column(2)
            .space(5)
            .bottom(5)
            .bounds(10)
            .build()

        mCanUseAdapter = PersonalAdapter(decoration.totalHorizontalSpace,context)
        rvCanUseProduct.adapter = mCanUseAdapter

        // Vertical scrolling is disabled so the grid lays out at its full height inside the header
        // instead of scrolling on its own.
        rvCanUseProduct.layoutManager = object :StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        mCanUseAdapter.setOnItemChildClickListener { adapter, view, position ->
            //点击使用
            when(view.id){
                R.id.tv_use ->{
                    // Tapping tv_use only sends an analytics event; no other action follows.
                    EventUtil.sendEvent(context,"exchange-cat-money")
                }
            }
        }

        rvCanUseProduct.addItemDecoration(decoration)
    }

    private lateinit var mCanUseAdapter:PersonalAdapter
    private var mAddress:OrderShippingAddressBean? = null
    private var mLastPosition = 0
    /**
     * With a stored address, the dialog uses the confirm type and, on submit, passes prize_id and
     * the chosen address_id to useSignProduct together with the dialog, adapter and position;
     * without an address it opens the add-address type.
     */
    private fun showDialog(position: Int){
        // The entity is read when the dialog is built, so a later submit uses the row that was
        // tapped at that moment.
        val productEntity = mAdapter.data[position]
        var dialog:SupplyProductDialog? = null
        mAddress?.let {
            dialog = SupplyProductDialog.createDialog(SupplyProductDialog.TYPE_CONFIRM_PRODUCT,it)
            dialog?.setOnSubmitCallback(object : SupplyProductDialog.Companion.DialogSubmitCallback {
                override fun onUseProduct(address: OrderShippingAddressBean) {
                    val params = JSONObject()

                    params["prize_id"] = productEntity.prize_id
                    params["address_id"] = address.address_id
                    HomeModuleManager.get().useSignProduct(productEntity.activity_id,"F41FBDE89587A",params.toJSONString(),dialog,mAdapter,position)
                }
            })
        }?:kotlin.run {
            dialog = SupplyProductDialog.createDialog(SupplyProductDialog.TYPE_ADD_ADDRESS)
        }

        // Showing the dialog needs the view's context to be a BaseActivity, because its fragment
        // manager hosts the dialog.
        dialog!!.show((context as BaseActivity).supportFragmentManager,null)
    }

    fun showDialogWithData(addressBean: OrderShippingAddressBean) {
        mAddress = addressBean
        showDialog(mLastPosition)
    }

    fun bindUseProductData(useProductList: List<UseProductEntity>) {
        // An empty list hides the whole card; a non-empty one shows it and replaces the adapter
        // data.
        cvUseProduct.visibility = if(CheckUtils.isEmpty(useProductList)){
            View.GONE
        }else{
            View.VISIBLE
        }
        mAdapter.setNewData(useProductList)
    }

    fun bindCanUseProductData(useProductList: List<PersonalProductBean>){
        // An empty list swaps the grid for an empty view with two-colored text that routes to the
        // task screen when tapped.
        if(CheckUtils.isEmpty(useProductList)){
            //显示空视图
            emptyView.visibility = View.VISIBLE
            rvCanUseProduct.visibility = View.GONE

            tvEmptyContent.text = SpannableHelper.Builder()
                                .text("亲，暂且还没有可兑换的商品赶快去 ")
                                .color("#858585")
                                .text("做任务")
                                .color("#9970FF")
                                .build()

            tvEmptyContent.onClick {
                RCRouter.start("rcat://MyTask")
            }
        }else{
            emptyView.visibility = View.GONE
            rvCanUseProduct.visibility = View.VISIBLE

            mCanUseAdapter.setNewData(useProductList)
        }
    }

    private lateinit var mAdapter: SignUseProductAdapter

    private fun initUserData() {
        // If no user info is available, the avatar and name stay as the layout inflated them.
        val userInfo = RCUserClient.getUserInfo()
        userInfo?.let {
            iv_head.bind(it)
            tv_user_name.text = it.user_name
        }
    }

    fun bindUserAccountData(account: RCUserAccount) {
        var score:Int
        try {
            // The balance is parsed as a double and then truncated, so "12.9" shows 12 and "7"
            // shows 7; any parse failure shows 0.
            score = account.score_balance.toDouble().toInt()
        }catch (e:Exception){
            score = 0
        }

        tv_currency_count.text = "$score"
    }

    fun bindAddressBean(addressBean: OrderShippingAddressBean) {
        // This only stores the address; the next tapped row then opens the confirm dialog instead
        // of the add-address one.
        mAddress = addressBean
    }
}
