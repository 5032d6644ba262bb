/*
 * Shows one skin analysis from a shared history list: a score card, a timeline of every analysis,
 * and up to four symptoms of the selected one. The list and the selected index both come from an
 * activity-scoped SkinViewModel. Only an index change redraws, so the list must already be stored
 * when the index arrives. initView resets the local copies so each new view redraws on its first
 * index.
 */
package com.syvoza.ui.ai_photo

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvoza.R
import com.syvoza.adapter.ai_skin.SkinCareAdapter
import com.syvoza.bean.ai_skin.FaceBean
import com.syvoza.bean.ai_skin.FaceStateBean
import com.syvoza.widget.skin.SkinHorizontalLineView
import com.syvoza.widget.skin.SkinLineView.SkinViewBean
import com.syvoza.widget.skin.SkinScoreView
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.TimeUtil
import com.ym.base.ui.BaseFragment

class SkinFirstFragment : BaseFragment() {

    /**
     * A missing argument or key still yields a string here, because calling toString on a null
     * String? gives the text "null".
     */
    private var type: String = ""

    override fun initArgument(argument: Bundle?) {
        super.initArgument(argument)
        type = argument?.getString("type").toString()
    }

    override fun initView() {
        super.initView()
        // Resetting to -1 makes the first index from the ViewModel always differ, so fillData runs
        // even if the index equals one seen by an earlier view.
        currentIndex = -1
        dataList = null
        initObserve()
    }

    private lateinit var viewModel: SkinViewModel

    private var dataList: List<FaceBean>? = null

    private var currentIndex = -1

    private fun initObserve() {
        // The ViewModel belongs to the activity, so other fragments of the same activity see the
        // same list and index.
        viewModel = ViewModelProviders.of(requireActivity()).get(SkinViewModel::class.java)
        viewModel.skinList.observe(viewLifecycleOwner, Observer {
            // Storing the list does not redraw, so a new list shows only after the next index
            // change.
            dataList = it
        })
        viewModel.currentIndex.observe(viewLifecycleOwner, Observer {
            if (currentIndex != it) {
                currentIndex = it
                fillData()
            }
        })
    }

    private fun fillData() {

        // A size-3 list accepts indices 0 to 2, so index 3 or -1 returns and leaves the views as
        // they were.
        if (CheckUtils.isEmpty(dataList) || currentIndex < 0 || currentIndex >= dataList!!.size)
            return

        fillScore()
        fillLine()
        fillCare()
    }

    private fun fillScore() {

        val data = dataList?.get(currentIndex) ?: return

        requireView().findViewById<SkinScoreView>(R.id.skin_score_view).bindData(data.total, data.skin_status)

    }

    /**
     * Adds one point per analysis in the whole list, not just the selected one, then highlights
     * the selected point.
     */
    private fun fillLine() {

        dataList ?: return

        val lineData = mutableListOf<SkinViewBean>()

        this.dataList!!.forEachIndexed { _, data ->
            val timestampToDate = TimeUtil.parseServiceDate(data.created_at)
            lineData.add(SkinViewBean().apply {
                score = data.total
                // The date and time parts go in as TimeUtil returns them, without extra padding
                // here.
                bottomDesc = "${timestampToDate.month}/${timestampToDate.day}"
                bottomDesc2 = "${timestampToDate.hour}:${timestampToDate.minute}"
                topDesc = "${data.total}分"
            })
        }

        requireView().findViewById<SkinHorizontalLineView>(R.id.skin_horizontal_line_top)
                .getSkinLineView().bindData(lineData)

        // This runs after bindData so the highlighted position refers to the points just bound.
        requireView().findViewById<SkinHorizontalLineView>(R.id.skin_horizontal_line_top).setCurrentPosition(currentIndex)

    }

    private fun fillCare() {

        // A new layout manager and adapter are set on every call, so each redraw replaces the
        // earlier list.
        requireView().findViewById<RecyclerView>(R.id.recycler_view_care).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val adapter = SkinCareAdapter()
        adapter.bindToRecyclerView(requireView().findViewById(R.id.recycler_view_care))
        // The adapter is bound before this check, so a null list leaves the care list attached but
        // empty.
        val data = dataList?.get(currentIndex) ?: return
        val symptoms = mutableListOf<FaceStateBean>()

        // Caps the list at four: six symptoms give indices 0 to 3, and two give 0 and 1.
        for (index in 0 until (4.coerceAtMost(data.symptom_list.size))) {
            symptoms.add(data.symptom_list[index])
        }
        adapter.setNewData(symptoms)
    }

    /**
     * Builds ten random points: scores 0 to 99, days 0 to 29 and minutes 0 to 59, each top label
     * the score followed by 分.
     */
    private fun fakeData(): MutableList<SkinViewBean> {
        val dataList = mutableListOf<SkinViewBean>()
        (0 until 10).forEachIndexed { index, _ ->
            SkinViewBean().run {
                score = (Math.random() * 100).toInt()
                bottomDesc = "06/${(Math.random() * 30).toInt()}"
                bottomDesc2 = "14:${(Math.random() * 60).toInt()}"
                topDesc = "${score}分"
                dataList.add(this)
            }
        }
        return dataList
    }

    override fun getLayout(): Int {
        return R.layout.fragment_skin_first
    }
}
