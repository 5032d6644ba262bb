package com.syvoza.ui.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvoza.R;
import com.syvoza.bean.video.VideoBean;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.syvoza.ui.personal.MyVideoActivity;
import com.syvoza.ui.user.OtherUserInfoActivity;
import com.syvoza.widget.DetailBottomFunctionGroup;
import com.syvoza.widget.DragZooms;
import com.ym.base.route.RCRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    private static String video(String vid, String text) {
        return "{\"vid\":\"" + vid + "\",\"video_id\":\"" + vid + "\",\"mp4_play_url\":\"http://127.0.0.1/" + vid + ".mp4\","
                + "\"cover_url\":\"\",\"relation\":{\"id\":\"c" + vid + "\",\"content\":\"" + text + "\",\"star_count\":2,"
                + "\"comment_count\":0,\"created_at\":\"2026-03-10 12:00:00\",\"user\":{\"user_id\":\"101\",\"user_name\":\"Lu\"}}}";
    }

    private static final String DATA = "{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\"}],\"videos\":["
            + video("v1", "First clip") + "," + video("v2", "Second clip") + "," + video("v3", "Third clip") + "]}";

    private static View row(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForLayoutPosition(position);
        return holder == null ? null : holder.itemView.findViewById(id);
    }

    @Test
    public void theTappedVideoPlaysFirstPausesWithTheScreenAndPagingPlaysTheNext() {
        Api.start(DATA);
        // As a message about a video opens it: by its id, the feed then starts with that video.
        RCRouter.startVideoListById(RuntimeEnvironment.getApplication(), "v1");
        ActivityController<VideoListActivity> controller = Robolectric.buildActivity(VideoListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycleView);
        BaseVideoListAdapterv2 adapter = (BaseVideoListAdapterv2) list.getAdapter();
        Screens.waitFor(() -> adapter.getItemCount() == 3, 10000);
        List<VideoBean> videos = adapter.getData();
        assertEquals("v1", videos.get(0).getVid());
        assertEquals("v2", videos.get(1).getVid());
        assertEquals("v3", videos.get(2).getVid());

        // The player reports its first frame: the cover of the playing video goes.
        Screens.waitFor(() -> row(list, 0, R.id.iv_thumb) != null && row(list, 0, R.id.iv_thumb).getVisibility() == View.GONE, 5000);
        assertEquals(View.VISIBLE, row(list, 0, R.id.group_play).getVisibility());

        // Leaving the screen pauses the video, coming back plays it again.
        controller.pause();
        assertEquals(View.VISIBLE, row(list, 0, R.id.group_pause).getVisibility());
        assertEquals(View.GONE, row(list, 0, R.id.group_play).getVisibility());
        controller.resume();
        assertEquals(View.VISIBLE, row(list, 0, R.id.group_play).getVisibility());

        // Paging down plays the second video; the first one, off the screen, gets its cover back.
        View firstThumb = row(list, 0, R.id.iv_thumb);
        list.smoothScrollToPosition(1);
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        Screens.waitFor(() -> row(list, 1, R.id.iv_thumb) != null && row(list, 1, R.id.iv_thumb).getVisibility() == View.GONE, 5000);
        assertEquals(View.VISIBLE, firstThumb.getVisibility());
        assertTrue(Screens.texts(controller.get()).contains("Second clip"));
    }

    private static final String ZOOM_DATA = ("{'users':[{'user_id':'101','user_name':'Lu'}],'tokens':{'tok101':'101'},'contents':["
            + "{'content_id':'3','content_type':'moment','user':{'user_id':'101','user_name':'Lu'},'topic':[],'content':{'moment_content':'Lu clip','videos':[{'vid':'v3'}]},"
            + "'created_at':'2026-03-03 10:00:00'}],'videos':[" + video("v3", "Lu clip").replace("\"cv3\"", "\"3\"").replace("\"comment_count\":0", "\"topic\":[]")
            + "],'comments':[{'comment_id':'871','comment_type':'comment','relation_id':'3','relation_type':'moment','user':{'user_id':'101','user_name':'Lu'},"
            + "'created_at':'2026-03-08 22:00:00','reply':[],'comment':{'comment_id':'871','comment_content':'Healed well','user':{'user_id':'101'},'images':[]}}]}")
            .replace('\'', '"');

    /** 我的 → 视频 → a video: the zoomed video shares the window with its comments, whose author opens; back leaves. */
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @Test
    public void aVideoOfMyVideosOpensZoomedWithItsCommentsInTheWindow() {
        Api.start(ZOOM_DATA);
        Api.signIn("101", "tok101");
        Activity videos = Robolectric.buildActivity(MyVideoActivity.class, new Intent()).setup().get();
        RecyclerView list = videos.getWindow().getDecorView().findViewById(R.id.rv_list);
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null, 5000);
        Screens.tap(list.findViewHolderForAdapterPosition(0).itemView);
        Activity zoom = Screens.next(videos);
        assertEquals(VideoListZoomActivity.class, zoom.getClass());
        Screens.waitFor(() -> Screens.texts(zoom).containsAll(List.of("@Lu", "Healed well")), 5000);

        Screens.tap(zoom.findViewById(R.id.commentView).findViewById(R.id.mImgIcon));
        assertEquals(OtherUserInfoActivity.class, Screens.next(zoom).getClass());
        Screens.tap(zoom.findViewById(com.ym.chat.R.id.iv_back));
        assertTrue(zoom.isFinishing());
    }

    /** A video that belongs to no content, so has no relation, opens zoomed; its page loads and its share is set up. */
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @Test
    public void aVideoWithoutRelationOpensZoomed() {
        Api.start("{\"videos\":[{\"vid\":\"v9\",\"video_id\":\"v9\",\"mp4_play_url\":\"http://127.0.0.1/v9.mp4\",\"cover_url\":\"\"},"
                + video("v2", "Second clip") + "]}");
        VideoBean first = new VideoBean();
        first.setVid("v9");
        first.setVideo_id("v9");
        first.setMp4_play_url("http://127.0.0.1/v9.mp4");
        RCRouter.startVideoListZoom(RuntimeEnvironment.getApplication(), "rcat://VideoList?vid=v9", first);
        Activity zoom = Robolectric.buildActivity(VideoListZoomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        DragZooms drag = zoom.findViewById(R.id.dragtest);
        // The share button is wired when the first page of the feed has been handled.
        Screens.waitFor(() -> drag.getBottom_group().getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_SHARE).hasOnClickListeners(), 10000);
        assertEquals("v9", drag.getMPlayView().getVideoAdapter().getData().get(0).getVid());
    }

    /** Opens v1 as a tap in a feed does: the screen shows it at once, then the feed after it. */
    private static AliVideoPlayView openTappedV1() {
        VideoBean first = new VideoBean();
        first.setVid("v1");
        first.setVideo_id("v1");
        first.setMp4_play_url("http://127.0.0.1/v1.mp4");
        RCRouter.startVideoList(RuntimeEnvironment.getApplication(), "rcat://VideoList?vid=v1", first);
        return openedPlayView();
    }

    /** The player of the video screen that the last start asked for. */
    private static AliVideoPlayView openedPlayView() {
        VideoListActivity screen = Robolectric.buildActivity(VideoListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        return screen.findViewById(R.id.play_view);
    }

    /** A video tapped in a feed opens with it first; pulling to refresh after a new video was posted shows each video once. */
    @Test
    public void aTappedVideoPulledToRefreshShowsEachVideoOnce() {
        Api.start(DATA);
        AliVideoPlayView playView = openTappedV1();
        BaseVideoListAdapterv2 adapter = playView.getVideoAdapter();
        // The tapped video's details have come, and the first page of the videos after it with them.
        Screens.waitFor(() -> adapter.getData().get(0).getRelation() != null, 10000);
        long settled = System.currentTimeMillis() + 500;
        Screens.waitFor(() -> System.currentTimeMillis() > settled, 5000);

        Api.start(DATA.replace("]}", "," + video("v4", "Fourth clip") + "]}"));
        playView.getRefreshView().autoRefresh();
        Screens.waitFor(() -> adapter.getData().stream().anyMatch(v -> "v4".equals(v.getVid())), 10000);
        StringBuilder vids = new StringBuilder();
        for (VideoBean video : adapter.getData()) {
            vids.append(video.getVid()).append(' ');
        }
        assertEquals("v1 v2 v3 v4 ", vids.toString());
    }

    private static String feedOf25() {
        StringBuilder videos = new StringBuilder();
        for (int i = 1; i <= 25; i++) {
            videos.append(i == 1 ? "" : ",").append(video("v" + i, "Clip " + i));
        }
        return "{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\"}],\"videos\":[" + videos + "]}";
    }

    /** A video opened by its id shows the feed's pages in turn: the second page follows the first. */
    @Test
    public void aVideoOpenedByIdLoadsTheSecondPageAfterTheFirst() {
        Api.start(feedOf25());
        RCRouter.startVideoListById(RuntimeEnvironment.getApplication(), "v1");
        AliVideoPlayView playView = openedPlayView();
        BaseVideoListAdapterv2 adapter = playView.getVideoAdapter();
        Screens.waitFor(() -> adapter.getItemCount() == 10, 10000);

        // What the list asks for when its end comes near.
        playView.getRefreshView().autoLoadMore(false);
        Screens.waitFor(() -> adapter.getItemCount() > 10, 10000);
        assertEquals("v11", adapter.getData().get(10).getVid());
    }

    /** A video tapped in a feed is followed by the feed's pages in turn: the second page follows the first. */
    @Test
    public void aTappedVideoLoadsTheSecondPageAfterTheFirst() {
        Api.start(feedOf25());
        AliVideoPlayView playView = openTappedV1();
        BaseVideoListAdapterv2 adapter = playView.getVideoAdapter();
        Screens.waitFor(() -> adapter.getItemCount() == 11, 10000);

        playView.getRefreshView().autoLoadMore(false);
        Screens.waitFor(() -> adapter.getItemCount() > 11, 10000);
        assertEquals("v12", adapter.getData().get(11).getVid());
    }
}
