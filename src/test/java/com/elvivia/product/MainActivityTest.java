/*
 * Covers MainActivity's tab switching and its storage-permission flow. Activities start from the
 * exact intent UIHelper.toMainActivity builds. Permission dialogs are answered by feeding a
 * result, in the platform's extras, back through receiveResult. The granted path is detected by a
 * log line containing "NeedsPermission". Each tab check reads both the NoSlideViewPager page and
 * the RadioGroup's checked button, so the two must stay in step.
 */
package com.elvivia.product;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvivia.product.config.UIHelper;
import com.elvivia.product.widget.NoSlideViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Order matters: answer pairs these names with a results array by index.
     */
    private static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Rule
    public ShopBackend backend = new ShopBackend();

    /** Starts MainActivity with the intent UIHelper.toMainActivity(position) sends. */
    private ActivityController<MainActivity> start(String position) throws Exception {
        // Signs in to the backend before the activity is created.
        backend.login();
        UIHelper.toMainActivity(RuntimeEnvironment.getApplication(), position);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Answers the oldest open permission dialog as the system does, one result per permission. */
    private static void answer(MainActivity activity, int result) {
        // getNextStartedActivityForResult removes the intent it returns, so each call answers the
        // next pending request; with none left it returns null and this line fails.
        Intent dialog = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Both permissions get the same result; the extras carry what the system's permission
        // dialog returns.
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result}));
    }

    private static void assertTab(MainActivity activity, int page, int buttonId) {
        assertEquals(page, ((NoSlideViewPager) activity.findViewById(R.id.nvp_content)).getCurrentItem());
        assertEquals(buttonId, ((RadioGroup) activity.findViewById(R.id.rg_content)).getCheckedRadioButtonId());
    }

    /** Sends the running (single-task) MainActivity the intent UIHelper.toMainActivity(position) makes. */
    private static void newIntent(ActivityController<MainActivity> controller, String position) {
        UIHelper.toMainActivity(controller.get(), position);
        // controller.newIntent delivers the intent to the running activity's onNewIntent instead
        // of creating a new one.
        controller.newIntent(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void buttonsAndPositionSwitchTabs() throws Exception {
        ActivityController<MainActivity> controller = start("2");
        MainActivity activity = controller.get();
        // Position "2" selects page 2 with the rb_message button checked.
        assertTab(activity, 2, R.id.rb_message);
        ShopBackend.click(activity.findViewById(R.id.rb_home_page));
        assertTab(activity, 0, R.id.rb_home_page);
        ShopBackend.click(activity.findViewById(R.id.rb_address_book));
        assertTab(activity, 1, R.id.rb_address_book);

        // onNewIntent "1" refreshes the configuration list, which leaves its delete mode.
        TextView manager = activity.findViewById(R.id.tv_manager);
        ShopBackend.click(manager);
        assertEquals("完成", manager.getText().toString());
        // Leaving for the home tab first shows that the new intent, not the earlier click, brings
        // page 1 back.
        ShopBackend.click(activity.findViewById(R.id.rb_home_page));
        newIntent(controller, "1");
        assertTab(activity, 1, R.id.rb_address_book);
        assertEquals("管理", manager.getText().toString());

        // An unknown position leaves the current tab as it was.
        newIntent(controller, "x");
        assertTab(activity, 1, R.id.rb_address_book);
    }

    @Test
    public void deniedStoragePermissionAsksAgainThenOpensSettings() throws Exception {
        MainActivity activity = start("0").get();
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(STORAGE, first.requestedPermissions);

        // Denied while the rationale is still to be shown: toast and a new request.
        for (String permission : STORAGE) {
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        answer(activity, PackageManager.PERMISSION_DENIED);
        assertEquals("请允许权限申请，否则该系统无法使用", ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest second = shadowOf(activity).getLastRequestedPermission();
        // A new PermissionsRequest object means the activity asked again rather than the first
        // request being read twice.
        assertNotSame(first, second);

        // Denied with "never ask again" (no rationale): toast and the app-details settings screen.
        for (String permission : STORAGE) {
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        }
        answer(activity, PackageManager.PERMISSION_DENIED);
        // Two toasts in total, one per denial.
        assertEquals(2, ShadowToast.shownToastCount());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen is opened for this app's own package, and NEW_TASK must be set on
        // it.
        assertEquals("package:com.elvivia.product", settings.getDataString());
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void grantedStoragePermissionGoesToNeedsPermission() throws Exception {
        MainActivity activity = start("0").get();
        // No NeedsPermission log yet: the callback waits for the dialog's answer.
        assertFalse(neededPermission());
        // Granting in the shadow too keeps the package's permission state in line with the GRANTED
        // answer.
        shadowOf(activity).grantPermissions(STORAGE);
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertTrue(neededPermission());

        // Already granted: no request, straight to needsPermission.
        ShadowLog.clear();
        // This second activity starts with permissions already granted, so it must make no request
        // and still reach the NeedsPermission log.
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        assertNull(shadowOf(again).getLastRequestedPermission());
        assertTrue(neededPermission());
    }

    private static boolean neededPermission() {
        // True if any captured log message, of any tag, contains "NeedsPermission".
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains("NeedsPermission")) {
                return true;
            }
        }
        return false;
    }
}
