/*
 * FrameLayout that inflates view_city_info into itself. The one- and two-argument constructors
 * chain to the three-argument one, passing null attributes and a default style of 0.
 */
package com.syvoza.ui.personal.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.syvoza.R;

public class CityInfoView extends FrameLayout {
    public CityInfoView(Context context) {
        this(context,null);
    }

    public CityInfoView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CityInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as the root attaches the inflated layout as children of this view.
        LayoutInflater.from(context).inflate(R.layout.view_city_info,this);

    }
}
