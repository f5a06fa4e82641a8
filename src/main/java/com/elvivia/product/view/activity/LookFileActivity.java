/*
 * Builds a scrolling text view of a spreadsheet file at runtime. initView puts a ScrollView
 * holding a vertical LinearLayout into the bound root frame, then reads the path extra and hands
 * it to showWorkbook. showWorkbook reads every sheet with jxl and turns each row into one
 * selectable TextView through rowText and addLine. For that reason linearContent must exist before
 * any line is added.
 */
package com.elvivia.product.view.activity;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvivia.product.R;
import com.elvivia.product.base.BaseActivity;
import com.elvivia.product.utils.StartActivityUtils;

import java.io.File;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

/**
 * Shows the text of the workbook named by the "fileurl" extra, one line per row with the cells
 * separated by tabs, in a scrolling list inside li_root. A file that cannot be read gives a toast.
 */
public class LookFileActivity extends BaseActivity {

    @BindView(R.id.li_root)
    FrameLayout liRoot;

    private LinearLayout linearContent;

    @Override
    public int getContentResId() {
        return R.layout.activity_look_file;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ScrollView scrollView = new ScrollView(this);
        linearContent = new LinearLayout(this);
        linearContent.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(12);
        linearContent.setPadding(padding, padding, padding, padding);
        scrollView.addView(linearContent, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        liRoot.addView(scrollView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // A missing extra reaches showWorkbook as an empty value and gives the failure toast
        // there.
        String fileUrl = StartActivityUtils.getBundleStringValue(this, "fileurl");
        showWorkbook(fileUrl);
    }

    @Override
    public void initListener() {

    }

    /**
     * 读取表格并按行显示；失败时提示
     */
    private void showWorkbook(String fileUrl) {
        if (TextUtils.isEmpty(fileUrl)) {
            showToast("文件读取失败");
            return;
        }
        // Declared outside the try so that finally closes a workbook that did open, and skips
        // closing when getWorkbook itself threw.
        Workbook workbook = null;
        try {
            workbook = Workbook.getWorkbook(new File(fileUrl));
            Sheet[] sheets = workbook.getSheets();
            for (Sheet sheet : sheets) {
                // The sheet name is only worth a line when there is more than one sheet.
                if (sheets.length > 1) {
                    addLine(sheet.getName(), true);
                }
                // A sheet with zero rows adds nothing. Lines already added stay on screen if a
                // later sheet or row throws, and the toast then appears over them.
                for (int row = 0; row < sheet.getRows(); row++) {
                    addLine(rowText(sheet.getRow(row)), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("文件读取失败");
        } finally {
            if (workbook != null) {
                workbook.close();
            }
        }
    }

    /**
     * Joins a row's cell texts with tabs; empty cells keep their place, trailing ones are dropped.
     */
    private static String rowText(Cell[] cells) {
        // Example: contents "A", "", "B", "", "" give last = 2 and the text A, tab, tab, B. A row
        // whose cells are all empty gives last = -1 and an empty line.
        int last = cells.length - 1;
        while (last >= 0 && TextUtils.isEmpty(cells[last].getContents())) {
            last--;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i <= last; i++) {
            if (i > 0) {
                builder.append('\t');
            }
            String contents = cells[i].getContents();
            // A null cell text adds nothing but still keeps the tab before it.
            builder.append(contents == null ? "" : contents);
        }
        return builder.toString();
    }

    private void addLine(String text, boolean title) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextIsSelectable(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, title ? 16 : 14);
        textView.setPadding(0, dp(4), 0, dp(4));
        linearContent.addView(textView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Rounds to the nearest pixel: 12 dp at density 1.33 is 15.96, plus 0.5 is 16.46, which
     * truncates to 16.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
