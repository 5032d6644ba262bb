/*
 * Shows the skin-test history as a horizontal strip of photos above a pager of per-type result
 * tabs. dealInitData runs on first start and on every new intent; it rebuilds the tabs and
 * requests the history. The result comes back through SkinViewModel LiveData, is copied into
 * faceList, and is wrapped into photoList with a leading placeholder and a trailing camera item.
 * Selecting a photo by tap or by the scroll settling updates currentPhoto, pushes the matching
 * faceList index to the view model and the description view, and resets the pager to the first
 * tab. A long-press deletes a record after confirmation, and a route flag can offer to publish the
 * newest photo to a time axis.
 */
package com.syvoza.ui.ai_photo

import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syvoza.R
import com.syvoza.adapter.ai_skin.SkinPhotoAdapter
import com.syvoza.bean.ShareDataBean
import com.syvoza.bean.ai_skin.FaceBean
import com.syvoza.bean.ai_skin.SkinPhotoBean
import com.syvoza.share.ShareBottomDialog
import com.syvoza.share.ShareHelpter
import com.syvoza.tools.other.CenterLayoutManager
import com.syvoza.ui.time_axis.RCTimeAxisModelManager
import com.syvoza.widget.CenterRecyclerView
import com.ym.base.dialog.SimpleDialog
import com.ym.base.dialog.SimpleDialogLifeListener
import com.ym.base.http.RCResponseErrorInfo
import com.ym.base.route.RCRouter
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.DensityUtil
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.TimeUtil
import com.ym.base.tools.toast.ToastUtil
import com.ym.base.ui.BaseActivity
import com.ym.base.ui.BaseFragment
import com.ym.base.user.RCUserClient
import kotlinx.android.synthetic.main.activity_skin_history.*

class SkinHistoryActivity : BaseActivity() {

    // Strip items: index 0 is a placeholder, 1..faceList.size map to faceList[i - 1], and the last
    // index is the camera item, so after fillPhotoBeanList the size is faceList.size + 2. For
    // example, 3 records give 5 items with data at 1, 2 and 3.
    private val photoList = ArrayList<SkinPhotoBean>()
    // Selected index into photoList, not faceList; -1 means nothing is selected.
    private var currentPhoto = -1

    // Last page applied; -1 until the first changeCurrentTab, so tab 0 is never taken as already
    // current.
    private var currentTab = -1 //当前标签选中
    // The count of titles decides how many fragments initFragment builds, and it must line up with
    // SkinType.typeList as used in changeCurrentTab.
    private val tabArray = SkinType.getNameArray()
    private val fragmentList: ArrayList<BaseFragment> = ArrayList()

    // Records as loaded, or as left after a local delete; their order defines the photo positions.
    private val faceList = ArrayList<FaceBean>()

    private lateinit var photoAdapter: SkinPhotoAdapter

    // Built on the first long-press and reused afterwards.
    private var simpleDialog: SimpleDialog? = null
    /** 当前准备删除照片的position */
    private var deletePhotoIndex = -1

    /** 是否进行时光图 */
    private var timeAxis = false

    /** 分享功能代码 Begin */
    private var shareDialog: ShareBottomDialog? = null
    /** 分享功能代码 End */

    override fun getLayout() = R.layout.activity_skin_history

    override fun initARouteBundle(bundle: Bundle?, data: Uri?, routeUri: Uri?) {
        super.initARouteBundle(bundle, data, routeUri)
        // Only a query value of "true", in any case, turns this on; a missing route or parameter
        // leaves it false.
        timeAxis = routeUri?.getQueryParameter("timeAxis")?.toBoolean() ?: false
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        lifecycle.addObserver(BlackStateBarLifecycle(this))
        // Must run before initListener, which sets listeners on photoAdapter, a lateinit assigned
        // here.
        initRecyclerPhoto()
        initListener()
        initObserver()
    }

    override fun initData(savedInstanceState: Bundle?) {
        dealInitData()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent to this instance reloads the tabs and the history from scratch.
        dealInitData()
    }

    private fun dealInitData() {
        // Content stays hidden and the loader runs until dealSkinListData or the failure observer
        // stops it.
        group_1.visibility = View.INVISIBLE
        iv_loading.startLoading()
        initFragment()
        initViewPager()
        sl_tab.setViewPager(view_pager, tabArray)
        // Results arrive through skinListSuccess and skinListFail, which are observed in
        // initObserver.
        modelManager.getSkinHistory(viewModel.skinListSuccess, viewModel.skinListFail)
    }

    // Scoped to this activity, so skinList and currentIndex set here are seen by anything
    // observing the same instance.
    private val viewModel: SkinViewModel by lazy {
        ViewModelProviders.of(this).get(SkinViewModel::class.java)
    }
    private val modelManager: SkinModelManager by lazy {
        SingleInstanceProvider.get(SkinModelManager::class.java)
    }

    private fun initObserver() {
        viewModel.skinListSuccess.observe(this, Observer {
            // Only the newest record, the last in the list, is offered for the time axis; an empty
            // result skips the dialog, and dealSkinListData then sends the user to the camera.
            if (timeAxis && it.isNotEmpty()) {
                showTimeAxisDialog(it.last().crop_photo)
            }
            dealSkinListData(it, true)
        })

        viewModel.skinListFail.observe(this, Observer {
            ToastUtil.showToast("当前没获取到历史记录数据")
            // On failure the content group stays hidden; only the loader stops.
            iv_loading.stopLoading()
        })
    }

    // Replaces faceList and redraws everything from it. With scrollToEnd the target is
    // photoList.size - 2, the last data item (3 records give 5 items, so position 3); otherwise it
    // is scrollToPosition, where -1 selects nothing because dealPhotoPosition rejects it.
    private fun dealSkinListData(list: List<FaceBean>, scrollToEnd: Boolean = false, scrollToPosition: Int = -1) {
        faceList.clear()
        faceList.addAll(list)
        // When no records are left, on first load or after deleting the last one, this opens the
        // skin camera and closes the screen, so nothing below runs on an empty list.
        if (faceList.size == 0) {
            RCRouter.startSkinCamera(true, false)
            finish()
            return
        }
        iv_loading.stopLoading()
        group_1.visibility = View.VISIBLE
        viewModel.skinList.value = faceList
        skin_face_desc_view.bindData(faceList)
        fillPhotoBeanList()
        recycler_view_photo.post(Runnable {
            photoAdapter.setNewData(photoList)
            // Reset so that dealPhotoPosition treats the target as a change even when it equals
            // the old index.
            currentPhoto = -1
            dealPhotoPosition(if (scrollToEnd) photoList.size - 2 else scrollToPosition)
        })
    }

    // Tab 0 gets SkinFirstFragment with type "type0"; every other index gets SkinSecondFragment
    // with its type from SkinType.getTypeByIndex. Each call creates fresh instances.
    private fun initFragment() {
        fragmentList.clear()
        for (i in tabArray.indices) {
            when (i) {
                0 -> {
                    val fragment = SkinFirstFragment()
                    val bundle = Bundle()
                    bundle.putString("type", "type0")
                    fragment.arguments = bundle
                    fragmentList.add(fragment)
                }
                else -> {
                    val fragment = SkinSecondFragment()
                    val bundle = Bundle()
                    bundle.putString("type", SkinType.getTypeByIndex(i))
                    fragment.arguments = bundle
                    fragmentList.add(fragment)
                }

            }
        }
    }

    private fun initViewPager() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state; the neighbour kept by offscreenPageLimit 1 stays only started.
        view_pager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getCount(): Int {
                return fragmentList.size
            }
        }
        view_pager.offscreenPageLimit = 1
        // Cleared first because dealInitData runs again on each new intent and would otherwise
        // stack listeners.
        view_pager.clearOnPageChangeListeners()
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Swipes keep currentTab in sync; when changeCurrentTab itself sets currentItem,
                // the callback lands here and returns at its equality check.
                changeCurrentTab(position)
            }
        })
    }

    /** true为选中，false为不选中 **/
    private fun fillTabStyle(tv: TextView, selected: Boolean) {
        // A selected tab uses 20sp bold with skin_choice; any other tab uses 15sp normal with
        // skin_unChoice.
        if (selected) {
            tv.setTextSize(Dimension.SP, 20f)
            tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tv.setTextColor(ContextCompat.getColor(this,R.color.skin_choice))
        } else {
            tv.setTextSize(Dimension.SP, 15f)
            tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tv.setTextColor(ContextCompat.getColor(this,R.color.skin_unChoice))
        }
    }


    private fun initRecyclerPhoto() {
        recycler_view_photo.layoutManager = CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recycler_view_photo.addItemDecoration(PhotoItemDecoration())
        photoAdapter = SkinPhotoAdapter()
        photoAdapter.bindToRecyclerView(recycler_view_photo)
        // Returning true consumes the long-press; dialogDelete ignores the placeholder and camera
        // positions.
        photoAdapter.onItemLongClickListener = BaseQuickAdapter.OnItemLongClickListener { _, _, position ->
            dialogDelete(position)
            true
        }
    }

    private fun initListener() {

        iv_back.setOnClickListener { onBackPressed() }
        recycler_view_photo.setOnScrollCenterListener(object : CenterRecyclerView.OnScrollCenterListener {

            override fun onScrollCenter(position: Int) {
            }

            // The selection follows the item centred when scrolling stops; onScrollCenter does
            // nothing while the strip is moving.
            override fun onScrollIdle(position: Int) {
                dealPhotoPosition(position)
            }
        })

        photoAdapter.setOnItemClickListener { _, _, position ->
            dealPhotoPosition(position)
        }

        photoAdapter.onItemChildClickListener = PhotoChildClickListener

        tv_share.setOnClickListener {
            // Only data positions 1..size-2 can be shared; the placeholder, the camera item and
            // the -1 state return here. Position 2 maps to faceList[1].
            if (currentPhoto <= 0 || currentPhoto > photoList.size - 2) {
                return@setOnClickListener
            }
            val bean = faceList[currentPhoto - 1]
            startActivity(Intent(this, SkinShareActivity::class.java).apply {
                // The share screen receives the record's report_id, not its id.
                putExtra("id", bean.report_id)
            })
        }
    }

    private fun dealPhotoPosition(position: Int) {
        // Out-of-range positions and non-data items are ignored, so settling on the placeholder or
        // the camera item changes nothing.
        if (position < 0 || position >= photoList.size) {
            return
        }
        if (photoAdapter.data[position].type != SkinPhotoBean.TYPE_DATA) {
            return
        }
        // Scrolls even when the position is already selected, so the strip re-centres after a
        // partial scroll.
        recycler_view_photo.smoothScrollToPosition(position)
        if (position == currentPhoto) {
            return
        }
        currentPhoto = position
        for (i in photoList.indices) {
            // Exactly one item is flagged, and the full notify redraws every item.
            photoList[i].selected = i == currentPhoto
        }
        photoAdapter.notifyDataSetChanged()
        // The photo position minus 1 is the faceList index, so position 1 becomes 0.
        viewModel.currentIndex.value = currentPhoto - 1
        skin_face_desc_view.setCurrentIndex(currentPhoto - 1)
        // Each newly selected photo starts on the first tab.
        changeCurrentTab(0)
    }

    private fun changeCurrentTab(tabIndex: Int) {
        if (currentTab == tabIndex) {
            return
        }
        // currentTab is assigned before currentItem is set, so the pager's onPageSelected calls
        // back into this method and stops at the check above instead of recursing.
        currentTab = tabIndex
        view_pager.currentItem = currentTab
        // tabIndex must be a valid index into SkinType.typeList.
        val type = SkinType.typeList[currentTab]
        skin_face_desc_view.setCurrentType(type)
    }

    private fun fillPhotoBeanList() {
        photoList.clear()
        photoList.add(SkinPhotoBean(type = SkinPhotoBean.TYPE_HOLDER_FIRST))
        for (i in 0 until faceList.size) {
            val bean = faceList[i]
            // Only the month and day of the parsed created_at reach the bean.
            val date = TimeUtil.parseServiceDate(bean.created_at)
            photoList.add(SkinPhotoBean(bean.id.toString(), date.month, date.day ,bean.crop_photo ))
        }
        photoList.add(SkinPhotoBean(type = SkinPhotoBean.TYPE_CAMERA_LAST))
    }

    /** 删除对话框部分 Begin */
    private fun dialogDelete(position: Int) {
        // The same data-range check as sharing: long-pressing the placeholder or the camera item
        // opens nothing.
        if (position <= 0 || position > photoList.size - 2) {
            return
        }
        // Kept in a field because the dialog listener reads it on confirm, not at long-press time.
        deletePhotoIndex = position
        if (simpleDialog == null) {
            simpleDialog = SimpleDialog.Builder(R.layout.dialog_delete_skin).setLeftRightMargin(30f)
                    .setGravity(Gravity.CENTER)
                    .setLifecycleCallback(DialogDeleteLifeListener(this))
                    .build()
        }
        simpleDialog?.show(this,"skin")
    }

    // Removes the record from a copied list, redraws from that copy, and then sends the delete
    // request, which reports success to skinDeleteSuccess.
    fun deletePhoto(position: Int) {
        if (position <= 0 || position > photoList.size - 2) {
            return
        }
        val bean = photoList[position]
        if (bean.type != SkinPhotoBean.TYPE_DATA) {
            return
        }

        var deleteId:String?=null
        // Stays 1, the first photo, if no record matches the bean.
        var deleteCurrentPosition = 1
        val list = ArrayList<FaceBean>()
        for (i in 0 until faceList.size){
            val face = faceList[i]
            if (bean.id == face.id.toString()){
                deleteId = bean.id
                deleteCurrentPosition = currentPhoto
                // Keeps the same photo selected when the removed one sits at or before it: a
                // deleted position i + 1 <= currentPhoto shifts the selection left, unless that
                // would reach the placeholder at 0. With records A, B, C and C selected at 3,
                // deleting B (i=1, position 2) gives 2, which is C in the new list. Deleting A
                // while A is selected leaves 1, which is now B.
                if (i + 1<=deleteCurrentPosition&&deleteCurrentPosition-1>0){
                    deleteCurrentPosition -= 1
                }
            }else{
                list.add(face)
            }
        }
        // The strip is redrawn before the request is sent; if the list is now empty,
        // dealSkinListData opens the camera and finishes.
        dealSkinListData(list,false , deleteCurrentPosition)

        if (null != deleteId) {
            modelManager.deleteSkin(deleteId, viewModel.skinDeleteSuccess, null)
        }


    }
    /** 删除对话框部分 End */

    /** 一键时光图部分 Begin */
    private fun showTimeAxisDialog(imageUrl: String) {
        // A new dialog is built on every call, unlike the delete dialog, which is reused.
        val dialog = SimpleDialog.Builder(R.layout.rc_app_dialog_confirm_cancel).setGravity(Gravity.CENTER)
                .setOutsideClickDismiss(true).setWidthRadio(0.8f).setLifecycleCallback(TimeAxisDialogLifeListener(this, imageUrl))
                .build()
        dialog.show(this,"message")
    }

    fun releaseTimeAxis(imageUrl: String) {
        // This local hides the modelManager property; here it is the time-axis manager.
        val modelManager = SingleInstanceProvider.get(RCTimeAxisModelManager::class.java)
        // Each call creates a fresh LiveData pair tied to this activity's lifecycle, so every
        // publish gets its own observers.
        val successMLD = MutableLiveData<String>()
        val errorMLD = MutableLiveData<RCResponseErrorInfo>()
        successMLD.observe(this, Observer {
            showTimeAxisSucceedDialog()
        })
        errorMLD.observe(this, ReleaseTimeAxisErrorObserver)
        modelManager.createTimeAxis(successMLD, errorMLD, imageUrl, null)
    }

    private fun showTimeAxisSucceedDialog() {
         SimpleDialog.Builder(R.layout.rc_app_dialog_confirm_cancel).setGravity(Gravity.CENTER)
                .setOutsideClickDismiss(true).setWidthRadio(0.8f).setLifecycleCallback(TimeAxisSucceedDialogLifeListener(this))
                .build().show(this,"message")
    }
    /** 一键时光图部分 End */

    /** 分享功能代码 Begin */
    fun showShareDialog(shareDataBean: ShareDataBean) {
        // Created once and reused; the share data is set after each show.
        if (null == shareDialog) {
            shareDialog = ShareBottomDialog(this@SkinHistoryActivity)
        }
        shareDialog!!.showAtLocation(cl_parent, Gravity.BOTTOM, 0, 0)
        shareDialog!!.withShareData(shareDataBean)
    }

    /** 照片条的间距：每张照片左右各留 4dp */
    class PhotoItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Adjacent photos end up 8dp apart, and the first and last items keep 4dp from the
            // strip edges.
            val space = DensityUtil.dp2px(view.context, 4f)
            outRect.left = space
            outRect.right = space
        }
    }

    /** 照片条末尾的拍照项：再测一次，拍完后关闭相机回到这里 */
    object PhotoChildClickListener : BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            // Only the camera view inside an item reacts; other child clicks do nothing.
            if (view?.id == R.id.ll_camera) {
                RCRouter.startSkinCamera(true, false)
            }
        }
    }

    /** 删除确认：确定后删除长按时记下的那张照片 */
    class DialogDeleteLifeListener(private val activity: SkinHistoryActivity) : SimpleDialogLifeListener<SimpleDialog>() {
        override fun onViewCreate(view: View, savedInstanceState: Bundle?, dialog: SimpleDialog) {
            view.findViewById<TextView>(R.id.tv_content).text = "确定删除这条测肤记录吗？"
            view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
            view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                // Uses the index stored by dialogDelete; deletePhoto repeats the range and type
                // checks on it.
                activity.deletePhoto(activity.deletePhotoIndex)
                dialog.dismiss()
            }
        }
    }

    /** 一键时光图：确认后用这张照片发布今日的变美记录 */
    class TimeAxisDialogLifeListener(private val activity: SkinHistoryActivity, private val imageUrl: String) : SimpleDialogLifeListener<SimpleDialog>() {
        override fun onViewCreate(view: View, savedInstanceState: Bundle?, dialog: SimpleDialog) {
            val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
            val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
            // Reuses the generic confirm/cancel layout and replaces all three texts.
            view.findViewById<TextView>(R.id.tv_content).text = "确定发布今日的变美记录"
            tvCancel.text = "取消"
            tvConfirm.text = "确认"
            tvCancel.setOnClickListener { dialog.dismiss() }
            tvConfirm.setOnClickListener {
                // imageUrl is the crop_photo captured when the dialog was created.
                activity.releaseTimeAxis(imageUrl)
                dialog.dismiss()
            }
        }
    }

    object ReleaseTimeAxisErrorObserver : Observer<RCResponseErrorInfo> {
        override fun onChanged(info: RCResponseErrorInfo?) {
            // Falls back to a fixed message when info or its errorMsg is null.
            ToastUtil.showToast(info?.errorMsg ?: "变美记录发布失败，请稍后重试")
        }
    }

    /** 发布成功："邀请"分享，"查看"打开自己的时光轴 */
    class TimeAxisSucceedDialogLifeListener(private val activity: SkinHistoryActivity) : SimpleDialogLifeListener<SimpleDialog>() {
        override fun onViewCreate(view: View, savedInstanceState: Bundle?, dialog: SimpleDialog) {
            val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
            val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
            view.findViewById<TextView>(R.id.tv_content).text = "变美记录已发布成功\n赶紧邀请好友看看吧~"
            tvCancel.text = "查看"
            tvConfirm.text = "邀请"
            tvCancel.setOnClickListener {
                // Opens the time axis of the signed-in user's id from RCUserClient.
                RCRouter.startTimeAxis(RCUserClient.getUserId())
                dialog.dismiss()
            }
            tvConfirm.setOnClickListener {
                // When getTimeAxisShareData returns null, no share dialog opens, but this dialog
                // still closes.
                ShareHelpter.getTimeAxisShareData()?.let { activity.showShareDialog(it) }
                dialog.dismiss()
            }
        }
    }
}
