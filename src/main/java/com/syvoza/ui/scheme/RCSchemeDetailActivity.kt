/*
 * Shows a scheme's detail screen. Route query parameters pick the project and whether the first or
 * the second detail page is shown. The matching detail is requested from RCSchemeModelManager into
 * a LiveData, whose observer adds the page fragment into fl_group and hides the loading image. A
 * title helper shades the title bar from offsets in the shared RCSchemeViewModel, and the title's
 * measured height is posted back to that view model. Price and chat requests arriving through the
 * view model open dialogs, or open the login route when no user is logged in. initView and
 * initData read the route fields, so they rely on initARouteBundle having run first.
 */
package com.syvoza.ui.scheme

import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.syvoza.R
import com.syvoza.bean.RCSchemeFirstDetailBean
import com.syvoza.bean.RCSchemeSecondDetailBean
import com.syvoza.config.LoadingImages
import com.syvoza.ui.scheme.widget.FinalPriceDialog
import com.syvoza.ui.scheme.widget.SchemeChatDialog
import com.ym.base.dialog.IGetFragmentManager
import com.ym.base.route.RCRouter
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.goneView
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.base.ui.BaseActivity
import com.ym.base.user.RCUserClient
import com.ym.base.widget.RCCusTitleView
import com.ym.base.widget.RCPreviewImageView

class RCSchemeDetailActivity : BaseActivity() {

    /**
     * Read from the project_id query parameter and passed unchanged, possibly null, to the detail
     * requests and to each fragment as "id".
     */
    private var projectId: String? = null
    /**
     * True only when route_second reads "true" in any letter case; a missing or other value keeps
     * the first page. It also decides whether the loading image is moved below the title.
     */
    private var isRouteToSecondPage = false
    private var mProjectName: String? = null

    override fun getLayout(): Int {
        return R.layout.rc_app_scheme_detail_activity
    }

    override fun initARouteBundle(savedInstanceState: Bundle?, data: Uri?, uri: Uri?) {
        super.initARouteBundle(savedInstanceState, data, uri)
        projectId = uri?.getQueryParameter("project_id")
        isRouteToSecondPage = uri?.getQueryParameter("route_second")?.toBoolean() ?: false
        // Used only on the second page, both as its header text and as the fragment's "name"
        // argument.
        mProjectName = uri?.getQueryParameter("project_name")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val viewModel = ViewModelProviders.of(this)[RCSchemeViewModel::class.java]
        val title = findViewById<RCCusTitleView>(R.id.title_scheme)
        val headerHelper = RCSchemeDetailTitleHelper(title)
        // The helper applies each OffsetNode published in mTitleOffset while this activity is at
        // least started.
        viewModel.mTitleOffset.observe(this, Observer {
            headerHelper.onSchemeFirstOffset(it)
        })
        lifecycle.addObserver(BlackStateBarLifecycle(this))
        //设置title的高度
        findViewById<RCCusTitleView>(R.id.title_scheme).post {
            // Inside post the title has already been laid out, so height is its real value rather
            // than 0.
            viewModel.mTitleHeight.postValue(title.height)
            // The second page skips the margin below, so its loading image stays at its layout
            // position.
            if (isRouteToSecondPage) {
                return@post
            }
            //为ivLoading设置间距
            val view = findViewById<RCPreviewImageView>(R.id.iv_loading)
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            // Places the loading image just below the title bar; for example, a 144 px title gives
            // a 144 px top margin. requestLayout makes the new margin take effect.
            layoutParams.topMargin = title.height
            findViewById<RCPreviewImageView>(R.id.iv_loading)
                    .requestLayout()
        }
        findViewById<ImageView>(R.id.iv_back_01).setOnClickListener { back() }
    }

    override fun initData(bundle: Bundle?) {
        if (isRouteToSecondPage) {
            // Each page kind makes a single detail request. A null result still reaches the
            // observer and hides the loading image.
            val liveData = MutableLiveData<RCSchemeSecondDetailBean?>()
            liveData.observe(this, Observer {
                showSecondPage(it)
            })
            SingleInstanceProvider.get(RCSchemeModelManager::class.java)
                    .getSecondDetail(projectId, "test", liveData)
            // Until the bean arrives, iv_loading shows the placeholder image registered for the
            // second-page fragment class.
            RCImageLoader.loadNormal(
                    findViewById<RCPreviewImageView>(R.id.iv_loading),
                    LoadingImages.getInstance().getImage(RCSchemeSecondDetailFragment::class.java)
            )
        } else {
            val data = MutableLiveData<RCSchemeFirstDetailBean?>()
            data.observe(this, Observer {
                showFirstPage(it)
            })
            SingleInstanceProvider.get(RCSchemeModelManager::class.java)
                    .getFirstDetail(projectId, data)
            //初始化标题
            val titleView = findViewById<RCCusTitleView>(R.id.title_scheme)
            // mutate keeps this alpha change from reaching other views that share the drawable's
            // state. The bar starts fully transparent and is raised as offsets arrive.
            titleView.background?.mutate()?.alpha = 0
            val titleTv = findViewById<TextView>(R.id.tv_header_title)
            // The header text also starts invisible, but only on the first page.
            titleTv.alpha = 0f

            //加载等待的默认图
            RCImageLoader.loadNormal(
                    findViewById<RCPreviewImageView>(R.id.iv_loading),
                    LoadingImages.getInstance().getImage(RCSchemeStairDetailFragment::class.java)
            )
        }

        //监听点击事件
        val viewModel = ViewModelProviders.of(this)[RCSchemeViewModel::class.java]
        // Both observers are registered for either page, and each request passes the login check
        // below before a dialog opens.
        viewModel.getPrice.observe(this, Observer {
            onGetPriceClick(it)
        })

        viewModel.mChat.observe(this, Observer {
            onShowChatDialogReceived(it)
        })
    }

    private fun showFirstPage(it: RCSchemeFirstDetailBean?) {
        // A null bean adds no fragment and sets no title, but the loading image is still hidden,
        // which leaves fl_group empty.
        it?.let { bean ->
            //设置title
            val title = bean.scheme_name

            //填充fragment
            val fragment = RCSchemeStairDetailFragment()
            // The fragment reads the project id and the parcelable bean under these keys.
            fragment.arguments = Bundle().apply {
                putString("id", projectId)
                putParcelable("bean", bean)
            }
            // On recreation the fragment manager restores the fragment, so it is not added again.
            if (get().findFragmentById(R.id.fl_group) == null) {
                get()
                        .beginTransaction()
                        .add(R.id.fl_group, fragment)
                        .commit()
            }

            val titleTv = findViewById<TextView>(R.id.tv_header_title)
            titleTv.text = title
        }

        //消失缺省图
        val view = findViewById<RCPreviewImageView>(R.id.iv_loading)
        view.goneView()
    }


    private fun showSecondPage(it: RCSchemeSecondDetailBean?) {
        it?.let { bean ->
            val name = mProjectName
            // Besides id and bean, the second page receives the route's project name, which may be
            // null.
            val bundle = Bundle().apply {
                putString("id", projectId)
                putParcelable("bean", bean)
                putString("name", name)
            }
            val fragment = RCSchemeSecondDetailFragment().apply { arguments = bundle }
            // Same guard as the first page: if a fragment is already in fl_group, it is kept and
            // this new one is not added.
            if (get().findFragmentById(R.id.fl_group) == null) {
                this.get()
                    .beginTransaction()
                    .add(R.id.fl_group, fragment)
                    .commit()
            }

            val titleTv = findViewById<TextView>(R.id.tv_header_title)
            // The header shows the name from the route, not a field of the bean.
            titleTv.text = name
        }

        //消失缺省图
        val view = findViewById<RCPreviewImageView>(R.id.iv_loading)
        view.goneView()
    }


    private fun onGetPriceClick(it: RCSchemeViewModel.RCGetPriceBean) {
        // When no user is logged in, only the login route starts and this request opens no dialog.
        if (!RCUserClient.isLogin()) {
            RCRouter.startLogin()
            return
        }
        // The dialog is built from the received price bean and shown under the tag "price".
        FinalPriceDialog.get(it).show(this as IGetFragmentManager, "price")
    }


    /**
     * Uses the same login check as the price request, then hands over to onShowChatDialog.
     */
    private fun onShowChatDialogReceived(it: RCSchemeViewModel.RCChatBean) {
        if (!RCUserClient.isLogin()) {
            RCRouter.startLogin()
            return
        }
        onShowChatDialog(it)
    }

    private fun onShowChatDialog(it: RCSchemeViewModel.RCChatBean) {
        SchemeChatDialog.create(it).show(this, "chat")
    }
}
