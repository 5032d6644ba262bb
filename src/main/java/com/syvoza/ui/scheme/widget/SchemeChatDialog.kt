/*
 * A bottom-aligned, full-width consult dialog where the user types a question, or taps a canned
 * one, and sends it as an IM text message. create packs an RCChatBean into the arguments, onCreate
 * reads it back, and onViewCreated wires the title, quick-question chips, the optional hospital
 * picker and the send controls. sendContent picks the targets: for SCHEME and SCHEME_DETAIL it
 * sends once per hospital selected in HospitalAdapter; for any other type it sends once to the
 * bean's own userId and imId. It then shows a toast and dismisses. HospitalAdapter keeps its own
 * selection, capped at three and pre-filled from the first three hospitals whenever data is set.
 */
package com.syvoza.ui.scheme.widget

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.scheme.QuoteBean
import com.syvoza.ui.scheme.RCSchemeViewModel
import com.ym.base.dialog.SimpleDialog
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.ContactUtil
import com.ym.base.tools.FormatUtil
import com.ym.base.tools.getDimensOffset
import com.ym.base.tools.goneView
import com.ym.base.tools.toast.ToastUtil
import com.ym.base.ui.fee_deduction.FeeDeductionCommonManager
import com.ym.base.widget.EmptyView
import com.ym.base.widget.item_decoration.RCDividerItemDecoration
import com.ym.base.widget.shape.RCShapeEditText
import com.ym.chat.RCIMClient
import com.ym.chat.message.RCIMMessage

class SchemeChatDialog : SimpleDialog() {

    companion object {

        /**
         * The bean goes into the fragment arguments under "bean", the key onCreate reads, so it is
         * still available after the fragment is recreated.
         */
        fun create(item: RCSchemeViewModel.RCChatBean): SchemeChatDialog {
            val dialog = SchemeChatDialog()
            val bundle = Bundle()
            bundle.putParcelable("bean", item)
            dialog.arguments = bundle
            return dialog
        }

        private const val MAX_INPUT_LINES = 4
    }

    /**
     * Null when the dialog was built without create; then no chatType case matches and
     * initChatInfo returns early.
     */
    private var bean: RCSchemeViewModel.RCChatBean? = null

    /**
     * Only assigned in the non-HOSPITAL/DOCTOR branch of onViewCreated, so for those two types it
     * stays null.
     */
    private var mHospitalAdapter: HospitalAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.rc_app_scheme_chat_dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bean = arguments?.getParcelable("bean")
        setGravity(Gravity.BOTTOM)
        setWidthRadio(1f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = ArrayList<String>()
        list.add("有优惠活动吗？")
        list.add("有额外费用吗？")
        list.add("多久可以恢复好？")
        // Called here and not in onCreate because initChatInfo uses requireView(), which needs the
        // view to exist.
        initChatInfo()

        // Tapping a chip only fills the input and moves the cursor to the end; the user still has
        // to send it.
        val adapter = BottomAdapter {
            val etInput = view.findViewById<RCShapeEditText>(R.id.et_input)
            etInput.setText(it)
            etInput.setSelection(it.length)
        }
        view.findViewById<RecyclerView>(R.id.recycler_view_quick).adapter = adapter
        adapter.setNewData(list)
        view.findViewById<RecyclerView>(R.id.recycler_view_quick).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Each chip gets a dp_10 gap on its right, or 0 if the fragment is no longer
                // attached to a context.
                outRect.right = context?.getDimensOffset(R.dimen.dp_10) ?: 0
            }
        })
        // HOSPITAL and DOCTOR chats hide the hospital picker group; every other type, including a
        // null bean, shows it.
        when (bean?.chatType) {
            RCSchemeViewModel.ChatType.HOSPITAL, RCSchemeViewModel.ChatType.DOCTOR -> {
                view.findViewById<Group>(R.id.hospital_views).goneView()
            }
            else -> {
                view.findViewById<RecyclerView>(R.id.recycler)
                        .addItemDecoration(RCDividerItemDecoration.Factory.createHorizontalMargin(context, R.dimen.dp_15))
                mHospitalAdapter = HospitalAdapter()
                val hospitals = bean?.hospitals
                // With hospitals present, setNewData also preselects up to the first three; with
                // none, the empty view appears and nothing can be selected.
                if (!hospitals.isNullOrEmpty()) {
                    mHospitalAdapter?.setNewData(hospitals)
                } else {
                    mHospitalAdapter?.setEmptyView(EmptyView(context, R.string.no_service, R.drawable.ic_base_empty))
                }
                view.findViewById<RecyclerView>(R.id.recycler).adapter = mHospitalAdapter
            }
        }
        // Returning false leaves the IME action to default handling after the send attempt;
        // sendContent itself ignores empty text.
        view.findViewById<RCShapeEditText>(R.id.et_input).setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val content = v.text.toString()
                sendContent(content)
            }
            false
        }
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        // The decor view's listener only sees touches that no child consumed, and the content root
        // is clickable, so this mostly catches touches outside the content and drops the keyboard.
        dialog?.window?.decorView?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val dialogInstance = dialog
                val token = dialogInstance?.currentFocus?.windowToken
                token?.run {
                    val iMM = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    iMM.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
            false
        }
        view.findViewById<ConstraintLayout>(R.id.parent).setOnClickListener {
            // Swallows clicks on the dialog content
        }
        view.findViewById<TextView>(R.id.tv_send_message).setOnClickListener {
            val etInput = view.findViewById<RCShapeEditText>(R.id.et_input)
            if (TextUtils.isEmpty(etInput.text)) return@setOnClickListener
            val content = etInput.text.toString()
            sendContent(content)
        }
        view.findViewById<RCShapeEditText>(R.id.et_input).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The send button is enabled and shown as selected only while the input holds text;
            // before the first edit it keeps its layout state.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val hasText = !TextUtils.isEmpty(s)
                val sendView = view.findViewById<TextView>(R.id.tv_send_message)
                changeSendEnable(hasText, sendView)
            }
        })
    }

    /**
     * A doctor takes priority over a hospital for the title and phone button; with neither, the
     * whole title bar is hidden.
     */
    private fun initChatInfo() {
        val data = bean ?: return
        if (data.chatInfo?.doctor != null) {
            requireView().findViewById<TextView>(R.id.tv_schema_name).text = data.chatInfo?.doctor?.user_name
            tele(data.chatInfo?.doctor?.hospital?.user_attributes?.extension_number)
        } else if (data.chatInfo?.hospital != null) {
            requireView().findViewById<TextView>(R.id.tv_schema_name).text = data.chatInfo?.hospital?.hospital?.user_name
            tele(data.chatInfo?.hospital?.hospital?.user_attributes?.extension_number)
        } else {
            requireView().findViewById<LinearLayout>(R.id.view_chat_title).visibility = View.GONE
        }
    }

    /**
     * The click handler is only installed while attached to an activity, and the number is passed
     * through even when null.
     */
    private fun tele(phoneNamber: String?) {
        activity?.let {
            requireView().findViewById<ImageView>(R.id.tv_tele).setOnClickListener { _ ->
                ContactUtil.callPhone(it, phoneNamber)
            }
        }
    }

    /**
     * isSelected drives the drawable state, and isEnabled blocks clicks while the input is empty.
     */
    private fun changeSendEnable(enable: Boolean, view: View) {
        view.isSelected = enable
        view.isEnabled = enable
    }

    /**
     * Example: with three hospitals selected, three messages are sent, each followed by its fee
     * calls, then one toast and a dismiss. With no hospital selected, a toast asks for one and the
     * dialog stays open.
     */
    private fun sendContent(content: String) {
        if (TextUtils.isEmpty(content))
            return
        var list: MutableList<QuoteBean>? = null
        if (bean?.chatType == RCSchemeViewModel.ChatType.SCHEME ||
                bean?.chatType == RCSchemeViewModel.ChatType.SCHEME_DETAIL) {
            list = mHospitalAdapter?.getSelected()
            if (CheckUtils.isEmpty(list)) {
                ToastUtil.showToast("请选择医院")
                return
            }
            list?.forEach {
                sendMessage(it.hospital.user_id, it.hospital.im_id, content)
            }
        } else {
            val userId = bean?.userId ?: ""
            val imId = bean?.imId ?: ""
            sendMessage(userId, imId, content)
        }
        ToastUtil.showToast("咨询成功，机构将尽快回复你")
        dismiss()
    }

    /**
     * The message is built with imId first, then userId; both fee-deduction calls are made for
     * each recipient with the "hospital" tag.
     */
    private fun sendMessage(userId: String, imId: String, content: String) {
        RCIMMessage.createSendTextMessage(imId, userId, content).apply {
            RCIMClient.getInstance().chatManager().sendMessage(this)
        }
        FeeDeductionCommonManager.clickFeeDeduction(userId, "hospital")
        FeeDeductionCommonManager.consultFeeDeduction(userId, "hospital")
    }

    /**
     * hideSoftWare is called before super.dismiss, so it runs while the dialog is still showing.
     */
    override fun dismiss() {
        hideSoftWare()
        super.dismiss()
    }

    /**
     * Taps pass the tapped string to mListener; null items are skipped.
     */
    class BottomAdapter(private val mListener: (String) -> Unit) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.rc_app_scheme_chat_bottom_item) {

        init {
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.data[position]
                if (null != item) {
                    mListener.invoke(item as String)
                }
            }
        }

        override fun convert(helper: BaseViewHolder, item: String?) {
            helper.setText(com.hyphenate.easeui.R.id.tv_content, item ?: "")

        }
    }

    class HospitalAdapter : BaseQuickAdapter<QuoteBean, BaseViewHolder>(R.layout.rc_app_scheme_chat_hospital_item) {

        /**
         * getSelected returns this same list, not a copy, so sendContent reads exactly what the
         * user toggled; membership uses QuoteBean equality.
         */
        private val selected = ArrayList<QuoteBean>()

        init {
            // Tapping a selected hospital deselects it. With three already selected, tapping a
            // fourth only shows a toast, so the cap of three always holds.
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                if (null != item) {
                    if (getSelected().contains(item)) {
                        getSelected().remove(item)
                        notifyItemChanged(position)
                    } else if (getSelected().size >= 3) {
                        ToastUtil.showToast("最多只能咨询3家机构")
                    } else {
                        getSelected().add(item)
                        notifyItemChanged(position)
                    }
                }
            }
        }

        fun getSelected(): MutableList<QuoteBean> {
            return selected
        }

        override fun convert(helper: BaseViewHolder, item: QuoteBean?) {
            item?.hospital?.let {
                helper.setText(R.id.tv_hospital_name, it.user_name)
                        .setText(R.id.tv_address, it.user_attributes?.user_address ?: "")
                        .setText(R.id.tv_money, getPrice(item))
                        .setText(R.id.tv_distance, FormatUtil.getDistance(it.distance))
            }
            // Selection is shown through the row's selected state, and it is set even when the
            // hospital is null.
            helper.itemView.isSelected = selected.contains(item)
        }

        /**
         * Only the first quote counts. An empty price reads as 0.0 and negatives clamp to 0.0,
         * both giving the no-quote text. "1200" renders as "￥1200.0" because the Double is
         * formatted as is.
         */
        private fun getPrice(item: QuoteBean): String {
            if (!CheckUtils.isEmpty(item.quotes)) {
                val firstQuote = item.quotes[0]
                val price = firstQuote.price
                val maxPrice = Math.max(0.0, if (TextUtils.isEmpty(price)) 0.0 else price.toDouble())
                return if (maxPrice == 0.0) "暂无报价" else "￥$maxPrice"
            } else {
                return "暂无报价"
            }
        }

        /**
         * The selection is rebuilt before super.setNewData so that rows bind with the new
         * selection. For example, 5 hospitals preselect the first 3, and 2 preselect both.
         */
        override fun setNewData(data: MutableList<QuoteBean>?) {
            selected.clear()
            if (data != null) {
                val size = Math.min(data.size, 3)
                if (size > 0) {
                    for (i in 0 until size) {
                        selected.add(data[i])
                    }
                }
            }
            super.setNewData(data)
        }
    }

}
