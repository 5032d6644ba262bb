/*
 * Fragment that only supplies its layout resource to BaseFragment.
 */
package com.syvoza.ui.videos.fragment

import com.syvoza.R
import com.ym.base.ui.BaseFragment

class CommentViewZoomFragment : BaseFragment() {

    override fun getLayout(): Int = R.layout.rc_app_topic_more_textview

}
