/*
 * Lets the user request account deletion. The button starts an asynchronous revoke call whose
 * result arrives through a one-shot LiveData observer. A success opens a dialog that outside taps
 * cannot close. Its OK button dismisses the dialog and then logs out. Logout clears the user
 * session through the view model, shows a toast, signs off analytics, routes to the home tab and
 * removes QQ and WeChat authorizations.
 */
package com.syvoza.ui.personal.setting

import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.syvoza.R
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.ym.base.dialog.SimpleDialog
import com.ym.base.dialog.SimpleDialogLifeListener
import com.ym.base.http.BaseBean
import com.ym.base.route.RCRouter
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.toast.ToastUtil
import com.ym.base.ui.BaseActivity
import com.ym.base.user.RCUserClient
import com.ym.base.user.UserInfoViewModel

import kotlinx.android.synthetic.main.activity_account_revoke.*

/**
 * @Description 申请注销账号
 */
class AccountRevokeActivity : BaseActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_account_revoke
    }

    // Only sets up the status bar; the button listener is wired in initView.
    override fun initData(savedInstanceState: Bundle?) {
        lifecycle.addObserver(BlackStateBarLifecycle(this))
    }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        btn_account_revoke.setOnClickListener {
            revokeAccount()
        }
    }

    fun logout() {
        val model = ViewModelProvider(this).get(UserInfoViewModel::class.java)
        RCUserClient.logout(model, null)
        ToastUtil.showToast("退出登录成功")
        MobclickAgent.onProfileSignOff()
        RCRouter.start("rcat://TabHome")

        // 清除三方授权信息
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.QQ, null)
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null)
    }

    private fun revokeAccount() {
        // A new LiveData is made for each tap, so each request gets its own observer.
        val data = MutableLiveData<BaseBean<Any>>()
        // observeForever is not tied to the activity lifecycle, so the observer removes itself
        // after the first delivered value.
        data.observeForever(object : Observer<BaseBean<Any>>{
            override fun onChanged(t: BaseBean<Any>?) {
                // Success needs code 200 and null data. A null bean, any other code, or code 200
                // with data all count as failure.
                if (t != null && t.code == 200 && t.data == null) {
                    showDialog()
                } else {
                    ToastUtil.showToast("账号注销失败！请重试")
                }
                data.removeObserver(this)
            }
        })
        RCUserClient.asyncAccountRevoke(data)
    }

    fun showDialog() {
        // Outside taps do not dismiss the dialog, so the user can only leave it through OK, which
        // logs out.
        SimpleDialog
            .Builder(R.layout.dialog_account_revoke)
            .setGravity(Gravity.CENTER)
            .setWidthRadio(0.8f)
            .setOutsideClickDismiss(false)
            .setLifecycleCallback(object : SimpleDialogLifeListener<SimpleDialog>() {
                override fun onViewCreate(
                    view: View?,
                    savedInstanceState: Bundle?,
                    dialogFragment: SimpleDialog?
                ) {
                    super.onViewCreate(view, savedInstanceState, dialogFragment)
                    // Without the dialog reference the OK button gets no listener.
                    if (dialogFragment != null) {
                        view?.apply {
                            findViewById<View>(R.id.btn_ok)?.apply {
                                this.setOnClickListener {
                                    // Dismissing while allowing state loss avoids an exception if
                                    // the activity state has already been saved.
                                    dialogFragment.dismissAllowingStateLoss()
                                    logout()
                                }
                            }
                        }
                    }
                }
            })
            .build()
            .show(supportFragmentManager, "revoke-dialog")
    }
}
