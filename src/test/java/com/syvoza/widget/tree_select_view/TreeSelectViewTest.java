/*
 * Drives a TreeSelectView through taps and reads its state back as text. The view's children are
 * horizontal lists for targets, parts, effects and modes, plus a price list when prices are bound.
 * row renders one child list as its shown names, with the selected one in brackets. tap finds a
 * name in a child list, clicks it and idles the looper. The listener records each reported chain
 * as slash-joined show names, with "-" for a null level, so one string checks a whole selection.
 */
package com.syvoza.widget.tree_select_view;

import com.syvoza.testing.Screens;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvoza.R;
import com.syvoza.bean.scheme.SchemeModeBean;
import com.syvoza.bean.scheme.SchemePriceBean;
import com.syvoza.bean.scheme.SchemeTargetBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TreeSelectViewTest {

    /**
     * Parts may be null, as for "Skin" below, and the view then shows no part or effect row.
     */
    private static SchemeTargetBean target(String name, List<SchemeTargetBean.PartBean> parts) {
        SchemeTargetBean t = new SchemeTargetBean();
        t.setTarget(name);
        t.setChildren(parts);
        return t;
    }

    /**
     * With no effects the list is empty rather than null, and that still hides the effect row, as
     * "Tip" shows.
     */
    private static SchemeTargetBean.PartBean part(String name, String... effects) {
        SchemeTargetBean.PartBean p = new SchemeTargetBean.PartBean();
        p.setPart(name);
        List<SchemeTargetBean.EffectBean> children = new ArrayList<>();
        for (String e : effects) {
            SchemeTargetBean.EffectBean effect = new SchemeTargetBean.EffectBean();
            effect.setEfficacy(e);
            children.add(effect);
        }
        p.setChildren(children);
        return p;
    }

    private static SchemeModeBean mode(String name) {
        SchemeModeBean m = new SchemeModeBean();
        m.setName(name);
        return m;
    }

    /** A shown row as "A [B] C" (selected name in brackets), or "-" when the row is hidden. */
    private static String row(TreeSelectView view, int index) {
        // The index is a child position: 0 is targets, 1 parts, 2 effects and 3 modes, as the
        // assertions use them.
        RecyclerView list = (RecyclerView) view.getChildAt(index);
        if (list.getVisibility() != View.VISIBLE) return "-";
        StringBuilder text = new StringBuilder();
        // getChildCount counts only the item views the RecyclerView has laid out, so this reads
        // every name only while a short list fits on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvName);
            text.append(i > 0 ? " " : "").append(name.isSelected() ? "[" + name.getText() + "]" : name.getText());
        }
        return text.toString();
    }

    private static void tap(TreeSelectView view, int index, String name) {
        RecyclerView list = (RecyclerView) view.getChildAt(index);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tvName);
            if (text.getText().toString().equals(name)) {
                Screens.tap(text);
                // Idling lets the click's reselection rebind the rows below before the caller
                // reads them.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Throwing here makes a missing or hidden name fail at the tap instead of silently doing
        // nothing.
        throw new AssertionError("no " + name);
    }

    @Test
    public void eachLevelStartsOnItsFirstItemAndATapReselectsTheBranchBelowAndReportsTheChain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TreeSelectView view = new TreeSelectView(activity);
        activity.setContentView(view);
        List<String> heard = new ArrayList<>();
        // The listener gets the target, part, effect, mode and price beans, and name maps each to
        // its show name.
        view.setOnTreeClickListener((t, p, e, m, price) ->
                heard.add(name(t) + "/" + name(p) + "/" + name(e) + "/" + name(m) + "/" + name(price)));

        view.bindData(Arrays.asList(
                        target("Eyes", Arrays.asList(part("Lids", "Double", "Wider"), part("Bags", "Flat"))),
                        target("Nose", Collections.singletonList(part("Tip"))),
                        target("Skin", null)),
                Arrays.asList(mode("Surgery"), mode("Injection")),
                Collections.<SchemePriceBean>emptyList());
        // Runs the posted binding work so the lists have item views before row reads them.
        ShadowLooper.idleMainLooper();
        // No price row for an empty price list; nothing is reported for the initial selection.
        assertEquals(4, view.getChildCount());
        // Selection cascades from the first target: Eyes, then its first part Lids, then Lids'
        // first effect Double.
        assertEquals("[Eyes] Nose Skin", row(view, 0));
        assertEquals("[Lids] Bags", row(view, 1));
        assertEquals("[Double] Wider", row(view, 2));
        assertEquals("[Surgery] Injection", row(view, 3));
        assertEquals(0, heard.size());

        // Choosing Bags rebinds the effect row to Bags' effects and selects Flat. The report still
        // carries Eyes and a null price, since no prices were bound.
        tap(view, 1, "Bags");
        assertEquals("Lids [Bags]", row(view, 1));
        assertEquals("[Flat]", row(view, 2));
        assertEquals("Eyes/Bags/Flat/Surgery/-", heard.get(0));

        // Another target: its first part is chosen, and a part without effects hides the effect row.
        tap(view, 0, "Nose");
        assertEquals("Eyes [Nose] Skin", row(view, 0));
        assertEquals("[Tip]", row(view, 1));
        assertEquals("-", row(view, 2));
        assertEquals("Nose/Tip/-/Surgery/-", heard.get(1));

        // A target without parts hides both rows below it; the mode keeps its own choice.
        tap(view, 3, "Injection");
        // The mode tap is itself the third report, which is why the Skin tap is read at index 3.
        tap(view, 0, "Skin");
        assertEquals("-", row(view, 1));
        assertEquals("-", row(view, 2));
        assertEquals("Skin/-/-/Injection/-", heard.get(3));

        // Tapping the chosen name again reports nothing.
        tap(view, 0, "Skin");
        // The count stays at four reports: Bags, Nose, Injection and the first Skin tap.
        assertEquals(4, heard.size());
    }

    private static String name(Object bean) {
        // Every non-null bean given to the listener is cast to ISchemeShow, so each level's bean
        // type must implement it.
        return bean == null ? "-" : ((com.syvoza.bean.scheme.ISchemeShow) bean).getShowName();
    }
}
