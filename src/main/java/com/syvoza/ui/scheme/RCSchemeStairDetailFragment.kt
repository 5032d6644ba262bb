/*
 * Shows a detail screen for one scheme: a collapsing header built from a parcelled bean, three
 * list pages in a tabbed pager, a group-chat button and a get-price button. Arguments must be read
 * before initView, because the pager, header and requests all use the id and bean. The
 * activity-scoped RCSchemeViewModel is shared with the host: it supplies the title height and
 * scroll-to-top signals and receives get-price requests and title offsets. A separate
 * fragment-scoped RCSchemeViewModel holds the chat data that the chat button turns into a dialog.
 */
package com.syvoza.ui.scheme

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.syvoza.R
import com.syvoza.bean.RCSchemeFirstDetailBean
import com.syvoza.ui.scheme.widget.SchemeChatDialog
import com.syvoza.widget.RCSchemeDetailHeaderDesTextView
import com.syvoza.widget.RCSchemeDetailHeaderDetailView
import com.ym.base.adapter.RCFragmentStatusPagerAdapter
import com.ym.base.route.RCRouter
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.base.ui.BaseFragment
import com.ym.base.user.RCUserClient
import com.ym.base.widget.RCCusTitleView
import com.ym.base.widget.RCShapeTextView
import com.ym.base.widget.shape.RCShapeFrameLayout

class RCSchemeStairDetailFragment : BaseFragment() {
    /**
     * Scheme id from the arguments; an empty string is passed on wherever it is null.
     */
    private var id: String? = null
    /**
     * Parcelled header data; a null bean leaves the header text unset and falls back to defaults
     * such as "0%".
     */
    private var mBean: RCSchemeFirstDetailBean? = null
    override fun getLayout(): Int = R.layout.rc_app_scheme_stair_detail_fragment

    override fun initArgument(argument: Bundle?) {
        super.initArgument(argument)
        argument?.run {
            id = getString("id")
            mBean = getParcelable("bean")
        }
    }

    /**
     * The pager is built before the tabs are bound to it, and the content is filled before the
     * chat request goes out.
     */
    override fun initView() {
        super.initView()
        initVp()
        activity?.let {
            val viewModel = ViewModelProviders.of(it).get(RCSchemeViewModel::class.java)
            // Starts from the height the activity already holds (0 if none); the observer in
            // initDataImmediate keeps it updated.
            requireView().findViewById<CollapsingToolbarLayout>(R.id.coll_group).minimumHeight =
                viewModel.mTitleHeight.value ?: 0
            // The title offset LiveData is handed over only when the title sits in a
            // CoordinatorLayout with this specific behavior; otherwise no offset is reported.
            if (requireView().findViewById<RCCusTitleView>(R.id.title).layoutParams is CoordinatorLayout.LayoutParams) {
                val params =
                    requireView().findViewById<RCCusTitleView>(R.id.title).layoutParams as CoordinatorLayout.LayoutParams
                if (params.behavior is RCSchemeDetailTitleBehavior) {
                    (params.behavior as RCSchemeDetailTitleBehavior).mChangeLiveData =
                        viewModel.mTitleOffset
                }
            }
            requireView().findViewById<RCShapeFrameLayout>(R.id.fl_group_chat)
                .setOnClickListener { viewModel::mTitleOffset.get() }
        }
        initContent()
        initTabLayout()
        // Scoped to this fragment, so its mChat is separate from the activity's view model.
        val viewModelSelf = ViewModelProviders.of(this).get(RCSchemeViewModel::class.java)
        SingleInstanceProvider
            .get(RCSchemeModelManager::class.java)
            .getRecommendQuotesV3(
                viewModelSelf.mChat,
                RCSchemeViewModel.RCChatBean(RCSchemeViewModel.ChatType.SCHEME_DETAIL, id ?: "", null, null, null, null)
            )
        requireView().findViewById<RCShapeFrameLayout>(R.id.fl_group_chat).setOnClickListener {
            if (!RCUserClient.isLogin()) {
                RCRouter.startLogin()
                return@setOnClickListener
            }
            // Clearing earlier observers stops repeated clicks from stacking several observers
            // that would each open a dialog.
            viewModelSelf.mChat.removeObservers(this)
            viewModelSelf.mChat.observe(this, object : Observer<RCSchemeViewModel.RCChatBean> {
                override fun onChanged(value: RCSchemeViewModel.RCChatBean) {
                    // The observer detaches on its first value, so one click opens at most one
                    // dialog, even if mChat changes later.
                    viewModelSelf.mChat.removeObserver(this)
                    onShowChatDialog(value)
                }
            })
        }
        requireView().findViewById<RCShapeTextView>(R.id.iv_bottom_get_price).setOnClickListener {
            // The request is posted to the activity-scoped view model, so handling it is left to
            // whoever observes getPrice there.
            ViewModelProviders.of(mActivity!!).get(RCSchemeViewModel::class.java).getPrice.postValue(RCSchemeViewModel.RCGetPriceBean(id, null, null, null))
        }
        RCImageLoader.loadNormal(requireView().findViewById<ImageView>(R.id.iv_bg), mBean?.detail_image ?: "")
        requireView().findViewById<TextView>(R.id.tv_good_percent).text =
            "${mBean?.praise?.toString() ?: "0"}%"
        requireView().findViewById<TextView>(R.id.tv_img_title).run {
            (this.layoutParams as ViewGroup.MarginLayoutParams?)?.apply {
                // Sets the margin to 15/375 of the width held in the text view's layout params;
                // for example, a width of 750 gives a margin of 50.
                this.marginStart = layoutParams.width * 15 / 375

            }
        }
    }

    internal fun onShowChatDialog(item: RCSchemeViewModel.RCChatBean) {
        SchemeChatDialog.create(item).show(this, "chat")
    }

    private fun initVp() {
        // One base bundle is copied for each page, so extras added to one page, like "from" below,
        // do not reach the others.
        val bundle = RCBaseSchemeDetailListFragment.createBundle(id ?: "")
        val list = ArrayList<Fragment>()
        // A positive item_count picks the level list. A null bean or a count of 0 picks the quote
        // list.
        if ((mBean?.item_count ?: 0) > 0) {
            list.add(RCSchemeLevelListFragment().apply { arguments = Bundle(bundle) })
        } else {
            list.add(RCSchemeQuoteListFragment().apply {
                arguments = Bundle(bundle)
                requireArguments().putString("from", "second")
            })
        }
        list.add(RCSchemeHospitalListFragment().apply { arguments = Bundle(bundle) })
        list.add(RCSchemeDoctorListFragment().apply { arguments = Bundle(bundle) })
        requireView().findViewById<ViewPager>(R.id.vp).run {
            // Equals the page count (3), so every page stays alive while the user switches tabs.
            this.offscreenPageLimit = list.size

        }
        requireView().findViewById<ViewPager>(R.id.vp).run {
            this.adapter = RCFragmentStatusPagerAdapter(get(), list)

        }
    }

    private fun initContent() {
        // The whole header, including the image title, is filled only when the bean has a wiki.
        mBean?.wiki?.run {
            requireView().findViewById<TextView>(R.id.tv_title).run {
                this.text = wiki_name
            }
            requireView().findViewById<TextView>(R.id.tv_des).run {
                this.text = feature
            }
            requireView().findViewById<RCSchemeDetailHeaderDesTextView>(R.id.des_handle).run {
                "${operation_way  ?: "无"}".let { text ->
                    this.setTop(text)
                }
            }
            requireView().findViewById<RCSchemeDetailHeaderDesTextView>(R.id.des_handle_time).run {
                "${operation_time ?: "无"}".let { text ->
                    this.setTop(text)
                }
            }
            requireView().findViewById<RCSchemeDetailHeaderDesTextView>(R.id.des_recover_time).run {
                "${recover_time ?: "无"}".let { text ->
                    this.setTop(text)
                }
            }
            requireView().findViewById<RCSchemeDetailHeaderDesTextView>(R.id.des_valid_time).run {
                "${duration_time ?: "无"}".let { text ->
                    this.setTop(text)
                }
            }
            ArrayList<RCSchemeDetailHeaderDetailView.Node>().run {
                // Empty rows are skipped, so the detail view gets only the rows that have text.
                notEmpty(crowd) {
                    add(RCSchemeDetailHeaderDetailView.Node("适用人群", it))
                }
                mBean?.effect_list?.let {
                    // Joins the effects with commas and no spaces; for example, ["a", "b"] becomes
                    // "a,b".
                    this.add(RCSchemeDetailHeaderDetailView.Node("方案功效", StringBuilder().apply {
                        it.forEachIndexed { index, value ->
                            if (index == 0) {
                                this.append(value)
                            } else {
                                this.append("," + value)
                            }
                        }
                    }))
                }
                notEmpty(pain) {
                    this.add(RCSchemeDetailHeaderDetailView.Node("疼痛感", it))
                }
                notEmpty(merit) {
                    this.add(RCSchemeDetailHeaderDetailView.Node("优点", it))
                }
                notEmpty(defect) {
                    this.add(RCSchemeDetailHeaderDetailView.Node("缺点", it))
                }
                requireView().findViewById<RCSchemeDetailHeaderDetailView>(R.id.tv_detail_des)
                    .setUpWidth(this)
            }
            setTitleImgTv(wiki_name)
        }
    }

    private fun setTitleImgTv(title: String) {
        requireView().findViewById<TextView>(R.id.tv_img_title).run {
            this.text = title
            // The medical-beauty way takes the first colour; any other value, or a missing bean, takes the
            // second.
            if (mBean?.way == RCSchemeFirstDetailBean.WAY_MEDICAL_BEAUTY) {
                this.setTextColor(0xFF09B8B5.toInt())
            } else {
                this.setTextColor(0xFFDD35DA.toInt())
            }
        }
    }

    // Runs block for a non-empty value; returns the value only when it is empty.
    private fun notEmpty(value: String?, block: (String) -> Unit): String? {
        val isEmpty = TextUtils.isEmpty(value)
        if (!isEmpty) {
            block(value!!)
        }
        return if (isEmpty) value else null
    }

    private fun initTabLayout() {
        requireView().findViewById<SlidingTabLayout>(R.id.tabLayout).run {
            // The three titles map by position to the three pages added in initVp, so the order of
            // both must match.
            this.setViewPager(requireView().findViewById(R.id.vp), arrayOf("报价", "医院", "医生"))
        }
    }

    override fun initDataImmediate() {
        super.initDataImmediate()
        activity?.let {
            val viewModel = ViewModelProviders.of(it).get(RCSchemeViewModel::class.java)
            // Each scroll-to-top signal collapses the app bar, and the value chooses whether to
            // animate.
            viewModel.mScrollToTop.observe(this, Observer {
                onCloseAppbar(it)
            })
            viewModel.mTitleHeight.observe(this, Observer {
                requireView().findViewById<CollapsingToolbarLayout>(R.id.coll_group).minimumHeight = it
            })
        }
    }

    private fun onCloseAppbar(anim: Boolean) {
        // Passing false collapses the header, leaving the tabs and pager at the top.
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, anim)
    }
}
