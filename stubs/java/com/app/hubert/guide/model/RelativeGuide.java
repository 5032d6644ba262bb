// Stand-in for NewbieGuide (com.app.hubert.guide, not served by the registry): only the members this app calls.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A layout placed beside a highlighted view: left of, above, right of or below it, padding away. */
public class RelativeGuide {

    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int gravity;
    }

    private final int layout;
    private final int gravity;
    private final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    protected void onLayoutInflated(View view) {
    }

    protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
    }

    /** Inflates the layout into the guide layout, positioned against the highlight rectangle. */
    View getGuideLayout(FrameLayout guideLayout, RectF highLight) {
        View view = LayoutInflater.from(guideLayout.getContext()).inflate(layout, guideLayout, false);
        onLayoutInflated(view);
        MarginInfo info = new MarginInfo();
        switch (gravity) {
            case Gravity.LEFT:
                info.gravity = Gravity.RIGHT;
                info.rightMargin = (int) (guideLayout.getWidth() - highLight.left + padding);
                info.topMargin = (int) highLight.top;
                break;
            case Gravity.TOP:
                info.gravity = Gravity.BOTTOM;
                info.bottomMargin = (int) (guideLayout.getHeight() - highLight.top + padding);
                info.leftMargin = (int) highLight.left;
                break;
            case Gravity.RIGHT:
                info.leftMargin = (int) (highLight.right + padding);
                info.topMargin = (int) highLight.top;
                break;
            case Gravity.BOTTOM:
                info.topMargin = (int) (highLight.bottom + padding);
                info.leftMargin = (int) highLight.left;
                break;
            default:
                break;
        }
        offsetMargin(info, guideLayout, view);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        lp.gravity = info.gravity;
        lp.leftMargin += info.leftMargin;
        lp.topMargin += info.topMargin;
        lp.rightMargin += info.rightMargin;
        lp.bottomMargin += info.bottomMargin;
        view.setLayoutParams(lp);
        return view;
    }
}
