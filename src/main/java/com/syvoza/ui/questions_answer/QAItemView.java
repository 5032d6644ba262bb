/*
 * A question-and-answer list row: inflates its layout into itself, binds the child views, and
 * fills them from a QABean when bindData is called. bindData first sets the title through
 * handleTitle, then shows or hides the answerer's name, avatar and doctor title, then the answer
 * thumbnail and text, and last the bottom counters. Unanswered questions get a title ending in a
 * rounded badge drawn by NewQuestionSpan, plus a visible description. A click on the row opens
 * question detail for whichever item was bound last, so rows can be rebound and reused.
 */
package com.syvoza.ui.questions_answer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvoza.R;
import com.syvoza.bean.ImageBean;
import com.syvoza.widget.RCCommonBottomCountView;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.widget.RCDoctorTitleView;
import com.ym.base.widget.RCUserAvatarView;

import java.util.List;

public class QAItemView extends ConstraintLayout {

    private static final String TAG = "QAItemView";
    @BindView(com.hyphenate.easeui.R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_des)
    TextView mDesTv;
    @BindView(R.id.iv_avatar)
    RCUserAvatarView mAvatarIv;
    @BindView(R.id.tv_doctor_name)
    TextView mDoctorName;
    @BindView(R.id.group_answer)
    Group mAnswerGroup;
    @BindView(R.id.tv_answer_content)
    TextView mAnswerContentTv;
    @BindView(R.id.iv_question_pic)
    ImageView mQuestionIv;
    @BindView(R.id.bottom)
    RCCommonBottomCountView mBottom;
    @BindView(R.id.tv_doctor_info)
    RCDoctorTitleView mDoctorInfo;
    /**
     * Set by bindData and read by the click listener; it stays null until the first bind, so
     * clicks before then do nothing.
     */
    private QABean mItem;
    @BindView(R.id.group_user)
    Group mUserGroup;

    public QAItemView(Context context) {
        super(context);
        init(context);
    }

    public QAItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QAItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.rc_app_question_answer_item, this, true);
        ButterKnife.bind(this, this);
        // The listener reads mItem at click time rather than capturing an item, so one listener
        // serves every rebinding of this view.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mItem != null) {
                    RCRouter.startQuestionDetail(context, mItem.getContent_id());
                }
            }
        });
    }

    /**
     * item must not be null: toString and getAnswer are called on it without checks.
     */
    public void bindData(QABean item) {
        this.mItem = item;
        Log.i(TAG, "item------" + item.toString());
        final AnswerBean answer = item.getAnswer();
        final boolean hasAnswer = answer != null;
        handleTitle(item);
        // Hides the answerer area when there is no answer, and also when an answer exists but its
        // user is null; only the first case leaves the description visible, because handleTitle
        // hid it whenever an answer exists.
        if (!hasAnswer || item.getAnswer().getUser() == null) {
            //没人回答或者回答者被删除
            mUserGroup.setVisibility(GONE);
            mDoctorInfo.setVisibility(GONE);
            if (item.getContent() != null) {
                mDesTv.setText(item.getContent().getQuestion_content_brief());
            }
        } else {
            RCOtherUserInfo user = item.getAnswer().getUser();
            mUserGroup.setVisibility(VISIBLE);
            mDoctorName.setText(user.getUser_name());
            mAvatarIv.bind(user);
            // Only a user_type of exactly "doctor" shows the title and seniority line; any other
            // value, including null, hides it so a reused row does not keep a previous doctor's
            // info.
            if (TextUtils.equals(user.getUser_type(), "doctor")) {
                mDoctorInfo.setVisibility(VISIBLE);
                mDoctorInfo.setDoctorInfo(user.getUser_attributes().getDoctor_title(), user.getUser_attributes().getWorking_seniority());
            } else {
                mDoctorInfo.setVisibility(GONE);
            }
        }
        // The answer block follows the answer alone, independent of whether its user is present.
        if (hasAnswer) {
            mAnswerGroup.setVisibility(VISIBLE);
            List<ImageBean> images = answer.getImages();
            boolean isEmpty = CheckUtils.isEmpty(images);
            // Only the first image is shown, as a thumbnail with corners rounded by the dp_12
            // dimension in pixels.
            mQuestionIv.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            if (!isEmpty && images.size() > 0) {
                mQuestionIv.setVisibility(VISIBLE);
                int rounds = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_12);
                RCImageLoader.loadNormalRound(mQuestionIv, images.get(0).getThumbnail_url(), rounds);
            }
            mAnswerContentTv.setText(answer.getAnswer_content_brief());
        } else {
            mQuestionIv.setVisibility(GONE);
            mAnswerGroup.setVisibility(GONE);
        }
        // The last argument is true when there is no answer or answer_count is 0; for example an
        // answer with answer_count 3 passes false, while no answer passes a comment count of 0 and
        // true.
        mBottom.bind(item.getBrowse_count(),
                answer != null ? answer.getComment_count() : 0,
                item.getAnswer(),
                hasAnswer && item.getAnswer_count() != 0 ? false : true);
    }

    /**
     * When content is null it returns without touching the title or description, so they keep
     * whatever a previous bind set.
     */
    private void handleTitle(QABean qaBean) {
        if (qaBean.getContent() == null) {
            return;
        }
        String question_title = qaBean.getContent().getQuestion_title();
        // A question counts as new exactly when it has no answer, the same test bindData uses for
        // hasAnswer.
        boolean isNew = qaBean.getAnswer() == null;
        if (!isNew) {
            mTitleTv.setText(question_title);
            mDesTv.setVisibility(GONE);
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder(question_title).append(" ");
            ssb.append("最新提问");
            // The span starts at the title's length, so it covers the appended space as well as
            // the label; for a 5-character title, it covers characters 5 through the end, and both
            // are measured and drawn inside the badge.
            ssb.setSpan(new NewQuestionSpan(getContext()), question_title.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTitleTv.setText(ssb);
            mDesTv.setVisibility(VISIBLE);
            mDesTv.setText(qaBean.getContent().getQuestion_content_brief());
        }
    }

    /**
     * Draws its covered text as a badge: a light rounded rectangle of fixed height with orange
     * text centered in it, sized from the text width plus padding on both sides.
     */
    private class NewQuestionSpan extends ReplacementSpan {

        private Context context;
        private int leftAndRightPadding;
        private int mSize;
        private Paint mPaint;
        private float mBgHeight;
        private float mRadii;
        private int topAndBottomPdding;
        private int txtSize;

        public NewQuestionSpan(Context context) {
            this.context = context;
            leftAndRightPadding = context.getResources().getDimensionPixelOffset(R.dimen.dp_10);
            topAndBottomPdding = context.getResources().getDimensionPixelOffset(R.dimen.dp_1);
            mBgHeight = context.getResources().getDimensionPixelOffset(R.dimen.dp_19);
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(0xFFF6F6F6);
            mRadii = context.getResources().getDimension(R.dimen.dp_10);
            txtSize = getResources().getDimensionPixelSize(R.dimen.text_size_normal_level_3);
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            paint.setTextSize(txtSize);
            // Width is the covered text measured at txtSize plus leftAndRightPadding on each side;
            // it is cached in mSize because draw uses the same value for the background width and
            // text centering.
            mSize = (int) (paint.measureText(text, start, end) + leftAndRightPadding * 2);
            return mSize;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // y + ascent is the top of the text, and adding half the difference between text
            // height and mBgHeight centers the badge on it; with ascent -30, descent 8 and
            // mBgHeight 20, rectTop is y - 30 + 9 = y - 21 and the bottom is y - 1.
            float rectTop = y + (fontMetrics.descent - fontMetrics.ascent - mBgHeight) / 2 + fontMetrics.ascent;
            RectF rectF = new RectF(x, rectTop, mSize + x, mBgHeight + rectTop);
            canvas.drawRoundRect(rectF, mRadii, mRadii, mPaint);

            paint.setColor(0xFFE98064);
            paint.setTextSize(txtSize);
            // The cast applies before the division, so centering truncates: with mSize 100 and
            // textWidth 75.5 the offset is 24 / 2 = 12 pixels, and the baseline is raised 2 pixels
            // above y.
            float textWidth = paint.measureText(text.subSequence(start, end).toString());
            // 绘制文本，设置x,y坐标
            canvas.drawText(text, start, end, x + (int) (mSize - textWidth) / 2, y - 2, paint);
        }
    }

}
