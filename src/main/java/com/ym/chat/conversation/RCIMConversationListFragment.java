/*
 * Shows every chat conversation as a list built entirely in code, newest last message first, and
 * keeps it current. refresh reloads all conversations from the chat manager, sorts them and hands
 * them to the adapter. It then reports the total unread count to the parent fragment, or else the
 * activity, whichever implements MessageUnRedChangeListener. refresh runs on first data load, on
 * every resume, on received messages and after marking everything read, while a user-info event
 * only redraws the rows. The message listener and EventBus registration are added in initView and
 * removed in onDestroyView, so they last as long as the view.
 */
package com.ym.chat.conversation;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.util.DateUtils;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.ui.BaseFragment;
import com.ym.chat.RCIMClient;
import com.ym.chat.RCIMConversation;
import com.ym.chat.bean.RCChatUserInfoBean;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.RCIMMessageListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 会话列表：按最后一条消息时间倒序显示所有会话，收到消息、回到页面和用户信息更新时刷新，
 * 每次刷新把未读总数告诉实现了 MessageUnRedChangeListener 的父页面。
 */
public class RCIMConversationListFragment extends BaseFragment {

    /**
     * Null until onCreateView runs; refresh checks it so that calls made before the view exists do
     * nothing.
     */
    private RecyclerView mRecyclerView;
    private final ConversationAdapter mAdapter = new ConversationAdapter();

    /**
     * Only received messages trigger a reload; the delivery, read and command callbacks are left
     * empty.
     */
    private final RCIMMessageListener mMessageListener = new RCIMMessageListener() {
        @Override
        public void onMessageDelivered(List<RCIMMessage> message) {
        }

        @Override
        public void onMessageRead(List<RCIMMessage> messages) {
        }

        @Override
        public void onMessageReceived(List<RCIMMessage> messages) {
            refresh();
        }

        @Override
        public void onCmdMessageReceived(List<RCIMMessage> messages) {
        }
    };

    /**
     * Newest last message first; a conversation without messages goes last.
     */
    public static int compareByLastMessage(RCIMConversation c1, RCIMConversation c2) {
        // The arguments are swapped to sort descending. A message at time 200 comes before one at
        // 100, and a conversation without messages counts as time 0, so it sorts after any
        // positive time.
        return Long.compare(lastTime(c2), lastTime(c1));
    }

    private static long lastTime(RCIMConversation conversation) {
        RCIMMessage last = conversation.getLastMessage();
        return last == null ? 0 : last.getTime();
    }

    /**
     * The list is built in code, so no layout is inflated.
     */
    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRecyclerView = new RecyclerView(inflater.getContext());
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Stored as the base fragment's root view field, since no layout is inflated to supply
        // one.
        mRootView = mRecyclerView;
        return mRecyclerView;
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Paired with removeMessageListener in onDestroyView. Without that removal, the chat
        // manager would keep this listener after the view is destroyed.
        RCIMClient.getInstance().chatManager().addMessageListener(mMessageListener);
        // EventBus needs at least one @Subscribe method on this class (onEvent). It throws if the
        // same object registers twice, which the unregister in onDestroyView prevents when the
        // view is re-created.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initDataImmediate() {
        super.initDataImmediate();
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made while another screen, such as a chat
        // opened from a row, was in front.
        refresh();
    }

    /**
     * 全部标为已读
     */
    public void markConversionListAsRead() {
        // Marks every conversation read; refresh then redraws the rows and reports the new unread
        // total.
        for (RCIMConversation conversation : RCIMClient.getInstance().chatManager().getAllConversation()) {
            conversation.markAllMessagesAsRead();
        }
        refresh();
    }

    @SuppressWarnings("unchecked")
    private void refresh() {
        if (mRecyclerView == null) {
            return;
        }
        List<RCIMConversation> list = RCIMClient.getInstance().chatManager().getAllConversation();
        // The list is sorted in place before the adapter takes it.
        Collections.sort(list, RCIMConversationListComparator.INSTANCE);
        mAdapter.data = list;
        // Redraws the whole list; no per-item difference is computed.
        mAdapter.notifyDataSetChanged();

        // The total comes from the chat manager, not from summing the rows shown.
        int unread = RCIMClient.getInstance().chatManager().getAllUnRedCount();
        Fragment parent = getParentFragment();
        // The parent fragment takes priority. The activity is asked only when the parent does not
        // implement the listener, and if neither does, the count is dropped.
        if (parent instanceof MessageUnRedChangeListener) {
            ((MessageUnRedChangeListener) parent).onMessageChange(unread);
        } else if (getActivity() instanceof MessageUnRedChangeListener) {
            ((MessageUnRedChangeListener) getActivity()).onMessageChange(unread);
        }
    }

    /**
     * A user-info change only rebinds the rows, which look up names and avatars again in bind.
     * Order and unread counts are not reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RCChatUserInfoBean bean) {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Undoes the two registrations made in initView before the view is torn down.
        RCIMClient.getInstance().chatManager().removeMessageListener(mMessageListener);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private class ConversationAdapter extends RecyclerView.Adapter<ConversationHolder> {
        /**
         * Starts empty so getItemCount works before the first refresh, which replaces it with the
         * sorted list.
         */
        private List<RCIMConversation> data = new ArrayList<>();

        @NonNull
        @Override
        public ConversationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ConversationHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull ConversationHolder holder, int position) {
            holder.bind(data.get(position));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Row: avatar, name and time on the first line, last message and unread count on the second.
     */
    private class ConversationHolder extends RecyclerView.ViewHolder {
        private final ImageView avatar;
        private final TextView name;
        private final TextView time;
        private final TextView content;
        private final TextView unread;

        /**
         * Builds the row in code: a 48dp avatar, then a column with weight 1 filling the remaining
         * width. Inside the column, the name takes the spare width beside the time, and the
         * content takes the spare width beside the unread badge.
         */
        ConversationHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = dp(context, 15);
            row.setPadding(padding, dp(context, 12), padding, dp(context, 12));

            avatar = new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(avatar, new LinearLayout.LayoutParams(dp(context, 48), dp(context, 48)));

            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            columnParams.leftMargin = dp(context, 12);
            row.addView(column, columnParams);

            LinearLayout top = new LinearLayout(context);
            name = text(context, 16, 0xFF333333);
            top.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            time = text(context, 12, 0xFF999999);
            top.addView(time);
            column.addView(top);

            LinearLayout bottom = new LinearLayout(context);
            bottom.setGravity(Gravity.CENTER_VERTICAL);
            bottom.setPadding(0, dp(context, 6), 0, 0);
            content = text(context, 14, 0xFF999999);
            bottom.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // A red pill badge. A 9dp corner radius on an 18dp-high view gives round ends, and the
            // 18dp minimum width keeps a single digit a circle.
            unread = text(context, 11, 0xFFFFFFFF);
            unread.setGravity(Gravity.CENTER);
            unread.setMinWidth(dp(context, 18));
            unread.setPadding(dp(context, 5), 0, dp(context, 5), 0);
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(0xFFFF4C4C);
            badge.setCornerRadius(dp(context, 9));
            unread.setBackground(badge);
            bottom.addView(unread, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(context, 18)));
            column.addView(bottom);
        }

        void bind(RCIMConversation conversation) {
            Context context = itemView.getContext();
            // The user is looked up by hookConversationId on every bind, so a user-info event
            // followed by notifyDataSetChanged shows the new name and avatar.
            RCChatUserInfoBean user = RCIMClient.getInstance().userInfoManagerV2()
                    .getUserInfo(conversation.hookConversationId());
            // Falls back to the id when the user is unknown or has an empty name.
            name.setText(user == null || TextUtils.isEmpty(user.getUserName())
                    ? conversation.hookConversationId() : user.getUserName());
            RCImageLoader.loadNormalCircle(avatar, user == null ? null : user.getUserPhoto());

            RCIMMessage last = conversation.getLastMessage();
            // Empty when there is no last message or the message has no body.
            content.setText(last == null || last.body() == null ? "" : last.body().getConversationListContent(context));
            time.setText(last == null ? "" : DateUtils.getTimestampString(new Date(last.getTime())));

            int count = conversation.getUnreadCount();
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            // Counts above 99 are capped, so 150 shows "99+". A count of 0 still gets its text
            // set, but the badge is hidden.
            unread.setText(count > 99 ? "99+" : String.valueOf(count));

            // Both click listeners are set again on every bind, so a recycled row never keeps the
            // previous conversation's click.
            avatar.setOnClickListener(v -> RCIMClient.getInstance().chatManager().getClickListener()
                    .onConversationListAvatarClick(conversation));
            itemView.setOnClickListener(v -> {
                // Group conversations open as group chat; every other type opens as single chat.
                String type = conversation.getType() == RCIMConversation.Type.GROUP
                        ? RCRouter.CHAT_TYPE_GROUP : RCRouter.CHAT_TYPE_SINGLE;
                // True only when the cached user's type equals "hospital"; an unknown user counts
                // as false.
                boolean isHospital = user != null && TextUtils.equals(user.getUserType(), "hospital");
                RCRouter.startChat(v.getContext(), conversation.conversationId(), conversation.hookConversationId(),
                        type, null, isHospital);
            });
        }
    }

    /**
     * Shared text factory: single line, ellipsized at the end, so long names or messages are cut
     * rather than wrapped.
     */
    private static TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    /**
     * Converts dp to pixels with the display density and truncates to int; for example, 15dp at
     * density 2 gives 30px.
     */
    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
