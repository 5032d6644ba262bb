/*
 * Shows instrument entries as collapsible cards. createBaseViewHolder registers the toggle icon as
 * a child click. A tap on it flips the item's isLocalUnfoldFlag and rebinds that one position.
 * convert then shows or hides the form and picks the arrow icon from that flag. The value passed
 * to need chooses the feature heading that getTitle puts before the feature text. Rows that are
 * already bound keep the old heading until they bind again.
 */
package com.syvoza.ui.wiki.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.wiki.WikiInstrumentBean
import com.syvoza.ui.wiki.widget.WikiInstrumentFormView
import com.ym.base.tools.DensityUtil
import com.ym.base.tools.goneView
import com.ym.base.tools.visibleView
import com.ym.base.tools.imageloader.RCImageLoader

class WikiInstrumentAdapter : BaseQuickAdapter<WikiInstrumentBean, BaseViewHolder>(R.layout.rc_app_adapter_wiki_instrument) {

    /**
     * Any value other than the two that getTitle matches gives the default heading, and that
     * includes the initial empty value.
     */
    private var need: String = ""

    init {
        onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                // If there is no item at the clicked position, the handler returns without
                // changing anything.
                val item = getItem(i) ?: return
                when (view.id) {
                    R.id.iv_toggle -> {
                        item.isLocalUnfoldFlag = !item.isLocalUnfoldFlag
                        notifyItemChanged(i)
                    }
                }
            }

        }
    }

    override fun convert(helper: BaseViewHolder, item: WikiInstrumentBean) {
        val photoIV = helper.getView<ImageView>(R.id.civ_photo)
        // When there is no photo, the image view is hidden entirely. Otherwise the image loads
        // with corners rounded by 12 dp, converted to pixels for this context.
        if (TextUtils.isEmpty(item.photo)) {
            photoIV.goneView()
        } else {
            photoIV.visibleView()
            RCImageLoader.loadNormalRound(photoIV, item.photo, DensityUtil.dp2px(mContext, 12f))
        }

        val formView = helper.getView<WikiInstrumentFormView>(R.id.form)
        // The form rows are set from the item on every bind, since recycled views may hold
        // another item's form.
        formView.setUpWith(item.obtainFrom(mContext))
        val formLayout = helper.getView<View>(R.id.form)
        // The fold state lives on the item and not on the view, so it survives recycling and the
        // same card opens the same way when it scrolls back into view.
        formLayout.visibility = if (item.isLocalUnfoldFlag) View.VISIBLE else View.GONE
        // A null feature shows fallback text after the heading, while an empty but non-null
        // feature is shown as it is.
        helper.setText(R.id.tv_feature, "${getTitle()}：${item.feature ?: "无"}")
        helper.getView<ImageView>(R.id.iv_toggle).setImageResource(if (item.isLocalUnfoldFlag) R.drawable.ic_app_wiki_instrument_down_up else R.drawable.ic_app_wiki_instrument_arrow)
    }

    override fun createBaseViewHolder(view: View): BaseViewHolder {
        val helper = super.createBaseViewHolder(view)
        helper.addOnClickListener(R.id.iv_toggle)
        return helper
    }

    fun need(need: String) {
        this.need = need
    }

    private fun getTitle(): String {
        return when (need) {
            "medicinal" -> "药品特色"
            "material" -> "材料特色"
            else -> "仪器特色"
        }
    }
}
