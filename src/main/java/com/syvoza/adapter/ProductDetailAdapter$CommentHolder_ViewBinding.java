/*
 * Looks up each view of an inflated comment child row by id, stores it in the matching
 * CommentHolder field, and clears those fields again in unbind. Every lookup is required, so a
 * layout that lacks one of these ids fails at bind time instead of leaving a null field. unbind
 * drops the target before clearing the fields, so it can run only once.
 */
package com.syvoza.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.RCUserAvatarView;

public class ProductDetailAdapter$CommentHolder_ViewBinding implements Unbinder {
    private ProductDetailAdapter.CommentHolder target;

    /**
     * Assigns the fields directly, so they must stay non-private in CommentHolder.
     */
    public ProductDetailAdapter$CommentHolder_ViewBinding(ProductDetailAdapter.CommentHolder target, View source) {
        this.target = target;

        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_product_comment_child_avatar, "field 'mAvatar'", RCUserAvatarView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_product_comment_name, "field 'mNameTv'", TextView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
        target.m01Iv = Utils.findRequiredViewAsType(source, R.id.iv_child_img01, "field 'm01Iv'", ImageView.class);
        target.m02Iv = Utils.findRequiredViewAsType(source, R.id.iv_child_img02, "field 'm02Iv'", ImageView.class);
        target.m03Iv = Utils.findRequiredViewAsType(source, R.id.iv_child_img03, "field 'm03Iv'", ImageView.class);
        target.group = Utils.findRequiredViewAsType(source, R.id.img_group, "field 'group'", Group.class);
    }

    @Override
    public void unbind() {
        ProductDetailAdapter.CommentHolder target = this.target;
        // A null target means unbind already ran, and a second call is treated as a programming
        // error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.mNameTv = null;
        target.mContentTv = null;
        target.m01Iv = null;
        target.m02Iv = null;
        target.m03Iv = null;
        target.group = null;
    }
}
