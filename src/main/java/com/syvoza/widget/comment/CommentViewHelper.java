/*
 * Shows and hides a CommentView as an animated bottom panel inside an activity. The constructor
 * binds the view to the activity and makes the panel's back action dismiss it. show clears the old
 * list and loads the requested item each time it is called. back lets the activity's back handling
 * close an open panel first.
 */
package com.syvoza.widget.comment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.syvoza.R;
import com.ym.base.ui.BaseActivity;

public class CommentViewHelper implements LifecycleObserver {
    private CommentView mCommentView;
    private String lastType, lastId;
    private Animation mFeedInAnim, mFeedOutAnim;
    /**
     * Disables the panel while either animation runs and enables it again when the animation ends.
     */
    private Animation.AnimationListener mAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            mCommentView.setEnabled(false);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            mCommentView.setEnabled(true);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    public CommentViewHelper(BaseActivity activity, CommentView commentView) {
        mCommentView = commentView;
        // Binding here satisfies the requirement in load, which show calls.
        mCommentView.bindContext(activity);
        mCommentView.setCallback(new CommentView.Callback() {
            @Override
            public void onBackClick() {
                dismiss();
            }
        });
        mFeedInAnim = AnimationUtils.loadAnimation(activity, R.anim.rc_base_bottom_dialog_in);
        mFeedInAnim.setFillAfter(true);
        mFeedInAnim.setAnimationListener(mAnimListener);
        mFeedOutAnim = AnimationUtils.loadAnimation(activity, R.anim.rc_base_bottom_dialog_out);
        mFeedInAnim.setFillAfter(true);
        mFeedOutAnim.setAnimationListener(mAnimListener);
    }

    public void show(@CommentView.Type String type, String id, int count) {
        // Made visible before the in animation starts so it can play.
        mCommentView.setVisibility(View.VISIBLE);
        mCommentView.startAnimation(mFeedInAnim);
        if (mCommentView != null) {
            // reset clears the old list and cancels its request, so the previous item's comments
            // do not show while the new one loads.
            mCommentView.reset();
            mCommentView.load(type, id, count);
        }
        lastType = type;
        lastId = id;
    }

    private void dismiss() {
        mCommentView.startAnimation(mFeedOutAnim);
        // Set to GONE right after the out animation starts.
        mCommentView.setVisibility(View.GONE);
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        mCommentView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns false when an open panel was dismissed, meaning the press was consumed, and true
     * when it was already hidden so the caller can handle back itself.
     */
    public boolean back() {
        boolean visible = mCommentView.getVisibility() == View.VISIBLE;
        if (visible) {
            dismiss();
        }
        return !visible;
    }

    private boolean enableReload(String newType, String newId) {
        // Reports a change when the type or the id differs from the last one shown;
        // TextUtils.equals treats two nulls as equal.
        return !TextUtils.equals(lastType, newType) || !TextUtils.equals(lastId, newId);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
    }
}
