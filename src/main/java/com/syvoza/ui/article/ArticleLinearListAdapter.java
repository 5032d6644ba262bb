/*
 * Renders a parsed article body as a vertical list of text paragraphs and images inside a
 * ListLinearLayout. setData stores the tag list and triggers a rebuild. The layout then drives
 * getCount, getViewType, createViewHolder and onBindView, and each holder's covert fills its views
 * from one RCHtmlTagBean. An item's getItemType picks the holder, and the holder casts getBase()
 * to a matching element class. Type 1 items must therefore carry RCHtmlTagElementText and all
 * others RCHtmlTagElementImg, or binding throws ClassCastException.
 */
package com.syvoza.ui.article;

import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvoza.R;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.html_parse.bean.RCHtmlTagBean;
import com.ym.base.tools.html_parse.bean.RCHtmlTagElementImg;
import com.ym.base.tools.html_parse.bean.RCHtmlTagElementText;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.widget.ListLinearLayout;

import java.util.List;
import java.util.Locale;

public class ArticleLinearListAdapter extends ListLinearLayout.Adapter<RCHtmlTagBean, ArticleLinearListAdapter.BaseViewHolder> {

    private List<RCHtmlTagBean> mData;
    /**
     * Screen width is read once, when the adapter is constructed. Image holders use it to estimate
     * the space available to a picture.
     */
    private int mScreenWidth = DensityUtil.getWidth();


    @Override
    public int getCount() {
        return CheckUtils.getLength(mData);
    }

    @Override
    public RCHtmlTagBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getViewType(int position) {
        return getItem(position).getItemType();
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // view type 1 is a text paragraph, everything else is an image
        if (viewType == 1) {
            return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_app_article_detail_label_p, null));
        } else {
            return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_app_article_detail_label_img, null));
        }
    }

    @Override
    protected void onBindView(BaseViewHolder holder, int position) {
        // Binding is delegated to the holder created for this item's view type, so each holder
        // receives the element kind it casts to.
        holder.covert(mData.get(position));
    }

    public void setData(List<RCHtmlTagBean> data) {
        // The caller's list is kept by reference, not copied.
        this.mData = data;
        notifyDataSetChanges();
    }


    public abstract class BaseViewHolder extends ListLinearLayout.ViewHolder {

        public BaseViewHolder(View view) {
            super(view);
        }

        protected abstract void covert(RCHtmlTagBean content);
    }

    public class ImageViewHolder extends BaseViewHolder {

        private ImageView mPic;
        private View mParent;

        public ImageViewHolder(View view) {
            super(view);
            mPic = view.findViewById(R.id.iv_img);
            mParent = view.findViewById(com.ym.base.R.id.parent);
        }

        @Override
        protected void covert(RCHtmlTagBean itemBean) {
            RCHtmlTagElementImg img = (RCHtmlTagElementImg) itemBean.getBase();

            ConstraintLayout.LayoutParams params = ((ConstraintLayout.LayoutParams) mPic.getLayoutParams());


            // Available width is the screen width minus the parent's start and end padding. If it
            // is more than three times the image width, the picture gets a fixed height of three
            // times its own height and no ratio. Otherwise height 0 lets ConstraintLayout derive
            // the height from the w:h ratio. Example: a 1080 screen with 32+32 padding gives 1016.
            // A 300x200 image (1016 > 900) gets height 600, while a 400x300 image (1016 < 1200)
            // gets ratio "400:300".
            int realWidth = mScreenWidth - mParent.getPaddingStart() - mParent.getPaddingEnd();
            if (realWidth > img.getWidth() * 3) {
                params.height = img.getHeight() * 3;
                params.dimensionRatio = "";
            } else {
                params.height = 0;
                // Locale.ROOT keeps the ratio string in ASCII digits whatever the device locale
                // is.
                params.dimensionRatio = String.format(Locale.ROOT, "%d:%d", img.getWidth(), img.getHeight());

            }

            mPic.requestLayout();
            RCImageLoader.loadNormalRound(mPic, img.getSrc(), img.getSrc().endsWith("gif") ? 0 : 8);
            mPic.requestLayout();
        }
    }

    public class TextViewHolder extends BaseViewHolder {

        private TextView mContent;

        public TextViewHolder(View view) {
            super(view);
            mContent = view.findViewById(R.id.content);
        }

        @Override
        protected void covert(RCHtmlTagBean itemBean) {
            RCHtmlTagElementText text = (RCHtmlTagElementText) itemBean.getBase();

            Spannable content = text.getContent();

            // Emptiness is judged on getContent, but the text shown is getSpaceContent. Null or
            // empty content clears the view.
            if (content == null || content.length() == 0) {
                mContent.setText("");
            } else {
                mContent.setText(text.getSpaceContent());
            }

        }
    }

}
