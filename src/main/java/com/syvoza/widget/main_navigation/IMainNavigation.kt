/*
 * Contract for one bottom-navigation tab view: inflate builds the views inside the parent, then
 * init or setCusNode fill them.
 */
package com.syvoza.widget.main_navigation

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import com.syvoza.bean.BottomTabBean

interface IMainNavigation {
    fun inflate(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup)
    fun setCusNode(node: BottomTabBean.Node, drawable: Drawable)
    fun init(context: Context, bean: MainAttrBean)
}
