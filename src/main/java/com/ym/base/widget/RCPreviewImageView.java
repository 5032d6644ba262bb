/*
 * An image view that only does anything in the layout editor. There it shows a default portrait on
 * a rounded coloured background, so previews look filled in.
 */
package com.ym.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ym.base.R;

public class RCPreviewImageView extends AppCompatImageView {
    public RCPreviewImageView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public RCPreviewImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RCPreviewImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        if(isInEditMode()){
            setImageResource(R.drawable.default_head_portrait);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(0xffff4567);

            // The radius comes from rc_preview_iv_radii and stays 0, meaning square corners, when
            // the attribute or the whole attribute set is missing.
            float radii = 0;
            if(attrs != null){
                TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RCPreviewImageView);
                radii = typedArray.getDimension(R.styleable.RCPreviewImageView_rc_preview_iv_radii, 0);
                typedArray.recycle();
            }
            gradientDrawable.setCornerRadius(radii);

            // Replaces any background given in XML, but only in the editor preview.
            setBackground(gradientDrawable);
        }
    }
}
