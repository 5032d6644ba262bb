/*
 * Caps an EditText at maxLen characters after each change. Overlong text is trimmed, cut to maxLen
 * and shown with a toast, and the cursor is then clamped to the new length. It reads editText, not
 * the callback arguments, so it must be attached to that same field.
 */
package com.ym.base.tools

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.widget.EditText
import com.ym.base.tools.toast.ToastUtil

open class MaxLengthWatcher(
    private var editText: EditText,
    private var maxLen: Int
) :
    TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // 得到输入框中的值
        val editable = editText.text
        val selEndIndex = Selection.getSelectionEnd(editable)
        // 截取输入框的最大长度
        if (editable.length > maxLen) {
            ToastUtil.showToast("最多输入${maxLen}个字哦哦～")
            val newStr: String =
                editable.toString().trim().take(maxLen)
            // setText fires onTextChanged again, but the text is now at most maxLen, so no further
            // cut happens.
            this.editText.setText(newStr)
            // 获取新的输入内容
            val newEditable: Editable = this.editText.text
            // 设置新光标所在的位置
            Selection.setSelection(
                newEditable, if (selEndIndex > newEditable.length) newEditable.length else selEndIndex
            )
        }
    }

}
