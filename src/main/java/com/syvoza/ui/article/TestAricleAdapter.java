/*
 * Binds MomentBean rows that show a cover thumbnail and an article title, and opens
 * TestArticleDetailDiffActivity on tap. The "id" extra carries the item's content_id, which that
 * activity reads in initBundle and uses to fetch the detail.
 */
package com.syvoza.ui.article;

import android.content.Intent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.ImageBean;
import com.syvoza.bean.MomentBean;
import com.syvoza.bean.MomentContentBean;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.tools.imageloader.RCImageLoader;

public class TestAricleAdapter extends RCBaseQuickAdapter<MomentBean, BaseViewHolder> {

    public TestAricleAdapter() {
        super(R.layout.rc_app_adapter_test_article_list);
        setOnItemClickListener((adapter, view, position) -> {
            MomentBean item = getItem(position);
            // A null item is skipped, so no screen opens.
            if (item != null) {
                Intent intent = new Intent(mContext, TestArticleDetailDiffActivity.class);
                intent.putExtra("id", item.getContent_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, MomentBean item) {

        // item.getContent() must be non-null, because only the cover is null-checked. Without a
        // cover the loader is still called with an empty source, so every bind sets the image
        // view.
        MomentContentBean content = item.getContent();
        ImageBean cover = content.getCover();
        if (cover != null) {
            RCImageLoader.loadNormal(helper.getView(R.id.iv_img), cover.getThumbnail_url());
        } else {
            RCImageLoader.loadNormal(helper.getView(R.id.iv_img), "");
        }

        helper.setText(R.id.tv_content, content.getArticle_title());
    }
}
