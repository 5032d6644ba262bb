/*
 * Looks up the loading image URL to show for a given screen class. Constructing an instance fills
 * a static map from screen classes to image URLs on the image domain, and getImage reads that map.
 * Entries therefore exist only once an instance has been built, and getInstance builds one lazily
 * through a holder class.
 */
package com.syvoza.config;

import com.syvoza.ui.article.ArticleDetailActivity;
import com.syvoza.ui.article.ArticleDetailNative02Activity;
import com.syvoza.ui.article.ArticleDetailNativeActivity;
import com.syvoza.ui.diary.DiaryDetailActivity;
import com.syvoza.ui.dynamic.DynamicDetailActivity;
import com.syvoza.ui.good_product.GoodThingFragment;
import com.syvoza.ui.good_product.GoodsActivity;
import com.syvoza.ui.home.MainRecommendFragment;
import com.syvoza.ui.hospitals.HospitalsActivity;
import com.syvoza.ui.product.ProductDetailActivity;
import com.syvoza.ui.product.ProductDetailActivityV2;
import com.syvoza.ui.questions_answer.AnswerDetailActivity;
import com.syvoza.ui.questions_answer.InviteWriteAnswerActivity;
import com.syvoza.ui.questions_answer.QuestionDetailActivity;
import com.syvoza.ui.scheme.RCSchemeSecondDetailFragment;
import com.syvoza.ui.scheme.RCSchemeStairDetailFragment;
import com.syvoza.widget.comment.CommentReplyActivity;

import java.util.WeakHashMap;

public class LoadingImages {
    public static final String IMG_DOMAIN = "https://img.shop.example/";




    /**
     * Shared by every instance. Its keys are Class objects held weakly, and the constructor fills
     * it.
     */
    private static WeakHashMap<Class, String> IMAGES = new WeakHashMap<>();


    /**
     * The JVM initializes Holder only on the first getInstance call, which creates the instance
     * and fills the map once.
     */
    private static class Holder{
        private static final LoadingImages INSTANCE = new LoadingImages();
    }
    public static LoadingImages getInstance(){
        return Holder.INSTANCE;
    }

    private static WeakHashMap<Class, String> getImages(){
        return IMAGES;
    }

    /**
     * The constructor is public, so extra instances can be built. Each one puts the same keys
     * again, overwriting the values with equal strings.
     */
    public LoadingImages(){
        IMAGES.put(DiaryDetailActivity.class,IMG_DOMAIN + "images_empty/page_loading/diary_book_detail.png");
        IMAGES.put(GoodThingFragment.class,IMG_DOMAIN + "empty_loading_images/tab_buy.png");
        IMAGES.put(MainRecommendFragment.class,IMG_DOMAIN + "empty_loading_images/tab_home.png");
        IMAGES.put(ProductDetailActivity.class,IMG_DOMAIN + "empty_loading_images/goods_detail.png");
        IMAGES.put(ProductDetailActivityV2.class,IMG_DOMAIN + "empty_loading_images/goods_detail.png");
        IMAGES.put(DynamicDetailActivity.class,IMG_DOMAIN + "empty_loading_images/dynamic_detail.png");
        // Several screens share the dynamic_detail image, while the two product detail classes
        // share goods_detail.
        IMAGES.put(GoodsActivity.class,IMG_DOMAIN + "empty_loading_images/dynamic_detail.png");
        IMAGES.put(HospitalsActivity.class,IMG_DOMAIN + "empty_loading_images/dynamic_detail.png");
        IMAGES.put(ArticleDetailActivity.class,IMG_DOMAIN + "empty_loading_images/dynamic_detail.png");
        IMAGES.put(ArticleDetailNativeActivity.class,IMG_DOMAIN + "empty_loading_images/dynamic_detail.png");
        IMAGES.put(ArticleDetailNative02Activity.class,IMG_DOMAIN + "empty_loading_images/dynamic_detail.png");
        IMAGES.put(QuestionDetailActivity.class,IMG_DOMAIN + "empty_loading_images/question_detail.png");
        IMAGES.put(AnswerDetailActivity.class,IMG_DOMAIN + "empty_loading_images/answer_detail.png");
        IMAGES.put(InviteWriteAnswerActivity.class,IMG_DOMAIN + "empty_loading_images/invite_users_answer.png");
        IMAGES.put(CommentReplyActivity.class,IMG_DOMAIN + "empty_loading_images/comment_detail.png");
        IMAGES.put(RCSchemeStairDetailFragment.class,IMG_DOMAIN + "empty_loading_images/scheme_detail1.png");
        IMAGES.put(RCSchemeSecondDetailFragment.class,IMG_DOMAIN + "empty_loading_images/scheme_detail2.png");


    }

    /**
     * Returns the URL for a registered class, such as the diary_book_detail path on the image
     * domain for DiaryDetailActivity. For an unregistered class it throws a NullPointerException
     * naming that class instead of returning null.
     */
    public String getImage(Class clazz){
        if(!getImages().containsKey(clazz))throw new NullPointerException(clazz.getName() + "in LoadingImages is Empty");

        return getImages().get(clazz);

    }
}
