/*
 * Runs the screen where the user picks one of three cats, names it and adopts it. The chosen index
 * picks both the animation folder and the pet type sent to HomeModuleManager.addPet. That call
 * reports back through two LiveData objects this activity observes. A success opens a dialog, and
 * closing the dialog finishes the screen and moves on through RCRouter.
 */
package com.syvoza.ui.pet

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.airbnb.lottie.LottieAnimationView
import com.syvoza.R
import com.syvoza.tools.LottieHelper
import com.syvoza.bean.sign.SignDaysEntity
import com.syvoza.ui.home.HomeModuleManager
import com.syvoza.ui.home.widget.PetAddDialog
import com.syvoza.widget.OneByOneTextView
import com.ym.base.dialog.OnDialogLifeListener
import com.ym.base.http.RCResponseErrorInfo
import com.ym.base.pet.PetClient
import com.ym.base.route.RCRouter
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.ui.BaseActivity

import kotlinx.android.synthetic.main.activity_adopt_cat.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class AdoptCatActivity : BaseActivity() {

    override fun getLayout(): Int {
        return R.layout.activity_adopt_cat
    }

    /**
     * Selected cat, from 0 to 2, set by the three image clicks. It starts at 0, so the first
     * animation and a create without any choice both use the first cat.
     */
    internal var index = 0
    private val mDrawables =
            arrayOf(R.drawable.rc_app_cat_xiaorong, R.drawable.rc_icon_cat_xiaomiao, R.drawable.rc_cat_xiaojiang)
    private val mCatNames = arrayOf("喵小容", "喵小喵", "喵小酱")
    private val mInitTips =
            arrayOf("喵~终于等到你！", "主人，我是你的，变美AI只能助理喵~", "主人主人，我还为你准备了见面礼呢~！每天陪我成长，可以获得变美礼品哟~！")

    override fun initData(savedInstanceState: Bundle?) {
        lifecycle.addObserver(BlackStateBarLifecycle(this))
        // Ties the cat animation to this activity's lifecycle, so it plays on resume, pauses on
        // pause and is cancelled on destroy.
        lifecycle.addObserver(LottieObserver(findViewById(R.id.image_cat)))
        filterAssets()
        initTips(0)
        findViewById<ImageView>(R.id.image_xiaorong).onClick {
            index = 0
            checkCat()
        }
        findViewById<ImageView>(R.id.image_xiaomiao).onClick {
            index = 1
            checkCat()
        }
        findViewById<ImageView>(R.id.image_xiaojiang).onClick {
            index = 2
            checkCat()
        }
        findViewById<TextView>(R.id.tv_create).onClick {
            // A name of only spaces can enable the button through the watcher below, but this
            // guard then returns without sending a request.
            if (et_cat_name.text.toString().trim().isEmpty()) return@onClick
            // Stays disabled while the request is pending, so repeated taps cannot send a second
            // adoption.
            tv_create.isEnabled = false
            val data = MutableLiveData<SignDaysEntity.Templates.DaysDetail.TemplateDetail>()
            // A null detail still opens the success dialog, with an empty price string.
            data.observe(this@AdoptCatActivity, Observer { detail ->
                showSuccessDialog(if (detail == null) "" else detail.prize_detail.price)
            })
            // A refused or failed request gives the button back, so the user can try again.
            val fail = MutableLiveData<RCResponseErrorInfo>()
            fail.observe(this@AdoptCatActivity, Observer { tv_create.isEnabled = true })
            // pet types are numbered from 1
            HomeModuleManager.get()
                    .addPet(data, fail, index + 1, et_cat_name.text.trim().toString(), "1")
        }
        findViewById<EditText>(R.id.et_cat_name).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The button is enabled whenever the field holds any character and disabled again
                // once it is empty.
                tv_create.isEnabled = !TextUtils.isEmpty(s)
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

    }

    /**
     * Types out mInitTips[count] and starts count + 1 when it finishes. The bounds check ends the
     * chain after the last tip, so with three tips the call for count 3 does nothing.
     */
    private fun initTips(count: Int) {
        if (count < mInitTips.size && count >= 0) {
            findViewById<OneByOneTextView>(R.id.tv_cat_tip).setOneByOneText(
                    mInitTips[count],
                    100,
                    object : OneByOneTextView.IOneByOneState {
                        override fun onFinish() {
                            initTips(count + 1)
                        }
                    })
        }
    }


    /**
     * Reloads the animation for the new index and replaces the tip with a prompt. No finish
     * callback is passed, so this call starts no further tips.
     */
    private fun checkCat() {
        filterAssets()
        findViewById<OneByOneTextView>(R.id.tv_cat_tip).setOneByOneText(
                "喵~主人请给我选个头像吧：",
                100
        )
    }

    /**
     * Gets the folder for pet type index + 1 from PetClient and plays the animation from the
     * data.json inside it. For example, index 2 gives type 3.
     */
    private fun filterAssets() {
        val path = PetClient.filterPetFolder(index + 1)
        LottieHelper.playAnimal(findViewById<LottieAnimationView>(R.id.image_cat), path, "$path/data.json")
    }

    /**
     * Refreshes pet data, then shows the result dialog with the entered name and the given price.
     */
    internal fun showSuccessDialog(price: String) {
        PetClient.refreshPetInfo()
        val dialog = PetAddDialog.get(findViewById<EditText>(R.id.et_cat_name).text.toString(), price)
        dialog.show(
                supportFragmentManager,
                "price"
        )
        dialog.setLifecycleListener(object : OnDialogLifeListener<PetAddDialog> {
            override fun onResume(dialog: PetAddDialog) {

            }

            // Closing the dialog ends the adoption flow: the activity finishes and RCRouter starts
            // the next screen.
            override fun onDismiss(inter: DialogInterface, dialog: PetAddDialog) {
                finish()
                RCRouter.startCurrencyFactory()
            }

            override fun onViewCreate(view: View, bundle: Bundle?, dialogFragment: PetAddDialog) {

            }

            override fun onDestroyView(dialog: PetAddDialog) {

            }

            override fun onPause(dialog: PetAddDialog) {

            }

        })

    }
}
