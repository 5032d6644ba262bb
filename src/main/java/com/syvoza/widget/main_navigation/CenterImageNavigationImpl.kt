/*
 * Shows one tab as a single image: inflate attaches the layout to the given parent and keeps its
 * icon view, after which init and setCusNode each only set that icon's drawable.
 */
package com.syvoza.widget.main_navigation

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.syvoza.R
import com.syvoza.bean.BottomTabBean

class CenterImageNavigationImpl:IMainNavigation{

    /**
     * Stays null until inflate runs, so init or setCusNode called earlier change nothing.
     */
    private var   mIcon:ImageView? = null

    override fun inflate(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup) {
        val view=inflater.inflate(R.layout.rc_app_cus_main_navigation_center_image,viewGroup,true)
        mIcon=view.findViewById(R.id.icon)
    }

    override fun setCusNode(node: BottomTabBean.Node, drawable: Drawable) {
        mIcon?.setImageDrawable(drawable)
    }

    override fun init(context: Context, bean: MainAttrBean) {
       bean.drawable?.let { mIcon?.setImageDrawable(it) }
    }

}
