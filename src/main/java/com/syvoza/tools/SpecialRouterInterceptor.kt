package com.syvoza.tools

import android.Manifest
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import com.ym.base.BaseControlCenter
import com.ym.base.pet.PetClient
import com.ym.base.route.RCRouter
import com.ym.base.tools.PermissionCheckUtils
import com.ym.base.tools.toast.ToastUtil

/**
 * Returning true consumes the route and stops navigation. Returning false lets it go on.
 */
class SpecialRouterInterceptor : RCRouter.RouteInterceptor {
    private val list = ArrayList<String>().apply {
        add("AISkinCamera")
        add("AISkinReport")
    }

    override fun onInterceptor(uri: Uri?): Boolean {
        if (uri?.host == null) return false
        when (uri.host) {
            "AISkinCamera", "AISkinReport" -> {
                ActivityListManager.getInstance().getTopActivity().run {
                    // RxPermissions needs a FragmentActivity, so any other top activity lets the
                    // route through unchecked.
                    if (this !is FragmentActivity) return false
                    var hasPermissions = false
                    var consumed = false
                    RxPermissions(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe {
                            hasPermissions = it
                            if (!hasPermissions) {
                                ToastUtil.showToast("AI测肤需要相机、存储权限")
                                PermissionCheckUtils.toSetting(BaseControlCenter.getContext())
                            } else if (consumed) {
                                // Granted in the dialog after the route was held back: route again,
                                // which now passes this check.
                                RCRouter.start(this, uri.toString())
                            }
                        }
                    // This blocks the route unless the callback has already reported a grant by the
                    // time this line runs; a later grant starts the route again above.
                    consumed = !hasPermissions
                    return consumed
                }
            }
            "RMAiCat" -> {
                // This host is consumed here and never reaches normal routing.
                PetClient.startPetFactory()
                return true
            }
        }
        // Hosts not listed above are not intercepted.
        return false
    }
}
