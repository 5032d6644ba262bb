/*
 * First onboarding page, where the user picks a gender and a birthday. The girl icon starts
 * selected, matching the default gender "female". Each icon tap updates the selection, the gender
 * string and whether submit is enabled. Submit saves an UpdateAttr as JSON in the "init_tag"
 * preferences and advances the host pager. Skip advances without saving anything.
 */
package com.syvoza.ui.init_tag

import com.syvoza.R
import com.syvoza.widget.select_birth.BirthdaySelector
import com.ym.base.bean.UpdateAttr
import com.ym.base.tools.json.JsonUtil
import com.ym.base.tools.sp.SPManager
import com.ym.base.ui.BaseFragment
import kotlinx.android.synthetic.main.fragment_init_tag.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class InitTagFragment : BaseFragment() {
    override fun getLayout(): Int {
        return R.layout.fragment_init_tag
    }

    /**
     * Lets the anonymous selector callback reach this fragment's birth field; inside that object,
     * plain this would mean the callback itself.
     */
    fun getInstance() = this

    /**
     * Seeded from the widget in initView and replaced whenever the selector callback fires.
     */
    private var birth: BirthdaySelector.Birth? = null

    override fun initView() {
        super.initView()
        iv_girl.isSelected = true
        birth = tv_birth.getBirth()
        // With the girl icon preselected, the button is enabled only if the widget already returns
        // a birth.
        tvSubmit.isEnabled = isFinishTags()
        setEvent()

    }


    /**
     * Holds "female" or "men".
     */
    private var gender = "female"
    private fun setEvent() {
        tvJump.onClick {
            (activity as InitTagActivity).next()
        }
        iv_girl.onClick {
            iv_girl.isSelected = true
            // Keeps the two icons mutually exclusive: selecting one always clears the other.
            iv_boy.isSelected = !iv_girl.isSelected
            tvSubmit.isEnabled = isFinishTags()
            gender = "female"
        }
        iv_boy.onClick {
            iv_boy.isSelected = true
            iv_girl.isSelected = !iv_boy.isSelected
            tvSubmit.isEnabled = isFinishTags()
            gender = "men"
        }
        tvSubmit.onClick {
            val attr = UpdateAttr(
                tv_birth.getBirth().format(),
                gender,
                false
            )
            SPManager.get("init_tag")
                .editor()
                .putString("UpdateAttr", JsonUtil.toJsonString(attr))
                .commit()
            (activity as InitTagActivity).next()
        }
        tv_birth.bindSelect(object : BirthdaySelector.BirthdaySelect {
            override fun selectData(birth: BirthdaySelector.Birth) {
                getInstance().birth = birth
            }
        })
    }

    /**
     * Returns true only when one gender icon is selected and a birth is known.
     */
    private fun isFinishTags(): Boolean {
        if (!iv_girl.isSelected && !iv_boy.isSelected)
            return false
        if (birth == null) {
            return false
        }
        return true
    }

}
