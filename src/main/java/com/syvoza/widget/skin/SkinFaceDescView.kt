/*
 * Shows the skin-analysis result for one face picked from a list of FaceBean records. The caller
 * first hands over the list with bindData, then picks a face with setCurrentIndex, then picks a
 * symptom type with setCurrentType. Both setters route through changeData, which compares the
 * request with the stored currentIndex and currentType. It loads the cropped photo through Glide
 * only when the face changes, and fills the background colour, text rows, rectangles and outline
 * for the chosen type. A type set while no face is selected is dropped, so the index must be set
 * before the type.
 */
package com.syvoza.widget.skin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.syvoza.R
import com.syvoza.bean.ai_skin.FaceBean
import com.syvoza.bean.ai_skin.FaceStateBean
import com.syvoza.ui.ai_photo.SkinType
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.TimeUtil

import kotlinx.android.synthetic.main.skin_face_desc.view.*

import java.text.DecimalFormat

class SkinFaceDescView : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        // Inflates with attachToRoot true so the synthetic ids used later (view_bg, face_view,
        // cl_type_1 and so on) resolve to children of this layout.
        LayoutInflater.from(context).inflate(R.layout.skin_face_desc, this, true)
    }

    private val faceList = mutableListOf<FaceBean>()
    /**
     * -1 means no face is selected; the range check in changeData treats it as out of range.
     */
    private var currentIndex = -1
    /**
     * An empty string means no type has been applied yet; changeData stops before drawing anything
     * while the requested type is empty.
     */
    private var currentType = ""
    /**
     * Holds the pending Glide target so the next loadBitmap can clear it, so a slower earlier
     * request cannot deliver a stale photo after a newer one.
     */
    private var bitmapTarget: SimpleTarget<Bitmap>? = null
    //鼻翼小三角 index
    private val noseIndexList = listOf(77,76,73,84,83,82,80,78)

    /**
     * 设置数据
     */
    fun bindData(list: List<FaceBean>) {
        faceList.clear()
        faceList.addAll(list)
        // Resetting both keys stops the equality check in changeData from skipping a render for
        // the new list, even when the same index is requested again.
        currentIndex = -1
        currentType = ""
    }

    /**
     * 设置下标
     */
    fun setCurrentIndex(index: Int) {
        // Passes the stored type so that type is redrawn for the new face; for example, with
        // "pimple" applied, setCurrentIndex(3) shows the pimple data of face 3.
        changeData(index, currentType)
    }

    /**
     * 设置类型
     */
    fun setCurrentType(type: String) {
        // Right after bindData, currentIndex is -1, so this call returns at the range check
        // without storing the type.
        changeData(currentIndex, type)
    }

    /**
     * The parameters shadow the fields: the unqualified names are the requested values, and
     * this.currentIndex and this.currentType are the applied state.
     */
    private fun changeData(currentIndex: Int, currentType: String) {
        // Out-of-range requests are ignored; for example, with 3 faces, index 3 returns here.
        if (currentIndex < 0 || currentIndex >= faceList.size) return
        // Nothing is redrawn when both the face and the type equal what is already shown.
        if (this.currentIndex == currentIndex && currentType == this.currentType) return

        // The photo is reloaded only when the face changes; changing only the type keeps the
        // current bitmap.
        if (this.currentIndex != currentIndex) {
            this.currentIndex = currentIndex
            loadBitmap(faceList[currentIndex].crop_photo)
        }
        // With an empty type, a face change loads only the photo and leaves the panels untouched.
        if (TextUtils.isEmpty(currentType)) return
        this.currentType = currentType

        //设置背景颜色
        view_bg.setBackgroundColor(getBackGroundColor(this.currentType))

        // "type0" shows the summary panel with four symptom rows. Any other string shows the
        // single-symptom panel. getBackGroundColor has no case for "type0", so the summary gets a
        // transparent background.
        if (this.currentType == "type0") {
            //皮肤类型
            cl_type_1.visibility = View.VISIBLE
            cl_type_2.visibility = View.GONE
            //设置日期
            val date = TimeUtil.parseServiceDate(faceList[this.currentIndex].created_at)
            tv_year.text = date.year
            tv_month.text = date.month + " /"
            tv_day.text = date.day

            //type1
            val spotBean = SkinType.getFaceStateByType(
                faceList[this.currentIndex].symptom_list,
                "spot"
            )
            // A missing symptom clears its title and hides its rows with INVISIBLE, so the row
            // keeps its space in the layout.
            if (spotBean != null) {
                tv_type_1.text = spotBean.risk_title
                tv_type_1_desc_1.visibility = View.VISIBLE
                tv_type_1_desc_1.text = spotBean.title + "数量" + spotBean.number + "个"
                tv_type_1_desc_2.visibility =
                    if (TextUtils.isEmpty(spotBean.area)) View.INVISIBLE else View.VISIBLE
                if (!TextUtils.isEmpty(spotBean.area)) {
                    // The area string is parsed as a fraction and shown as a percentage with two
                    // decimals; for example, "0.1234" becomes "12.34%".
                    tv_type_1_desc_2.text =
                        spotBean.title + "面积占比" + DecimalFormat(
                            "0.00%"
                        ).format(spotBean.area.toDouble())
                }
            } else {
                tv_type_1.text = ""
                tv_type_1_desc_1.visibility = View.INVISIBLE
                tv_type_1_desc_2.visibility = View.INVISIBLE
            }
            //type2
            val pimpleBean = SkinType.getFaceStateByType(
                faceList[this.currentIndex].symptom_list,
                "pimple"
            )
            if (pimpleBean != null) {
                tv_type_2.text = pimpleBean.risk_title
                tv_type_2_desc_1.visibility = View.VISIBLE
                tv_type_2_desc_1.text = pimpleBean.title + "数量" + pimpleBean.number + "个"
                tv_type_2_desc_2.visibility =
                    if (TextUtils.isEmpty(pimpleBean.area)) View.INVISIBLE else View.VISIBLE
                if (!TextUtils.isEmpty(pimpleBean.area)) {
                    tv_type_2_desc_2.text = pimpleBean.title + "面积占比" + DecimalFormat(
                        "0.00%"
                    ).format(
                        pimpleBean.area.toDouble()
                    )
                }
            } else {
                tv_type_2.text = ""
                tv_type_2_desc_1.visibility = View.INVISIBLE
                tv_type_2_desc_2.visibility = View.INVISIBLE
            }
            //type3
            val blackHeadsBean = SkinType.getFaceStateByType(
                faceList[this.currentIndex].symptom_list,
                "black_heads"
            )
            if (blackHeadsBean != null) {
                tv_type_3.text = blackHeadsBean.risk_title
                tv_type_3_desc_1.visibility = View.VISIBLE
                // The black-heads and wrinkle rows show only a count, with no area line.
                tv_type_3_desc_1.text =
                    blackHeadsBean.title + "数量" + blackHeadsBean.number + "个"
            } else {
                tv_type_3.text = ""
                tv_type_3_desc_1.visibility = View.INVISIBLE
            }
            //type4
            val wrinkleBean = SkinType.getFaceStateByType(
                faceList[this.currentIndex].symptom_list,
                "wrinkle"
            )
            if (wrinkleBean != null) {
                tv_type_4.text = wrinkleBean.risk_title
                tv_type_4_desc_1.visibility = View.VISIBLE
                tv_type_4_desc_1.text =
                    wrinkleBean.title + "条数： " + wrinkleBean.number + "条"
            } else {
                tv_type_4.text = ""
                tv_type_4_desc_1.visibility = View.INVISIBLE
            }
            //画框
            val faceRectList = mutableListOf<FaceStateBean.Rect>()
            // Rectangles of spot, pimple and black heads are merged into one list; wrinkle
            // rectangles are not drawn on the summary.
            spotBean?.rectangle?.let {
                faceRectList.addAll(it)
            }
            pimpleBean?.rectangle?.let {
                faceRectList.addAll(it)
            }
            blackHeadsBean?.rectangle?.let {
                faceRectList.addAll(it)
            }
            // The outline is cleared because the summary draws only rectangles.
            face_view.bindFaceRect(faceRectList)
            // 画轮廓
            face_view.bindFaceOutline(null)
        } else {
            cl_type_1.visibility = View.GONE
            cl_type_2.visibility = View.VISIBLE
            // Looks up the symptom whose type matches the selected type string.
            val bean = SkinType.getFaceStateByType(
                faceList[this.currentIndex].symptom_list,
                this.currentType
            )
            // When the face has no entry for this type, nothing below runs, so face_view and the
            // texts keep what the previous selection put there.
            if (bean != null) {
                //画框
                face_view.bindFaceRect(bean.rectangle)
                //画轮廓
                if(bean.type == "black_heads") {
                    val landmark = faceList[this.currentIndex].crop_face_landmark
                    // Requires more than 84 points because 84 is the largest index in
                    // noseIndexList. If the check fails, bindFaceOutline is not called here.
                    if(!CheckUtils.isEmpty(landmark) && landmark.size>84){
                        val list = getNoseOutlineList(landmark)
                        face_view.bindFaceOutline(list)
                    }
                }
                else {
                    // Every type other than black heads clears the outline.
                    face_view.bindFaceOutline(null)
                }
                //描述
                tv_child_type.text = bean.risk_title
                // The count row is hidden when the number is 0, but its text is still filled on
                // the next line.
                tv_child_type_desc_1.visibility =
                    if (bean.number == 0) View.INVISIBLE else View.VISIBLE
                tv_child_type_desc_1.text = bean.title + "数量" + bean.number + "个"
                tv_child_type_desc_2.visibility =
                    if (TextUtils.isEmpty(bean.area)) View.INVISIBLE else View.VISIBLE
                if (!TextUtils.isEmpty(bean.area)) {
                    tv_child_type_desc_2.text = bean.title + "面积占比" + DecimalFormat(
                        "0.00%"
                    ).format(bean.area.toDouble())
                }
            }
        }
    }

    /**
     * 加载图片
     */
    private fun loadBitmap(url: String) {
        // Clears the previous request before starting a new one, so only the most recent face can
        // reach face_view.
        bitmapTarget?.let { Glide.with(this).clear(it) }
        bitmapTarget = Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?,
                ) {
                    // Passes the decoded photo to face_view; the rectangles and outline reach it
                    // separately through changeData.
                    face_view.bindData(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                }

                override fun onStop() {
                    super.onStop()
                }
            })
    }

    /**
     * 生成鼻子轮廓
     */
    private fun getNoseOutlineList(srcList : List<List<Double>>): List<PointF>{
        // Builds the outline in the order of noseIndexList. Each landmark is an [x, y] pair; for
        // example, srcList[77] = [120.5, 88.0] becomes PointF(120.5f, 88f).
        val list = mutableListOf<PointF>()
        noseIndexList.forEach {
            val point = PointF()
            point.x = srcList[it][0].toFloat()
            point.y = srcList[it][1].toFloat()
            list.add(point)
        }
        return list
    }

    // 获取color
    private fun getBackGroundColor(type: String): Int {
        // Maps a symptom type to a half-transparent background colour, and several types share the
        // same colour. Any unlisted type, including "type0" and the empty string, gets
        // Color.TRANSPARENT.
        return when(type){
            "spot"-> {
                Color.parseColor("#8915ba00")
            }
            "pimple"-> {
                Color.parseColor("#89940018")
            }
            "black_heads"-> {
                Color.parseColor("#89a40066")
            }
            "wrinkle"-> {
                Color.parseColor("#89a40066")
            }
            "pores"-> {
                Color.parseColor("#890d00b2")
            }
            "color"-> {
                Color.parseColor("#89a40066")
            }
            "acne"-> {
                Color.parseColor("#890d00b2")
            }
            "black_eye"-> {
                Color.parseColor("#8915ba00")
            }
            "rosacea"-> {
                Color.parseColor("#890d00b2")
            }
            "mole", "skin_type"-> {
                Color.parseColor("#89940018")
            }
            else->{
                Color.TRANSPARENT
            }
        }

    }
}
