/*
 * Collects a user's contact details for a scheme order and submits them. Name, sex and phone are
 * prefilled from the stored user info. The city comes from a one-time location lookup or from a
 * popup picker, and both paths feed a single LiveData that writes the city field. The commit
 * button is enabled only while the phone matches the pattern and at least one way is chosen in the
 * adapter. Commit builds a JSON body and sends it through the model manager; on success, the
 * activity-scoped view model is told to move to the success page.
 */
package com.syvoza.ui.scheme.order

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import com.syvoza.R
import com.syvoza.ui.scheme.RCSchemeModelManager
import com.ym.base.bean.RCCItyBean
import com.ym.base.http.BaseBean
import com.ym.base.popup.CityChoicePopupWindow
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.LocationUtil
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.join
import com.ym.base.tools.toast.ToastUtil
import com.ym.base.ui.BaseFragment
import com.ym.base.user.RCUserClient
import com.ym.base.user.RCUserInfo
import com.ym.base.widget.CityChoiceViewGroup
import com.ym.base.widget.DefaultLoadingDialog
import com.ym.base.widget.recycler_view.RCRecyclerView
import org.json.JSONObject
import java.util.regex.Pattern

class RCSchemeOrderUserInfoFragment : BaseFragment() {

    companion object {
        const val DEF_CITY = "北京市"
    }

    /**
     * The callback runs whenever the way selection changes, so the button state follows
     * mAdapter.mChoice, which commit also sends as "way".
     */
    private val mAdapter = RCSchemeOrderWayAdapter {
        checkInputTVEnable()
    }
    /**
     * Both the location result and the popup choice post here, so et_city is only written by the
     * observer in initData.
     */
    private val mCityChangeLV by lazy {
        MutableLiveData<String>()
    }
    private val mLocationResultLV by lazy {
        MutableLiveData<LocationUtil.LocationEntity>()
    }
    private val mCommitSuccess by lazy {
        MutableLiveData<BaseBean<Any>>()
    }

    /**
     * Created on first use in openChoiceCity. The flag is set before the post, so any later
     * location result or failure leaves the chosen city in place.
     */
    private val mCityChoicePopupWindow by lazy {
        CityChoicePopupWindow(
                context,
                object : CityChoiceViewGroup.OnCityStateChangeListener {
                    override fun onChoiceCity(bean: RCCItyBean) {
                        isInterceptLocalResult = true
                        mCityChangeLV.postValue(bean.name)
                    }
                })
    }

    // Set once the user picks a city by hand, so a failed location no longer resets it to the default
    private var isInterceptLocalResult = false

    /**
     * Shared with the activity's other pages: choiceLike supplies body parts and nextPage drives
     * page switching.
     */
    private val parentVm: RCSchemeOrderVM by activityViewModels()

    override fun getLayout(): Int {
        return R.layout.rc_app_fragment_scheme_order_user_info
    }

    override fun initView() {
        super.initView()
        // A selected ll_sex means male. Commit then sends the text of tv_man, otherwise tv_woman.
        requireView().findViewById<LinearLayout>(R.id.ll_sex).setOnClickListener { it.toggleSelected() }
        val rvWay = requireView().findViewById<RCRecyclerView>(R.id.rv_way)
        rvWay.adapter = mAdapter

        // Prefill is skipped field by field. The phone is set only when non-empty, and ll_sex is
        // selected only when isMan accepts the stored value.
        val userInfo = RCUserClient.getUserInfo()
        userInfo?.user_name?.let { name ->
            requireView().findViewById<EditText>(R.id.et_name).setSelectedText(name)
        }
        userInfo?.user_sex?.takeIf { RCUserInfo.isMan(it) }?.let {
            requireView().findViewById<LinearLayout>(R.id.ll_sex).isSelected = true
        }
        userInfo?.user_phone
                ?.takeIf { TextUtils.isEmpty(it).not() }
                ?.let { phone ->
                    requireView().findViewById<EditText>(R.id.et_phone).setSelectedText(phone)
                }
        requireView().findViewById<EditText>(R.id.et_phone).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkInputTVEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        requireView().findViewById<TextView>(R.id.iv_input).setOnClickListener {
            commit()
        }
        requireView().findViewById<TextView>(R.id.et_city).setOnClickListener {
            openChoiceCity()
        }
        // Shows "0/200" before any typing.
        setDesCount(0)
        requireView().findViewById<EditText>(R.id.et_des).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkInputTVEnable()
                setDesCount(s?.length ?: 0)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    /**
     * Puts the cursor after the inserted text so typing continues at the end.
     */
    private fun EditText.setSelectedText(content: CharSequence) {
        setText(content)
        setSelection(content.length)
    }

    override fun initData() {
        super.initData()
        mCityChangeLV.observe(this, {
            requireView().findViewById<TextView>(R.id.et_city).text = it
        })

        // A located city is applied only while the user has not picked one by hand.
        mLocationResultLV.observe(this, {
            if (isInterceptLocalResult.not()) {
                mCityChangeLV.postValue(it.city)
            }
        })

        // On location failure fall back to the default city unless the user already chose one
        LocationUtil.startLocationOnceCallback(
                mLocationResultLV,
                MutableLiveData<String>().apply {
                    // Observed with this fragment as owner, so the fallback is only applied while
                    // the fragment is active.
                    observe(this@RCSchemeOrderUserInfoFragment, {
                        if (isInterceptLocalResult.not()) {
                            requireView().findViewById<TextView>(R.id.et_city).text = DEF_CITY
                        }
                    })
                })

        mCommitSuccess.observe(this, {
            // The response body is not read; any posted value advances the parent flow.
            parentVm.nextPage.postValue(PageInfo.SUCCESS)
        })
    }

    private fun checkPhone(content: CharSequence): Boolean {
        // Pattern.matches needs the whole input to match, so an 11-digit number starting with 1
        // passes, while 10 or 12 digits fail.
        return Pattern.matches("1[0-9]{10}", content)
    }

    private fun getUserName(): String {
        return CheckUtils.emptyDef(
                requireView().findViewById<EditText>(R.id.et_name).text?.toString(),
                requireView().findViewById<EditText>(R.id.et_name).hint.toString())
    }

    private fun setDesCount(count: Int) {
        val target = requireView().findViewById<TextView>(R.id.tv_des_count)
        // The counter turns pink only past the limit: 200 stays grey, 201 turns pink.
        target.setTextColor(if (count <= 200) 0xFF858585.toInt() else 0xFFFF59A0.toInt())
        target.text = "$count/200"
    }

    private fun checkInputTVEnable() {
        // The button needs a phone that passes checkPhone and at least one chosen way. Description
        // length is checked again in commit.
        requireView().findViewById<TextView>(R.id.iv_input).isEnabled =
                checkPhone(requireView().findViewById<EditText>(R.id.et_phone).text)
                        && requireView().findViewById<EditText>(R.id.et_phone).text.length <= 200
                        && mAdapter.mChoice.isNotEmpty()
    }

    private fun openChoiceCity() {
        // The y offset moves the popup up by the child's top plus its top margin. For example, top
        // 48 and margin 16 give -64, so the popup lines up with the top of the first child's
        // margin.
        val child = requireView().findViewById<LinearLayout>(R.id.child_parent).getChildAt(0)
        PopupWindowCompat.showAsDropDown(
                mCityChoicePopupWindow,
                child,
                0,
                -child.top - (child.layoutParams as ViewGroup.MarginLayoutParams).topMargin,
                Gravity.BOTTOM)
    }

    private val mCommitLoading: DefaultLoadingDialog by lazy {
        DefaultLoadingDialog()
    }

    private fun commit() {
        val json = JSONObject()
        // A description over 200 characters shows a toast and returns before any JSON is built, so
        // nothing is sent.
        if ((requireView().findViewById<EditText>(R.id.et_des).text?.length ?: 0) > 200) {
            ToastUtil.showToast(context, "您输入的字数过多")
            return
        }
        json.putOpt("name", getUserName())
        // If the joined names are empty, takeIf yields null and putOpt leaves out "body_parts".
        // The key is also missing when choiceLike has no value.
        parentVm.choiceLike.value?.let {
            json.putOpt("body_parts", it.join("，") { it.name }.takeIf { it.isNotEmpty() })
        }
        // An empty city field falls back to DEF_CITY, for example when neither location nor the
        // picker has run yet.
        json.putOpt("city", CheckUtils.emptyDef(requireView().findViewById<TextView>(R.id.et_city).text.toString(), DEF_CITY))
        json.putOpt("sex",
                if (requireView().findViewById<LinearLayout>(R.id.ll_sex).isSelected) {
                    requireView().findViewById<TextView>(R.id.tv_man).text
                } else {
                    requireView().findViewById<TextView>(R.id.tv_woman).text
                })
        json.putOpt("phone", requireView().findViewById<EditText>(R.id.et_phone).text.toString())
        // "explain" is only added when the description is non-empty.
        requireView().findViewById<EditText>(R.id.et_des).text?.takeIf { it.isEmpty().not() }?.let {
            json.putOpt("explain", it.toString())
        }
        json.putOpt("way", mAdapter.mChoice.joinToString("，"))
        // mCommitSuccess receives the result and triggers the observer in initData. The loading
        // dialog and this fragment are passed along for the request's lifetime.
        SingleInstanceProvider
                .get(RCSchemeModelManager::class.java)
                .commitSchemeOrder(mCommitSuccess,
                        json.toString(),
                        mCommitLoading,
                        this)
    }
}
