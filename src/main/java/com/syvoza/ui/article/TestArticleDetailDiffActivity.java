/*
 * Fetches one article by id and renders its article_content three ways side by side: as
 * RCHtmlParse items in a RecyclerView, as wrapped HTML in a WebView, and as Html.fromHtml spans in
 * a TextView. The id arrives in initBundle and is shown as the title in initView. In initData the
 * activity observes ArticleViewModel's detail LiveData, and the shared ArticleModelManager
 * instance then posts into it.
 */
package com.syvoza.ui.article;

import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.adapter.article_detail.ArticleDetailAdapter;
import com.syvoza.bean.ArticleBean;
import com.syvoza.bean.ArticleContentBean;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.ReplaceHtml;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.html_parse.RCHtmlParse;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.RCTitleView;
import com.ym.base.widget.webview.CommonWebView;

public class TestArticleDetailDiffActivity extends BaseActivity {
    @BindView(R.id.title)
    RCTitleView mTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private ArticleDetailAdapter mAdapter = new ArticleDetailAdapter(this);
    private String id;

    @BindView(R.id.web_view)
    CommonWebView mWebView;
    @BindView(R.id.tv_html)
    TextView mHtmlTv;

    @Override
    protected void initBundle(Bundle bundle, Uri uri) {
        super.initBundle(bundle, uri);
        // getString returns null when the extra is absent. initView and initData both read id, so
        // it must be set here first.
        id = bundle.getString("id");
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);

        getLifecycle().addObserver(new BlackStateBarLifecycle(this));

        mTitle.getTitleTextView().setText(id);

        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void initData(Bundle bundle) {
        ViewModelProvider provider = ViewModelProviders.of(this);
        ArticleViewModel viewModel = provider.get(ArticleViewModel.class);
        MutableLiveData<ArticleBean> detail = viewModel.getDetail();
        detail.observe(this, bean -> onArticleSuccess(bean));

        SingleInstanceProvider.get(ArticleModelManager.class).getDetail(detail, id);

    }

    private void onArticleSuccess(ArticleBean bean) {
        // A null payload is ignored and nothing is rendered.
        if (bean == null) {
            return;
        }

        ArticleContentBean content = bean.getContent();

        // Parsed items are appended to the adapter rather than replacing its contents.
        mAdapter.addData(RCHtmlParse.parse(content.getArticle_content()));

        String data = ReplaceHtml.warpHtml(content.getArticle_content());
        // With a null base URL the WebView uses about:blank, so relative links in the markup have
        // no base. MIME type and encoding are given explicitly.
        mWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);

        mHtmlTv.setText(Html.fromHtml(content.getArticle_content()));

    }

    @Override
    protected int getLayout() {
        return R.layout.rc_app_activity_test_article_detail_diff;
    }
}
