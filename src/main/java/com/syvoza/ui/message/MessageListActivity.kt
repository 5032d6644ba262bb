/*
 * Shows the message contact list by adding a MessageFragment into the message_content container,
 * after registering a BlackStateBarLifecycle observer on the activity's lifecycle.
 */
package com.syvoza.ui.message

import android.os.Bundle
import com.syvoza.R
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.ui.BaseActivity

class MessageListActivity : BaseActivity() {
    override fun getLayout(): Int = R.layout.rc_app_activity_message_list

    override fun initData(savedInstanceState: Bundle?) {
        lifecycle.addObserver(BlackStateBarLifecycle(this))
        //加载消息联系人列表
        supportFragmentManager.beginTransaction().add(
            R.id.message_content,
            MessageFragment()
        ).commit()
    }

}
