/*
 * Renders each VideoBean as a full-screen video row with cover, author, counts and action buttons,
 * then shows or hides the overlay views by a flag fixed at construction. For every bound row,
 * convert runs initThumb, initUser and initPlayer in that order, then applies the flag. Star and
 * follow taps change state through CommonModelManager. Comment, share and input taps go to the
 * Callback given to setCallback. The seek listener must be set with onSeekCallback before rows
 * bind. ViewHolder exposes setCurrentProgress, play and pause so the player can switch the play
 * and pause views of a row.
 */
package com.syvoza.ui.videos;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.video.VideoBean;
import com.syvoza.bean.video.VideoRelationBean;
import com.syvoza.ui.common.CommonModelManager;
import com.syvoza.widget.FollowButton;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.SimpleDateFormatUtil;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.widget.CommonCountTextView;
import com.ym.base.widget.RCUserAvatarView;

import java.util.Locale;

public class BaseVideoListAdapterv2Zoom extends BaseQuickAdapter<VideoBean, BaseVideoListAdapterv2Zoom.ViewHolder> {
    protected Context context;
    /**
     * Holds the display width and height in pixels, read once when the adapter is built.
     */
    private Point mScreenPoint = new Point();
    /**
     * When true, convert hides the author group, texts, seek bar and input box, play keeps the
     * play group hidden, and pause shows only the big pause icon.
     */
    private boolean isHideFloaatLayer = false;

    public BaseVideoListAdapterv2Zoom(Context context, boolean isHideFloaatLayer) {
        super(R.layout.rc_app_home_video_itemv2_zoom);
        this.context = context;
        this.isHideFloaatLayer = isHideFloaatLayer;
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        mScreenPoint.x = display.widthPixels;
        mScreenPoint.y = display.heightPixels;
    }

    /**
     * Returns the item last bound while the overlay is hidden; only that branch of convert assigns
     * it, so with the flag false this stays null.
     */
    public VideoBean getItem() {
        return item;
    }

    @Override
    protected void convert(ViewHolder helper, VideoBean item) {
        mViewHolder = helper;
        TextView tvUserName = helper.getView(R.id.tv_user_name);
        TextView tvContent = helper.getView(R.id.tv_content);
        SeekBar seekBar = helper.getView(R.id.seek_bar);
        TextView tvInputComment = helper.getView(R.id.tv_input);
        View viewSplit = helper.getView(R.id.v_split);

        // Runs before the flag branch below, so the visibility that branch sets on group_user
        // replaces the one initUser chose.
        initThumb(helper, item);
        initUser(helper, item);
        initPlayer(helper, item);

        if (isHideFloaatLayer) {
            helper.getView(R.id.group_user).setVisibility(View.GONE);
            tvUserName.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            helper.getView(R.id.group_pause).setVisibility(View.GONE);
            tvInputComment.setVisibility(View.GONE);
            viewSplit.setVisibility(View.GONE);
            // The only place the adapter-level item is recorded.
            this.item = item;
        } else {
            helper.getView(R.id.group_user).setVisibility(View.VISIBLE);
            tvUserName.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.VISIBLE);
            helper.getView(R.id.group_pause).setVisibility(View.VISIBLE);
            tvInputComment.setVisibility(View.VISIBLE);
            viewSplit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The listener is read at bind time, so a listener set later with onSeekCallback reaches only
     * rows bound after that call.
     */
    private void initPlayer(ViewHolder helper, VideoBean item) {
        SeekBar seekBar = helper.getView(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(mSeekCallback);
    }

    public void onSeekCallback(SeekBar.OnSeekBarChangeListener listener) {
        this.mSeekCallback = listener;
    }

    private SeekBar.OnSeekBarChangeListener mSeekCallback;

    private void initThumb(ViewHolder helper, VideoBean item) {
        // Stores the bound item on the holder itself; the outer class can write the holder's
        // private field because ViewHolder is nested inside it.
        helper.item = item;
        String url = item.getCover_url();
        RCImageLoader.loadNormal(helper.mThumb, url);
    }

    /**
     * If relation is null, counts, texts and click listeners left by a previous item are cleared
     * and this returns.
     * group_user stays visible in that case.
     */
    private void initUser(ViewHolder helper, VideoBean item) {
        helper.getView(R.id.group_user).setVisibility(View.VISIBLE);
        VideoRelationBean relation = item.getRelation();
        if (relation == null) {
            helper.itemView.findViewById(R.id.tv_zan).setSelected(false);
            ((CommonCountTextView) helper.itemView.findViewById(R.id.tv_zan)).setCount(0);
            ((CommonCountTextView) helper.itemView.findViewById(R.id.tv_comment)).setCount(0);
            helper.setText(R.id.tv_time, "");
            helper.setText(R.id.tv_content, "");
            helper.setText(R.id.tv_user_name, "");
            helper.itemView.findViewById(R.id.iv_avatar).setOnClickListener(null);
            helper.itemView.findViewById(R.id.btn_follow).setOnClickListener(null);
            helper.itemView.findViewById(R.id.tv_zan).setOnClickListener(null);
            helper.itemView.findViewById(R.id.tv_comment).setOnClickListener(null);
            helper.itemView.findViewById(R.id.iv_share).setOnClickListener(null);
            helper.itemView.findViewById(R.id.tv_input).setOnClickListener(null);
            return;
        }
        // The like view's selected state mirrors the relation's star state before its count is
        // set.
        helper.itemView.findViewById(R.id.tv_zan).setSelected(item.getRelation().obtainStarState());
        ((CommonCountTextView) helper.itemView.findViewById(R.id.tv_zan)).setCount(relation.getStar_count());
        ((CommonCountTextView) helper.itemView.findViewById(R.id.tv_comment)).setCount(relation.getComment_count());
        // Shows the creation time prefixed with a dot and a space, formatted with the default
        // locale.
        helper.setText(R.id.tv_time, String.format(Locale.getDefault(), "· %s", SimpleDateFormatUtil.getVideoTimeStamp(relation.getCreated_at())));
        // A null content still yields the tag prefix, so the text becomes "# ".
        helper.setText(R.id.tv_content, "# " + (relation.getContent() == null ? "" : relation.getContent()));

        RCOtherUserInfo user = relation.getUser();
        if (user == null) {
            helper.getView(R.id.group_user).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.group_user).setVisibility(View.VISIBLE);
            RCUserAvatarView avatarView = helper.getView(R.id.iv_avatar);
            avatarView.bind(user);
            helper.setText(R.id.tv_user_name, "@" + user.getUser_name());
            // The follow button shows only for users not yet followed.
            helper.setVisible(R.id.btn_follow, !user.obtainFocusState());
            // mContext is the context kept by BaseQuickAdapter; the tap opens that user's page by
            // user id.
            helper.itemView.findViewById(R.id.iv_avatar).setOnClickListener(v ->
                    RCRouter.startOtherCenter(mContext, user.getUser_id())
            );

        }
        helper.itemView.findViewById(R.id.btn_follow).setOnClickListener(v ->
                {
                    // The follow animation starts only when changeFocus reports success; the cast
                    // requires btn_follow to be a FollowButton.
                    if (CommonModelManager.isChangeSuccess(SingleInstanceProvider.get(CommonModelManager.class).changeFocus(user, false))) {
                        ((FollowButton) v).start();
                    }
                }
        );
        // onStarClick later casts the same view to CommonCountTextView, so tv_zan must be one.
        helper.itemView.findViewById(R.id.tv_zan).setOnClickListener(v -> {
            onStarClick((TextView) v, item);
        });
        helper.itemView.findViewById(R.id.tv_comment).setOnClickListener(v -> {
            onCommentClick(item);
        });
        helper.itemView.findViewById(R.id.iv_share).setOnClickListener(v -> {
            // The cast requires iv_share to be a TextView in the layout; onShareClick itself
            // ignores the view.
            onShareClick((TextView) v, item);
        });
        helper.itemView.findViewById(R.id.tv_input).setOnClickListener(v -> {
            onInputClick(item);
        });
    }

    private VideoBean item;

    private void onInputClick(VideoBean item) {
        // With no callback set, input taps are ignored; the comment and share handlers below
        // follow the same rule.
        if (mCallback != null) {
            mCallback.onInputClick(item);
        }
    }

    private void onCommentClick(VideoBean item) {
        if (mCallback != null) {
            // A tap on the comment count is reported as onCountClick.
            mCallback.onCountClick(item);
        }
    }

    private void onStarClick(TextView viewById, VideoBean item) {
        // Only a successful star change updates the view. Example: if the relation holds
        // star_count 10, a starred result shows 11 and an unstarred one shows 10.
        if (CommonModelManager.isChangeSuccess(SingleInstanceProvider.get(CommonModelManager.class).changeStarState(item.getRelation(), false))) {
            viewById.setSelected(item.getRelation().obtainStarState());
            boolean needAddOne = viewById.isSelected();
            int count = item.getRelation().getStar_count();
            if (needAddOne) count++;
            ((CommonCountTextView) viewById).setCount(count);
        }
    }

    private void onCollectionClick(TextView viewById, VideoBean item) {
        if (CommonModelManager.isChangeSuccess(SingleInstanceProvider.get(CommonModelManager.class).changeCollection(item.getRelation(), false))) {
            viewById.setSelected(item.getRelation().obtainCollectionState());
            boolean needAddOne = viewById.isSelected();
            int count = item.getRelation().getStar_count();
            if (needAddOne) count++;
            ((CommonCountTextView) viewById).setCount(count);
        }
    }

    private void onShareClick(TextView viewById, VideoBean item) {
        if (mCallback != null) {
            mCallback.onShareClick(item);
        }
    }

    /**
     * Null until setCallback is called.
     */
    private Callback mCallback;
    private ViewHolder mViewHolder;


    public void setCallback(Callback callback) {
        mCallback = callback;
    }


    /**
     * Inner rather than static, so play and pause can read the adapter's isHideFloaatLayer.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_thumb)
        ImageView mThumb;
        @BindView(R.id.root)
        ViewGroup mRootView;
        @BindView(R.id.seek_bar)
        ProgressBar seekBar;
        @BindView(R.id.tv_time_progress)
        TextView tvTimeProgress;

        @BindView(R.id.iv_pause_big)
        ImageView mIvPauseBig;

        //隐藏的view
        @BindView(R.id.group_play)
        Group mPlayGroup;
        @BindView(R.id.group_pause)
        Group mStopGroup;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated binding class; this must come
            // before anything reads those fields.
            ButterKnife.bind(this, view);
            // Registers these child ids with BaseQuickAdapter so its item-child click listener
            // receives their taps.
            addOnClickListener(R.id.iv_avatar);
            addOnClickListener(R.id.tv_user_focus);
        }

        private VideoBean item;

        void setCurrentProgress(int currentPosition, int duration) {
            // A position of 0 gives 0 without dividing. Otherwise the result is a whole percent:
            // 30000 of 120000 gives 30000*100/120000 = 25.
            int progress = (currentPosition == 0) ? 0 : currentPosition * 100 / duration;
            seekBar.setProgress(progress);
            // Shows the current position and the duration, each formatted by
            // SimpleDateFormatUtil.parse and joined by "/".
            tvTimeProgress.setText(String.format(Locale.getDefault(), "%s/%s",
                    SimpleDateFormatUtil.parse(currentPosition),
                    SimpleDateFormatUtil.parse(duration)));
        }

        /**
         * Playing hides both pause views; the play group shows only when the overlay is not
         * hidden.
         */
        public void play() {
            if (isHideFloaatLayer) {
                mPlayGroup.setVisibility(View.GONE);

            } else {
                mPlayGroup.setVisibility(View.VISIBLE);
            }
            mIvPauseBig.setVisibility(View.GONE);
            mStopGroup.setVisibility(View.GONE);
        }

        /**
         * Paused rows always hide the play group; hidden-overlay mode shows the big pause icon,
         * otherwise the pause group shows.
         */
        public void pause() {

            mPlayGroup.setVisibility(View.GONE);
            if (isHideFloaatLayer) {
                mIvPauseBig.setVisibility(View.VISIBLE);
                mStopGroup.setVisibility(View.GONE);
            } else {
                mIvPauseBig.setVisibility(View.GONE);
                mStopGroup.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Implemented by the hosting screen to handle share, comment-count and input taps for a row's
     * video.
     */
    public interface Callback {
        void onShareClick(VideoBean item);

        void onCountClick(VideoBean item);

        void onInputClick(VideoBean item);
    }
}
