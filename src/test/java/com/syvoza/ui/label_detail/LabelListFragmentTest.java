/*
 * Hosts the topic content list fragment in a bare activity over 25 served moments and stops the
 * server after the first page. Scrolling to the end then makes the load-more row fail and show its
 * retry text.
 */
package com.syvoza.ui.label_detail;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LabelListFragmentTest {

    private static final String USER = "{\"user_id\":\"101\",\"user_name\":\"Lu\",\"user_type\":\"user\"}";

    @Test
    public void aPageThatFailsToLoadEndsTheLoadMoreWithARetry() {
        // 25 moments make the first page of 20 incomplete, so the list asks for more when scrolled
        // to its end.
        StringBuilder contents = new StringBuilder();
        for (int i = 1; i <= 25; i++) {
            contents.append(i == 1 ? "" : ",").append("{\"content_id\":\"").append(900 + i).append("\",\"content_type\":\"moment\",\"user\":")
                    .append(USER).append(",\"topic\":[{\"topic_id\":\"601\",\"topic_name\":\"t\"}],\"content\":{\"moment_content\":\"Note ")
                    .append(i).append("\",\"images\":[],\"videos\":[]},\"created_at\":\"2026-03-10 12:00:00\"}");
        }
        ApiServer server = Api.start("{\"users\":[" + USER + "],\"contents\":[" + contents + "]}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Built through its factory, as the app builds it, and added with commitNow so its view
        // exists on the next line.
        LabelListFragment list = LabelListFragment.newInstance("score", "601", null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView rv = list.requireView().findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The first page is in when the adapter holds 20 items.
        Screens.waitFor(() -> adapter.getData().size() == 20, 10000);

        // The second page fails: its load-more row offers a retry instead of loading on.
        server.stop();
        View decor = host.getWindow().getDecorView();
        // Each poll scrolls to the last item and forces a full layout, because Robolectric draws
        // no frames; that layout binds the load-more row, which starts the request for page two.
        Screens.waitFor(() -> {
            rv.scrollToPosition(adapter.getItemCount() - 1);
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            // This text is shown only once the page-two request has failed.
            return Screens.texts(host).contains("加载失败，请点我重试");
        }, 20000);
    }
}
