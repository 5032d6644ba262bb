/*
 * Detail screen for one wiki project. The project id is read from the route URI, and initData
 * requests the detail through WikiModelManager only when that id is present. The first result
 * installs a WikiDetailFragment into R.id.content, built from the bean's need and wiki_id.
 */
package com.syvoza.ui.wiki

import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.syvoza.R
import com.syvoza.bean.wiki.WikiDetailBean
import com.ym.base.theme.BlackStateBarWindowAdjustPanLifecycle
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.ui.BaseActivity

class WikiDetailActivity : BaseActivity() {

    override fun getLayout(): Int = com.syvoza.R.layout.rc_app_activity_wiki_detail

    private var mWikiId: String? = null
    override fun initARouteBundle(bundle: Bundle?, data: Uri?, routeUri: Uri?) {
        super.initARouteBundle(bundle, data, routeUri)
        // The id comes from the route URI query. When it is absent, initData makes no detail
        // request.
        this.mWikiId = routeUri?.getQueryParameter("wiki_id")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        lifecycle.addObserver(BlackStateBarWindowAdjustPanLifecycle(this))
    }

    override fun initData(savedInstanceState: Bundle?) {
        val manager = SingleInstanceProvider.get(
            WikiModelManager::class.java
        )
        val success = MutableLiveData<WikiDetailBean>()
        success.observe(this, Observer {
            onWikiSuccess(it)
        })
        mWikiId?.let {
            manager.getWikiDetail(success, it)
        }

    }

    /**
     * Set after the first result so that repeated LiveData emissions never add a second fragment.
     * The findFragmentById check also covers a fragment the manager already holds, such as one
     * restored after recreation. The flag is set even when an existing fragment caused the add to
     * be skipped.
     */
    private var isAddFragment = false
    private fun onWikiSuccess(wikeBean: WikiDetailBean) {
        if (!isAddFragment && supportFragmentManager.findFragmentById(R.id.content) == null) {
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.add(
                R.id.content, WikiDetailFragment.get(
                    wikeBean.need,
                    "$wikeBean",
                    wikeBean.wiki_id
                )
            ).commit()

        }
        isAddFragment = true

    }


}
