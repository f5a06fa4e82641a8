/*
 * Checks the records tab of MainActivity, which lists the .xls files found in
 * UrlCommon.fileHomeExcel. Each test writes its own records with jxl, plus a same-named .txt in
 * fileHomeTxt and optionally a modules text stored under the "zkrt" preferences. The test then
 * opens the tab through UIHelper.toMainActivity with position "2" and reads rows from the laid-out
 * RecyclerView. The tests cover newest-first order, the shown modules, an absent folder, opening a
 * record in a spreadsheet viewer, and deletion only after confirmation.
 */
package com.elvivia.product;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvivia.product.adater.GenerateRecordAdater;
import com.elvivia.product.config.UIHelper;
import com.elvivia.product.config.UrlCommon;
import com.elvivia.product.utils.SharePreUtil;
import com.elvivia.product.view.fragment.GenerateRecordFragment;
import com.elvivia.product.widget.HintDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableWorkbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GenerateRecordFragmentTest {
    @Rule
    public ShopBackend backend = new ShopBackend();

    private final Application app = RuntimeEnvironment.getApplication();
    private final File excel = new File(UrlCommon.fileHomeExcel);
    private final File txt = new File(UrlCommon.fileHomeTxt);

    @Before
    public void setUp() throws Exception {
        // Both storage permissions are granted before any activity starts, so the tab runs with
        // access to the export folders.
        backend.login();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Cleaning before as well as after clears files left by a run that ended without reaching
        // its @After.
        clean();
    }

    /** The folders outlive a test (UrlCommon keeps the first test's path), so each starts and ends empty. */
    @After
    public void clean() {
        for (File dir : new File[]{excel, txt}) {
            File[] files = dir.listFiles();
            // listFiles returns null when the folder does not exist, so the guard makes cleaning a
            // no-op there; files go first because File.delete does not remove a non-empty folder.
            for (int i = 0; files != null && i < files.length; i++) {
                files[i].delete();
            }
            dir.delete();
        }
    }

    /** Writes base.xls (and base.txt) as the export does, with modified time at and modules saved. */
    private File record(String base, long at, String modules) throws Exception {
        excel.mkdirs();
        txt.mkdirs();
        File file = new File(excel, base + ".xls");
        WritableWorkbook wb = Workbook.createWorkbook(file);
        wb.createSheet("sheet", 0).addCell(new Label(0, 0, base));
        wb.write();
        wb.close();
        // Set only after the workbook is written and closed so the write does not replace it; the
        // expected order of the list follows this time, newer first.
        file.setLastModified(at);
        try (FileWriter w = new FileWriter(new File(txt, base + ".txt"))) {
            w.write(base);
        }
        if (modules != null) {
            // Stored under the .xls file name, e.g. "方案一.xls"; a record without this entry shows
            // no modules line.
            SharePreUtil.putString("zkrt", app, file.getName(), modules);
        }
        return file;
    }

    private RecyclerView openRecords() {
        UIHelper.toMainActivity(app, "2");
        Intent intent = shadowOf(app).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GenerateRecordFragment) {
                RecyclerView rv = f.getView().findViewById(R.id.recyclerview);
                // Robolectric does not lay views out by itself; without this measure and layout
                // the rows are never bound and findViewHolderForAdapterPosition returns null. The
                // 4000px height leaves room for every row these tests create.
                rv.measure(0, 0);
                rv.layout(0, 0, 1080, 4000);
                return rv;
            }
        }
        throw new AssertionError("records tab not shown");
    }

    private View row(RecyclerView rv, int i) {
        // Adapter position 0 is the header, so record i sits at position i + 1.
        return rv.findViewHolderForAdapterPosition(i + 1).itemView; // after the header
    }

    private static String text(View row, int id) {
        TextView v = row.findViewById(id);
        // Returns null for a hidden view, so a row without modules is told apart from one with
        // empty text.
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : null;
    }

    @Test
    public void listsRecordsNewestFirstWithSavedModules() throws Exception {
        record("方案一", 1_000_000L, "云台、喊话器");
        // Written later (2,000,000 ms against 1,000,000) and without modules, so it must come
        // first with its modules line hidden.
        record("方案二", 2_000_000L, null);
        RecyclerView rv = openRecords();
        assertEquals(2, ((GenerateRecordAdater) rv.getAdapter()).getData().size());
        assertEquals("方案二.xls", text(row(rv, 0), R.id.tv_title));
        assertEquals(null, text(row(rv, 0), R.id.tv_optional_content));
        assertEquals("方案一.xls", text(row(rv, 1), R.id.tv_title));
        assertEquals("云台、喊话器", text(row(rv, 1), R.id.tv_optional_content));
    }

    @Test
    public void noFolderListsNothing() {
        RecyclerView rv = openRecords();
        assertTrue(((GenerateRecordAdater) rv.getAdapter()).getData().isEmpty());
    }

    @Test
    public void tappingRecordOpensExcelViewer() throws Exception {
        File file = record("方案", 1_000_000L, null);
        RecyclerView rv = openRecords();
        ShopBackend.click(row(rv, 0));
        Intent viewer = shadowOf(app).getNextStartedActivity();
        // The record opens in an external viewer through an ACTION_VIEW intent on the file's Uri
        // with the Excel MIME type.
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(Uri.fromFile(file), viewer.getData());
        assertEquals("application/vnd.ms-excel", viewer.getType());
    }

    @Test
    public void deleteAsksFirstThenRemovesXlsAndTxt() throws Exception {
        File kept = record("保留", 1_000_000L, null);
        File gone = record("删除", 2_000_000L, null);
        RecyclerView rv = openRecords();
        // Row 0 is the newer "删除" record; cancelling the dialog must leave both its files and both
        // rows.
        ShopBackend.click(row(rv, 0).findViewById(R.id.tv_delete));
        HintDialog dialog = (HintDialog) ShadowDialog.getLatestDialog();
        ShopBackend.click(dialog.findViewById(R.id.tv_cancel));
        assertTrue(gone.exists() && new File(txt, "删除.txt").exists());
        assertEquals(2, ((GenerateRecordAdater) rv.getAdapter()).getData().size());

        ShopBackend.click(row(rv, 0).findViewById(R.id.tv_delete));
        // Confirming removes the .xls and the .txt of that record only, and the list drops to the
        // one kept record.
        ShopBackend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertFalse(gone.exists() || new File(txt, "删除.txt").exists());
        assertTrue(kept.exists() && new File(txt, "保留.txt").exists());
        assertEquals(1, ((GenerateRecordAdater) rv.getAdapter()).getData().size());
        assertEquals("保留.xls", ((GenerateRecordAdater) rv.getAdapter()).getData().get(0).getFileName());
    }
}
