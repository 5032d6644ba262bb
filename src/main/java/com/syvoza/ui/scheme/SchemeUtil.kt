/*
 * Adds "all" choices to a scheme filter tree by inserting placeholder entries at index 0 of each
 * list. The placeholders are anonymous subclasses whose isAll returns true and whose getShowName
 * returns the label. A null bean or null lists are skipped.
 */
package com.syvoza.ui.scheme

import com.syvoza.bean.scheme.SchemeClassifyBean
import com.syvoza.bean.scheme.SchemeModeBean
import com.syvoza.bean.scheme.SchemePriceBean
import com.syvoza.bean.scheme.SchemeTargetBean

object SchemeUtil {

    /**
     * Entries are prepended on every call with no check for an existing "all" entry, so each call
     * on the same bean adds another one at every level.
     */
    fun addAllItem(bean: SchemeClassifyBean?) {
        bean?.let {
            bean.all_target?.add(0,object : SchemeTargetBean() {
                override fun getShowName(): String = "全部目标"

                override fun isAll(): Boolean = true
            })
            // This loop runs after the "all" target is inserted, so it visits that placeholder as
            // well as the real targets. Only targets with a non-null children list get an "all"
            // part.
            for (target in bean.all_target.orEmpty()) {
                if (target.children != null) {
                    target.children.add(0,object : SchemeTargetBean.PartBean() {
                        override fun getShowName(): String {
                            return "全部部位"
                        }

                        override fun isAll(): Boolean {
                            return true
                        }
                    })
                    // Effects are nested under parts, so every part with a non-null children list
                    // gets its own "all" effect, at the third level of the tree.
                    for (part in target.children) {
                        if (part.children != null) {
                            part.children.add(0,object : SchemeTargetBean.EffectBean() {
                                override fun getShowName(): String {
                                    return "全部功效"
                                }

                                override fun isAll(): Boolean {
                                    return true
                                }
                            })
                        }
                    }
                }
            }
            // The mode and price lists are flat, so each gets a single "all" entry at the top.
            bean.all_way?.add(0,object : SchemeModeBean() {
                override fun getShowName(): String {
                    return "全部方式"
                }

                override fun isAll(): Boolean {
                    return true
                }
            })
            bean.all_price?.add(0,object : SchemePriceBean() {
                override fun getShowName(): String = "全部价位"

                override fun isAll(): Boolean = true
            })
        }
    }

}
