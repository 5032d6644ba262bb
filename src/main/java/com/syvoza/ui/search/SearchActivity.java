/*
 * Runs the search screen: a ViewPager with NewSearchRecordingFragment first, which is given each
 * searched term, and the result container second. A search from the keyboard or onItemClick hides
 * the keyboard, switches to the result page and hands the term to SearchContainerFragment, which
 * passes it to each result list. A searchContext route parameter serves as the hint and as the
 * term used when the field is empty; without it, a cached hot term fills the hint.
 */
package com.syvoza.ui.search;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.syvoza.tools.SpCacheHelper;
import com.syvoza.ui.search.fragment.NewSearchRecordingFragment;
import com.ym.base.adapter.RCFragmentStatusPagerAdapter;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.ui.BaseActivity;
import com.syvoza.R;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.tv_search_input)
    EditText mSearchEt;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private NewSearchRecordingFragment mRecordingFragment;
    private SearchContainerFragment mSearchResultFragment;
    private String searchContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
    }

    @Override
    protected void initARouteBundle(Bundle savedInstanceState, Uri extraUri, Uri currentUri) {
        super.initARouteBundle(savedInstanceState, extraUri, currentUri);
        if (currentUri != null) {
            // Stays null when the route has no uri or no such parameter, which turns off the
            // empty-field fallback and the preset hint.
            searchContext = currentUri.getQueryParameter("searchContext");
        }
    }

    @Override
    protected int getLayout() {
        return com.syvoza.R.layout.rc_app_search_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        attachFragment();
        mSearchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                CharSequence text = v.getText();
                // Typed text wins; with an empty field the preset term is searched and also
                // written into the field.
                if (!TextUtils.isEmpty(text)) {
                    String searchContent = String.valueOf(text);
                    if (mRecordingFragment != null)
                        mRecordingFragment.insertSearchContent(searchContent);
                    EventUtil.sendEvent(this, "searchresult1-consultation", searchContent);
                    onInputContent(searchContent);

                } else if (!TextUtils.isEmpty(searchContext)) {
                    if (mRecordingFragment != null)
                        mRecordingFragment.insertSearchContent(searchContext);
                    EventUtil.sendEvent(this, "searchresult1-consultation", searchContext);
                    onInputContent(searchContext);
                    mSearchEt.setText(searchContext);
                }
                // Consumes only the search action, even when nothing is searched; other actions
                // return false so default handling goes on.
                return true;
            }
            return false;
        });
        findViewById(R.id.tv_cancel_search).setOnClickListener((v) -> {
            back();
        });

        if (!TextUtils.isEmpty(searchContext)) {
            mSearchEt.setHint(searchContext);
        } else {
            String single_hot_content = SpCacheHelper.Companion.get().getSingleHotContent();
            if (!TextUtils.isEmpty(single_hot_content)) {
                mSearchEt.setHint(String.format("大家都在搜索%s哦", single_hot_content));
            }
        }
    }

    private void attachFragment() {
        // Existing fragments are reused, and the arguments carry searchContext to the recording
        // page.
        if (mSearchResultFragment == null) mSearchResultFragment = new SearchContainerFragment();
        if (mRecordingFragment == null) mRecordingFragment = new NewSearchRecordingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchContext", searchContext);
        mRecordingFragment.setArguments(bundle);
        mViewPager.setAdapter(new RCFragmentStatusPagerAdapter(get(), mRecordingFragment, mSearchResultFragment));
    }

    /**
     * Fills the field, puts the cursor at its end and searches, like a keyboard search but without
     * the event or the recording call.
     */
    public void onItemClick(String content) {
        mSearchEt.setText(content);
        mSearchEt.setSelection(content.length());
        onInputContent(content);
    }

    private void onInputContent(String content) {
        //隐藏键盘
        hideSoftKeyboard();
        // Switches only away from page 0, so the result page is shown before its lists receive the
        // term.
        if (mViewPager.getCurrentItem() == 0) mViewPager.setCurrentItem(1);
        mSearchResultFragment.setSearchContent(content);
    }
}
