package com.syvoza.widget.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.syvoza.ui.product.ProductCommentDetailActivity;
import com.ym.base.bean.RCLogin;
import com.ym.base.user.RCUserClient;
import com.ym.base.user.RCUserInfo;
import com.ym.base.widget.refresh.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CommentViewTest {

    private static final String USER = "{\"user_id\":\"101\",\"user_name\":\"小鹿\",\"user_photo\":\"\"}";
    private static final String DATA = "{\"tokens\":{\"tok101\":\"101\"},"
            + "\"users\":[" + USER + ",{\"user_id\":\"102\",\"user_name\":\"桃子酱\",\"user_photo\":\"\"}],"
            + "\"evaluations\":[{\"evaluation_id\":\"501\",\"evaluation_content\":\"效果不错\",\"comment_count\":1}],"
            + "\"comments\":[{\"comment_id\":\"1001\",\"relation_id\":\"501\",\"relation_type\":\"evaluation\","
            + "\"star_count\":0,\"created_at\":\"2026-03-10 13:00:00\",\"user\":{\"user_id\":\"102\",\"user_name\":\"桃子酱\"},"
            + "\"comment\":{\"comment_id\":\"1001\",\"comment_content\":\"在哪家做的？\",\"reply_count\":0,\"images\":[]},"
            + "\"reply\":[]}]}";

    @Test
    public void aCommentPostedFromThePanelIsListedAndAReplyShowsUnderItsComment() {
        ApiServer server = Api.start(DATA);
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductCommentDetailActivity.class)
                .putExtra("id", "501");
        ProductCommentDetailActivity activity = Robolectric.buildActivity(ProductCommentDetailActivity.class, intent)
                .setup().get();
        activity.findViewById(R.id.tv_input).performClick();
        CommentView panel = activity.findViewById(R.id.comment_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        Screens.waitFor(() -> panel.getAdapter().getData().size() == 1, 5000);

        panel.findViewById(R.id.tv_input).performClick();
        send(activity, "我也想去");
        Screens.waitFor(() -> panel.getAdapter().getData().size() == 2, 5000);
        assertEquals("我也想去", panel.getAdapter().getData().get(0).getComment().getComment_content());
        JSONObject stored = server.collection("comments").getJSONObject(0);
        assertEquals("501", stored.getString("relation_id"));
        assertEquals("evaluation", stored.getString("relation_type"));
        assertEquals("101", stored.getString("user_id"));

        // Tapping the reply icon of the older comment answers that comment.
        RecyclerView list = ((PullToRefreshRecyclerView) panel.findViewById(R.id.recycler_view)).getContentView();
        bindRow(list, 1).findViewById(R.id.iv_comment).performClick();
        send(activity, "南京的医院");
        View row = bindRow(list, 1);
        assertTrue(Screens.texts(activity).toString(), ((android.widget.TextView) row.findViewById(R.id.tv_reply)).getText().toString().contains("小鹿：南京的医院"));
        assertEquals("共1条回复", ((android.widget.TextView) row.findViewById(R.id.tv_reply_count)).getText().toString());
        Screens.waitFor(() -> server.collection("replies").size() == 1, 5000);
        assertEquals("1001", server.collection("replies").getJSONObject(0).getString("comment_id"));
    }

    static void login() {
        RCLogin login = new RCLogin();
        login.setUser_id("101");
        login.setToken("tok101");
        RCUserClient.notifyLoginSuccess(login);
        RCUserInfo info = new RCUserInfo();
        info.setUser_id("101");
        info.setUser_name("小鹿");
        RCUserClient.saveUserInfo(info);
    }

    /** Types the text into the shown input dialog and taps send. */
    static void send(FragmentActivity activity, String text) {
        Screens.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("comment_input") != null
                && activity.getSupportFragmentManager().findFragmentByTag("comment_input").getView() != null, 3000);
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("comment_input").getView();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(text);
        dialog.findViewById(R.id.tv_send).performClick();
        Screens.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("comment_input") == null, 3000);
    }

    private static View bindRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }
}
