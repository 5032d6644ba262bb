/*
 * Builds a horizontal bottom bar for a detail screen from XML attributes: a weighted input text
 * view on the left and a wrap-content row of icon-and-count buttons on the right. The show_parts
 * attribute is OR-ed with template_type into one bit flag. Bits 0 to 4 choose which buttons are
 * created, always in the order star, comment, collection, share, chat, and bit 16 switches icons,
 * text colours and backgrounds to the black variant. Each created button is kept in a SparseArray
 * keyed by its part bit, so callers can fetch its CommonCountTextView and set counts.
 */
package com.syvoza.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.syvoza.R;
import com.ym.base.widget.CommonCountTextView;

/**
 * 日记详情底部功能操作按钮
 */
public class DetailBottomFunctionGroup extends LinearLayout {
    /**
     * Single-bit part flags; each is a distinct power of two, so they can be OR-ed in show_parts,
     * e.g. STAR | COMMENT | SHARE = 1 + 2 + 8 = 11.
     */
    public static final int PART_TYPE_STAR = 1 << 0;
    public static final int PART_TYPE_COMMENT = 1 << 1;
    public static final int PART_TYPE_COLLECTION = 1 << 2;
    public static final int PART_TYPE_SHARE = 1 << 3;
    public static final int PART_TYPE_CHAT = 1 << 4;

    /**
     * 控制是否使用黑色模板
     */
    private static final int TEMPLATE_BLACK = 1 << 16;


    /**
     * Created in addInputView; stays null when the view is built without attributes, since init
     * then adds nothing.
     */
    private TextView mInputView;

    /**
     * Maps each created part flag to its node; only parts whose bit was set have an entry.
     */
    private SparseArray<ChildNode> mContent = new SparseArray<>();

    public DetailBottomFunctionGroup(Context context) {
        super(context);
        init(context, null);
    }

    public DetailBottomFunctionGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DetailBottomFunctionGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * All children are built here and only when attrs is non-null, so the single-argument
     * constructor yields an empty bar. The input view is added before the function group, which
     * fixes their left-to-right order.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DetailBottomFunctionGroup);
            int featureFlag = array.getInt(R.styleable.DetailBottomFunctionGroup_show_parts, 0);
            // Merging both attributes into one int works because TEMPLATE_BLACK is bit 16 and
            // cannot collide with part bits 0 to 4; e.g. show_parts 5 (star and collection) with
            // the black template gives 65541.
            featureFlag |= array.getInt(R.styleable.DetailBottomFunctionGroup_template_type, 0);
            array.recycle();
            addInputView(context, featureFlag);
            // index counts nodes already placed so that only the first node gets no left margin;
            // e.g. with star and share, star uses index 0, index becomes 1, and share gets the
            // 23dp margin.
            int index = 0;
            LinearLayout functionGroupView = createFunctionGroupView(context);
            if (hasItem(PART_TYPE_STAR, featureFlag)) {
                // Set to 1 rather than incremented because star is always first, where index is
                // still 0.
                index = 1;
                LayoutParams starNodeLp = createNodeLp(0, context);
                ChildNode starNode = createStarNode(context, featureFlag);
                functionGroupView.addView(starNode.mTextView, starNodeLp);
                mContent.put(PART_TYPE_STAR, starNode);
            }

            if (hasItem(PART_TYPE_COMMENT, featureFlag)) {
                LayoutParams commentNodeLp = createNodeLp(index, context);
                ChildNode commentNode = createCommentNode(context, featureFlag);
                functionGroupView.addView(commentNode.mTextView, commentNodeLp);
                mContent.put(PART_TYPE_COMMENT, commentNode);
                index++;
            }

            if (hasItem(PART_TYPE_COLLECTION, featureFlag)) {
                LayoutParams collectionNodeLp = createNodeLp(index, context);
                ChildNode collectionNode = createCollectionNode(context, featureFlag);
                functionGroupView.addView(collectionNode.mTextView, collectionNodeLp);
                mContent.put(PART_TYPE_COLLECTION, collectionNode);
                index++;
            }

            if (hasItem(PART_TYPE_SHARE, featureFlag)) {
                LayoutParams shareNodeLp = createNodeLp(index, context);
                ChildNode shareNode = createShareNode(context, featureFlag);
                functionGroupView.addView(shareNode.mTextView, shareNodeLp);

                mContent.put(PART_TYPE_SHARE, shareNode);
                index++;
            }


            // Chat is last, so index is not advanced after it.
            if (hasItem(PART_TYPE_CHAT, featureFlag)) {
                LayoutParams chatNodeLp = createNodeLp(index, context);
                ChildNode chatNode = createChatNode(context, featureFlag);
                functionGroupView.addView(chatNode.mTextView, chatNodeLp);
                mContent.put(PART_TYPE_CHAT, chatNode);
            }

            // Only the bar background turns black here; the children already picked their black
            // variants while being created.
            boolean isBlackTemplate = (featureFlag & TEMPLATE_BLACK) == TEMPLATE_BLACK;
            if (isBlackTemplate) {
                setBackgroundColor(Color.BLACK);
            }
        }
    }

    /**
     * Node layout params wrap content, are centred vertically, and add a 23dp left margin for
     * every node after the first.
     */
    @NonNull
    private LayoutParams createNodeLp(int index, Context context) {
        LayoutParams nodeLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        if (index > 0) {

            nodeLp.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp_23);
        }
        nodeLp.gravity = Gravity.CENTER_VERTICAL;
        return nodeLp;
    }

    /**
     * Star and comment start with the text "0" and then call openZeroOptmize with their label,
     * while collection, share and chat show a fixed label instead.
     */
    private ChildNode createStarNode(Context context, int featureFlag) {
        ChildNode node;
        if (isBlackTemplate(featureFlag)) {
            node = ChildNode.create(context, R.drawable.rc_app_detail_bottom_function_black_star, "0", featureFlag);

        } else {
            node = ChildNode.create(context, R.drawable.rc_app_detail_bottom_function_star, "0", featureFlag);

        }
        node.mTextView.openZeroOptmize("赞");
        return node;
    }

    private ChildNode createCommentNode(Context context, int featureFlag) {
        ChildNode node;
        if (isBlackTemplate(featureFlag)) {
            node = ChildNode.create(context, R.drawable.ic_app_detail_bottom_function_black_message, "0", featureFlag);
        } else {
            node = ChildNode.create(context, R.drawable.ic_app_detail_bottom_function_message, "0", featureFlag);
        }
        node.mTextView.openZeroOptmize("评论");
        return node;
    }

    private ChildNode createCollectionNode(Context context, int featureFlag) {
        if (isBlackTemplate(featureFlag)) {
            return ChildNode.create(context, R.drawable.rc_app_detail_bottom_function_black_collection, "收藏", featureFlag);
        } else {
            return ChildNode.create(context, R.drawable.rc_app_detail_bottom_function_collection, "收藏", featureFlag);
        }
    }

    private ChildNode createShareNode(Context context, int featureFlag) {

        if (isBlackTemplate(featureFlag)) {
            return ChildNode.create(context, R.drawable.ic_app_detail_bottom_function_black_share, "分享", featureFlag);
        } else {

            return ChildNode.create(context, R.drawable.ic_app_detail_bottom_function_share, "分享", featureFlag);
        }

    }

    /**
     * The chat icon is the same in both templates; only the text colour set in ChildNode follows
     * the template.
     */
    private ChildNode createChatNode(Context context, int featureFlag) {
        return ChildNode.create(context, R.drawable.ic_app_detail_bottom_function_chat, "私信", featureFlag);
    }

    /**
     * The input is a single-line TextView with a fixed hint. Width 0 with weight 1 makes it take
     * all the width the function group leaves, at 32dp high with 8dp top and bottom margins and a
     * 14dp left margin.
     */
    private void addInputView(Context context, int featureFlag) {
        boolean isBlackTemplate = (featureFlag & TEMPLATE_BLACK) == TEMPLATE_BLACK;
        Resources resources = context.getResources();
        TextView input = mInputView = new TextView(context);
        input.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.text_size_small));
        // The black template uses white text and hint on the dark background drawable; otherwise
        // both use the hint colour.
        if (isBlackTemplate) {
            input.setTextColor(ContextCompat.getColor(context, R.color.white));
            input.setHintTextColor(ContextCompat.getColor(context, R.color.white));
            input.setBackgroundResource(R.drawable.rc_app_diary_detail_bottom_input_black_bg);
        } else {
            input.setTextColor(ContextCompat.getColor(context, R.color.rcColorHint));
            input.setHintTextColor(ContextCompat.getColor(context, R.color.rcColorHint));
            input.setBackgroundResource(R.drawable.rc_app_diary_detail_bottom_input_bg);
        }

        int padding = resources.getDimensionPixelOffset(R.dimen.dp_13);
        input.setPadding(padding, 0, padding, 0);
        input.setLines(1);
        input.setHint("说点什么吧");

        input.setGravity(Gravity.CENTER_VERTICAL);

        LayoutParams lp = new LayoutParams(0, resources.getDimensionPixelOffset(R.dimen.dp_32), 1.f);
        lp.leftMargin = resources.getDimensionPixelOffset(R.dimen.dp_14);
        lp.topMargin = lp.bottomMargin = resources.getDimensionPixelOffset(R.dimen.dp_8);

        addView(input, lp);
    }

    public TextView getInputView() {
        return mInputView;
    }


    /**
     * The group wraps its children horizontally, fills the bar's height and is padded 14dp on each
     * side; it is added to the bar before any node is put into it.
     */
    private LinearLayout createFunctionGroupView(Context context) {
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.dp_14);
        LinearLayout group = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        group.setPadding(padding, 0, padding, 0);
        addView(group, lp);
        return group;
    }


    /**
     * type must be a part flag that was shown, since the map has no entry for other values and get
     * then returns null.
     */
    public CommonCountTextView getTextViewByType(int type) {
        return mContent.get(type).mTextView;
    }

    /**
     * Writes count as plain decimal text, e.g. 12 becomes "12".
     */
    public void setCount(TextView textView, int count) {
        textView.setText(String.valueOf(count));
    }

    /**
     * True only when every bit of type is set in featureFlag; for the single-bit part constants
     * this is the same as testing one bit.
     */
    private boolean hasItem(int type, int featureFlag) {
        return (featureFlag & type) == type;
    }

    private boolean isBlackTemplate(int featureFlag) {
        return (featureFlag & TEMPLATE_BLACK) == TEMPLATE_BLACK;
    }

    /**
     * Pairs a top drawable and a text with the CommonCountTextView that shows them; instances come
     * only from create.
     */
    public static class ChildNode {
        private int mTopDrawableResId;
        private CharSequence content;
        private CommonCountTextView mTextView;

        private ChildNode() {

        }

        /**
         * The fields are set before initTextView because it reads mTopDrawableResId and content to
         * configure the view.
         */
        private static ChildNode create(Context context, int topDrawableResId, String content, int featureFlag) {
            ChildNode childNode = new ChildNode();
            childNode.mTopDrawableResId = topDrawableResId;
            childNode.content = content;
            childNode.initTextView(context, featureFlag);
            return childNode;
        }

        private void initTextView(Context context, int featureFlag) {
            mTextView = new CommonCountTextView(context);
            // The drawable goes in the top slot, so the icon sits above the centred text.
            mTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, mTopDrawableResId, 0, 0);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_assist_level_2));
            boolean isBlackTemplate = (featureFlag & TEMPLATE_BLACK) == TEMPLATE_BLACK;

            if (isBlackTemplate) {
                mTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                mTextView.setTextColor(ContextCompat.getColor(context, R.color.rcColorHint));
            }
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setText(content);
        }

        /**
         * Keeps the stored content and the displayed text in step.
         */
        public void setContent(CharSequence content) {
            this.content = content;
            mTextView.setText(content);
        }

        public TextView getView() {
            return mTextView;
        }
    }
}
