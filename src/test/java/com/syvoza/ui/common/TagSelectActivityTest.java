/*
 * Checks that picking a project in the tag chooser hands it back to the caller as a tag. The
 * activity is built with an empty tags list, and the test taps the category, then the project,
 * then confirm. It then reads the result code and the result intent's tag list from the shadow
 * activity.
 */
package com.syvoza.ui.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syvoza.R;
import com.syvoza.bean.TagItem;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TagSelectActivityTest {

    /**
     * One category, 眼部, with one sub-class whose single project, 1101 全切双眼皮, is the tag expected
     * back.
     */
    private static final String DATA = "{\"classify\":[{\"class_id\":\"11\",\"class_name\":\"眼部\",\"child\":[{\"class_id\":\"1101\","
            + "\"class_name\":\"双眼皮\",\"project\":[{\"project_id\":\"1101\",\"project_name\":\"全切双眼皮\"}]}]}]}";

    @Test
    public void aProjectPickedFromTheClassifyIsHandedBackAsATag() {
        Api.start(DATA);
        // As the question editor opens it: with the tags chosen so far.
        Intent intent = new Intent().putParcelableArrayListExtra("tags", new ArrayList<TagItem>());
        Activity tags = Robolectric.buildActivity(TagSelectActivity.class, intent).setup().get();
        View root = tags.getWindow().getDecorView();
        // The category list comes from the server, so only the first tap waits for it; the project
        // is then tapped at once.
        Screens.waitFor(() -> Screens.itemWith(root, "眼部") != null, 5000);
        Screens.tap(Screens.itemWith(root, "眼部"));
        Screens.tap(Screens.itemWith(root, "全切双眼皮"));
        Screens.tap(tags.findViewById(R.id.tv_confirm));

        assertEquals(TagSelectActivity.RESULT_CODE_SELECT_TAGS, shadowOf(tags).getResultCode());
        List<TagItem> picked = shadowOf(tags).getResultIntent().getParcelableArrayListExtra(TagSelectActivity.KEY_DATA_SELECT_TAGS);
        assertEquals(1, picked.size());
        assertEquals("1101", picked.get(0).id);
        assertEquals("全切双眼皮", picked.get(0).name);
    }
}
