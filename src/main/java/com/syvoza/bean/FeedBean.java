/*
 * Represents one feed entry for a multi-type list. getItemType turns the contentType string into
 * one of nine int view types, and the payload fields (moment, diary, banner, question_answer,
 * ad_banner, product) carry the content. Shared counters, comments and star users sit beside the
 * payload. getRealType and getRealId derive a type string and an id string from the entry, folding
 * video into moment and taking the id from the first payload present.
 */
package com.syvoza.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvoza.ui.questions_answer.QuestionAnswerBean;

import java.util.List;

public class FeedBean implements MultiItemEntity {
    /**
     * View-type codes returned by getItemType; 0 is the fallback for any unmatched contentType.
     */
    public final static int TYPE_DEF_INT = 0;
    public final static int TYPE_BANNER_INT = 1;
    public final static int TYPE_MOMENT_INT = 2;
    public final static int TYPE_ARTICLE_INT = 3;
    public final static int TYPE_DIARY_INT = 4;
    public final static int TYPE_VIDEO_INT = 5;
    public final static int TYPE_QUESTION_ANSWER_INT = 6;
    public final static int TYPE_AD_INT = 7;
    public final static int TYPE_PRODUCT_INT = 8;

    /**
     * Accepted contentType strings. The diary value is "diary-group", and getRealType reports
     * "video" as "moment".
     */
    public final static String TYPE_MOMENT = "moment";
    public final static String TYPE_BANNER = "banner";
    public final static String TYPE_ARTICLE = "article";
    public final static String TYPE_DIARY = "diary-group";
    public final static String TYPE_VIDEO = "video";
    public final static String TYPE_QUESTION = "question";
    public final static String TYPE_AD = "ad";
    public final static String TYPE_PRODUCT = "product";


    private String contentType;
    private MomentBean moment;
    private DiaryBean diary;
    private FeedBannerBean banner;
    private QuestionAnswerBean question_answer;
    private String target;
    private int star_count;
    private int comment_count;
    private int browse_count;
    /**
     * is_star is kept as an int, not a boolean, and is passed through unchanged.
     */
    private int is_star;
    private List<FeedComment> comment;
    private List<StarUserBean> star_users;
    private HomeBannerBean ad_banner;
    private ProductBean product;

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public MomentBean getMoment() {
        return moment;
    }

    public void setMoment(MomentBean moment) {
        this.moment = moment;
    }

    public DiaryBean getDiary() {
        return diary;
    }

    public void setDiary(DiaryBean diary) {
        this.diary = diary;
    }

    public FeedBannerBean getBanner() {
        return banner;
    }

    public void setBanner(FeedBannerBean banner) {
        this.banner = banner;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public List<FeedComment> getComment() {
        return comment;
    }

    public void setComment(List<FeedComment> comment) {
        this.comment = comment;
    }

    public int getIs_star() {
        return is_star;
    }

    public void setIs_star(int is_star) {
        this.is_star = is_star;
    }

    public List<StarUserBean> getStar_users() {
        return star_users;
    }

    public void setStar_users(List<StarUserBean> star_users) {
        this.star_users = star_users;
    }

    public int getStar_count() {
        return star_count;
    }

    public void setStar_count(int star_count) {
        this.star_count = star_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public QuestionAnswerBean getQuestion_answer() {
        return question_answer;
    }

    public void setQuestion_answer(QuestionAnswerBean question_answer) {
        this.question_answer = question_answer;
    }

    public int getBrowse_count() {
        return browse_count;
    }

    public void setBrowse_count(int browse_count) {
        this.browse_count = browse_count;
    }

    public HomeBannerBean getAd_banner() {
        return ad_banner;
    }

    public void setAd_banner(HomeBannerBean ad_banner) {
        this.ad_banner = ad_banner;
    }

    /**
     * TextUtils.equals handles null, so a null or unknown contentType falls through to
     * TYPE_DEF_INT. For example, "question" matches the sixth branch and returns 6, while
     * "Question" matches nothing and returns 0.
     */
    @Override
    public int getItemType() {
        // 自定义数据类型写在这里
        if (TextUtils.equals(contentType, TYPE_BANNER)) {
            return TYPE_BANNER_INT;
        } else if (TextUtils.equals(contentType, TYPE_MOMENT)) {
            return TYPE_MOMENT_INT;
        } else if (TextUtils.equals(contentType, TYPE_ARTICLE)) {
            return TYPE_ARTICLE_INT;
        } else if (TextUtils.equals(contentType, TYPE_DIARY)) {
            return TYPE_DIARY_INT;
        } else if (TextUtils.equals(contentType, TYPE_VIDEO)) {
            return TYPE_VIDEO_INT;
        } else if (TextUtils.equals(contentType, TYPE_QUESTION)) {
            return TYPE_QUESTION_ANSWER_INT;
        } else if (TextUtils.equals(contentType, TYPE_AD)) {
            return TYPE_AD_INT;
        } else if (TextUtils.equals(contentType, TYPE_PRODUCT)) {
            return TYPE_PRODUCT_INT;
        } else
            return TYPE_DEF_INT;
    }

    /**
     * Returns "moment" for "video" and contentType unchanged otherwise. It calls equals on
     * contentType, so contentType must be non-null here, unlike in getItemType.
     */
    public String getRealType() {
        if (getContentType().equals(TYPE_VIDEO)) {
            return TYPE_MOMENT;
        } else
            return getContentType();
    }

    /**
     * Checks moment, then diary, then banner, and returns the id of the first one that is
     * non-null, so an entry with both moment and diary gives the moment's content id. Entries that
     * carry only question_answer, ad_banner or product give an empty string.
     */
    public String getRealId() {
        if (moment != null) {
            return moment.getContent_id();
        } else if (diary != null) {
            return diary.getDiary_group_id();
        } else if (banner != null) {
            // The numeric banner id is turned into text, so 42 becomes "42". banner.getContent()
            // must be non-null on this path.
            return String.valueOf(banner.getContent().getBanner_id());
        } else {
            return "";
        }
    }
}
