package com.syvoza.ui.scheme;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RCSchemeActivityTest {

    /** With nothing for the pet to say, the scheme list still shows the cat's header with its order and AI buttons. */
    @Test
    public void theCatHeaderShowsWithoutAPetSpeech() {
        Api.start("{\"scheme_categories\":[{\"all_target\":[],\"all_way\":[],\"all_price\":[]}],\"schemes\":[],\"pet_speaks\":[]}");
        Activity activity = Robolectric.buildActivity(RCSchemeActivity.class).setup().get();
        Screens.waitFor(() -> activity.findViewById(R.id.ctl_cat_group) != null, 10000);
        assertTrue(activity.findViewById(R.id.tv_order).isShown());
        assertTrue(activity.findViewById(R.id.iv_ai).isShown());
    }
}
