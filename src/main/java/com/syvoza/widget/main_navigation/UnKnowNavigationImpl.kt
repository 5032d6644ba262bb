package com.syvoza.widget.main_navigation

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import com.syvoza.bean.BottomTabBean

/**
 * Fallback that inflates nothing, so the tab shows no views and ignores all updates.
 */
class UnKnowNavigationImpl:IMainNavigation{

    override fun inflate(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup) {
    }

    override fun setCusNode(node: BottomTabBean.Node, drawable: Drawable) {
    }

    override fun init(context: Context, bean: MainAttrBean) {
    }


}
