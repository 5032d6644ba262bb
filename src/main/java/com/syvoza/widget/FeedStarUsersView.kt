/*
 * Shows a horizontal row of avatars for users who lit the star, limited to the last three entries
 * of the bound list, and otherwise a first-star tip. bindUsers owns the visible state: it stores
 * the list in mUsers, hands the trailing slice to mAdapter and switches between the tip and the
 * avatar group. addUser and removeUser build an entry from the signed-in user's cached info,
 * change mUsers, then call bindUsers again. Because of this, mUsers must hold the full list, while
 * the adapter holds only its last three.
 */
package com.syvoza.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvoza.R
import com.syvoza.bean.StarUserBean
import com.syvoza.ui.home.adapter.FeedStarUsersAdapter
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.base.user.RCUserClient
import com.ym.base.widget.item_decoration.HeadFoldDecoration
import kotlinx.android.synthetic.main.rc_app_view_feed_star_users.view.*

/**
 * Description: 信息流顶部，点亮了小星星的用户头像
 */

class FeedStarUsersView : ConstraintLayout {
    // Full user list from the last bind; addUser and removeUser edit this list, not the adapter's
    // data.
    private var mUsers = mutableListOf<StarUserBean>()

    val mAdapter = FeedStarUsersAdapter(mutableListOf())

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflation must happen first, because rvUsers, firstStartTip, group and ivFirstStar all
        // come from this layout.
        inflate(context, R.layout.rc_app_view_feed_star_users, this)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvUsers.layoutManager = layoutManager
        rvUsers.adapter = mAdapter
        // HeadFoldDecoration is given -6 for the spacing between avatar items.
        rvUsers.addItemDecoration(HeadFoldDecoration(-6))
    }

    /**
     * 绑定用户列表
     */
    fun bindUsers(users: List<StarUserBean>?) {
        if (users != null) {
            mUsers = users as MutableList<StarUserBean>
            // Keeps only the last three users: with 5 users this is subList(2, 5), so indices 2 to
            // 4 are shown; with 3 or fewer, the whole list is used.
            val newData = if (mUsers.size > 3) mUsers.subList(mUsers.size-3,mUsers.size) else mUsers
            mAdapter.setNewData(newData)
        }
        // Checks the adapter rather than the argument, so a null call keeps the old data and only
        // refreshes visibility.
        if (mAdapter.data.isEmpty()) {
            firstStartTip.visibility = View.VISIBLE
            group.visibility=View.GONE
            // When no user is logged in, the tip is hidden as well, so the view shows neither the
            // tip nor the avatars.
            if (!RCUserClient.isLogin()) {
                firstStartTip.visibility = View.GONE
            } else {
                RCImageLoader.loadNormalCircle(ivFirstStar, RCUserClient.getUserInfo().user_photo)
            }

        } else {
            firstStartTip.visibility = View.GONE
            group.visibility=View.VISIBLE
        }
    }

    /**
     * 添加一个用户
     */
    fun addUser(){
        var user = filterStarUser()
        if (user!=null){
            // The new entry is appended at the end, so it falls inside the last three that
            // bindUsers shows.
            mUsers.add(user)
            bindUsers(mUsers)
        }
    }


    /**
     * 移除当前用户
     */
    fun removeUser(){
        var user = filterStarUser()
        if (user!=null){
            // With an empty list there is nothing to remove, so it returns without rebinding.
            if (CheckUtils.isEmpty(mUsers)) return
            // Drops every entry whose user_id matches the current user, so duplicate entries are
            // removed together.
            mUsers = mUsers.filter {
                !TextUtils.equals(it.user_id,user.user_id)
            } as MutableList<StarUserBean>
            bindUsers(mUsers)
        }
    }

    /**
     * 从缓存中取用户信息
     */
    private fun filterStarUser():StarUserBean?{
        // Returns null when there is no cached user info, which makes addUser and removeUser do
        // nothing.
        var userInfo = RCUserClient.getUserInfo()
        return if (userInfo ==null){
            null
        }else{
            StarUserBean(userInfo.user_id,userInfo.user_photo)
        }
    }

}
