// Stand-in for NewbieGuide (com.app.hubert.guide, not served by the registry): only the members this app calls.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.List;

/** Shows the guide pages one after another over the activity's content, counting showings per label. */
public class Controller {
    private final Activity activity;
    private final String label;
    private final int showCounts;
    private final OnGuideChangedListener listener;
    private final List<GuidePage> pages;
    private final SharedPreferences sp;
    private FrameLayout parent;
    private FrameLayout current;
    private int index;
    private boolean showing;

    Controller(Builder builder) {
        activity = builder.activity;
        label = builder.label;
        showCounts = builder.showCounts;
        listener = builder.onGuideChangedListener;
        pages = builder.guidePages;
        sp = activity.getSharedPreferences("NewbieGuide", Activity.MODE_PRIVATE);
    }

    public void show() {
        int showed = sp.getInt(label, 0);
        if (showed >= showCounts || showing || pages.isEmpty()) return;
        showing = true;
        parent = activity.findViewById(android.R.id.content);
        parent.post(() -> {
            index = 0;
            showPage();
            if (listener != null) listener.onShowed(this);
            sp.edit().putInt(label, showed + 1).apply();
        });
    }

    private void showPage() {
        current = pages.get(index).createLayout(parent, () -> {
            if (index < pages.size() - 1) {
                parent.removeView(current);
                index++;
                showPage();
            } else {
                remove();
            }
        });
        parent.addView(current, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void remove() {
        if (current != null && current.getParent() instanceof ViewGroup) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
        if (showing) {
            showing = false;
            if (listener != null) listener.onRemoved(this);
        }
    }
}
