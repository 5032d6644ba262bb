/*
 * The fragment shares SkinViewModel with its host activity. It stores the latest list of FaceBean
 * results and redraws when the selected index changes. fillData takes this tab's symptom, by type,
 * from the selected face and fills the title, description, risk and care texts.
 */
package com.syvoza.ui.ai_photo

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.syvoza.R
import com.syvoza.bean.ai_skin.FaceBean
import com.ym.base.tools.CheckUtils
import com.ym.base.ui.BaseFragment
import java.text.DecimalFormat

/**
 * 测肤报告里单项（肤色、毛孔、痘痘……）的标签页：显示当前照片这一项的检测结果和护理建议
 */
class SkinSecondFragment : BaseFragment() {

    private var type: String = ""

    override fun initArgument(argument: Bundle?) {
        super.initArgument(argument)
        // A missing argument becomes the text "null", which matches no SkinType entry.
        type = argument?.getString("type").toString()
    }

    override fun initView() {
        super.initView()
        // The index and list are reset so that, after the view is created again, the first index
        // observed redraws even if it equals the old one.
        currentIndex = -1
        dataList = null
        initObserve()
    }

    private lateinit var viewModel: SkinViewModel

    private var dataList: List<FaceBean>? = null

    private var currentIndex = -1

    private fun initObserve() {
        viewModel = ViewModelProviders.of(requireActivity()).get(SkinViewModel::class.java)
        // Same order as SkinFirstFragment: the list is only stored, a new index redraws.
        viewModel.skinList.observe(this, Observer {
            // A list that arrives after the index does not redraw anything until the index changes
            // again.
            dataList = it
        })
        viewModel.currentIndex.observe(this, Observer {
            if (currentIndex != it) {
                currentIndex = it
                fillData()
            }
        })
    }

    private fun fillData() {
        // A null or empty list, or an index out of range, leaves the views as they are.
        if (CheckUtils.isEmpty(dataList) || currentIndex < 0 || currentIndex >= dataList!!.size)
            return
        val face = dataList!![currentIndex]
        // bean is null when the face has no symptom of this type, and the texts below then fall
        // back to the name.
        val bean = SkinType.getFaceStateByType(face.symptom_list ?: emptyList(), type)
        val name = SkinType.list.firstOrNull { it.type == type }?.name ?: ""

        requireView().findViewById<TextView>(R.id.tv_skin_title).text = bean?.title ?: name
        val desc = StringBuilder()
        if (bean != null && bean.number > 0) {
            desc.append(bean.title).append("数量").append(bean.number).append("个")
        }
        if (bean != null && !TextUtils.isEmpty(bean.area)) {
            if (desc.isNotEmpty()) desc.append("  ")
            // area is a fraction: for example "0.1234" is shown as 12.34%.
            desc.append(bean.title).append("面积占比").append(DecimalFormat("0.00%").format(bean.area.toDouble()))
        }
        requireView().findViewById<TextView>(R.id.tv_skin_desc).text = desc
        requireView().findViewById<TextView>(R.id.tv_skin_risk).text = bean?.risk_title ?: "本次未检测到${name}问题"
        requireView().findViewById<TextView>(R.id.tv_skin_care).text = bean?.care_describe ?: ""
    }

    override fun getLayout(): Int {
        return R.layout.fragment_skin_second
    }
}
