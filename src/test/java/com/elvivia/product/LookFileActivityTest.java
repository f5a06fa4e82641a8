/*
 * Checks LookFileActivity, opened with the intent UIHelper.toLookFileActivity builds: a jxl
 * workbook must be shown as one TextView per sheet row, and a missing file must end in a toast.
 */
package com.elvivia.product;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvivia.product.config.UIHelper;
import com.elvivia.product.view.activity.LookFileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LookFileActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private LookFileActivity open(String path) {
        // UIHelper only starts the activity; the test then builds it from the recorded intent.
        UIHelper.toLookFileActivity(app, path);
        return Robolectric.buildActivity(LookFileActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsWorkbookCellsRowByRow() throws Exception {
        File file = new File(app.getCacheDir(), "查看.xls");
        WritableWorkbook wb = Workbook.createWorkbook(file);
        WritableSheet sheet = wb.createSheet("sheet", 0);
        sheet.addCell(new Label(0, 0, "产品"));
        // Column 1 of row 0 stays empty, so the expected first line "产品\t\t价格" shows cells joined
        // by a tab each, the empty cell adding nothing between the two tabs.
        sheet.addCell(new Label(2, 0, "价格"));
        sheet.addCell(new Label(0, 1, "云台"));
        wb.write();
        wb.close();

        FrameLayout root = open(file.getPath()).findViewById(R.id.li_root);
        // The lines sit in the first child of the first child of li_root.
        ViewGroup lines = (ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        assertEquals(2, lines.getChildCount());
        assertEquals("产品\t\t价格", ((TextView) lines.getChildAt(0)).getText().toString());
        assertEquals("云台", ((TextView) lines.getChildAt(1)).getText().toString());
    }

    @Test
    public void missingFileShowsToast() {
        // The file is never created, so reading fails and only the toast text is checked.
        open(new File(app.getCacheDir(), "没有.xls").getPath());
        assertEquals("文件读取失败", ShadowToast.getTextOfLatestToast());
    }
}
