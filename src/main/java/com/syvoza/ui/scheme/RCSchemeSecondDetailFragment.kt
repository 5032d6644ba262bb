/*
 * Shows the second-level detail for one scheme: header fields come from a RCSchemeSecondDetailBean
 * and a name passed in the arguments, and a RCSchemeQuoteListFragment with from set to "first" is
 * embedded below. initArgument stores id, name and the bean. initView fills the title, price,
 * image, brand and counts, embeds the list, starts a recommended-quotes request into this
 * fragment's own RCSchemeViewModel, and wires the chat and get-price buttons. initData fills the
 * wiki fields and collapses the app bar whenever the activity's view model signals mScrollToTop.
 * Get-price posts to the activity-scoped view model, while chat is handled here through the
 * fragment-scoped mChat.
 */
package com.syvoza.ui.scheme

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.appbar.AppBarLayout
import com.syvoza.R
import com.syvoza.bean.RCSchemeSecondDetailBean
import com.syvoza.ui.scheme.widget.SchemeChatDialog
import com.syvoza.widget.RCSchemeDetailHeaderDesTextView
import com.syvoza.widget.RCSchemeDetailHeaderDetailView
import com.ym.base.route.RCRouter
import com.ym.base.tools.LogUtil
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.SpannableHelper
import com.ym.base.tools.getDimensOffset
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.base.tools.json.JsonUtil
import com.ym.base.ui.BaseFragment
import com.ym.base.user.RCUserClient
import com.ym.base.widget.RCPreviewImageView
import com.ym.base.widget.RCShapeTextView
import com.ym.base.widget.shape.RCShapeFrameLayout

/**
 * desc : 二级页面
 */
class RCSchemeSecondDetailFragment : BaseFragment() {
    /**
     * id, name and mBean are set only in initArgument. While they are null, initView and initData
     * skip the header fields and the embedded list gets an empty scheme id.
     */
    private var id: String? = null
    private var name: String? = null
    private var mBean: RCSchemeSecondDetailBean? = null

    // Runs block only for a non-empty string; returns null in that case, otherwise the string itself
    private fun String?.notEmpty(block: (String) -> Unit): String? {
        val empty = TextUtils.isEmpty(this)
        if (!empty) {
            block(this!!)
        }
        return if (!empty) null else this
    }

    override fun initView() {
        super.initView()
        val bean = mBean
        if (bean != null) {
            requireView().findViewById<TextView>(R.id.tv_title).text = name ?: ""
            // Shows the guide-price label, then "¥" and the wiki price; with no wiki or no price,
            // only "¥" follows the label.
            requireView().findViewById<TextView>(R.id.tv_price).text =
                SpannableHelper.Builder().text("指导价:")
                    .text("¥" + (bean.wiki?.price ?: ""))
                    .color(0xFF858585.toInt())
                    .bold(true)
                    .build()
            // Always replaced by the mBean block at the end of initView, because that block runs
            // under the same non-null bean as this line.
            requireView().findViewById<TextView>(R.id.tv_des).text = "0人体验"

            requireView().findViewById<RCPreviewImageView>(R.id.iv_pic).also {
                // Loads a rounded image. The radius is the dp_8 offset, or 0 when context is null,
                // and a missing logo_image is passed as an empty string.
                RCImageLoader.loadNormalRound(
                    it,
                    bean.logo_image ?: "",
                    (context?.getDimensOffset(R.dimen.dp_8)) ?: 0
                )

            }
            // With no brand, the brand and origin views keep their layout text; a brand with a
            // null name or country shows "无".
            bean.brand?.also {
                requireView().findViewById<RCSchemeDetailHeaderDesTextView>(R.id.des_brand).setTop(
                    it.brand_name ?: "无"
                )
                requireView().findViewById<RCSchemeDetailHeaderDesTextView>(R.id.des_product_area).setTop(
                    it.country ?: "无"
                )
            }

        }
        val fragment =
            RCSchemeQuoteListFragment()
        // createBundle builds the arguments from the scheme id, and TAG_FROM is then added to that
        // same bundle, so the embedded list calls getLevelQuotes and not getQuotes.
        fragment.arguments = RCBaseSchemeDetailListFragment.createBundle(id ?: "")
        fragment.requireArguments().putString(RCSchemeQuoteListFragment.TAG_FROM, "first")
        get().beginTransaction().add(R.id.fl_group, fragment).commit()
        // Scoped to this fragment, not the activity, so its mChat is a different instance from the
        // one RCSchemeQuoteListFragment posts hospital chats to.
        val viewModel = ViewModelProviders.of(this).get(RCSchemeViewModel::class.java)
        // A SCHEME chat keyed by the scheme id, or "" when id is null, with every other field
        // null.
        val chatBean =
            RCSchemeViewModel.RCChatBean(
                RCSchemeViewModel.ChatType.SCHEME,
                id ?: "",
                null,
                null,
                null,
                null
            )
        // Started during view set-up, before any click, with mChat passed as the target and chatBean
        // carrying the scheme id.
        SingleInstanceProvider.get(
            RCSchemeModelManager::class.java
        ).getRecommendQuotesV3(viewModel.mChat, chatBean)

        // Users who are not logged in are sent to login. Otherwise any earlier observer from this
        // fragment is removed first, so repeated taps don't stack observers. A new observer
        // receives mChat's current value at once, so if mChat already holds a value the dialog
        // opens immediately, and it opens again for each later value.
        requireView().findViewById<RCShapeFrameLayout>(R.id.fl_group_chat).setOnClickListener {
            if (!RCUserClient.isLogin()) {
                RCRouter.startLogin()
            } else {
                viewModel.mChat.removeObservers(this)
                viewModel.mChat.observe(this, Observer {
                    onShowChatDialog(it)
                })
            }
        }
        // Posts to the activity-scoped view model with only the scheme id set, unlike the list's
        // get-price event, which also carries "quote" and a hospital user_id.
        requireView().findViewById<RCShapeTextView>(R.id.iv_bottom_get_price).setOnClickListener {
            ViewModelProviders.of(
                mActivity as FragmentActivity
            ).get(RCSchemeViewModel::class.java).getPrice.postValue(
                RCSchemeViewModel.RCGetPriceBean(id, null, null, null)
            )
        }


        // Builds the experience count, a spaced label, the project_case count and a second label;
        // both numbers are turned into text with toString.
        mBean?.also {
            requireView().findViewById<TextView>(R.id.tv_des).text =
                SpannableHelper.Builder().text("${it.experience.toString()}")
                    .color(0xFF9970FF.toInt())
                    .text("人体验     ")
                    .text(it.project_case.toString())
                    .color(0xFF9970FF.toInt())
                    .text("案例")
                    .build()
        }
    }

    override fun initData() {
        super.initData()
        // With no wiki, the recovery, validity and detail views are left as they are; each missing
        // wiki field shows "无".
        mBean?.also {
            it.wiki?.also { wiki ->
                requireView().findViewById<RCSchemeDetailHeaderDesTextView>(R.id.des_recover_time).setTop(
                    wiki.recover_time ?: "无"
                )
                requireView().findViewById<RCSchemeDetailHeaderDesTextView>(R.id.des_valid_time).setTop(
                    wiki.duration_time ?: "无"
                )

                // Four label-and-value rows in this order: feature, operation_time,
                // treatment_cycle and merit.
                requireView().findViewById<RCSchemeDetailHeaderDetailView>(R.id.tv_detail_des)
                    .setUpWidth(
                        mutableListOf<RCSchemeDetailHeaderDetailView.Node>().also { list ->
                            list.add(
                                RCSchemeDetailHeaderDetailView.Node(
                                    "物料特色",
                                    wiki.feature ?: "无"
                                )
                            )
                            list.add(
                                RCSchemeDetailHeaderDetailView.Node(
                                    "治疗时长",
                                    wiki.operation_time ?: "无"
                                )
                            )
                            list.add(
                                RCSchemeDetailHeaderDetailView.Node(
                                    "治疗周期",
                                    wiki.treatment_cycle ?: "无"
                                )
                            )
                            list.add(
                                RCSchemeDetailHeaderDetailView.Node(
                                    "优点",
                                    wiki.merit ?: "无"
                                )
                            )
                        },
                    )
            }
        }


        //viewModel监听
        activity?.also {
            // The observer is tied to this fragment's lifecycle, so it stops when the fragment is
            // destroyed; each mScrollToTop event collapses the app bar.
            ViewModelProviders.of(it).get(RCSchemeViewModel::class.java).mScrollToTop.observe(
                this,
                Observer {
                    closeAppBarLayout()
                })
        }
    }

    /**
     * A null bundle leaves id, name and mBean null. The keys "id", "bean" and "name" are what any
     * caller creating this fragment must fill.
     */
    override fun initArgument(argument: Bundle?) {
        super.initArgument(argument)
        if (argument != null) {
            id = argument.getString("id")
            mBean = argument.getParcelable("bean")
            name = argument.getString("name")
        }
    }

    private fun closeAppBarLayout() {
        // The first false collapses the bar and the second skips the animation, so the header
        // closes at once.
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(
            false,
            false
        )
    }

    override fun getLayout(): Int {
        return R.layout.rc_app_scheme_second_detail_fragment
    }


    internal fun onShowChatDialog(item: RCSchemeViewModel.RCChatBean) {
        // Logs the whole bean as JSON at error level, then shows a new dialog tagged "chat" on
        // every call.
        LogUtil.e("二级", JsonUtil.toJsonString(item))
        SchemeChatDialog
            .create(item)
            .show(this, "chat")
    }
}
