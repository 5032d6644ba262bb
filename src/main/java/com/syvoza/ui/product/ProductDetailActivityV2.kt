/*
 * Shows a product detail screen: the routing URI supplies goods, activity and group ids, and those
 * ids drive requests through ProductModelManager whose results arrive on the view model's LiveData
 * fields. Each observer merges its result into the adapter's single item list, refreshes it, and
 * may add a tab to mTabSource. Tabs map to item types, so scrolling highlights the tab of the top
 * row and tapping a tab scrolls to the first row of that type. The first package of the detail
 * sets the price and the bottom buy button, which can switch into flash-sale reservation or
 * waiting states. initData dereferences mBanner, which only initBanner (called from initView)
 * assigns, so initView has to run first.
 */
package com.syvoza.ui.product

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.qqtheme.framework.util.ConvertUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.app.hubert.guide.core.Controller
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.syvoza.R
import com.syvoza.adapter.ProductDetailAdapter
import com.syvoza.bean.DiaryBean
import com.syvoza.bean.DoctorBean
import com.syvoza.bean.ImageBean
import com.syvoza.bean.OrderEvaluationBean
import com.syvoza.bean.PackageBean
import com.syvoza.bean.ProductBean
import com.syvoza.bean.ProductDetailBean
import com.syvoza.bean.ProductGuideUser
import com.syvoza.bean.ProductWikiBean
import com.syvoza.bean.ShareDataBean
import com.syvoza.config.Constant
import com.syvoza.share.ShareBottomDialog
import com.syvoza.tools.RCAppRouter
import com.syvoza.ui.common.CommonModelManager
import com.syvoza.ui.personal.order.FirmOrderActivity
import com.syvoza.ui.personal.order.OrderMethods
import com.syvoza.widget.ProductConversionImageView
import com.syvoza.widget.ProductDetailDoctorItemView
import com.syvoza.widget.RCDetailBanner
import com.ym.base.BaseAdapterLoadMoreListener
import com.ym.base.BaseControlCenter
import com.ym.base.IChangeCollectionState
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.route.RCRouter
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.AppUtil
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.ContactUtil
import com.ym.base.tools.DensityUtil
import com.ym.base.tools.GuideUtil
import com.ym.base.tools.RCStaggerSpaceHelper
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.optional.RCFunction
import com.ym.base.tools.stastics.EventUtil
import com.ym.base.tools.toast.ToastUtil
import com.ym.base.ui.BaseActivity
import com.ym.base.ui.fee_deduction.FeeDeductionCommonManager
import com.ym.base.user.RCUserClient
import com.ym.base.widget.RCCusTitleView
import com.ym.base.widget.RCLoadingImageView
import com.ym.chat.RCIMClient
import com.ym.base.bean.RCImageSize
import com.ym.base.tools.ParseUtil
import com.ym.base.tools.imageloader.RCImageLoader

import java.io.IOException
import java.math.BigDecimal

class ProductDetailActivityV2 : BaseActivity() {

    protected val TAG_USER_HEADER = "userHeadImg"

    /**
     * Holds every row of the page. Each result handler mutates mAdapter.data in place through
     * ProductModelManager and then calls notifyDataSetChanged.
     */
    private val mAdapter =
        ProductDetailAdapter(this)
    /**
     * Created on first access, which happens in initData. Its LiveData fields are both the targets
     * of the manager's requests and the sources the observers listen to.
     */
    private val vm by lazy {
        ViewModelProvider(this).get(
            ProductViewModel::class.java
        )
    }

    /**
     * Built on the first ticket click from the coupon lists of the bean at that moment, then
     * reused for every later click.
     */
    private var mCouponDialog: CouponDialog? = null
    /**
     * Stays null until onProductSuccess receives a non-null detail. The share, coupon, chat, call
     * and collection handlers check it or fall back when it is null.
     */
    private var bean: ProductDetailBean? = null

    private var mBanner: RCDetailBanner<ImageBean>? = null

    //-1标识啥也不是
    private var isInKindFlag = -1

    var controller: Controller? = null

    //是否是秒杀商品
    private var isFlashSaleOrderStatus = false

    /**
     * Package currently chosen for purchase. resetProduct sets it from the first package and again
     * on each combo click. buy and the flash-sale reservation read its sale data, and do nothing
     * while it is null.
     */
    private var mRealBean: PackageBean? = null

    /**
     * Filled in initBundle from the URI query. Any id missing from the URI stays unset and is
     * later turned into an empty string where strings are built.
     */
    private val mIntentParams by lazy { ProductParam() }

    //内谢需要
    private var mDiaries: List<DiaryBean>? = null

    /**
     * Copied from the detail and passed along when wiki data is merged into the rows.
     */
    private var mYmType: String = ""

    private var mShareDialog: ShareBottomDialog? = null

    override fun getLayout(): Int {
        return R.layout.rc_app_product_detail_v2
    }

    /**
     * Reads the raw URI that ARouter stores in the bundle. When it is absent, no ids are set.
     * Uri.getQueryParameter returns null for a missing key, so "?goods_id=12&activity_id=3" yields
     * id "12", activityId "3" and a null groupId.
     */
    override fun initBundle(bundle: Bundle, data: Uri?) {
        super.initBundle(bundle, data)

        ARouter.getInstance().inject(this)
        val uri: Uri? = bundle.getString(ARouter.RAW_URI)?.let { Uri.parse(it) }

        uri?.let {
            mIntentParams.id = it.getQueryParameter("goods_id")
            mIntentParams.activityId = it.getQueryParameter("activity_id")
            mIntentParams.groupId = it.getQueryParameter("product_group_id")

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        lifecycle.addObserver(BlackStateBarLifecycle(this))

        val loadingImageView = findViewById<RCLoadingImageView>(R.id.iv_loading)
        // The spinner keeps running until onProductSuccess stops it. That happens even when the
        // detail comes back null.
        loadingImageView.startLoading()

        val iv_back = findViewById<ProductConversionImageView>(R.id.iv_back)
        iv_back.setOnClickListener { back() }

        mShareDialog = ShareBottomDialog(this)
        val iv_share = findViewById<ProductConversionImageView>(R.id.iv_share)
        iv_share.setOnClickListener {
            onShowShareDialog()
        }



        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar_layout)
        val ivTitleBack = findViewById<ProductConversionImageView>(R.id.iv_back)
        val ivShare = findViewById<ProductConversionImageView>(R.id.iv_share)
        val titleGroup = findViewById<RCCusTitleView>(R.id.title_group)
        val tabLayout = findViewById<CommonTabLayout>(R.id.tl_tab_layout)
        // Passes the back, share, title and tab views to a listener that is told about every
        // offset change of the app bar.
        appBarLayout.addOnOffsetChangedListener(
            HeadLinkageOffsetChangeListener(
                ivTitleBack,
                ivShare,
                titleGroup,
                tabLayout
            )
        )

        initBanner()

        // The collapsed toolbar is held at status bar height plus title height. For example, 24px
        // + 48px keeps 72px visible when fully collapsed.
        resetCollapsingMinHeight()

        initTabLayout()


        // This initial handler can later be replaced by resetProduct when the product is a flash
        // sale.
        findViewById<TextView>(R.id.tv_buy).setOnClickListener {
            buy()
        }
        findViewById<TextView>(R.id.tv_header_ticket).setOnClickListener {
            EventUtil.sendEvent(it.context, "goodsdetail-top-coupon")
            onTicketClick()
        }
        val tvConsult = findViewById<TextView>(R.id.tv_consult)
        tvConsult.setOnClickListener { toHospitalChat() }
        findViewById<TextView>(R.id.tv_call).setOnClickListener { toCall() }
        findViewById<ImageView>(R.id.iv_to_top)
            .setOnClickListener {
                // Both steps are needed. Scrolling the list alone would leave the app bar
                // collapsed above it.
                val recyclerView =
                    findViewById<RecyclerView>(R.id.recycler)
                val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
                layoutManager.scrollToPositionWithOffset(0, 0)
                appBarLayout.setExpanded(true, true)
            }

        findViewById<TextView>(R.id.tv_collection).setOnClickListener {
            changeCollectionState(it)
        }

        initRecyclerView()
        // Anchors a first-use guide on the consult button. onProductSuccess calls show on
        // GuideUtil.controller once data is present.
        GuideUtil.addNewbieGuide(
            this,
            "page_product",
            tvConsult,
            R.layout.view_guide_simple2,
            R.layout.view_guide,
            resources.getString(R.string.guide_consult_product)
        )
    }

    private fun initRecyclerView() {
        val topOffset = resources.getDimensionPixelOffset(R.dimen.dp_5)
        val leftOffset = resources.getDimensionPixelOffset(R.dimen.dp_10)
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.adapter = mAdapter
        recycler.isFocusable = false
        mAdapter!!.setOnItemCallback(callback)
        mAdapter!!.bindToRecyclerView(recycler)
        recycler.setItemAnimator(ProductAdapterItemAnimator())

        // Staggered recommendation rows get side spacing from the helper, with 10dp at the sides
        // and 5dp above and below. All other rows are full width with a 5dp top gap, except the
        // first row, which gets no gap. When getItem returns null, the rect is left untouched.
        recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val layoutManager = parent.layoutManager
                val position = layoutManager!!.getPosition(view)
                val itemData = mAdapter!!.getItem(position)
                if (itemData != null) {
                    // 13: recommended product items laid out in the staggered grid
                    if (itemData.itemType == 13) {
                        RCStaggerSpaceHelper.resetItemOutRect(
                            outRect,
                            leftOffset,
                            topOffset,
                            topOffset,
                            0,
                            parent,
                            view
                        )
                    } else {
                        if (position == 0) {
                            outRect[0, 0, 0] = 0
                        } else {
                            outRect[0, topOffset, 0] = 0
                        }
                    }
                }
            }
        })

        // Keeps the tab strip in step with scrolling: the item type of the topmost visible child
        // is mapped to a tab index.
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.childCount > 0) {
                    val child = recyclerView.getChildAt(0)
                    val position = recyclerView.getChildAdapterPosition(child)
                    // Returns early when the child's position is past the data, or is -1 because
                    // the child has no adapter position yet.
                    if (CheckUtils.getLength(mAdapter!!.data) <= position) {
                        return
                    }
                    if (position < 0) {
                        return
                    }
                    val tabPosition = ProductModelManager.get()!!.getTabPosition(
                        mAdapter!!.data[position]!!.getItemType(),
                        mTabSource
                    )
                    // A type with no tab (negative index) falls back to the first tab.
                    if (tabPosition >= 0) {
                        findViewById<CommonTabLayout>(R.id.tl_tab_layout).currentTab = tabPosition
                    } else {
                        findViewById<CommonTabLayout>(R.id.tl_tab_layout).setCurrentTab(0)
                    }
                }
            }
        })

        // Returns true so the adapter's own doctor handling is skipped, and the chat instead opens
        // with this product and the intent's group and activity ids. bean may still be null if a
        // doctor row is tapped before the detail arrives.
        mAdapter!!.registerProductDoctorChatIntercept(object : ProductDetailDoctorItemView.DoctorChatIntercept {
            override fun onIntercept(context: Context, doctorBean: DoctorBean): Boolean {
                RCAppRouter.toDoctorChat(
                    context,
                    doctorBean,
                    bean as ProductBean?,
                    mIntentParams.groupId,
                    mIntentParams.activityId
                )
                return true
            }
        })
        // Stays off until the first recommendation page arrives. onRecommendSuccess then enables
        // it according to hasMore.
        mAdapter!!.setEnableLoadMore(false)
    }

    private fun resetCollapsingMinHeight() {
        val collapsingToolbarLayout = findViewById<CollapsingToolbarLayout>(R.id.ctl_group)

        val target =
            DensityUtil.getStateBarHeight(this) + resources.getDimensionPixelOffset(R.dimen.rc_title_height)

        collapsingToolbarLayout.minimumHeight = target
    }

    /**
     * The guide-user list for the banner comes from a bundled JSON asset. An IOException is only
     * logged, and the screen still loads without it.
     */
    override fun initData(savedInstanceState: Bundle?) {

        try {
            mBanner!!.bindGuideViewData(
                JSON.parseArray(
                    ConvertUtils.toString(
                        assets.open("order_users.json")
                    ), ProductGuideUser::class.java
                )
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Detail and comments are requested at once. Hospital images, doctors and wiki need fields
        // of the detail, so onProductSuccess requests them. Recommendations start from the
        // load-more listener.
        vm.detail.observe(this,Observer{ bean ->
            onProductSuccess(bean)
        })
        ProductModelManager.get()!!.getDetailData(
            mIntentParams,
            vm.detail
        )
        vm.comment.observe(
            this,
            Observer { comment ->
                onCommentSuccess(comment)
            }
        )
        // Comments are requested by goods id alone, so they can arrive before the detail and land
        // in the row list at whatever stage it is in.
        ProductModelManager.get()!!.getComment(
            mIntentParams.id,
            vm.comment
        )

        vm.wiki.observe(
            this ){ bean ->
            onWikiSuccess(bean)
        }

        vm.hospitalEnvironmentImgs.observe(
            this){ list ->
            onHospitalSuccess(list)
        }


        vm.hospitalDoctors.observe(
            this
        ) { list ->
            onHospitalDoctorSuccess(list)
        }

        vm.recommend.observe(
            this
        ) { httpRequestSuccessCall ->
            onRecommendSuccess(httpRequestSuccessCall)
        }

    }

    /**
     * Loading UI is cleared before the null check, so a failed detail shows the content group
     * rather than a spinner that never ends.
     */
    private fun onProductSuccess(bean: ProductDetailBean?) {
        val loadingImageView = findViewById<RCLoadingImageView>(R.id.iv_loading)
        loadingImageView.stopLoading()
        val loadGroup = findViewById<Group>(R.id.group_show_on_success)
        loadGroup.visibility = View.VISIBLE
        if (bean == null) {
            return
        }

        this.bean = bean
        mAdapter!!.bindProduct(bean as ProductBean)

        if (null != mBanner) {
            mBanner!!.setData(
                bean.images,
                bean.activity_ext
            )
        }

        // parseProduct receives the current rows, which may already hold comments that arrived
        // first, and its result replaces the list.
        mAdapter!!.setNewData(ProductModelManager.get()!!.parseProduct(mAdapter!!.data, bean))

        // This flag must be set before resetProduct runs below, because resetProduct reads it to
        // choose the buy button state.
        isFlashSaleOrderStatus = ProductModelManager.get()!!.getFlashSaleProductStatus(bean) == 1
        // Moves the flag off its initial -1: it becomes 1 for in-kind products and 0 otherwise.
        // onDiarySuccess and the doctor request below branch on it.
        isInKindFlag = if (ProductModelManager.get()!!.isInKind(bean)) 1 else 0

        ProductModelManager.get()!!.insertInfo(mAdapter!!.data, bean)
        mAdapter!!.notifyDataSetChanged()
        mYmType = bean.ym_type
        findViewById<RecyclerView>(R.id.recycler).scrollToPosition(0)
        if (bean.hospital != null) {
            ProductModelManager.get()!!.getHospitalEnvironmentImg(
                bean.hospital.user_id,
                vm.hospitalEnvironmentImgs
            )
        }
        ProductModelManager.get()!!.insertDetailTabData(
            mTabSource,
            findViewById<CommonTabLayout>(R.id.tl_tab_layout),
            true
        )

        // Triggers the listener whose onLoadMore requests a recommendation page. That page reaches
        // onRecommendSuccess through vm.recommend.
        mLoadMoreListener!!.autoLoad()

        val collectionView = findViewById<TextView>(R.id.tv_collection)
        collectionView.isSelected = bean.obtainCollectionState()
        if (isInKindFlag != 1) {
            // In-kind products (flag 1) never request hospital doctors.
            ProductModelManager.get()!!.loadHospitalDoctor(bean, vm.hospitalDoctors)
        }
        // With no packages the method stops here, so no price, wiki, fee-deduction click or guide
        // is shown. mRealBean also stays null, which leaves buy inert.
        if (CheckUtils.isEmpty(bean.packages)) {
            return
        }
        val firstPackage = bean.packages[0]
        if (!TextUtils.isEmpty(firstPackage.wiki_id)) {
            ProductModelManager.get()!!.getWiki(bean.packages[0].wiki_id, vm.wiki)
        }
        if (bean.packages != null && bean.packages.size > 0) {
            val packageBean = bean.packages[0]
            resetProduct(packageBean)
        }
        val productId = bean.product_id
        // Reports a fee-deduction click under the "product" type with this product id.
        FeeDeductionCommonManager.clickFeeDeduction(productId, "product")
        GuideUtil.controller?.show()
    }

    /**
     * Ignores a call without a body. Otherwise the page of evaluations is inserted together with
     * the total count from the response meta, then the comment tab is added.
     */
    private fun onCommentSuccess(comment: ArrayHttpRequestSuccessCall<OrderEvaluationBean>?) {
        if (comment == null || comment.base == null) {
            return
        }
        ProductModelManager.get()!!.insertComment(
            mAdapter!!.data,
            comment.base.data,
            comment.base.meta.total
        )
        mAdapter!!.notifyDataSetChanged()


        ProductModelManager.get()!!.insertCommentTitleTab(
            mTabSource,
            findViewById<CommonTabLayout>(R.id.tl_tab_layout)
        )
    }

    /**
     * Branches on isInKindFlag: 0 inserts the diaries now, -1 (detail not yet loaded) keeps them
     * in mDiaries, and 1 drops them.
     */
    private fun onDiarySuccess(list: List<DiaryBean>?) {
        if (isInKindFlag == 0) {
            realInsertCase(list)
        } else if (isInKindFlag == -1) {
            mDiaries = list
        }
    }

    private fun realInsertCase(list: List<DiaryBean>?) {
        ProductModelManager.get()!!.insertDiary(mAdapter!!.data, list)
        mAdapter!!.notifyDataSetChanged()
        ProductModelManager.get()!!.insertCaseTitleTab(
            mTabSource,
            findViewById<CommonTabLayout>(R.id.tl_tab_layout)
        )
    }

    /**
     * The wiki is merged only when rows already exist, because it complements rows built from the
     * detail.
     */
    private fun onWikiSuccess(wiki: ProductWikiBean?) {
        if (wiki != null) {
            if (!mAdapter!!.data.isEmpty()) {
                ProductModelManager.get()!!.insertAndComplementInfo(mAdapter!!.data, wiki, mYmType)
                mAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * insertDoctors returns a negative value when it inserted nothing, and then the list is not
     * refreshed.
     */
    fun onHospitalDoctorSuccess(list: List<DoctorBean>?) {
        if (ProductModelManager.get()!!.insertDoctors(
                bean,
                list,
                mAdapter!!.data
            ) >= 0
        ) {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    private fun onHospitalSuccess(list: List<ImageBean>) {
        ProductModelManager.get()!!.complementHospitalEnvironmentImgs(mAdapter!!.data, list)
        mAdapter!!.notifyDataSetChanged()
    }

    /**
     * Each image's display size is parsed from its URL, so the banner can size a page before the
     * image loads.
     */
    private fun initBanner() {
        mBanner = findViewById(R.id.rc_banner)
        mBanner?.setCountDirection(RCDetailBanner.COUNT_DIRECTION_RIGHT)
        mBanner?.setAdapter(object: RCDetailBanner.Adapter<ImageBean> {
            override fun cover(view: ImageView, data: ImageBean) {
                RCImageLoader.loadNormal(view, data.image_url)
            }

            override fun getImageSize(data: ImageBean): RCImageSize {
                return ParseUtil.parseImgSizeByUrl(data.image_url)
            }

        })
    }

    /**
     * Records the chosen package, then shows its price. The prices are strings converted through
     * BigDecimal, so "99.50" becomes 99.5f. A non-numeric string throws NumberFormatException.
     */
    private fun resetProduct(packageBean: PackageBean?) {
        mRealBean = packageBean;
        if (bean != null && packageBean != null && packageBean.sale != null) {
            val currentPrice: CharSequence = OrderMethods.getAllPriceDesc(
                bean!!.product_type,
                BigDecimal(packageBean!!.sale.deposit_price).toFloat(),
                BigDecimal(packageBean!!.sale.to_pay_price).toFloat(),
                packageBean!!.sale.score,
                BigDecimal(packageBean!!.sale.selling_price).toFloat()
            )
            findViewById<TextView>(R.id.tv_price).text = currentPrice
        }


        // Only flash-sale products change the button: activity_status 0 offers reservation, and
        // any other status, or a missing sale, shows the waiting state. Non-flash products keep
        // whatever handler the button already has.
        if (isFlashSaleOrderStatus) {
            if (mRealBean != null && mRealBean!!.sale != null && mRealBean!!.sale.activity_status == 0) {
                changeBottomBuyViewToFlashStatus()
            } else {
                changeBottomBuyViewToOrderStatus()
            }
        }
    }

    /**
     * Replaces the buy handler with the reservation handler, together with that state's label and
     * background.
     */
    private fun changeBottomBuyViewToFlashStatus() {
        findViewById<TextView>(R.id.tv_buy).setOnClickListener {
            insertNoticeByFlashSaleClick()
        }

        findViewById<TextView>(R.id.tv_buy).text = "立即预约"

        findViewById<TextView>(R.id.tv_buy).setBackgroundResource(R.drawable.app_bg_product_order)
    }

    /**
     * An empty listener makes taps do nothing while the waiting label and background are shown.
     */
    private fun changeBottomBuyViewToOrderStatus() {
        findViewById<TextView>(R.id.tv_buy).setOnClickListener { }

        findViewById<TextView>(R.id.tv_buy).text = "等待抢购"

        findViewById<TextView>(R.id.tv_buy).setBackgroundResource(R.drawable.app_bg_product_wait)
    }

    /**
     * A reservation needs a login and a package_sale_id. The button switches to waiting and the
     * success toast appears before the notification request is made, without waiting for its
     * outcome.
     */
    private fun insertNoticeByFlashSaleClick() {
        if (!RCUserClient.isLogin()) {
            RCRouter.startLogin()
            return
        }


        if (mRealBean != null) {

            // A missing sale maps to an empty string, so the single isEmpty check covers both a
            // missing sale and a missing id.
            val packageSaleId: String? = if (mRealBean!!.sale != null) {
                mRealBean!!.sale.package_sale_id
            } else {
                ""
            }
            if (TextUtils.isEmpty(packageSaleId)) {
                ToastUtil.showToast("暂时不能购买，找不到该商品id")
                return
            }
            changeBottomBuyViewToOrderStatus()
            ToastUtil.showToast("您已经预约成功")
            ProductModelManager.get()!!.addFlashSaleProductNotification(packageSaleId, mRealBean)
        }
    }

    /**
     * A combo click re-runs resetProduct with the chosen package, which updates the price and, for
     * flash sales, the button. The coupon row shares the header ticket path.
     */
    private val callback = object : ProductDetailAdapter.OnItemClickCallback {
        override fun onComboClick(packageBean: PackageBean) {
            resetProduct(packageBean)
        }

        override fun onCouponClick() {
            onTicketClick()
        }

        override fun onDiaryTitleContentClick(diaryBean: DiaryBean) {
            EventUtil.sendEvent(
                this@ProductDetailActivityV2,
                "goodsdetail-diarys-labeldetail",
                diaryBean.diary_group_id
            )
        }

        override fun onDiaryMoreClick() {
            val map = HashMap<String, String>()
            // The diary list screen is opened filtered by the product id from the intent.
            map["product_id"] = mIntentParams.id
            RCRouter.startDiaries(this@ProductDetailActivityV2, map)

        }
    }

    /**
     * Page number and page size come from the base listener. Each request feeds vm.recommend.
     */
    private val mLoadMoreListener = object : BaseAdapterLoadMoreListener() {
        override fun onLoadMore(pagerNumber: Int, pagerCount: Int) {
            ProductModelManager.get()!!
                .getRecommend(vm.recommend, mIntentParams.id, pagerNumber, pagerCount)
        }

    }

    /**
     * Tab entries shared with ProductModelManager's insert methods. Tab clicks and scroll syncing
     * both rely on tab titles and item types staying matched.
     */
    private val mTabSource = ArrayList<CustomTabEntity>()

    /**
     * Tab clicks are resolved through the tab's visible text: the text maps to an item type, the
     * app bar collapses, and the list scrolls to the first row of that type. If no row has the
     * type, only the collapse happens.
     */
    private fun initTabLayout() {
        val topOffset = resources.getDimensionPixelOffset(R.dimen.dp_5)

        val commonTabLayout = findViewById<CommonTabLayout>(R.id.tl_tab_layout)
        commonTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                val commonTabLayout = findViewById<CommonTabLayout>(R.id.tl_tab_layout)
                val titleView = commonTabLayout.getTitleView(position)
                val text = titleView.text.toString()
                val type = ProductModelManager.get()!!.getTypeByTabLayoutText(text)

                findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(false, true)
                for ((index, bean) in mAdapter!!.data.withIndex()) {
                    if (bean!!.itemType == type) {
                        val recyclerView =
                            findViewById<RecyclerView>(R.id.recycler)
                        val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
                        // The negative offset of 5dp lines the row up with its decoration gap.
                        layoutManager.scrollToPositionWithOffset(index, -topOffset)
                        break
                    }
                }

            }

            override fun onTabReselect(position: Int) {}
        })
    }

    /**
     * On the first page, insertRecommend returns -1 when nothing was inserted. In that case there
     * is no refresh, no tab and no browse event. Later pages are appended by insertRecommendMore.
     */
    private fun onRecommendSuccess(call: ArrayHttpRequestSuccessCall<ProductBean>) {
        if (call.checkIsFirst()) {
            if (ProductModelManager.get()!!.insertRecommend(mAdapter!!.data, call) != -1) {
                mAdapter!!.notifyDataSetChanged()
                ProductModelManager.get()!!.insertRecommendTitleTab(
                    mTabSource,
                    findViewById<CommonTabLayout>(R.id.tl_tab_layout)
                )

                EventUtil.sendBrowseEvent(
                    BaseControlCenter.getContext(),
                    "product-detail-recommend-product-list",
                    call.base.data,
                    RCFunction { product: ProductBean -> product.product_id }
                )
            }
        } else {
            ProductModelManager.get()!!.insertRecommendMore(call, mAdapter)
        }
        initLoadIfNeed(call)
        val hasMore = call.hasMore()
        // The load-more state follows hasMore: more pages keep loading enabled, and the last page
        // ends it.
        if (hasMore) {
            mAdapter!!.loadMoreComplete()
        } else {
            mAdapter!!.loadMoreEnd()
        }
        mAdapter!!.setEnableLoadMore(hasMore)
        mLoadMoreListener!!.loadMoreFinish(hasMore)
    }

    /**
     * The load-more listener is registered only on the first page, so each later page does not
     * register it again.
     */
    private fun initLoadIfNeed(call: ArrayHttpRequestSuccessCall<ProductBean>?) {
        if (call!!.checkIsFirst()) {
            val recyclerView =
                findViewById<RecyclerView>(R.id.recycler)
            mAdapter!!.setOnLoadMoreListener(mLoadMoreListener, recyclerView)
        }
    }

    /**
     * Needs a login and a loaded detail. The isAdded check stops a second tap from showing the
     * same dialog instance while it is still attached.
     */
    private fun onTicketClick() {
        if (!RCUserClient.isLogin()) {
            RCRouter.startLogin()
            return
        }
        if (null == bean) {
            return
        }
        if (null == mCouponDialog) {
            mCouponDialog = CouponDialog(bean!!.yycoupons, bean!!.wkcoupons)
        }

        if (mCouponDialog?.isAdded == true) {
            return;
        }

        mCouponDialog?.show(get(), "coupon")

    }

    /**
     * Without a hospital, the chat falls back to a fixed service account. Its name and avatar are
     * written into the chat client's user info before the single chat opens.
     */
    private fun toHospitalChat() {
        if (null != bean && null != bean?.hospital) {
            RCAppRouter.toHospitalChat(
                this,
                bean!!.hospital,
                bean as ProductBean?,
                mIntentParams.groupId,
                mIntentParams.activityId
            )
        } else {
            val userId = "100451"
            val portraitUri = "https://img.example/images/service_avatar.jpeg"
            val nickName = "官方医美管家"
            RCIMClient.getInstance().userInfoManager().updateUserInfo(userId, portraitUri, nickName)
            RCRouter.startChat(this, userId, "single")
            EventUtil.sendEvent(
                this,
                "goodsdetail-on-line-consultation",
                bean?.product_id
            );

        }
    }

    /**
     * phone stays null when there is no hospital, and is passed on to ContactUtil as it is.
     */
    private fun toCall() {
        var phone: String? = null
        if (null != bean && null != bean?.hospital) {
            phone = bean!!.hospital.extension_number
        }
        ContactUtil.callPhone(this, phone)
        EventUtil.sendEvent(this, "goodsdetail-telephone-consultation", bean?.product_id)
    }

    /**
     * 收藏状态切换
     */
    private fun changeCollectionState(view: View) {
        // The view's selected state flips only when the manager reports a successful change.
        // Otherwise the icon stays as it was.
        val state =
            SingleInstanceProvider.get(CommonModelManager::class.java)
                .changeCollection(bean as IChangeCollectionState?, true)
        val isChangeSuccess = CommonModelManager.isChangeSuccess(state)
        if (!isChangeSuccess) {
            return
        }
        view.isSelected = !view.isSelected
    }

    /**
     * Login here goes through the select-login screen. No order opens until a package is chosen
     * and has a sale id. activity_id defaults to an empty string.
     */
    private fun buy() {
        if (!RCUserClient.isLogin()) {
            RCRouter.startSelectLoginActivity(this)
            return
        }

        if (mRealBean != null) {
            val packageSaleId: String? = if (mRealBean!!.sale != null) {
                mRealBean!!.sale.package_sale_id
            } else {
                ""
            }
            if (TextUtils.isEmpty(packageSaleId)) {
                ToastUtil.showToast("暂时不能购买，找不到该商品id")
                return
            }
            EventUtil.sendEvent(this, "goodsdetail-down-appointment", packageSaleId)
            val intent = Intent()
            intent.setClass(this, FirmOrderActivity::class.java)
            intent.putExtra(
                "package_sale_id",
                packageSaleId
            )
            intent.putExtra("activity_id", CheckUtils.emptyDef(mIntentParams.activityId, ""))
            startActivity(intent)
        }
    }


    /**
     * 显示分享
     */
    private fun onShowShareDialog() {
        // Nothing is shared before the detail loads. The popup is shown first and then filled with
        // data.
        if (bean == null) return
        if (mShareDialog == null) {
            mShareDialog = ShareBottomDialog(this);
        }
        val name = bean!!.product_name
        mShareDialog!!.showAtLocation(
            findViewById<ConstraintLayout>(R.id.cl_container),
            Gravity.BOTTOM,
            0,
            0
        )
        val shareDataBean = ShareDataBean()
        shareDataBean.title = name
        if (null != bean && null != bean!!.images) {
            val list = bean!!.images
            if (list.size > 0) {
                // The first image's thumbnail becomes the share thumbnail, and a detail with no
                // images shares none.
                shareDataBean.thumbImage = list[0].thumbnail_url
            }
        }
        shareDataBean.description = name
        val id = preEmptyStr(mIntentParams.id)
        val groupId = preEmptyStr(mIntentParams.groupId)
        val activityId = preEmptyStr(mIntentParams.activityId)
        // Missing ids become empty values: id "12", no group and activity "3" give
        // goods_id=12&product_group_id=&activity_id=3.
        shareDataBean.miniUrl =
            "pages/goods_detail/new_goods_detail?goods_id=$id&product_group_id=$groupId&activity_id=$activityId"
        // The channel comes from the UMENG_CHANNEL manifest meta-data and is empty when that value
        // is absent.
        val channel = preEmptyStr(
            AppUtil.getAppMetaData(
                applicationContext,
                "UMENG_CHANNEL"
            )
        )
        shareDataBean.webPageUrl = Constant.WEB_DOMAIN + "/product/" + id + "?" +
                "_channel=" + channel + "&product_group_id=" + groupId + "&activity_id=" + activityId
        mShareDialog!!.withShareData(shareDataBean)
    }

    /**
     * Turns null or empty strings into "" so URL parameters never contain the text "null".
     */
    private fun preEmptyStr(str: String?): String {
        return CheckUtils.emptyDef(str, "");
    }

}
