/*
 * A wheel picker dialog that sits at the bottom of the screen at full width, shows a list of
 * strings and reports the wheel position to an IGuideSelecter. Callers must pass data through
 * setWheelData and a callback through onSelect before the view is created. onViewCreated reads
 * mWheelDatas and mCurrent only once, to build the adapter and set the starting item. The
 * selection is pushed on every wheel change, and both buttons only dismiss.
 */
package com.syvoza.ui.scheme.widget

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.contrarywind.listener.OnItemSelectedListener
import com.syvoza.R
import com.syvoza.widget.select_birth.ArrayWheelAdapter
import com.ym.base.dialog.BaseDialog
import kotlinx.android.synthetic.main.rc_app_dialog_scheme_select_guide.view.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 章节顾问
 */
class SelectGuideDialog:BaseDialog<SelectGuideDialog>() {

    private var mWheelDatas: List<String> = mutableListOf()
    /**
     * Starting wheel index; it stays 0 unless setWheelData finds a tag match.
     */
    private var mCurrent: Int? = 0
    private var mSelector: IGuideSelecter?=null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().wheelView.isCyclic = false
        // The adapter takes the list set before the view existed, so later setWheelData calls do
        // not refresh a visible wheel.
        requireView().wheelView.adapter = ArrayWheelAdapter(mWheelDatas)

        mCurrent?.let {
            try {
                requireView().wheelView.currentItem = it
            }catch (e:Exception){
            }
        }
        setEvent()
    }

    private fun setEvent() {
        requireView().tv_close!!.onClick {
            dismiss()
        }

        // Confirm only closes, because the listener below has already sent each chosen index.
        requireView().tv_confirm!!.onClick {
            dismiss()
        }

        requireView().wheelView.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                mSelector?.select(index)
            }
        })
    }


    /**
     * 设置 wheel显示数据
     */
    fun setWheelData(wheelList: List<String>,tag:String?=null) {

        this.mWheelDatas = wheelList

        // Every item that contains the tag overwrites mCurrent, so the last match wins: the list
        // ["A1","B2","A3"] with tag "A" gives 2.
        tag?.let {t->
            wheelList.forEach {
                if (it.contains(t)){
                    mCurrent = mWheelDatas.indexOf(it)
                }
            }
        }
    }

    /**
     * 选择事件
     */
    fun onSelect(selector: IGuideSelecter){
        this.mSelector = selector
    }

    companion object {
        interface IGuideSelecter{
            fun select(position:Int)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.rc_app_dialog_scheme_select_guide
    }

    override fun onStart() {
        super.onStart()
        // Anchors the dialog window to the bottom edge and stretches it to the full screen width.
        dialog?.window?.apply {
            val lp = attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = lp
        }
    }
}
