/*
 * Drives the configuration-list tab of MainActivity against an in-process test backend and asserts
 * on what the user sees and on what the backend then holds. open() logs in, saves orders through
 * the backend and waits until the fragment's list has one plan per order. Each plan is an outer
 * list item whose nested list holds the base product as row 0, followed by the modules. The
 * helpers plan, row and tap address views by these two positions, and orders() reads the backend
 * directly so results can be checked apart from the UI.
 */
package com.elvivia.product;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvivia.product.adater.SettingManifestListAdater;
import com.elvivia.product.app.MyApplication;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.elvivia.product.config.UIHelper;
import com.elvivia.product.config.UrlCommon;
import com.elvivia.product.model.SettingManifestListData;
import com.elvivia.product.model.node.OptionalModuleImage;
import com.elvivia.product.model.node.OptionalModuleNode;
import com.elvivia.product.utils.SharePreUtil;
import com.elvivia.product.view.activity.LoginActivity;
import com.elvivia.product.view.activity.ProductDetailActivity;
import com.elvivia.product.view.fragment.SettingManifestFragment;
import com.elvivia.product.widget.HintDialog;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.format.Colour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The configuration-list tab (MainActivity's second page) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class SettingManifestFragmentTest {
    /**
     * Order forms in the backend's saveGoodsOrder format; the module id list ends in a comma, the
     * same shape moduleIds returns.
     */
    private static final String M300 = "GoodsId=111&SelectModuleIds=1111,1112,";
    private static final String M210 = "GoodsId=112&SelectModuleIds=1121,1122,";
    @Rule
    public ShopBackend backend = new ShopBackend();
    private final Application app = RuntimeEnvironment.getApplication();
    private String token;
    private MainActivity main;
    private SettingManifestFragment fragment;
    private RecyclerView list;

    /** Saves the orders through the stand-in, then opens MainActivity on the configuration list. */
    private void open(String... orders) throws Exception {
        token = backend.login();
        for (String order : orders) {
            backend.post("shop/goods/saveGoodsOrder", token, order);
        }
        startMain();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingManifestFragment) {
                fragment = (SettingManifestFragment) f;
            }
        }
        list = fragment.getView().findViewById(R.id.recyclerview);
        // Saved orders load asynchronously, so the looper runs until the list has one item per
        // order.
        ShopBackend.idleUntil(() -> list.getAdapter().getItemCount() == orders.length);
    }

    private SettingManifestListAdater adapter() {
        // The count checks elsewhere go through getAdapter(), but the app's own adapter with its
        // data beans is reached only through getOriginAdapter.
        return (SettingManifestListAdater) ((SwipeRecyclerView) list).getOriginAdapter();
    }

    private void startMain() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The intent UIHelper starts is picked up and built, so MainActivity gets the same extras
        // a real start would.
        UIHelper.toMainActivity(app, "1");
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    private View plan(int plan) {
        // Returns null for positions without a bound holder; the tall screen in the class config
        // keeps every plan bound, so this does not fail with a null pointer.
        return list.findViewHolderForAdapterPosition(plan).itemView;
    }

    private View row(int plan, int module) {
        RecyclerView rows = plan(plan).findViewById(R.id.recyclerview);
        return rows.findViewHolderForAdapterPosition(module).itemView;
    }

    private void tap(int plan, int module, int id) {
        ShopBackend.click(row(plan, module).findViewById(id));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static boolean checked(View v, int id) {
        return ((CompoundButton) v.findViewById(id)).isChecked();
    }

    private boolean rowSelected(int plan, int module) {
        return checked(row(plan, module), R.id.item_setting_item_checkbox);
    }

    /**
     * Queries the backend directly, bypassing the app, so the tests see what it really stored.
     */
    private JSONArray orders() throws Exception {
        return backend.post("shop/goods/getMyGoodsOrder", token, "").getJSONArray("data");
    }

    /**
     * Rebuilds the ids in the same comma-terminated form as SelectModuleIds, e.g. "1112," for one
     * kept module.
     */
    private String moduleIds(int order) throws Exception {
        JSONArray modules = orders().getJSONObject(order).getJSONArray("goodsModuleList");
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < modules.length(); i++) {
            ids.append(modules.getJSONObject(i).getString("id")).append(',');
        }
        return ids.toString();
    }

    /** Taps view_preview on a plan, lets the delayed open run, and reads the written preview. */
    private Sheet preview(int plan) throws Exception {
        ShopBackend.click(plan(plan).findViewById(R.id.view_preview));
        // Moves the main looper clock on by a second so the task the preview tap posts with a
        // delay runs and starts the viewer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/vnd.ms-excel", viewer.getType());
        File file = new File(viewer.getData().getPath());
        assertEquals(new File(UrlCommon.fileHomeYulan), file.getParentFile());
        return Workbook.getWorkbook(file).getSheet(0);
    }

    /**
     * indexOf on this list gives -1 for a missing heading, so the order checks below also fail
     * when a heading is absent.
     */
    private static List<String> column0(Sheet sheet) {
        List<String> cells = new ArrayList<>();
        for (int r = 0; r < sheet.getRows(); r++) {
            cells.add(sheet.getCell(0, r).getContents());
        }
        return cells;
    }

    @Test
    public void listShowsEachPlanWithBaseRowAboveItsModules() throws Exception {
        open(M300, M210);
        // The outer title is checked first, then each nested row, with the base product row at
        // position 0 ahead of the two modules.
        assertEquals("ZK-M300ZK-M300 六旋翼行业无人机配置方案", text(plan(0), R.id.check_title));
        assertEquals("ZK-M300 六旋翼行业无人机", text(row(0, 0), R.id.tv_title));
        assertEquals("1", text(row(0, 0), R.id.tv_number));
        assertEquals("CNY:128000/套", text(row(0, 0), R.id.tv_total));
        assertEquals("双光吊舱", text(row(0, 1), R.id.tv_title));
        assertEquals("喊话器", text(row(0, 2), R.id.tv_title));
        assertEquals(3, ((RecyclerView) plan(0).findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals("ZK-M210 四旋翼行业无人机", text(row(1, 0), R.id.tv_title));
        assertEquals("RTK模块", text(row(1, 2), R.id.tv_title));
    }

    @Test
    public void selectionQuantitiesAndInsuranceDriveTheTotals() throws Exception {
        open(M300, M210);
        // Tapping a module also selects the base row. The plan title stays unchecked because row 2
        // is still off: 128000 + 36000 = 164000.
        tap(0, 1, R.id.item_real_checkbox_settting_item);
        assertTrue(rowSelected(0, 0) && rowSelected(0, 1) && !rowSelected(0, 2));
        assertFalse(checked(plan(0), R.id.check_title));
        assertEquals("合计：￥164000.00元", text(plan(0), R.id.tv_total_money));
        tap(0, 2, R.id.item_real_checkbox_settting_item);
        assertTrue(checked(plan(0), R.id.check_title));

        // At quantity 1, tapping less keeps the quantity at 1 and only shows a toast.
        tap(0, 1, R.id.tv_less);
        assertEquals("最少数量为1", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(row(0, 1), R.id.tv_number));
        tap(0, 1, R.id.tv_add);
        assertEquals("2", text(row(0, 1), R.id.tv_number));
        // Sets the bean to 998 so the ceiling is reached without hundreds of taps. The first add
        // goes to 999, the second stays at 999 with a toast, and less brings it back to 998.
        adapter().getData().get(0).getGoodsModuleList().get(1).setNumber("998");
        tap(0, 1, R.id.tv_add);
        tap(0, 1, R.id.tv_add);
        assertEquals("最大数量为999", ShadowToast.getTextOfLatestToast());
        assertEquals("999", text(row(0, 1), R.id.tv_number));
        tap(0, 1, R.id.tv_less);
        // 128000 + 998 × 36000 + 4800 (row 2 is still selected) = 36060800.
        assertEquals("合计：￥36060800.00元", text(plan(0), R.id.tv_total_money));

        ShopBackend.click(plan(0).findViewById(R.id.checkbox_slelect_insurance));
        // The select and unselect insurance boxes work as a pair, so checking one clears the
        // other.
        assertFalse(checked(plan(0), R.id.checkbox_unslelect_insurance));
        // 36060800 * 6% + 9000
        assertEquals("保险金额：￥2172648.00元", text(plan(0), R.id.tv_insurance_money));
        assertEquals("合计：￥38233448.00元", text(plan(0), R.id.tv_total_money));
        // The footer total matches plan 0 because it is the only selected plan at this point.
        assertEquals("￥38233448.00", text(fragment.getView(), R.id.tv_total_number));
        ShopBackend.click(plan(0).findViewById(R.id.checkbox_unslelect_insurance));
        assertEquals("合计：￥36060800.00元", text(plan(0), R.id.tv_total_money));
        assertEquals(View.GONE, plan(0).findViewById(R.id.tv_insurance_money).getVisibility());

        // The title box selects every row of plan 1. With plan 0 already full, this also checks
        // the select-all box, and clearing plan 1 clears it again.
        ShopBackend.click(plan(1).findViewById(R.id.check_title));
        assertTrue(rowSelected(1, 0) && rowSelected(1, 1) && rowSelected(1, 2));
        assertTrue(checked(fragment.getView(), R.id.checkbox_select_all));
        ShopBackend.click(plan(1).findViewById(R.id.check_title));
        assertFalse(rowSelected(1, 0) || checked(fragment.getView(), R.id.checkbox_select_all));

        // Marks the box pressed, as a real touch would, before the click.
        view(R.id.checkbox_select_all).setPressed(true);
        ShopBackend.click(view(R.id.checkbox_select_all));
        // 36060800 + 68000 + 18000 + 9800 = 36156600.
        assertTrue(checked(plan(1), R.id.check_title) && rowSelected(1, 0) && rowSelected(1, 2));
        // 36060800 + 68000 + 18000 + 9800
        assertEquals("￥36156600.00", text(fragment.getView(), R.id.tv_total_number));
    }

    @Test
    public void insuranceStaysWithItsPlanAndCountsWhenAllAreSelected() throws Exception {
        open(M300, M210);
        ShopBackend.click(plan(0).findViewById(R.id.checkbox_slelect_insurance));
        view(R.id.checkbox_select_all).setPressed(true);
        ShopBackend.click(view(R.id.checkbox_select_all));
        // 168800 + 168800 * 6% + 9000
        assertEquals("合计：￥187928.00元", text(plan(0), R.id.tv_total_money));
        // plus 68000 + 18000 + 9800
        assertEquals("￥283728.00", text(fragment.getView(), R.id.tv_total_number));
        // the first row's view now shows the second plan, as when the list recycles it
        adapter().onBindViewHolder((BaseViewHolder) list.findViewHolderForAdapterPosition(0), 1);
        // After the rebind, plan 0's bean still has insurance and plan 1's does not, so the choice
        // lives in the data and not in the view.
        assertTrue(adapter().getData().get(0).isInsurance());
        assertFalse(adapter().getData().get(1).isInsurance());
    }

    @Test
    public void planWithOneModuleIsSelectedWithThatModule() throws Exception {
        open("GoodsId=111&SelectModuleIds=1111,");
        // With a single module, selecting it fills the whole plan, so the base row and the title
        // are both checked.
        tap(0, 1, R.id.item_real_checkbox_settting_item);
        assertTrue(rowSelected(0, 0) && checked(plan(0), R.id.check_title));
    }

    @Test
    public void unreadableListIsReportedAsAFailure() throws Exception {
        // The token is set directly because this backend answers every request alike. Its list
        // entries carry only an id, and the app must report a load failure instead of showing
        // them.
        MyApplication.getInstance().setToken("token");
        backend.answerAllWith("{\"code\":\"20000\",\"msg\":\"\",\"data\":[{\"id\":\"1\"}]}");
        startMain();
        // Waits for any toast before checking its text, since the load is asynchronous.
        ShopBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("加载数据失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void insuranceIsSixPercentPlus9000AndZeroWithNothingSelected() throws Exception {
        open(M300);
        ShopBackend.click(plan(0).findViewById(R.id.checkbox_slelect_insurance));
        // With insurance on but nothing selected, both amounts are 0.
        assertEquals("保险金额：￥0.00元", text(plan(0), R.id.tv_insurance_money));
        assertEquals("合计：￥0.00元", text(plan(0), R.id.tv_total_money));
        tap(0, 0, R.id.item_real_checkbox_settting_item);
        // 128000 * 6% + 4000 + 5000
        assertEquals("保险金额：￥16680.00元", text(plan(0), R.id.tv_insurance_money));
        // Insurance is 7680 + 9000 = 16680, and 128000 + 16680 = 144680.
        assertEquals("合计：￥144680.00元", text(plan(0), R.id.tv_total_money));
    }

    @Test
    public void previewWritesThePlansSheetAndOpensAViewer() throws Exception {
        open(M300);
        // The title box selects the whole plan before the preview.
        ShopBackend.click(plan(0).findViewById(R.id.check_title));
        Sheet sheet = preview(0);
        assertEquals("ZK-M300ZK-M300 六旋翼行业无人机", sheet.getCell(0, 0).getContents());
        List<String> col = column0(sheet);
        int drone = col.indexOf("( 三 )双光吊舱");
        // Parameter groups start below the title rows, i.e. after row 2. A selected module's
        // heading gets the next number, in a red font, and its parameters begin on the row below
        // it in column 1.
        assertTrue(col.indexOf("( 一 )飞行性能") > 2 && col.contains("( 二 )通信与导航") && col.contains("( 四 )喊话器"));
        assertEquals(Colour.RED, sheet.getCell(0, drone).getCellFormat().getFont().getColour());
        assertEquals("红外分辨率：640×512", sheet.getCell(1, drone + 1).getContents());
        Cell total = sheet.getCell(1, sheet.getRows() - 1);
        // parts 3200 + 0 + 120 for one set, modules 36000 + 4800; no insurance
        assertEquals("合计             44120.0                  元", total.getContents());
        // A preview leaves the saved order in place.
        assertEquals(1, orders().length());
    }

    @Test
    public void exportNumbersModulesAfterTheParameterGroups() throws Exception {
        open(M300);
        tap(0, 2, R.id.item_real_checkbox_settting_item);
        Sheet sheet = preview(0);
        List<String> col = column0(sheet);
        int speaker = col.indexOf("( 三 )喊话器");
        assertTrue(speaker > col.indexOf("( 二 )通信与导航"));
        // With only the speaker selected, it is numbered third, right after group two, and the
        // unselected module gets no heading.
        assertFalse(col.toString(), col.contains("( 三 )双光吊舱") || col.contains("( 四 )双光吊舱"));
        // its row in the equipment table is numbered parts count + its place in the module list
        int parts = orders().getJSONObject(0).getJSONArray("goodsPartsEquipmentList").length();
        // Scans below the heading for the first equipment row whose name column is the module. It
        // returns once the row is found, and reaching the end of the sheet fails the test.
        for (int r = speaker + 1; r < sheet.getRows(); r++) {
            if (sheet.getCell(1, r).getContents().equals("喊话器")) {
                assertEquals((parts + 2) + "", sheet.getCell(0, r).getContents());
                return;
            }
        }
        throw new AssertionError("no equipment row for the module");
    }

    @Test
    public void generateWritesXlsAndTxtPerPlanDeletesOrdersAndShowsRecords() throws Exception {
        open(M300, M210);
        ShopBackend.click(view(R.id.generate_form));
        // With nothing selected, generating only shows a toast.
        assertEquals("暂无表单选中", ShadowToast.getTextOfLatestToast());
        ShopBackend.click(plan(0).findViewById(R.id.check_title));
        tap(1, 1, R.id.item_real_checkbox_settting_item);
        ShopBackend.click(view(R.id.generate_form));
        // Advances the clock so the delayed part of generation runs. Then it waits until the
        // backend has no orders and the list is empty, since generating deletes every order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ShopBackend.idleUntil(() -> orders().length() == 0 && list.getAdapter().getItemCount() == 0);
        // After generating, MainActivity switches to the message tab.
        assertTrue(((CompoundButton) main.findViewById(R.id.rb_message)).isChecked());
        List<String> modules = new ArrayList<>();
        // One .xls per selected plan, each with a .txt of the same base name, and the "zkrt"
        // preferences store each plan's selected module names under the file name.
        File[] xls = new File(UrlCommon.fileHomeExcel).listFiles();
        assertEquals(2, xls.length);
        for (File f : xls) {
            assertTrue(new File(UrlCommon.fileHomeTxt, f.getName().replace(".xls", ".txt")).isFile());
            modules.add(SharePreUtil.getString("zkrt", main, f.getName()));
        }
        // Plan 0 lists both modules, joined, while plan 1 lists only the one module that was
        // tapped.
        assertTrue(modules.toString(), modules.contains("双光吊舱、喊话器") && modules.contains("变焦相机"));
    }

    @Test
    public void manageModeDeletesWholePlansAndUpdatesPartlySelectedOnes() throws Exception {
        open(M300, M210);
        // Manage mode relabels the generate button for deleting, which warns with a toast when
        // nothing is selected.
        ShopBackend.click(view(R.id.tv_manager));
        assertEquals("删除", text(fragment.getView(), R.id.generate_form));
        ShopBackend.click(view(R.id.generate_form));
        assertEquals("请选择需要删除的选项", ShadowToast.getTextOfLatestToast());
        tap(0, 1, R.id.item_real_checkbox_settting_item);
        ShopBackend.click(plan(1).findViewById(R.id.check_title));
        ShopBackend.click(view(R.id.generate_form));
        // Plan 1 is fully selected and gets deleted. Plan 0 is partly selected, so it is updated
        // to keep only its unselected module, 1112, which now sits at row 1.
        ShopBackend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        ShopBackend.idleUntil(() -> orders().length() == 1 && list.getAdapter().getItemCount() == 1);
        assertEquals("1112,", moduleIds(0));
        assertEquals("喊话器", text(row(0, 1), R.id.tv_title));

        // Tapping manage again leaves the mode and restores both labels.
        ShopBackend.click(view(R.id.tv_manager));
        assertEquals("生成表单", text(fragment.getView(), R.id.generate_form));
        assertEquals("管理", text(fragment.getView(), R.id.tv_manager));
        // An order added behind the app's back appears only after tv_reset reloads the list.
        backend.post("shop/goods/saveGoodsOrder", token, M210);
        ShopBackend.click(view(R.id.tv_reset));
        ShopBackend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void planWithEveryModuleTappedIsDeletedNotUpdated() throws Exception {
        open(M300, M210);
        ShopBackend.click(view(R.id.tv_manager));
        // In manage mode the base row does not toggle.
        tap(0, 0, R.id.item_real_checkbox_settting_item);
        assertFalse(rowSelected(0, 0));
        tap(0, 1, R.id.item_real_checkbox_settting_item);
        tap(0, 2, R.id.item_real_checkbox_settting_item);
        // With every module tapped, the plan counts as fully selected, so it is deleted and leaves
        // only plan 1's order.
        assertTrue(checked(plan(0), R.id.check_title));
        ShopBackend.click(view(R.id.generate_form));
        ShopBackend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        ShopBackend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, orders().length());
        assertEquals("1121,1122,", moduleIds(0));
    }

    @Test
    public void moduleRowOpensTheOrderInDetailAndAddUpdatesIt() throws Exception {
        open(M300);
        String orderId = orders().getJSONObject(0).getString("id");
        // Tapping a module row opens the saved order in the detail screen, where the modules
        // already in the order are preselected and the third is not.
        tap(0, 1, R.id.real_item);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        RecyclerView nodes = detail.findViewById(R.id.recyclerview);
        ShopBackend.idleUntil(() -> optionalModules(nodes) != null);
        List<OptionalModuleImage> images = optionalModules(nodes).getList();
        assertTrue(images.get(0).isSelect() && images.get(1).isSelect() && !images.get(2).isSelect());
        RecyclerView grid = detail.findViewById(R.id.recyclerview_image);
        // Adding the third module updates the same order in place: the id is unchanged and 1113 is
        // appended.
        ShopBackend.click(grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.linear_checkbox));
        ShopBackend.click(detail.findViewById(R.id.tv_add));
        ShopBackend.idleUntil(() -> detail.isFinishing());
        assertEquals(1, orders().length());
        assertEquals(orderId, orders().getJSONObject(0).getString("id"));
        assertEquals("1111,1112,1113,", moduleIds(0));

        SettingManifestListData.DataBean bean = adapter().getData().get(0);
        // Opened from a list bean, the detail screen hides tv_add and lists two optional modules.
        UIHelper.toProductDetailActivity(main, bean);
        ProductDetailActivity local = Robolectric.buildActivity(ProductDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("ZK-M300", text(local.getWindow().getDecorView(), R.id.tv_product_detail_head_name));
        assertEquals(View.GONE, local.findViewById(R.id.tv_add).getVisibility());
        assertEquals(2, optionalModules(local.findViewById(R.id.recyclerview)).getList().size());
    }

    /**
     * Returns the first optional-module node, or null until the detail data has loaded, which
     * makes it usable as a wait condition.
     */
    private static OptionalModuleNode optionalModules(RecyclerView nodes) {
        for (Object node : ((BaseQuickAdapter<?, ?>) nodes.getAdapter()).getData()) {
            if (node instanceof OptionalModuleNode) {
                return (OptionalModuleNode) node;
            }
        }
        return null;
    }

    @Test
    public void unknownTokenAsksToLogInAgainAndClosesTheScreens() throws Exception {
        MyApplication.getInstance().setToken("no-such-token");
        startMain();
        // With an unknown token the list request fails, and the app shows the backend's message as
        // a toast along with a HintDialog.
        ShopBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof HintDialog);
        HintDialog dialog = (HintDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Repeats the same request directly to learn the message the app should show.
        String msg = backend.post("shop/goods/getMyGoodsOrder", "no-such-token", "").getString("msg");
        assertEquals(msg, ShadowToast.getTextOfLatestToast());
        // Confirming starts LoginActivity and finishes MainActivity.
        ShopBackend.click(dialog.findViewById(R.id.tv_confirm));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
