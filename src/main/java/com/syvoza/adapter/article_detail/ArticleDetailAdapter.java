/*
 * Shows a parsed HTML article as a list in which type-1 items are text paragraphs and type-2 items
 * are images, each with its own layout. convert sends each item to covertText or covertImg by
 * type. Image rows take their size from the width and height stored on the image element, compared
 * with the screen width less the row's horizontal padding. insertDownload loads an image with
 * Glide to record its intrinsic size, and notifyImgChange then redraws that row if it is on
 * screen.
 */
package com.syvoza.adapter.article_detail;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.ym.base.adapter.RCBaseMultiQuickAdapter;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.GlideApp;
import com.ym.base.tools.html_parse.bean.RCHtmlTagBean;
import com.ym.base.tools.html_parse.bean.RCHtmlTagElementImg;
import com.ym.base.tools.html_parse.bean.RCHtmlTagElementText;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class ArticleDetailAdapter extends RCBaseMultiQuickAdapter<RCHtmlTagBean, BaseViewHolder> {

  /**
   * Holds sources already passed to insertDownload, so each URL is requested at most once per
   * adapter even when several rows share it.
   */
  private Set<String> mDownloadCache = new HashSet<>();
  /**
   * Read once in the constructor; covertImg subtracts the row padding from it.
   */
  private int mScreenWidth;
  /**
   * Owns the Glide requests and is the LifecycleOwner for the size-change LiveData.
   */
  private BaseActivity mActivity;

  public ArticleDetailAdapter(BaseActivity context) {
    super(new ArrayList<>());
    mScreenWidth = DensityUtil.getWidth();
    mActivity = context;

    addItemType(1, R.layout.rc_app_article_detail_label_p);
    addItemType(2, R.layout.rc_app_article_detail_label_img);
  }

  @Override
  protected void convert(BaseViewHolder helper, RCHtmlTagBean item) {
    final int itemType = item.getItemType();
    if (itemType == 1) {
      covertText(helper, item);
    } else if (itemType == 2) {
      covertImg(helper, item);
    }
  }

  /**
   * Null or empty content clears the view so a recycled row drops its old paragraph; other content
   * shows getSpaceContent, not the raw content.
   */
  private void covertText(BaseViewHolder helper, RCHtmlTagBean item) {
    RCHtmlTagElementText base = (RCHtmlTagElementText) item.getBase();
    Spannable content = base.getContent();
    if (content == null || content.length() == 0) {
      helper.setText(R.id.content, "");
    } else {
      TextView contentView = helper.getView(R.id.content);
      contentView.setText(base.getSpaceContent());
    }
  }

  private void covertImg(BaseViewHolder helper, RCHtmlTagBean item) {
    RCHtmlTagElementImg base = (RCHtmlTagElementImg) item.getBase();

    ImageView ivImg = helper.getView(R.id.iv_img);
    ConstraintLayout.LayoutParams lParams = (ConstraintLayout.LayoutParams) ivImg.getLayoutParams();
    View parent = helper.getView(R.id.parent);

    // Example: a 1080 px screen with 30 px padding on each side gives w = 1020. An image 300 wide
    // passes, because 1020 > 900, and is 3 × its height tall (200 becomes 600 px). An image 400
    // wide fails, because 1200 > 1020, so its size comes from the ratio.
    int w = mScreenWidth - parent.getPaddingStart() - parent.getPaddingEnd();

    // Small images get a fixed height, larger ones keep their aspect ratio
    if (w > base.getWidth()*3) {
      lParams.height = base.getHeight() * 3;
      lParams.dimensionRatio = "";
    } else {
      // A height of 0 is ConstraintLayout's match-constraint size, so a ratio such as "400:300"
      // derives the height from the available width.
      lParams.height = 0;
      lParams.dimensionRatio = String.format(Locale.ROOT, "%d:%d", base.getWidth(), base.getHeight());
    }

    ivImg.requestLayout();

    // Sources ending in "gif" load without rounded corners; all others use radius 8.
    RCImageLoader.loadNormalRound(
        ivImg,
        base.getSrc(),
        base.getSrc().endsWith("gif") ? 0 : 8
    );
    ivImg.requestLayout();
  }

  private void insertDownload(RCHtmlTagBean item) {
    RCHtmlTagElementImg base = (RCHtmlTagElementImg) item.getBase();

    if (mDownloadCache.contains(base.getSrc())) {
      return;
    }
    mDownloadCache.add(base.getSrc());
    MutableLiveData<RCHtmlTagBean> source = new MutableLiveData<>();
    // The observer is bound to mActivity's lifecycle, so updates arrive only while the activity is
    // active.
    source.observe(mActivity, ArticleDetailAdapter.this::notifyImgChange);
    GlideApp
        .with(mActivity)
        .load(base.getSrc())
        .into(new CustomTarget<Drawable>() {
          @Override
          public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
            // The measured size goes back onto the element so the next covertImg uses the real
            // dimensions.
            base.setWidth(drawable.getIntrinsicWidth());
            base.setHeight(drawable.getIntrinsicHeight());
            // postValue moves delivery to the main thread, where the observer calls
            // notifyImgChange.
            source.postValue(item);
          }

          @Override
          public void onLoadCleared(Drawable placeholder) {

          }
        });

  }

  private void notifyImgChange(RCHtmlTagBean item) {
    int position = getData().indexOf(item);
    // Header rows precede the data in adapter positions, so the data index is shifted by the
    // header count.
    position += getHeaderLayoutCount();
    LinearLayoutManager lm = (LinearLayoutManager) getRecyclerView().getLayoutManager();
    // Only rows from the first to the last visible are redrawn; other rows pick up the new size
    // when they are next bound.
    if (lm != null && position >= lm.findFirstVisibleItemPosition() && position <= lm.findLastVisibleItemPosition()) {
      notifyItemChanged(position);
    }


  }
}
