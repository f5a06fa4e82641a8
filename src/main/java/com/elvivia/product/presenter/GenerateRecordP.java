package com.elvivia.product.presenter;

import com.elvivia.product.base.BasePresenter;
import com.elvivia.product.config.UrlCommon;
import com.elvivia.product.model.GenerateRecordDate;
import com.elvivia.product.view.interfaces.GenerateRecordView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Lists the exported .xls records in UrlCommon.fileHomeExcel, newest first, from local storage
 * only (no request is sent).
 */
public class GenerateRecordP extends BasePresenter {

    private GenerateRecordView generateRecordView;

    public GenerateRecordP(GenerateRecordView generateRecordView) {
        super(generateRecordView);
        this.generateRecordView = generateRecordView;
    }

    /**
     * 获取生成记录列表
     * The files are listed whole: page 1 gets every file and later pages get none.
     * No folder yet gives an empty list; a folder that cannot be listed gives the failure callback.
     */
    public void getGenerateRecordList(int page, int number) {
        File dir = new File(UrlCommon.fileHomeExcel);
        if (!dir.exists()) {
            generateRecordView.getGenerateRecordSuccess(new ArrayList<GenerateRecordDate>());
            return;
        }
        // listFiles gives null when the path is not a folder or cannot be read.
        File[] files = dir.listFiles();
        if (files == null) {
            generateRecordView.getGenerateRecordFailure();
            return;
        }
        List<File> excelFiles = new ArrayList<>();
        for (File file : files) {
            // Takes plain files ending in .xls in any case, such as "A.XLS"; subfolders and .xlsx
            // files are skipped. Locale.US keeps the lower-casing the same in every device locale.
            if (file.isFile() && file.getName().toLowerCase(Locale.US).endsWith(".xls")) {
                excelFiles.add(file);
            }
        }
        // 按修改时间倒序，最新的在前
        Collections.sort(excelFiles, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                // Long.compare avoids the overflow a subtraction of the two times could give.
                // Equal times keep listFiles' order, since Collections.sort is stable.
                return Long.compare(o2.lastModified(), o1.lastModified());
            }
        });
        List<GenerateRecordDate> list = new ArrayList<>();
        for (int i = 0; page == 1 && i < excelFiles.size(); i++) {
            File file = excelFiles.get(i);
            GenerateRecordDate generateRecordDate = new GenerateRecordDate();
            generateRecordDate.setFileName(file.getName());
            generateRecordDate.setAbsolutePath(file.getAbsolutePath());
            list.add(generateRecordDate);
        }
        generateRecordView.getGenerateRecordSuccess(list);
    }

    @Override
    protected void initRetrofit() {
        // 本地文件列表，不需要网络服务
    }
}
