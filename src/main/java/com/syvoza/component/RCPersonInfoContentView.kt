/*
 * A ConstraintLayout card that shows another user's avatar, name, a caller-supplied text line and
 * an attention view, all taken from one RCOtherUserInfo. bindData stores the user and fills the
 * child views. Only after that does an avatar tap do anything: it first navigates by the user's
 * type and id, then hands the user to the AvatarClickCallback held by mClickRegisterHelp.
 */
package com.syvoza.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.syvoza.R
import com.syvoza.tools.ClickRegisterHelperImpl
import com.ym.base.IChangeFocusState
import com.ym.base.bean.RCOtherUserInfo
import com.ym.base.widget.RCUserAvatarView

class RCPersonInfoContentView : ConstraintLayout {

    /**
     * Typed to the AvatarClickCallback interface; its get() result is what receives onAvatarClick,
     * and getEventHelp exposes this same instance to outside code.
     */
    private var mClickRegisterHelp: ClickRegisterHelperImpl<AvatarClickCallback> = ClickRegisterHelperImpl.create(AvatarClickCallback::class.java)
    /**
     * Stays null until bindData gets a non-null user, and the avatar click handler checks it on
     * every tap.
     */
    var mUser: RCOtherUserInfo? = null;

    constructor(context: Context):super(context){
        initView(context)
    }

    constructor(context: Context,attrs: AttributeSet):super(context,attrs){
        initView(context)
    }

    constructor(context: Context,attrs: AttributeSet?,defStyleAttr: Int):super(context,attrs,defStyleAttr){
        initView(context)
    }


    /**
     * Every constructor calls this. Inflating with attachToRoot true adds the layout's children to
     * this view itself, which is why the findViewById calls on this view work.
     */
    fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.rc_app_personal_info_content,this,true)


        findViewById<RCUserAvatarView>(R.id.user_avatar).apply {
            this.setOnClickListener{
                // A tap before any user is bound is ignored, so no navigation happens and no
                // callback fires.
                if(mUser!=null){
                    UserAvatarNavigateHelper.onAvatarNavigate(mUser?.user_type, mUser?.user_id)
                    mClickRegisterHelp.get().onAvatarClick(mUser!!)
                }
            }
        }

    }

    fun bindData(user: RCOtherUserInfo?,des:String) {
        // A null user leaves whatever was bound before on screen, text included.
        if(user==null)return
        this.mUser =user
        findViewById<RCUserAvatarView>(R.id.user_avatar).bind(mUser)



        // The user is passed as an IChangeFocusState, so the attention view's state is driven by
        // the same bean.
        resetFocusState(user)

        findViewById<TextView>(R.id.tv_name).text = user.user_name

        findViewById<TextView>(R.id.tv_time).text = des
    }

    private fun resetFocusState(it: IChangeFocusState) {

        findViewById<AttentionView>(R.id.tv_attention).bindFocus(it)
    }

    /**
     * Looks the view up again on each call and returns the same instance that bindFocus
     * configured.
     */
    fun getAttentionView():AttentionView{
        return findViewById<AttentionView>(R.id.tv_attention);
    }

    fun getEventHelp(): ClickRegisterHelperImpl<AvatarClickCallback> {
        return mClickRegisterHelp;
    }

    interface AvatarClickCallback{
        fun onAvatarClick(info: RCOtherUserInfo);
    }
}
