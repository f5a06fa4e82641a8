/*
 * Drives the product catalogue in Robolectric with the ShopBackend rule signed in. Each of the
 * home page's six images must start ProductListActivity with a position one above its index, and
 * the list header must name that image's category. The list screen must load a category, narrow it
 * by a search word, and show an empty view when nothing matches. Tapping that empty view must
 * bring back the whole category. Results are compared as one flattened string built by shown, and
 * each check waits on the main looper until that string matches.
 */
package com.elvivia.product;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvivia.product.adater.ProductListAdater;
import com.elvivia.product.model.ListModelData;
import com.elvivia.product.view.activity.ProductListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    @Rule
    public ShopBackend backend = new ShopBackend();

    /**
     * Casts the list's adapter; the header and empty-view checks below rely on it being a
     * ProductListAdater.
     */
    private static ProductListAdater adapter(ProductListActivity activity) {
        return (ProductListAdater) ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter();
    }

    /** "group: goods goods, group: goods" as the list shows it. */
    private static String shown(ProductListActivity activity) {
        // Groups A with goods x and y and B with z give "A: x y, B: z"; an empty list gives "",
        // which the searches use to mean nothing matched.
        List<String> rows = new ArrayList<>();
        for (ListModelData group : adapter(activity).getData()) {
            StringBuilder row = new StringBuilder(group.getName() + ":");
            for (ListModelData.GoodsListBean goods : group.getGoodsList()) {
                row.append(' ').append(goods.getName());
            }
            rows.add(row.toString());
        }
        return String.join(", ", rows);
    }

    private static void search(ProductListActivity activity, String word, String expected) throws Exception {
        ((EditText) activity.findViewById(R.id.et_input)).setText(word);
        ShopBackend.click(activity.findViewById(R.id.tv_search));
        // Search results arrive later, so the whole shown string is polled until it equals the
        // expectation rather than read once.
        ShopBackend.idleUntil(() -> shown(activity).equals(expected));
    }

    @Test
    public void homeImagesOpenTheirCategoryWithItsName() throws Exception {
        backend.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] images = {R.id.image_multi_rotor, R.id.image_unmanned_helicopter, R.id.image_fire_robot,
                R.id.image_fixed_wing, R.id.image_water_robot, R.id.image_unmanned_ship};
        // Parallel to images: the image at index i must open position i + 1 and show names.get(i)
        // in the header.
        List<String> names = Arrays.asList("多旋翼无人机", "无人直升机", "消防机器人", "固定翼", "水下机器人", "无人船");
        for (int i = 0; i < images.length; i++) {
            ShopBackend.click(main.findViewById(images[i]));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(i + 1, next.getBundleExtra("BUNDLE_TAG").getInt("position"));
            ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, next).setup().get();
            TextView head = adapter(list).getHeaderLayout().findViewById(R.id.head_china);
            assertEquals(names.get(i), head.getText().toString());
            // the home images take one tap a second
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void listLoadsCategoryAndSearchNarrowsIt() throws Exception {
        backend.login();
        Bundle bundle = new Bundle();
        bundle.putInt("position", 1);
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class,
                new Intent().putExtra("BUNDLE_TAG", bundle)).setup().get();
        String category = "行业级多旋翼: ZK-M300 ZK-M210 ZK-Mapper, 农业植保多旋翼: ZK-A16 ZK-A30";
        ShopBackend.idleUntil(() -> shown(activity).equals(category));

        // "m2" leaves only ZK-M210, so the match ignores case and groups without a matching goods
        // are dropped; the empty word then brings back the full category.
        search(activity, "m2", "行业级多旋翼: ZK-M210");
        search(activity, "", category);
        // A word with no match must empty the list, which the next assertion expects to show the
        // empty view.
        search(activity, "nothing", "");
        assertTrue(adapter(activity).hasEmptyView());

        // the empty view runs the same refresh as a pull (onRefreshData), which clears the word
        ShopBackend.click(adapter(activity).getEmptyLayout().getChildAt(0));
        ShopBackend.idleUntil(() -> shown(activity).equals(category));
        assertEquals("", ((EditText) activity.findViewById(R.id.et_input)).getText().toString());
        assertFalse(adapter(activity).hasEmptyView());
    }
}
