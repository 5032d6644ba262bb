/*
 * Binds each holder by its view type to one of four section binders, each reading different fields
 * of the bean. Text fields fall back to a placeholder through CheckUtils.emptyDef. The picture and
 * product sections rebuild their child views on every bind. The fact table reuses a nested
 * WikiCureAdapter kept on the inner RecyclerView.
 */
package com.syvoza.ui.wiki.adapter

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.trimZeros
import com.syvoza.bean.wiki.WikiDetailBean
import com.syvoza.ui.wiki.widget.WikiProfileContentView
import com.syvoza.widget.ProductItemView
import com.ym.base.adapter.RCBaseMultiQuickAdapter
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.imageloader.RCImageLoader

/**
 * "项目档案" page of a wiki project. Every item is a copy of the same WikiDetailBean tagged with a
 * section type (project_type): the overview, the pictures, the products offering the project and
 * the treatment facts. type_array gives the section order; WikiProjectFragment drops the picture and
 * product sections when they are empty.
 */
class WikiProfileAdapter(data: MutableList<WikiDetailBean>) :
    RCBaseMultiQuickAdapter<WikiDetailBean, BaseViewHolder>(data) {

    companion object {
        /**
         * These values are both the view types registered in init and the cases matched in
         * convert, so changing one changes both.
         */
        const val TYPE_OVERVIEW = 1
        const val TYPE_IMAGES = 2
        const val TYPE_PRODUCTS = 3
        const val TYPE_CURE = 4

        /**
         * Section order; index 1 is the pictures and index 2 the products.
         */
        @JvmField
        val type_array = intArrayOf(TYPE_OVERVIEW, TYPE_IMAGES, TYPE_PRODUCTS, TYPE_CURE)

        /**
         * Placeholder for every empty text field except recovery time, which has its own fallback.
         */
        private const val EMPTY = "暂无"
    }

    init {
        addItemType(TYPE_OVERVIEW, R.layout.rc_app_adapter_wiki_profile_overview)
        addItemType(TYPE_IMAGES, R.layout.rc_app_adapter_wiki_profile_images)
        addItemType(TYPE_PRODUCTS, R.layout.rc_app_adapter_wiki_profile_products)
        addItemType(TYPE_CURE, R.layout.rc_app_adapter_wiki_profile_cure)
    }

    override fun convert(helper: BaseViewHolder, item: WikiDetailBean?) {
        // A null item returns before any view is touched.
        item ?: return
        // A view type outside the four constants matches no branch and binds nothing.
        when (helper.itemViewType) {
            TYPE_OVERVIEW -> convertOverview(helper, item)
            TYPE_IMAGES -> convertImages(helper, item)
            TYPE_PRODUCTS -> convertProducts(helper, item)
            TYPE_CURE -> convertCure(helper, item)
        }
    }

    private fun convertOverview(helper: BaseViewHolder, item: WikiDetailBean) {
        helper.setText(R.id.tv_title, CheckUtils.emptyDef(item.wiki_name, EMPTY))
        helper.setText(R.id.tv_alias, "别名：" + CheckUtils.emptyDef(item.alias, EMPTY))
        helper.setText(R.id.tv_price, "参考价格：" + priceRange(item))
        helper.getView<WikiProfileContentView>(R.id.content).setText(item.describe ?: "")
    }

    /**
     * e.g. "1000元-3000元"; a missing bound shows 暂无.
     */
    private fun priceRange(item: WikiDetailBean): String {
        // Each bound is checked on its own: with both prices empty the result is "暂无元-暂无元".
        val min = if (TextUtils.isEmpty(item.min_price)) EMPTY else item.min_price.trimZeros()
        val max = if (TextUtils.isEmpty(item.max_price)) EMPTY else item.max_price.trimZeros()
        return "${min}元-${max}元"
    }

    private fun convertImages(helper: BaseViewHolder, item: WikiDetailBean) {
        val group = helper.getView<LinearLayout>(R.id.ll_images)
        // Cleared first because a recycled holder still has the previous item's thumbnails, and
        // new ones would be appended after them.
        group.removeAllViews()
        // Sizes are read from resources on each bind; getDimensionPixelOffset truncates to whole
        // pixels.
        val size = mContext.resources.getDimensionPixelOffset(R.dimen.dp_100)
        val space = mContext.resources.getDimensionPixelOffset(R.dimen.dp_10)
        val radius = mContext.resources.getDimensionPixelOffset(R.dimen.dp_5)
        // A null list leaves the row empty. Every image, including the last, gets the end margin,
        // so the row ends with one gap.
        item.show_images?.forEach { url ->
            val image = ImageView(mContext)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            val params = LinearLayout.LayoutParams(size, size)
            params.marginEnd = space
            group.addView(image, params)
            RCImageLoader.loadNormalRound(image, url, radius)
        }
    }

    private fun convertProducts(helper: BaseViewHolder, item: WikiDetailBean) {
        val group = helper.getView<LinearLayout>(R.id.ll_products)
        // Cleared for the same reason as the picture row; a null projects list leaves the section
        // empty.
        group.removeAllViews()
        item.projects?.forEach { product ->
            val view = ProductItemView(mContext)
            group.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            view.setUpWith(product)
        }
    }

    /**
     * The treatment facts as a two-column table.
     */
    private fun convertCure(helper: BaseViewHolder, item: WikiDetailBean) {
        // Ten fixed rows in this order; only recovery time uses a different fallback text.
        val rows = listOf(
            WikiDetailBean.Cure("治疗周期", CheckUtils.emptyDef(item.treatment_cycle, EMPTY)),
            WikiDetailBean.Cure("治疗时长", CheckUtils.emptyDef(item.duration_time, EMPTY)),
            WikiDetailBean.Cure("完成时间", CheckUtils.emptyDef(item.cure_time, EMPTY)),
            WikiDetailBean.Cure("恢复时间", CheckUtils.emptyDef(item.recover_time, "无恢复期")),
            WikiDetailBean.Cure("麻醉方式", CheckUtils.emptyDef(item.anesthesia, EMPTY)),
            WikiDetailBean.Cure("疼痛感", CheckUtils.emptyDef(item.pain, EMPTY)),
            WikiDetailBean.Cure("操作方式", CheckUtils.emptyDef(item.operation_way, EMPTY)),
            WikiDetailBean.Cure("操作人员", CheckUtils.emptyDef(item.operation_personnel, EMPTY)),
            WikiDetailBean.Cure("适宜人群", CheckUtils.emptyDef(item.crowd, EMPTY)),
            WikiDetailBean.Cure("禁忌人群", CheckUtils.emptyDef(item.limit_crowd, EMPTY))
        )
        val recyclerView = helper.getView<RecyclerView>(R.id.rv_cure)
        // A recycled holder keeps its layout manager, so this setup runs once per inner
        // RecyclerView. Nested scrolling is off, so the inner list does not take part in the outer
        // list's scrolling.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            recyclerView.isNestedScrollingEnabled = false
        }
        // Reuses the attached WikiCureAdapter when there is one, otherwise creates and attaches
        // it. setNewData then replaces the rows on every bind.
        val adapter = recyclerView.adapter as? WikiCureAdapter ?: WikiCureAdapter().also { recyclerView.adapter = it }
        adapter.setNewData(rows)
    }
}
