package com.syvoza.ui.good_product;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GoodThingFragmentTest {

    @Test
    public void storeTabListsGoodsAndOpensOne() {
        Api.start(DATA);
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GoodThingFragment store = GoodThingFragment.newInstance();
        store.bindArgument(true, 6);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, store).commitNow();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Screens.waitFor(() -> Screens.texts(main).contains("水光针"), 5000);
        System.out.println(Screens.texts(main));
        itemWith(main.getWindow().getDecorView(), "水光针").performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println(next + " " + next.getExtras());
    }

    /** The list item (a RecyclerView's child) that shows this text. */
    private static View itemWith(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View item = root;
            while (!(item.getParent() instanceof RecyclerView)) {
                item = (View) item.getParent();
            }
            return item;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = itemWith(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static final String DATA = "{\"products\":[{\"product_id\":\"501\",\"product_name\":\"水光针\",\"selling_price\":\"3980\",\"hospital_id\":\"201\",\"position_key\":\"store_recommend\",\"weight\":1}],"
            + "\"hospitals\":[{\"user_id\":\"201\",\"user_name\":\"华美医院\",\"user_area\":\"上海\"}],"
            + "\"doctors\":[{\"user_id\":\"301\",\"user_name\":\"王丽\",\"hospital_id\":\"201\"}]}";
}
