/*
 * Follows a goods item from the category list into ProductDetailActivity and on to the
 * configuration list, against the ShopBackend rule. openFirstGoods taps the first goods of
 * category 1 and waits until the detail shows its title. texts flattens every TextView under a
 * view in layout order, and shown joins them with "|" so a whole detail page is compared as one
 * string. The tests cover the parameter, module and video sections, choosing a module by its image
 * or checkbox, saving the chosen module ids, opening MainActivity's configuration tab, and an
 * unknown goods id.
 */
package com.elvivia.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.elvivia.product.adater.ProductDetailAadter;
import com.elvivia.product.model.node.RootNode;

import com.elvivia.product.view.activity.ProductDetailActivity;
import com.elvivia.product.view.activity.ProductListActivity;
import com.elvivia.product.view.fragment.SettingManifestFragment;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 3000dp-tall screen gives the lists room to bind every row, which texts and getChildAt rely on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ProductDetailActivityTest {
    @Rule
    public ShopBackend backend = new ShopBackend();

    /** The texts shown under view, in layout order. */
    private static List<String> texts(View view, List<String> out) {
        // A TextView, including subclasses such as CheckBox, is recorded and not descended into;
        // other views with children are walked depth first.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static String shown(ProductDetailActivity activity) {
        return String.join("|", texts(activity.findViewById(R.id.recyclerview), new ArrayList<>()));
    }

    /** Opens category 1 and taps its first goods (ZK-M300 of group 11). */
    private static ProductDetailActivity openFirstGoods() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putInt("position", 1);
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class,
                new Intent().putExtra("BUNDLE_TAG", bundle)).setup().get();
        RecyclerView groups = list.findViewById(R.id.recyclerview);
        // Position 0 is the list header; the first group is bound at 1 once the category has
        // loaded.
        ShopBackend.idleUntil(() -> groups.findViewHolderForAdapterPosition(1) != null);
        RecyclerView goods = groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recyclerview);
        // Taps the first goods of that group, which the list turns into a started
        // ProductDetailActivity intent.
        ShopBackend.click(goods.getChildAt(0).findViewById(R.id.linear_image_layout));
        Intent next = shadowOf(list).getNextStartedActivity();
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, next).setup().get();
        // The detail loads asynchronously; its first text is the goods title.
        ShopBackend.idleUntil(() -> shown(detail).startsWith("ZK-M300 六旋翼行业无人机"));
        return detail;
    }

    private static void tapModule(ProductDetailActivity detail, int index, int area) {
        RecyclerView grid = detail.findViewById(R.id.recyclerview_image);
        // index picks the module in the grid; area picks the part tapped, linear_image_layout or
        // linear_checkbox.
        ShopBackend.click(grid.getChildAt(index).findViewById(area));
    }

    @Test
    public void goodsOpensDetailWithParametersModulesAndVideo() throws Exception {
        backend.login();
        ProductDetailActivity detail = openFirstGoods();
        // Titles keep their trailing space, as in "技术参数 " and "可选机载模块 "; each parameter shows its
        // number and its text as separate TextViews.
        String shown = "ZK-M300 六旋翼行业无人机|ZK-M300|技术参数 "
                + "|(一) 飞行性能|1|最大起飞重量：9kg|2|续航时间：55min（空载）|3|最大水平速度：23m/s|4|抗风等级：7级"
                + "|(二) 通信与导航|1|图传距离：15km（FCC）|2|定位：GPS+北斗+GLONASS|3|RTK精度：水平1cm+1ppm"
                + "|可选机载模块 |双光吊舱|喊话器|探照灯";
        assertEquals(shown + "|视频资料 ", shown(detail));
        RecyclerView rows = detail.findViewById(R.id.recyclerview);
        View last = rows.getChildAt(rows.getChildCount() - 1);
        assertNotNull(last.findViewById(R.id.image_video));

        tapModule(detail, 0, R.id.linear_image_layout);
        // Tapping a module's image inserts that module's parameters after the module list, before
        // the video section, and checks its checkbox.
        assertEquals(shown + "|(一) 双光吊舱|1|红外分辨率：640×512|2|可见光：30倍光学变焦|视频资料 ", shown(detail));
        assertTrue(((CheckBox) detail.findViewById(R.id.checkbox)).isChecked());
    }

    @Test
    public void addSavesChosenModulesAndOpensConfigurationList() throws Exception {
        backend.login();
        // MainActivity runs before the detail opens so the detail's intent can be delivered to it
        // with newIntent.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ProductDetailActivity detail = openFirstGoods();
        tapModule(detail, 0, R.id.linear_image_layout);
        // Module 0 is chosen through its image and module 2 through its checkbox; module 1 stays
        // unchosen and must be absent from the list.
        tapModule(detail, 2, R.id.linear_checkbox);
        ShopBackend.click(detail.findViewById(R.id.tv_add));
        // Adding saves, toasts and finishes the detail; waiting for finishing covers the
        // asynchronous save.
        ShopBackend.idleUntil(() -> detail.isFinishing());
        assertEquals("已加入配置清单", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        main.newIntent(next);
        MainActivity activity = main.get();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.nvp_content)).getCurrentItem());
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_address_book)).isChecked());
        View list = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingManifestFragment).findFirst().get().getView();
        // The list loads after the tab switch, so the test waits for the saved configuration's
        // text.
        ShopBackend.idleUntil(() -> texts(list, new ArrayList<>()).contains("ZK-M300ZK-M300 六旋翼行业无人机配置方案"));
        List<String> shown = texts(list, new ArrayList<>());
        assertTrue(shown.contains("双光吊舱") && shown.contains("探照灯"));
        assertFalse(shown.contains("喊话器"));
    }

    @Test
    public void chosenModuleIdsAreJoinedByCommas() throws Exception {
        String token = backend.login();
        ProductDetailActivity detail = openFirstGoods();
        tapModule(detail, 0, R.id.linear_image_layout);
        tapModule(detail, 1, R.id.linear_image_layout);
        ShopBackend.click(detail.findViewById(R.id.tv_add));
        ShopBackend.idleUntil(() -> detail.isFinishing());
        // Chosen ids are joined by commas with no spaces; for modules 0 and 1 this gives
        // "1111,1112". The line read is the first message under the "jll" tag starting with "
        // save".
        assertEquals(" save goodId 111 modules1111,1112", ShadowLog.getLogsForTag("jll").stream()
                .filter(l -> l.msg.startsWith(" save")).findFirst().get().msg);
        // Reading the orders back shows the server stored both modules, the second with id 1112.
        JSONArray modules = backend.post("shop/goods/getMyGoodsOrder", token, "")
                .getJSONArray("data").getJSONObject(0).getJSONArray("goodsModuleList");
        assertEquals(2, modules.length());
        assertEquals("1112", modules.getJSONObject(1).getString("id"));
    }

    @Test
    public void unknownGoodsShowsServerMessageAndEmptyDetail() throws Exception {
        backend.login();
        Bundle bundle = new Bundle();
        // "999" is not a goods the backend knows, so it answers with an error message.
        bundle.putString("PId", "11");
        bundle.putString("Id", "999");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("BUNDLE_TAG", bundle)).setup().get();
        ShopBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
        List<BaseNode> rows = ((ProductDetailAadter) ((RecyclerView) detail.findViewById(R.id.recyclerview)).getAdapter()).getData();
        // Only the empty parameter section remains: one root titled "技术参数 " with no children.
        assertEquals(1, rows.size());
        assertEquals("技术参数 ", ((RootNode) rows.get(0)).getTitle());
        assertTrue(rows.get(0).getChildNode().isEmpty());
    }
}
