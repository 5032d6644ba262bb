/*
 * Renders a short reply preview as styled text. Each shown reply becomes one line: the author name
 * and a full-width colon, then the reply content. The name is drawn in a fixed gray at one text
 * size and the content in the main text color at another. In the layout editor the view fills
 * itself with three sample replies, so the preview is visible there.
 */
package com.syvoza.widget.comment;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.syvoza.R;
import com.syvoza.bean.CommentReplyBean;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.SpannableHelper;

import java.util.ArrayList;
import java.util.List;

public class CommentReplyTextView extends AppCompatTextView {
    private int mUserColor;
    private int mContentColor;

    public CommentReplyTextView(Context context) {
        super(context);
        init(context);
    }

    public CommentReplyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentReplyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Opaque gray for names; the content color comes from resources.
        mUserColor = 0xff666666;
        mContentColor = ContextCompat.getColor(context, R.color.rcColorMainText);
        if (isInEditMode()) {
            List<CommentReplyBean> list = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                CommentReplyBean bean = new CommentReplyBean();
                bean.setReply_content("content" + i);
                RCOtherUserInfo user = new RCOtherUserInfo();
                user.setUser_name("user" + i);
                bean.setUser(user);
                list.add(bean);
            }
            setUpWith(list);
        }
    }

    public void setUpWith(List<CommentReplyBean> replyList) {
        // An empty list clears the text rather than keeping an earlier preview.
        if (CheckUtils.isEmpty(replyList)) {
            setText("");
        } else {
            SpannableHelper.Builder builder = new SpannableHelper.Builder();
            // The number of lines comes from CheckUtils.maxLimit with a limit of 2.
            int size = CheckUtils.maxLimit(replyList, 2);
            for (int i = 0; i < size; i++) {
                // The newline goes before each entry after index 0, so the text never ends with
                // one.
                if (i > 0) {
                    builder.text("\n");
                }
                CommentReplyBean bean = replyList.get(i);
                RCOtherUserInfo user = bean.getUser();
                // A reply without a user contributes no text.
                if(user !=null){
                    builder.text(user.getUser_name() + "：").color(mUserColor).size(getContext(), R.dimen.text_size_normal_level_3).text(bean.getReply_content()).color(mContentColor).size(getContext(), R.dimen.text_size_normal_level_1);
                }
            }
            setText(builder.build());
        }
    }
}
