/*
 * Checks the lists reached from the user's own page against an in-process API server started from
 * the DATA JSON. Each test starts the server, signs in user 101 with a token, and opens a screen
 * by route or by building the activity. It then compares labels of the loaded rows with the
 * records that belong to 101. The helpers find a list (on a tab page, in a pager fragment or as a
 * laid-out row), wait for its first page and map rows to short labels. follows reads the server's
 * relations, so a follow tap is checked on both the screen and the server.
 */
package com.syvoza.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvoza.R;
import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.FansBean;
import com.syvoza.bean.FocusDoctorBean;
import com.syvoza.bean.FeedBean;
import com.syvoza.bean.FocusTopicBean;
import com.syvoza.bean.FocusUserBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.syvoza.ui.personal.ui.activity.ResponseActivity;
import com.syvoza.ui.personal.ui.fragment.MyResponseFragment;
import com.syvoza.ui.questions_answer.AnswerBean;
import com.syvoza.ui.questions_answer.QABean;
import com.syvoza.ui.questions_answer.QAViewModel;
import com.syvoza.ui.questions_answer.UserCenterQAFragment;
import com.syvoza.ui.questions_answer.QAFocusItemBean;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.SimpleDateFormatUtil;
import com.ym.base.widget.refresh.PullToRefreshRecyclerView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import apiserver.ApiServer;

/** The lists reached from the mine tab show the logged-in user's own records. */
// By name: the router keeps the first test's application, which the first test's route without a context needs.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {

    // Lu (101) is logged in; Mo (102) and Ka (103) own or hold the records that must not show.
    private static final String DATA = ("{'users':[{'user_id':'101','user_name':'Lu'},{'user_id':'102','user_name':'Mo'},"
            + "{'user_id':'103','user_name':'Ka'}],'tokens':{'tok101':'101'},'contents':["
            + "{'content_id':'1','content_type':'moment','user':{'user_id':'101'},'content':{'moment_content':'Lu moment','videos':[]},'created_at':'2026-03-01 10:00:00'},"
            + "{'content_id':'2','content_type':'article','user':{'user_id':'101'},'content':{'article_title':'Lu article'},'created_at':'2026-03-02 10:00:00'},"
            + "{'content_id':'3','content_type':'moment','user':{'user_id':'101'},'content':{'moment_content':'Lu clip','videos':[{'vid':'v3'}]},'created_at':'2026-03-03 10:00:00'},"
            + "{'content_id':'4','content_type':'article','user':{'user_id':'102'},'content':{'article_title':'Mo article'},'created_at':'2026-03-04 10:00:00'},"
            + "{'content_id':'5','content_type':'moment','user':{'user_id':'102'},'content':{'moment_content':'Mo moment','videos':[]},'created_at':'2026-03-05 10:00:00'},"
            + "{'content_id':'6','content_type':'question','user':{'user_id':'102'},'content':{'question_title':'When to fix?'},'answer_count':2,'created_at':'2026-03-06 10:00:00'},"
            + "{'content_id':'7','content_type':'question','user':{'user_id':'101'},'content':{'question_title':'Which clinic?'},'created_at':'2026-03-07 10:00:00'}],"
            + "'answers':[{'answer_id':'61','question_id':'6','user_id':'101','user':{'user_id':'101'},'answer_content_brief':'Wait half a year','created_at':'2026-03-07 10:00:00'},"
            + "{'answer_id':'62','question_id':'6','user_id':'103','user':{'user_id':'103'},'answer_content_brief':'Not mine','created_at':'2026-03-08 10:00:00'}],"
            + "'diaries':[{'diary_group_id':'71','diary_group_title':'Lu diary','user_id':'101','user':{'user_id':'101'}},"
            + "{'diary_group_id':'72','diary_group_title':'Mo diary','user_id':'102','user':{'user_id':'102'}}],"
            + "'products':[{'product_id':'51','product_name':'Lu pick'},{'product_id':'52','product_name':'Mo pick'}],"
            + "'topics':[{'topic_id':'81','topic_name':'Eyes','content_count':2}],'doctors':[{'user_id':'301','user_name':'Wang'}],'relations':["
            + "{'user_id':'101','kind':'focus','type':'user','id':'301'},"
            + "{'user_id':'101','kind':'collect','type':'moment','id':'5'},{'user_id':'102','kind':'collect','type':'article','id':'2'},"
            + "{'user_id':'101','kind':'collect','type':'product','id':'51'},{'user_id':'102','kind':'collect','type':'product','id':'52'},"
            + "{'user_id':'101','kind':'star','type':'article','id':'4'},{'user_id':'102','kind':'star','type':'moment','id':'1'},"
            + "{'user_id':'101','kind':'focus','type':'user','id':'102'},{'user_id':'102','kind':'focus','type':'user','id':'101'},"
            + "{'user_id':'103','kind':'focus','type':'user','id':'101'},{'user_id':'102','kind':'focus','type':'user','id':'103'},"
            + "{'user_id':'101','kind':'focus','type':'topic','id':'81'},{'user_id':'101','kind':'focus','type':'question','id':'6'}]}")
            .replace('\'', '"');

    /**
     * Starts the server from DATA and signs in as 101 with token tok101. The server is returned so
     * a test can read its records or stop it.
     */
    private static ApiServer loggedIn() {
        ApiServer server = Api.start(DATA);
        Api.signIn("101", "tok101");
        return server;
    }

    /** The list's rows once its first page arrived, each turned into a short label. */
    private static <T> List<String> rows(RecyclerView list, Function<T, String> label) {
        // Every list checked here must be backed by a BaseQuickAdapter, or this cast fails.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits up to 10 s for a non-empty first page, so this helper cannot confirm an empty
        // list. Rows come out in adapter order, which the assertions compare.
        Screens.waitFor(() -> !adapter.getData().isEmpty(), 10000);
        List<String> out = new ArrayList<>();
        for (Object row : adapter.getData()) {
            // The cast is unchecked: a wrong T named by the caller fails inside label with
            // ClassCastException.
            @SuppressWarnings("unchecked") T t = (T) row;
            out.add(label.apply(t));
        }
        return out;
    }

    private static String feed(FeedBean bean) {
        // Content type and id joined by a colon, for example "moment:5" for the moment 101
        // collected.
        return bean.getContentType() + ":" + bean.getRealId();
    }

    /** The page of a tabbed list, after switching to its tab. */
    private static View tab(Activity activity, int position) {
        // The pager's id comes from the chat module's resources.
        ViewPager pager = activity.findViewById(com.ym.chat.R.id.vp);
        pager.setCurrentItem(position);
        // Runs the main looper so the page switch and the fragment it creates settle before the
        // view is read.
        ShadowLooper.idleMainLooper();
        // requireView throws IllegalStateException if the fragment the adapter gives for this
        // position has no view.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position).requireView();
    }

    /** The list of the given page of a lazily filled pager. */
    private static RecyclerView fragment(AppCompatActivity activity, Class<? extends Fragment> type) {
        // Pages are filled lazily, so the fragment may attach after setup; this waits up to 5 s
        // for one of the type.
        Screens.waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance), 5000);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.requireView().findViewById(R.id.recycler_view);
        }
        // Reached only if no fragment of the type is attached when the loop runs.
        return null;
    }

    /** A row's view, with the list laid out so its rows exist. */
    private static View rowView(View root, int listId, int position, int viewId) {
        View decor = root.getRootView();
        // Measures and lays out the whole window at 1080 by 1920 pixels so the RecyclerView binds
        // view holders. A position outside that area has no holder, and the return line fails with
        // NullPointerException.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        RecyclerView list = root.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    /** The text an AttentionView shows. */
    private static String label(View attention) {
        // The AttentionView's first child holds its label, the follow or followed text compared in
        // the tests.
        return ((TextView) ((ViewGroup) attention).getChildAt(0)).getText().toString();
    }

    /** Whether the server holds a follow from one user to another (it answers requests under its own lock). */
    private static boolean follows(ApiServer server, String from, String to) {
        synchronized (server) {
            // Matches only kind focus by follower and target id, whatever the type. For example,
            // 101 following 103 is follows(server, "101", "103").
            return server.collection("relations").stream().map(JSONObject.class::cast).anyMatch(r -> "focus".equals(r.getString("kind"))
                    && from.equals(r.getString("user_id")) && to.equals(r.getString("id")));
        }
    }

    @Test
    public void collectionsLikesFansAndConcernsOpenFromTheMineTabWithTheUsersOwnRecords() {
        ApiServer server = loggedIn();

        // Collections: contents on the first tab, products on the second; only what Lu collected.
        RCRouter.startCollection();
        // Takes the activity the route started, checked by class on the next line.
        Activity collection = Screens.next(null);
        assertEquals(MyCollectionActivity.class, collection.getClass());
        // Only 101's collect relations count: moment 5 here and product 51 on the next tab.
        // Article 2 and product 52 are collected by 102.
        assertEquals(List.of("moment:5"), rows(tab(collection, 0).findViewById(R.id.recycler_view), MineListsTest::feed));
        assertEquals(List.of("51"), MineListsTest.<ProductBean>rows(tab(collection, 1).findViewById(R.id.recycler_view), ProductBean::getProduct_id));

        // Likes: what Lu starred.
        RCRouter.startLike();
        Activity likes = Screens.next(null);
        // 101 starred article 4; the star by 102 on moment 1 must not show.
        assertEquals(List.of("article:4"), rows(likes.getWindow().getDecorView().findViewById(R.id.rv_list), MineListsTest::feed));

        // Fans: who follows Lu, and whether Lu follows each back; following back reaches the server.
        RCRouter.start("rcat://MyFans");
        Activity fans = Screens.next(null);
        View root = fans.getWindow().getDecorView();
        // 102 and 103 follow 101. The flag is true for 102 because 101 follows 102 back, and false
        // for 103.
        assertEquals(List.of("Mo:true", "Ka:false"), MineListsTest.<FansBean>rows(root.findViewById(R.id.recycler_view),
                f -> f.getUser().getUser_name() + ":" + f.isFocus_me()));
        // Row 1 is user 103, whom 101 does not follow yet.
        View button = rowView(root, R.id.recycler_view, 1, R.id.tv_attention);
        assertEquals("关注", label(button));
        Screens.tap(button);
        // The tap must create the follow on the server before the label is checked.
        Screens.waitFor(() -> follows(server, "101", "103"), 5000);
        assertEquals("已关注", label(button));

        // Concerns: the people (Ka just followed back), topics and questions Lu follows; unfollowing reaches the server.
        RCRouter.start("rcat://MyConcern");
        Activity concerns = Screens.next(null);
        View users = tab(concerns, 0);
        // After the follow-back, 101 follows users 102 and 103, with 103 listed first. The
        // relation from 101 to 301 does not appear in this tab.
        assertEquals(List.of("Ka", "Mo"), MineListsTest.<FocusUserBean>rows(users.findViewById(R.id.recycler_view), u -> u.getFocus_user().getUser_name()));
        // Row 1 is now user 102; the tap unfollows, and the wait checks that the relation is
        // removed.
        button = rowView(users, R.id.recycler_view, 1, R.id.av_attention);
        assertEquals("已关注", label(button));
        Screens.tap(button);
        Screens.waitFor(() -> !follows(server, "101", "102"), 5000);
        assertEquals("关注", label(button));
        // Topic 81 and question 6 are the only topic and question 101 follows.
        assertEquals(List.of("Eyes"), MineListsTest.<FocusTopicBean>rows(tab(concerns, 1).findViewById(R.id.recycler_view), t -> t.getTopic().getTopic_name()));
        assertEquals(List.of("When to fix?"), MineListsTest.<QAFocusItemBean>rows(tab(concerns, 2).findViewById(R.id.recycler_view),
                q -> q.getQuestion().getContent().getQuestion_title()));

        // The doctors Lu follows (an entry of the personal page's menu).
        RCRouter.start("rcat://MyConcernDoctorList");
        Activity doctors = Screens.next(null);
        // User 301 is the only doctor record, and 101 follows it.
        assertEquals(List.of("Wang"), MineListsTest.<FocusDoctorBean>rows(doctors.findViewById(R.id.recycler_view),
                d -> d.getFocus_user().getUser_name()));
    }

    /** A followed doctor with a start of practice but no title shows the years in practice, not the date. */
    @Test
    public void followedDoctorWithoutATitleShowsTheYearsInPractice() {
        // The target must match DATA after its quotes are replaced, character for character.
        // Otherwise the replace changes nothing and the assertion on the row text fails.
        Api.start(DATA.replace("{\"user_id\":\"301\",\"user_name\":\"Wang\"}",
                "{\"user_id\":\"301\",\"user_name\":\"Wang\",\"user_attributes\":{\"working_seniority\":\"2011-03-01\"}}"));
        Api.signIn("101", "tok101");

        // Built directly with an empty Intent, not through the router.
        Activity doctors = Robolectric.buildActivity(MyDoctorListActivity.class, new Intent()).setup().get();
        assertEquals(List.of("Wang"), MineListsTest.<FocusDoctorBean>rows(doctors.findViewById(R.id.recycler_view),
                d -> d.getFocus_user().getUser_name()));
        TextView line = (TextView) rowView(doctors.getWindow().getDecorView(), R.id.recycler_view, 0, R.id.tv_address);
        // The expected text uses the same year-difference helper, so the test holds on any run
        // date.
        assertEquals("执业" + SimpleDateFormatUtil.yearDif2Now("2011-03-01") + "年", line.getText().toString());
    }

    @Test
    public void myQuestionsStopRefreshingWhenTheListCannotLoad() {
        // The server stops right after sign-in, so the list's first request is refused.
        loggedIn().stop();
        ResponseActivity qa = Robolectric.buildActivity(ResponseActivity.class, new Intent()).setup().get();
        // Climbs from this list through its parents to the SmartRefreshLayout.
        View refresh = fragment(qa, UserCenterQAFragment.class);
        while (!(refresh instanceof SmartRefreshLayout)) refresh = (View) refresh.getParent();
        // Its first child is the refresh header's spinner, shown while the first page loads (the
        // refused request may already have ended it here).
        View spinner = ((ViewGroup) refresh).getChildAt(0);
        // Allows up to 20 s for the refresh to end after the failure.
        Screens.waitFor(() -> spinner.getVisibility() != View.VISIBLE, 20000);
        Fragment questions = qa.getSupportFragmentManager().getFragments().stream()
                .filter(UserCenterQAFragment.class::isInstance).findFirst().get();
        // ViewModelProviders.of on that fragment returns the QAViewModel stored for it, so a
        // non-null fail value shows the failure reached that view model.
        assertNotNull(ViewModelProviders.of(questions).get(QAViewModel.class).getFail().getValue());
    }

    @Test
    public void myVideosDiariesPostsAndAnswersEachShowTheirOwnTypeOnly() {
        loggedIn();
        Activity videos = Robolectric.buildActivity(MyVideoActivity.class, new Intent()).setup().get();
        // Only content 3 has videos, and it is expected with type video, not moment.
        assertEquals(List.of("video:3"), rows(videos.getWindow().getDecorView().findViewById(R.id.rv_list), MineListsTest::feed));

        Activity posts = Robolectric.buildActivity(MyDynamicListActivity.class, new Intent()).setup().get();
        // All three contents by 101, newest created_at first. Question 7 and other users' posts
        // are left out.
        assertEquals(List.of("video:3", "article:2", "moment:1"),
                rows(posts.getWindow().getDecorView().findViewById(R.id.recycler_view), MineListsTest::feed));

        Activity diaries = Robolectric.buildActivity(MyDiaryActivity.class, new Intent()).setup().get();
        // The diary list sits inside a PullToRefreshRecyclerView; only diary group 71 belongs to
        // 101.
        assertEquals(List.of("71"), MineListsTest.<DiaryBean>rows(((PullToRefreshRecyclerView) diaries.findViewById(R.id.pull_to_refresh)).getContentView(),
                DiaryBean::getDiary_group_id));

        // Questions and answers: Lu's questions on the first tab, Lu's answers on the second.
        ResponseActivity qa = Robolectric.buildActivity(ResponseActivity.class, new Intent()).setup().get();
        // Question 7 is 101's; question 6 by 102 is left out.
        assertEquals(List.of("7"), MineListsTest.<QABean>rows(fragment(qa, UserCenterQAFragment.class), QABean::getContent_id));
        ((ViewPager) qa.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Runs the looper so the second page's fragment is created before fragment() waits for it.
        ShadowLooper.idleMainLooper();
        // Answer 61 is 101's; answer 62 to the same question by 103 is left out.
        assertEquals(List.of("61"), MineListsTest.<AnswerBean>rows(fragment(qa, MyResponseFragment.class), AnswerBean::getAnswer_id));
    }
}
