package com.syvoza.ui.good_product;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvoza.R;
import com.syvoza.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StoreDoctorFragmentTest {

    /** The store's doctor tab: a doctor with three goods shows them in a row, each with its price to two decimals. */
    @Test
    public void aDoctorWithThreeGoodsShowsTheirPrices() {
        AppCompatActivity main = GoodThingFragmentTest.openStore();
        Screens.tap(GoodThingFragmentTest.clickable(main.getWindow().getDecorView(), "医生"));
        Screens.waitFor(() -> Screens.itemWith(main.getWindow().getDecorView(), "王丽") != null, 5000);
        // the row's goods, gone through as a user swipes them
        RecyclerView goods = Screens.itemWith(main.getWindow().getDecorView(), "王丽").findViewById(R.id.recycler_view);
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            goods.scrollToPosition(i);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            shown.addAll(GoodThingFragmentTest.texts(goods));
        }
        assertTrue(shown.toString(), shown.containsAll(List.of("¥3980.00", "¥9800.00", "¥99.00")));
    }
}
