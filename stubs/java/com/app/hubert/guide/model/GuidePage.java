// Stand-in for NewbieGuide (com.app.hubert.guide, not served by the registry): only the members this app calls.
package com.app.hubert.guide.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** One guide screen: a dimmed layer with holes over the highlighted views and a layout beside each. */
public class GuidePage {

    private final List<View> highLights = new ArrayList<>();
    private final List<RelativeGuide> relativeGuides = new ArrayList<>();
    private boolean everywhereCancelable = true;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, RelativeGuide relativeGuide) {
        highLights.add(view);
        relativeGuides.add(relativeGuide);
        return this;
    }

    /** Whether a tap anywhere on the layer closes this page. */
    public GuidePage setEverywhereCancelable(boolean cancelable) {
        everywhereCancelable = cancelable;
        return this;
    }

    /** Builds the layer for a parent that is already laid out; onCancel runs when a tap closes it. */
    public FrameLayout createLayout(FrameLayout parent, Runnable onCancel) {
        List<RectF> rects = new ArrayList<>();
        int[] parentLocation = new int[2];
        parent.getLocationInWindow(parentLocation);
        for (View view : highLights) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            float left = location[0] - parentLocation[0], top = location[1] - parentLocation[1];
            rects.add(new RectF(left, top, left + view.getWidth(), top + view.getHeight()));
        }
        FrameLayout layer = new Layer(parent.getContext(), rects);
        layer.layout(0, 0, parent.getWidth(), parent.getHeight());
        for (int i = 0; i < relativeGuides.size(); i++) {
            layer.addView(relativeGuides.get(i).getGuideLayout(layer, rects.get(i)));
        }
        layer.setClickable(true);
        if (everywhereCancelable) layer.setOnClickListener(v -> onCancel.run());
        return layer;
    }

    private static class Layer extends FrameLayout {
        private final List<RectF> holes;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        Layer(Context context, List<RectF> holes) {
            super(context);
            this.holes = holes;
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xb2000000);
            for (RectF hole : holes) canvas.drawRect(hole, clear);
        }
    }
}
