/*
 * Builds a tab with an icon, a label, a marker and a number badge. inflate attaches the layout and
 * grabs all four views, which every other method uses, so it has to run first. init applies
 * default text and drawable, while setCusNode resizes the icon to the aspect ratio parsed from the
 * node's icon URL before showing it. showPoint, hidePoint and showNumber never leave the marker
 * and the number visible together.
 */
package com.syvoza.widget.main_navigation

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.syvoza.R
import com.syvoza.bean.BottomTabBean
import com.ym.base.tools.ParseUtil

class ImageAndTextNavigationImpl : IMainNavigation, IMainPoint {
    private lateinit var mContent: TextView
    private lateinit var mIcon: ImageView
    private lateinit var mPoint: TextView
    private lateinit var mNumber: TextView

    override fun inflate(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup) {
        val view = inflater.inflate(R.layout.rc_app_cus_main_navigation, viewGroup, true)
        mContent = view.findViewById(R.id.tv_content)
        mIcon = view.findViewById(R.id.iv_icon)
        mPoint = view.findViewById(R.id.tv_marker)
        mNumber = view.findViewById(R.id.tv_number)
    }

    override fun setCusNode(node: BottomTabBean.Node, drawable: Drawable) {
        val size = ParseUtil.parseImgSizeByUrl(node.tab_icon);
        val layoutParams = (mIcon.layoutParams as ConstraintLayout.LayoutParams)
        // The "h," prefix tells the ConstraintLayout to derive the height from the width at this
        // ratio.
        layoutParams.dimensionRatio = "h," + size.width + ":" + size.height
        val height = layoutParams.height;
        // The width keeps the current height and scales it by the parsed ratio, with integer
        // division: height 60 and size 120x60 give 60*120/60 = 120, while height 50 and size
        // 100x30 give 5000/30 = 166.
        val width = height * size.width / size.height
        layoutParams.width = width

        // Reassigning layoutParams makes the view lay out again with the new size.
        mIcon.layoutParams = layoutParams
        mIcon.setImageDrawable(drawable)
        setContent(node.tab_name)
    }

    override fun init(context: Context, bean: MainAttrBean) {
        setContent(bean.content)
        bean.drawable?.let { mIcon?.setImageDrawable(it) }
    }

    /**
     * A null or empty label is set to GONE, so it takes no space in the layout.
     */
    private fun setContent(content: String?) {
        if (!TextUtils.isEmpty(content)) {
            mContent.visibility = View.VISIBLE
            mContent.text = content
        } else {
            mContent.visibility = View.GONE
        }
    }


    override fun showPoint() {
        mPoint.visibility = View.VISIBLE
        mNumber.visibility = View.GONE
    }

    override fun hidePoint() {
        mPoint.visibility = View.GONE
        mNumber.visibility = View.GONE
    }

    /**
     * Hides the marker so only the count shows; the number is printed as it is, with no cap.
     */
    fun showNumber(number: Int) {
        mNumber.visibility = View.VISIBLE
        mNumber.text = number.toString()
        mPoint.visibility = View.GONE
    }
}
