/*
 * Shows the user's footprint history as one row per date, each row holding a nested RecyclerView
 * of that day's entries. The constructor's type fixes how every nested list is configured when its
 * view holder is created: the layout manager, spacing decoration and adapter. convert then reads
 * each item's own type, unwraps the matching bean from every entry and hands the list to the
 * nested adapter. An item's type must agree with the adapter's type, because convert casts the
 * nested adapter to the class that setAdapter chose. The bindX helpers offer a lazy path that sets
 * up a nested list on first use and refreshes its data on each call.
 */
package com.syvoza.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.adapter.store_recommend.RecommendDoctorAdapter
import com.syvoza.adapter.store_recommend.RecommendHospitalAdapter
import com.syvoza.adapter.store_recommend.RecommendProductAdapter2
import com.syvoza.bean.DiaryBean
import com.syvoza.bean.DoctorBean
import com.syvoza.bean.FeedBean
import com.syvoza.bean.HospitalBean
import com.syvoza.bean.ProductBean
import com.syvoza.bean.footprint.FootprintBaseBean
import com.syvoza.bean.footprint.FootprintItemBean
import com.ym.base.adapter.RCBaseQuickAdapter
import com.ym.base.tools.SimpleDateFormatUtil
import com.ym.base.widget.item_decoration.LinearListItemDecoration
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration

/**
 * 足迹列表，按日期分组；type 决定每组内嵌列表的布局、分割线和适配器
 */
class FootprintAdapter(var type: Int) : RCBaseQuickAdapter<FootprintItemBean, BaseViewHolder>(R.layout.item_footprint) {
    /**
     * Returning the custom holder runs the nested-list setup once per inflated row instead of on
     * every bind. It passes the current value of the mutable type, so changing type later affects
     * only holders created after the change.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) = FootprintViewHolder(getItemView(R.layout.item_footprint, parent),type)

    override fun convert(helper: BaseViewHolder, item: FootprintItemBean?) {
        item?.let {
            // Reformats the date string from year-month-day to a month-and-day label without
            // leading zeros, so a month of 03 and a day of 05 become 3月5日.
            helper.setText(R.id.tv_date, SimpleDateFormatUtil.format(it.behaviorDate, "yyyy-MM-dd", "M月d日"))
            val recycler = helper.getView<RecyclerView>(R.id.recycler_item)

            // Switches on the item's own type, not the adapter's. An item type outside these five
            // branches leaves the nested list's existing data untouched.
            when(it.type){
                FootprintBaseBean.TYPE_PRODUCT->{
                    // A fresh list is built on every bind, keeping the entries' order. An empty
                    // dataList yields an empty nested list.
                    val productList = arrayListOf<ProductBean>()
                    it.dataList.forEach {footprint->
                        productList.add(footprint.productBean)
                    }
                    // This cast holds only because the holder's init installed a
                    // RecommendProductAdapter2 subclass for the product type. A product item shown
                    // by an adapter built for another type throws ClassCastException here.
                    val adapter = recycler.adapter as RecommendProductAdapter2
                    adapter.setNewData(productList)
                }
                FootprintBaseBean.TYPE_DIARY->{
                    val diaryList = arrayListOf<DiaryBean>()
                    it.dataList.forEach {footprint->
                        diaryList.add(footprint.diaryBean)
                    }
                    // Like the product branch, this relies on the holder having been built for the
                    // diary type.
                    val adapter = recycler.adapter as StoreRecommendCaseAdapter
                    adapter.setNewData(diaryList)
                }
                FootprintBaseBean.TYPE_CONTENT->{
                    val feedList = arrayListOf<FeedBean>()
                    it.dataList.forEach {footprint->
                        feedList.add(footprint.feedBean)
                    }
                    val adapter = recycler.adapter as HomeWaterfallFlowAdapterV2
                    adapter.setNewData(feedList)
                }
                FootprintBaseBean.TYPE_DOCTOR->{
                    val doctorList = arrayListOf<DoctorBean>()
                    it.dataList.forEach {footprint->
                        doctorList.add(footprint.doctorBean)
                    }
                    val adapter = recycler.adapter as RecommendDoctorAdapter
                    adapter.setNewData(doctorList)
                }
                FootprintBaseBean.TYPE_HOSPITAL->{
                    val hospitalList = arrayListOf<HospitalBean>()
                    it.dataList.forEach {footprint->
                        hospitalList.add(footprint.hospitalBean)
                    }
                    val adapter = recycler.adapter as RecommendHospitalAdapter
                    adapter.setNewData(hospitalList)
                }
            }
        }
    }

    /**
     * Vertical scrolling is disabled so the nested list never scrolls on its own and the outer
     * list does all the scrolling. The product, diary and content types get a two-column staggered
     * grid, and doctor and hospital get a single vertical column. Any other type throws, which
     * aborts holder creation.
     */
    private fun getLayoutManager(type: Int): RecyclerView.LayoutManager{
        return when(type){
            FootprintBaseBean.TYPE_PRODUCT,FootprintBaseBean.TYPE_DIARY,FootprintBaseBean.TYPE_CONTENT-> object : StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            FootprintBaseBean.TYPE_DOCTOR,FootprintBaseBean.TYPE_HOSPITAL-> object : LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false){
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            else -> throw RuntimeException("找不到足迹对应类型的LayoutManager")
        }
    }

    /**
     * The three grid types share one spacing setup whose column count of 2 matches the two spans
     * in getLayoutManager. Changing one without the other misaligns the spacing.
     */
    private fun getItemDecoration(type: Int): RecyclerView.ItemDecoration{
        return when(type){
            FootprintBaseBean.TYPE_PRODUCT,FootprintBaseBean.TYPE_DIARY,FootprintBaseBean.TYPE_CONTENT-> StaggeredGridSpaceItemDecoration.Builder()
                    .column(2)
                    .top(15)
                    .space(5)
                    .bounds(10)
                    .build()
            FootprintBaseBean.TYPE_DOCTOR,FootprintBaseBean.TYPE_HOSPITAL-> LinearListItemDecoration(0,1)
            else -> throw RuntimeException("找不到足迹对应类型的ItemDecoration")
        }
    }

    /**
     * Every nested adapter is an anonymous subclass that turns off the no-more view, so no
     * end-of-list footer shows under each date group. The adapter is assigned straight to the
     * RecyclerView rather than bound through bindToRecyclerView.
     */
    private fun setAdapter(recyclerView: RecyclerView,type: Int){
        recyclerView.adapter = when(type){
            FootprintBaseBean.TYPE_PRODUCT->{
                //商品
                object : RecommendProductAdapter2() {
                    override fun enableNoMoreView() = false
                }
            }
            FootprintBaseBean.TYPE_DIARY->{
                //日记
                object : StoreRecommendCaseAdapter() {

                    override fun enableNoMoreView() = false
                }
            }
            FootprintBaseBean.TYPE_CONTENT->{
                //话题
                object : HomeWaterfallFlowAdapterV2() {
                    override fun enableNoMoreView() = false
                }
            }
            // The doctor and hospital lists clear the nested list's background, which the grid
            // types keep.
            FootprintBaseBean.TYPE_DOCTOR->{
                //医生
                recyclerView.background = null
                object : RecommendDoctorAdapter(){
                    override fun enableNoMoreView() = false
                }
            }
            FootprintBaseBean.TYPE_HOSPITAL->{
                //医院
                recyclerView.background = null
                object : RecommendHospitalAdapter(){
                    override fun enableNoMoreView() = false
                }
            }
            else->{
                throw RuntimeException("找不到足迹对应类型的Adapter")
            }
        }
    }

    /**
     * Declared inner so the init block can reach the outer adapter's private helpers and mContext.
     * The init runs once per inflated view, so each nested list gets exactly one decoration no
     * matter how often the row is rebound.
     */
    inner class FootprintViewHolder(view: View,type: Int) : BaseViewHolder(view) {
        init {
            val recycler = getView<RecyclerView>(R.id.recycler_item)
            // The layout manager is set before the adapter, so the nested list has a layout
            // manager by the time it has an adapter to lay out.
            recycler.layoutManager = this@FootprintAdapter.getLayoutManager(type)
            recycler.addItemDecoration(this@FootprintAdapter.getItemDecoration(type))
            this@FootprintAdapter.setAdapter(recycler,type)
        }
    }

    /**
     * Each setup step runs only when its piece is missing, so repeated calls just replace the
     * data. Any existing decoration, of whatever kind, stops the grid spacing from being added.
     */
    private fun bindProduct(recyclerView: RecyclerView,data: List<ProductBean>){
        if(null == recyclerView.layoutManager){
            recyclerView.layoutManager = object : StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        }
        if(0 == recyclerView.itemDecorationCount){
            recyclerView.addItemDecoration(StaggeredGridSpaceItemDecoration.Builder()
                    .column(2)
                    .top(15)
                    .space(5)
                    .bounds(10)
                    .build())
        }
        // The adapter is attached through bindToRecyclerView and then read back from
        // recyclerView.adapter, so one cast serves both the first call and later calls.
        if(null == recyclerView.adapter){
            object : RecommendProductAdapter2() {
                override fun enableNoMoreView() = false
            }.bindToRecyclerView(recyclerView)
        }
        (recyclerView.adapter as RecommendProductAdapter2).setNewData(data)
    }

    /**
     * Same lazy sequence as bindProduct, with the diary adapter in the same two-column staggered
     * grid.
     */
    private fun bindDiary(recyclerView: RecyclerView,data: List<DiaryBean>){
        if(null == recyclerView.layoutManager){
            recyclerView.layoutManager = object : StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        }
        if(0 == recyclerView.itemDecorationCount){
            recyclerView.addItemDecoration(StaggeredGridSpaceItemDecoration.Builder()
                    .column(2)
                    .top(15)
                    .space(5)
                    .bounds(10)
                    .build())
        }
        if(null == recyclerView.adapter){
            object : StoreRecommendCaseAdapter() {

                override fun enableNoMoreView() = false
            }.bindToRecyclerView(recyclerView)
        }
        (recyclerView.adapter as StoreRecommendCaseAdapter).setNewData(data)
    }

    /**
     * Same lazy sequence as bindProduct, for feed content with the waterfall adapter.
     */
    private fun bindContent(recyclerView: RecyclerView,data: List<FeedBean>){
        if(null == recyclerView.layoutManager){
            recyclerView.layoutManager = object : StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        }
        if(0 == recyclerView.itemDecorationCount){
            recyclerView.addItemDecoration(StaggeredGridSpaceItemDecoration.Builder()
                    .column(2)
                    .top(15)
                    .space(5)
                    .bounds(10)
                    .build())
        }
        if(null == recyclerView.adapter){
            object : HomeWaterfallFlowAdapterV2() {
                override fun enableNoMoreView() = false
            }.bindToRecyclerView(recyclerView)
        }
        (recyclerView.adapter as HomeWaterfallFlowAdapterV2).setNewData(data)
    }

    /**
     * Uses a non-scrolling single-column list and the linear divider decoration instead of the
     * grid setup. Unlike setAdapter, it does not clear the background.
     */
    private fun bindHospital(recyclerView: RecyclerView,data: List<HospitalBean>){
        if(null == recyclerView.layoutManager){
            recyclerView.layoutManager = object : LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false){
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        }
        if(0 == recyclerView.itemDecorationCount){
            recyclerView.addItemDecoration(LinearListItemDecoration(0,1))
        }
        if(null == recyclerView.adapter){
            object : RecommendHospitalAdapter(){
                override fun enableNoMoreView() = false
            }.bindToRecyclerView(recyclerView)
        }
        (recyclerView.adapter as RecommendHospitalAdapter).setNewData(data)
    }

    /**
     * Same as bindHospital, with the doctor adapter. If a list already holds an adapter of another
     * class, the cast at the end throws ClassCastException.
     */
    private fun bindDoctor(recyclerView: RecyclerView,data: List<DoctorBean>){
        if(null == recyclerView.layoutManager){
            recyclerView.layoutManager = object : LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false){
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        }
        if(0 == recyclerView.itemDecorationCount){
            recyclerView.addItemDecoration(LinearListItemDecoration(0,1))
        }
        if(null == recyclerView.adapter){
            object : RecommendDoctorAdapter(){
                override fun enableNoMoreView() = false
            }.bindToRecyclerView(recyclerView)
        }
        (recyclerView.adapter as RecommendDoctorAdapter).setNewData(data)
    }
}
