/*
 * A full-width bottom dialog for creating a topic, with a text input limited to 15 characters. On
 * confirm, the trimmed text is passed to the shared TopicModelManager together with the success
 * and failure LiveData of a TopicViewModel. That view model sits in a static companion field that
 * create() sets, so the dialog must be built through create().
 */
package com.syvoza.ui.home_dynamic.widget

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.syvoza.R
import com.syvoza.ui.topic.TopicModelManager
import com.syvoza.ui.topic.TopicViewModel
import com.ym.base.dialog.SimpleDialog
import com.ym.base.tools.MaxLengthWatcher
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.toast.ToastUtil
import com.ym.base.widget.shape.RCShapeEditText

import org.jetbrains.anko.sdk27.coroutines.onClick

class CreateTopicDialog : SimpleDialog() {

    companion object {
        /**
         * Static and shared by every instance, so each call to create() replaces it for all
         * dialogs. Because it is lateinit, a dialog built without create() throws when confirm is
         * pressed.
         */
        private lateinit var viewModel: TopicViewModel
        fun create(viewModel: TopicViewModel): CreateTopicDialog {
            CreateTopicDialog.viewModel = viewModel
            return CreateTopicDialog()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.rc_app_create_topic_dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setGravity(Gravity.BOTTOM)
        // A ratio of 1f makes the bottom-anchored dialog span the full width.
        setWidthRadio(1f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEvent()
    }

    private fun setEvent() {
        requireView().findViewById<TextView>(R.id.tv_close).onClick {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_confirm).onClick {
            val text =
                requireView().findViewById<RCShapeEditText>(R.id.et_input).text.toString().trim()
            // Input of only spaces trims to empty, shows the toast and never reaches createTopic.
            if (text.isEmpty()) {
                ToastUtil.showToast("创建话题不能为空")
                return@onClick
            }
            // The dialog itself is passed along with both LiveData objects, so the manager
            // receives a reference to this dialog.
            SingleInstanceProvider.get(TopicModelManager::class.java).createTopic(
                viewModel.createTopicLiveDataSuc,
                viewModel.createTopicLiveFailed,
                text,
                this@CreateTopicDialog
            )
        }

        requireView().findViewById<RCShapeEditText>(R.id.et_input)
            .addTextChangedListener(MaxLengthWatcher(requireView().findViewById(R.id.et_input), 15))
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Removes this instance from the manager before showing it, so showing an instance that is
        // already added goes through a remove first.
        manager.beginTransaction().remove(this).commit()
        super.show(manager, tag)
    }

    override fun dismiss() {
        // Hides the keyboard before dismissing, so the close button and any other dismiss() call
        // do not leave it open.
        hideSoftWare()
        super.dismiss()
    }
}
