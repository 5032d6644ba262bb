/*
 * Lists first-level schemes through UIItemHelperScheme. Tapping a row opens that scheme's detail
 * by its id as text, or shows a toast when that text is empty.
 */
package com.syvoza.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.scheme.SchemeBean
import com.syvoza.tools.ui.item.UIItemHelperScheme
import com.ym.base.adapter.RCBaseQuickAdapter
import com.ym.base.route.RCRouter
import com.ym.base.tools.toast.ToastUtil

class SchemeAdapter : RCBaseQuickAdapter<SchemeBean, BaseViewHolder>(R.layout.item_scheme_first_level) {
    override fun convert(helper: BaseViewHolder, item: SchemeBean?) {
        UIItemHelperScheme.convertFirstLevel(helper, item, mContext)
    }

    init {
        setOnItemClickListener { _, _, position ->
            val bean = data[position]
            // The id is turned into a string first, so a null scheme_id becomes the text null,
            // which is not empty. Only an id that renders as an empty string shows the toast.
            if (TextUtils.isEmpty("${bean.scheme_id}")) {
                ToastUtil.showToast(mContext, "当前方案无id")
            } else {
                RCRouter.startSchemeDetail(mContext, "${bean.scheme_id}")
            }
        }
    }
}
