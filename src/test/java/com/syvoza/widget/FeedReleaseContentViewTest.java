/*
 * Checks that FeedReleaseContentView, bound twice on the same view like a recycled row, hides its
 * image block when the second video item has neither cover nor images. Items are parsed from JSON
 * into FeedBean and bound on a minimal BaseActivity host.
 */
package com.syvoza.widget;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import com.syvoza.R;
import com.syvoza.bean.FeedBean;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.ui.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FeedReleaseContentViewTest {

    /** A plain host: the view needs a BaseActivity. */
    public static class Host extends BaseActivity {
        @Override
        protected int getLayout() {
            return 0;
        }

        @Override
        protected void initData(Bundle savedInstanceState) {
        }
    }

    /**
     * Wraps the given text as a video item's moment content. The argument is spliced in raw, so it
     * must itself be a valid JSON object.
     */
    private static FeedBean video(String content) {
        return JsonUtil.parse("{\"contentType\":\"video\",\"moment\":{\"content\":" + content + "}}", FeedBean.class);
    }

    @Test
    public void aVideoWithoutCoverOrImagesKeepsNoImageOfTheRowBoundBefore() {
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        FeedReleaseContentView view = new FeedReleaseContentView(activity);
        activity.setContentView(view);
        View image = view.findViewById(R.id.feedImageLayout);

        // The first item carries a cover thumbnail, which makes the image block visible.
        view.bindContent(video("{\"moment_content\":\"First clip\",\"cover\":{\"thumbnail_url\":\"http://127.0.0.1/c.jpg?width=600&height=900\"}}"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, image.getVisibility());

        // Same view, new item without a cover: a view that only ever set VISIBLE would still show
        // the first item's image here.
        view.bindContent(video("{\"moment_content\":\"Second clip\"}"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, image.getVisibility());
    }
}
