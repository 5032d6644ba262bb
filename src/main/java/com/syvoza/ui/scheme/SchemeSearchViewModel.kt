/*
 * Holds the scheme search screen's hot-term results and its search history as LiveData. The
 * history is stored as a JSON list in the "base" preferences under one key. Each change is written
 * back with commit and then the list is republished. The history is kept newest first and capped
 * at MAX_RECORD_AMOUNT entries.
 */
package com.syvoza.ui.scheme

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syvoza.bean.HomeHotSearchBean
import com.syvoza.bean.SearchRecordBean
import com.ym.base.http.RCResponseErrorInfo
import com.ym.base.tools.json.JsonUtil
import com.ym.base.tools.sp.SPManager

class SchemeSearchViewModel : ViewModel() {
    /**
     * Created lazily, so the first access from either the activity or the request creates the
     * instance they both share.
     */
    val hotSearchSuccess: MutableLiveData<List<HomeHotSearchBean>> by lazy {
        MutableLiveData<List<HomeHotSearchBean>>()
    }

    val hotSearchFail by lazy {
        MutableLiveData<RCResponseErrorInfo>()
    }

    companion object {
        private const val KEY_SP_SCHEME_SEARCH_RECORD = "scheme_search_record"
        private const val MAX_RECORD_AMOUNT = 20
    }

    val recordSuccess by lazy {
        MutableLiveData<MutableList<SearchRecordBean>?>()
    }

    fun getSearchRecord() {
        val spString =
            SPManager.get("base").getString(KEY_SP_SCHEME_SEARCH_RECORD, "")
        // A missing key and a cleared history (stored as "") both publish null rather than an
        // empty list.
        if (TextUtils.isEmpty(spString)) {
            recordSuccess.value = null
        } else {
            recordSuccess.value = JsonUtil.toArrayList(spString, SearchRecordBean::class.java)
        }
    }

    fun insertSearchRecord(content: String) {
        // The published list is edited in place, so observers holding it see the change before the
        // new value is set.
        val saveData: MutableList<SearchRecordBean> = recordSuccess.value ?: mutableListOf()
        var existIndex = -1
        for (i in 0 until saveData.size) {
            val bean = saveData[i]
            if (TextUtils.equals(content, bean.searchTag)) {
                existIndex = i
                break
            }
        }

        // A tag is matched by exact text. For example, with the history [a, b, c], inserting "c"
        // gives [c, a, b], and inserting "a" changes nothing.
        if (existIndex != -1) {
            //存在,判断如果不在第一个则向前移位置
            if (existIndex > 0) {
                saveData.add(0, saveData.removeAt(existIndex))
            }
        } else {
            //不存在
            val bean = SearchRecordBean()
            bean.setTag(content)
            saveData.add(0, bean)
            // Each new tag adds one entry, so dropping the single oldest entry keeps a full list
            // of 20 at 20.
            if (saveData.size > MAX_RECORD_AMOUNT) {
                //超过上限,从后向前移除
                saveData.removeAt(saveData.size - 1)
            }
        }

        // commit writes synchronously, so the history is already stored when observers receive it.
        SPManager.get("base").editor()
            .putString(KEY_SP_SCHEME_SEARCH_RECORD, JsonUtil.toJsonString(saveData)).commit()
        recordSuccess.value = saveData
    }

    fun clearSearchRecord() {
        SPManager.get("base").editor().putString(KEY_SP_SCHEME_SEARCH_RECORD, "")
            .commit()
        recordSuccess.value = null
    }
}
