package com.syvoza.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.R;
import com.syvoza.bean.ArticleBean;
import com.syvoza.testing.Api;
import com.syvoza.widget.DetailBottomFunctionGroup;
import com.ym.base.widget.CommonCountTextView;
import com.syvoza.testing.Screens;
import com.ym.base.bean.RCLogin;
import com.ym.base.route.RCRouter;
import com.ym.base.user.RCUserClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailNative02ActivityTest {

    private static final String USER = "{\"user_id\":\"101\",\"user_name\":\"Lu\",\"user_type\":\"user\"}";
    private static final String DATA = "{\"users\":[" + USER + "],\"tokens\":{\"tok101\":\"101\"},"
            + "\"contents\":[{\"content_id\":\"802\",\"content_type\":\"article\",\"user\":" + USER + ","
            + "\"content\":{\"article_title\":\"Choosing fillers\",\"article_content\":\"<p>Check the label first.</p>\",\"images\":[]},"
            + "\"topic\":[],\"star_count\":40,\"collect_count\":1,\"comment_count\":0,\"created_at\":\"2026-03-09 08:00:00\"}]}";

    @Test
    public void anArticleShowsItsTitleAndContentAndALikeChangesItsCount() {
        Api.start(DATA);
        RCLogin login = new RCLogin();
        login.setUser_id("101");
        login.setToken("tok101");
        RCUserClient.notifyLoginSuccess(login);

        RCRouter.start("rcat://ArticleDetail?content_id=802");
        Activity activity = Screens.next(null);
        Screens.waitFor(() -> Screens.texts(activity).contains("Check the label first."), 10000);
        assertTrue(Screens.texts(activity).contains("Choosing fillers"));
        DetailBottomFunctionGroup bottom = activity.findViewById(R.id.bottom_group);
        CommonCountTextView star = bottom.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_STAR);
        assertEquals(40, star.getCount());

        star.performClick();
        assertEquals(41, star.getCount());
        assertTrue(star.isSelected());
        // The server counted the like: the article read again carries it.
        MutableLiveData<ArticleBean> again = new MutableLiveData<>();
        Screens.waitFor(() -> {
            again.setValue(null);
            new ArticleModelManager().getDetail(again, "802");
            Screens.waitFor(() -> again.getValue() != null, 5000);
            return again.getValue().getStar_count() == 41;
        }, 5000);
        assertEquals(1, again.getValue().getIs_star());
    }
}
