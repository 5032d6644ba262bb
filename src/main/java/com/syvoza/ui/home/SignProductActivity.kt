/*
 * Builds a two-column staggered product grid under a header view. Separate asynchronous requests
 * fill the header with the first shipping address, the user account, the sign product list and the
 * products the account's score balance can cover, each through its own MutableLiveData observed on
 * this activity. The grid pages through products with loadMore and onProductSuccess, which share
 * mPage as the next page to request. initRecyclerView has to run before any of this, because every
 * observer writes to the lateinit mHeaderView or mAdapter. onActivityResult uses returned results
 * to pre-fill or reload the header's address.
 */
package com.syvoza.ui.home

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.syvoza.R
import com.syvoza.adapter.PersonalAdapter
import com.syvoza.bean.PersonalProductBean
import com.syvoza.bean.order.OrderShippingAddressBean
import com.syvoza.bean.sign.UseProductEntity
import com.syvoza.ui.home.widget.SignUseProductHeaderView
import com.syvoza.ui.personal.PersonalModelManager
import com.syvoza.ui.personal.order.OrderModelManager
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.CheckUtils
import com.ym.base.ui.BaseActivity
import com.ym.base.user.RCUserAccount
import com.ym.base.user.RCUserClient
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration
import kotlinx.android.synthetic.main.rc_app_refresh_recyclerview.*

class SignProductActivity : BaseActivity() {
    // Page number sent on the next product request. It starts at 1, and onProductSuccess resets it
    // from the server's current_page before moving it forward.
    private var mPage = 1
    // Every loadMore call reuses this one LiveData, so each page arrives at the single observer
    // registered in initData.
    private val mLiveData = MutableLiveData<ArrayHttpRequestSuccessCall<PersonalProductBean>>()
    private lateinit var mAdapter: PersonalAdapter
    private lateinit var mHeaderView: SignUseProductHeaderView

    override fun initData(savedInstanceState: Bundle?) {
        lifecycle.addObserver(BlackStateBarLifecycle(this))
        // This must come before the requests below, because their observers use mAdapter and
        // mHeaderView, and reading a lateinit before it is set throws.
        initRecyclerView()

        loadAddressData()

        val accountLive = MutableLiveData<RCUserAccount?>()
        accountLive.observe(this, Observer {
            onUserAccountSuccess(it)
        })
        RCUserClient.getUserCount(accountLive)

        val useProductLiveData = MutableLiveData<ArrayHttpRequestSuccessCall<UseProductEntity>>()
        useProductLiveData.observe(this, Observer {
            onUseProductList(it.base.data)
        })
        HomeModuleManager.get().getSignProductList(0, useProductLiveData, 1, 15)


        mLiveData.observe(this, Observer {
            onProductSuccess(it)
        })
        // mPage is still 1 here, so this first response takes the page 1 branch in
        // onProductSuccess and replaces the adapter's data.
        loadMore()
    }

    private fun initRecyclerView() {
        val builder = StaggeredGridSpaceItemDecoration.Builder()
        val decoration = builder.column(2).space(5).bounds(10).bottom(5).build()
        decoration.addKeepIndex(0)
        refreshCusView.setRefreshEnable(false)
        // The adapter reads the decoration's totalHorizontalSpace, so the decoration has to be
        // built first.
        mAdapter = PersonalAdapter(decoration.totalHorizontalSpace, this)
        mAdapter.setOnLoadMoreListener({
            loadMore()
        }, refreshCusView.contentView)

        refreshCusView.setBackgroundColor(getColor(R.color.background_3_1_13))
        refreshCusView.contentView.adapter = mAdapter

        refreshCusView.contentView.layoutManager =
            StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        refreshCusView.contentView.addItemDecoration(decoration)


        mHeaderView = SignUseProductHeaderView(this)
        mAdapter.addHeaderView(mHeaderView)
    }

    private fun onUseProductList(productList: List<UseProductEntity>?) {
        if (productList != null) {
            mHeaderView.bindUseProductData(productList)
        }
    }

    private fun loadAddressData() {
        val addressData = MutableLiveData<List<OrderShippingAddressBean>>()
        // The observer is attached after the request starts. LiveData gives its latest value to a
        // newly active observer, so an early reply still arrives. Only the first address is bound,
        // and an empty result leaves the header as it was.
        OrderModelManager.get().getUserAddressList(addressData)
        addressData.observe(this, Observer {
            if (!CheckUtils.isEmpty(it)) {
                mHeaderView.bindAddressBean(it[0])
            }
        })
    }


    override fun getLayout(): Int {
        return R.layout.rc_app_refresh_recyclerview
    }

    private fun onUserAccountSuccess(account: RCUserAccount?) {
        if (account != null) {
            mHeaderView.bindUserAccountData(account)
            // A separate LiveData keeps this request out of onProductSuccess, so it does not
            // change the grid or mPage.
            val canUseExchangeData = MutableLiveData<ArrayHttpRequestSuccessCall<PersonalProductBean>>()
            canUseExchangeData.observe(this, Observer {
                mHeaderView.bindCanUseProductData(it.base.data)
            })
            PersonalModelManager.get().getProduct(mPage, canUseExchangeData, null, account.score_balance)
        }
    }

    private fun onProductSuccess(responseEntity: ArrayHttpRequestSuccessCall<PersonalProductBean>) {
        // Example: current_page 2 of last_page 3 sets mPage to 2, hasMore is true, mPage becomes
        // 3, the items are appended and loading more stays open. For page 3 of 3, mPage stays 3
        // and loadMoreEnd(true) stops further loads. Any page 1 response replaces the list and
        // turns load-more back on.
        val pageIndex: Int = responseEntity.base.meta.current_page
        val pageCount: Int = responseEntity.base.meta.last_page
        if (mPage != pageIndex) {
            mPage = pageIndex
        }
        val hasMore = pageIndex < pageCount
        if (hasMore) {
            mPage++
        }
        if (pageIndex == 1) {
            mAdapter.setNewData(responseEntity.base.data)
            mAdapter.setEnableLoadMore(true)
        } else {
            mAdapter.addData(responseEntity.base.data)
        }
        if (hasMore) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd(true)
        }
    }

    private fun loadMore() {
        PersonalModelManager.get().getProduct(mPage, mLiveData, null, null)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This branches on resultCode, not requestCode. With 2003, any extra that is missing
        // leaves its address field null. With 3001, the address list is fetched again through a
        // new LiveData.
        when (resultCode) {
            // an address was picked and returned in the extras
            2003 -> {
                if (data != null) {
                    val address = OrderShippingAddressBean().apply {
                        this.address_id = data.extras?.getString("address_id")
                        this.user_name = data.extras?.getString("consignee_name")
                        this.user_phone = data.extras?.getString("consignee_phone")
                        this.user_area = data.extras?.getString("consignee_user_area")
                        this.user_address = data.extras?.getString("consignee_user_address")
                    }
                    mHeaderView.showDialogWithData(address)
                }
            }

            3001 -> {
                loadAddressData()
            }
        }
    }
}
