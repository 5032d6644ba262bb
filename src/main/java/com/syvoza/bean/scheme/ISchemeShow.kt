/*
 * Lets an item set and report its selection, give a display name and answer isAll.
 */
package com.syvoza.bean.scheme

interface ISchemeShow {

    fun setSelect(isSelect : Boolean)

    fun getShowName() : String

    fun isSelected() : Boolean

    fun isAll() : Boolean
}
