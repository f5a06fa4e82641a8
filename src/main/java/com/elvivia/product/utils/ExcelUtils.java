/*
 * Builds a specification-and-price worksheet row by row with the jxl library, copies every text it
 * writes into the static txtContent buffer, and then appends that buffer to a text file.
 * setMainTitle starts a report: it clears the buffer, the red-title flag and the section counter,
 * and writes the title into cell (0,0). setDefaleInfo then styles the header cells and adds fixed
 * contact lines to the buffer. Section titles, content rows and equipment rows each go into the
 * row given by sheet.getRows(), so the sheet is laid out in the order of the calls.
 * setRandomEquipmentEnd adds the closing sections and writes the buffer out through
 * writeTxtToFile, makeFilePath and makeRootDirectory. numberSort, isHavePar and txtContent are
 * static, so every report shares them, and two reports built at once would mix their numbering and
 * their text.
 */
package com.elvivia.product.utils;

import android.text.TextUtils;
import android.util.Log;

import com.elvivia.product.config.UrlCommon;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import jxl.CellType;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WriteException;

public class ExcelUtils {
    /**
     * addExcelTitle sets this to true when it writes a red title, and setMainTitle clears it.
     * setRandomEquipmentEnd reads it to decide whether to add the sixth document row.
     */
    private static boolean isHavePar=false;
    /**
     * Counts the section titles added since setMainTitle. addExcelTitle increments it, and callers
     * format numberSort + 1 as the label of the next title.
     */
    private static int numberSort=0;
    /**
     * Public plain-text copy of the report, shared by all callers. setMainTitle empties it, and
     * setRandomEquipmentEnd appends it to a file without clearing it.
     */
    public static StringBuilder txtContent=new StringBuilder();
    /**
     * Instance format fields. The static methods build their own local formats with the same names
     * instead of using these.
     */
    public WritableCellFormat blackCenter;
    public WritableCellFormat blackLeftBold;
    public WritableCellFormat mainTitleBoldBlack;
    public WritableCellFormat redLeftBold;
    public WritableCellFormat rodumConterBlack;
    public WritableCellFormat rodumConterRed;
    public WritableCellFormat rodumTitleBoldBlack;
    public WritableCellFormat totalMoneyFormat;
    public WritableCellFormat whiteCenterNumber;
    public WritableCellFormat whiteConterFormat;
    /**
     * Applies a bold, centred, blue-grey bordered format to cells (0,1), (2,1), (4,1) and (0,2),
     * then appends four fixed lines (web address, phone, postal address, parameters heading) to
     * the text buffer. Call it after setMainTitle, because setMainTitle clears the buffer and
     * would wipe these lines if called later.
     */
    public static void setDefaleInfo(WritableSheet sheet){
        int size=14;
        WritableFont mainTitle = new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.BOLD, false,
                UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
        size=9;
        WritableFont rodumTitleBoldBlack = new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.BOLD, false,
                UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
        WritableFont rodumTitleBoldRed = new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.BOLD, false,
                UnderlineStyle.NO_UNDERLINE, Colour.RED);
        WritableFont rodumConterBlack = new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.NO_BOLD, false,
                UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
        WritableFont rodumContentRed=new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.NO_BOLD, false,
                UnderlineStyle.NO_UNDERLINE, Colour.RED);
        WritableCell cell = null;
        Label label = null;
        try {
            WritableCellFormat blackCenter = new WritableCellFormat(rodumTitleBoldBlack);
            blackCenter.setBackground(Colour.BLUE_GREY);
            blackCenter.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            blackCenter.setWrap(true);
            blackCenter.setAlignment(Alignment.CENTRE);
            blackCenter.setVerticalAlignment(VerticalAlignment.CENTRE);
            cell=sheet.getWritableCell(0,1);
            // Cell (0,1) is restyled only when it holds a label, while the other three cells are
            // restyled whatever their type.
            if (cell.getType() == CellType.LABEL) {
                label = (Label) cell;
                label.setCellFormat(blackCenter);
            }
            cell=sheet.getWritableCell(2,1);
            cell.setCellFormat(blackCenter);
            cell=sheet.getWritableCell(4,1);
            cell.setCellFormat(blackCenter);
            cell=sheet.getWritableCell(0,2);
            cell.setCellFormat(blackCenter);

            txtContent.append("官网    http://www.vendor.example/"+"\n");
            txtContent.append("联系电话    张工13800000000"+"\n");
            txtContent.append("地址    示例市示例区示例路1号示例大楼"+"\n");
            txtContent.append("技术参数及要求 "+"\n");
        } catch (Exception e) {
            // If any step fails, the error is printed and every later cell and text line is
            // skipped.
            e.printStackTrace();
        }
    }
    /**
     * Starts a new report: resets the shared buffer to just the title line, clears isHavePar and
     * sets numberSort to 0, so the next section title is numbered from 1. The title is written
     * into cell (0,0) only if that cell already holds a label; otherwise the sheet is left as it
     * is, but the buffer and counters are still reset.
     */
    public static void setMainTitle(WritableSheet sheet,String title){
        try {
            int size=14;
            WritableFont mainTitle = new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
            WritableCellFormat mainTitleBoldBlack = new WritableCellFormat(mainTitle);
            mainTitleBoldBlack.setBackground(Colour.BLUE_GREY);
            mainTitleBoldBlack.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            mainTitleBoldBlack.setWrap(true);
            mainTitleBoldBlack.setAlignment(Alignment.CENTRE);
            mainTitleBoldBlack.setVerticalAlignment(VerticalAlignment.CENTRE);
            WritableCell cell = null;
            Label label = null;
            txtContent.delete(0,txtContent.length());
            txtContent.append(title+"\n");
            isHavePar=false;
            numberSort=0;
            cell=sheet.getWritableCell(0,0);
            if (cell.getType() == CellType.LABEL) {
                label = (Label) cell;
                label.setString(title);
                label.setCellFormat(mainTitleBoldBlack);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Appends one section title row: sort and title are joined with no separator, written in
     * column 0 of the next free row, and merged across columns 0 to 7. numberSort is incremented
     * before any sheet work, so the call is counted even if the write fails. A red title also sets
     * isHavePar, which makes setRandomEquipmentEnd add its optional-component document row.
     */
    public static void addExcelTitle(WritableSheet sheet, String sort, String title, boolean isRed){
        numberSort++;
        int size=9;
        WritableFont rodumTitleBoldBlack = new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.BOLD, false,
                UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
        WritableFont rodumTitleBoldRed = new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.BOLD, false,
                UnderlineStyle.NO_UNDERLINE, Colour.RED);
        WritableFont rodumContentRed=new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.NO_BOLD, false,
                UnderlineStyle.NO_UNDERLINE, Colour.RED);
        try {
            WritableCellFormat redLeftBold = new WritableCellFormat(rodumTitleBoldRed);
            redLeftBold.setBackground(Colour.BLUE_GREY);
            redLeftBold.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            redLeftBold.setWrap(true);
            redLeftBold.setAlignment(Alignment.LEFT);
            redLeftBold.setVerticalAlignment(VerticalAlignment.CENTRE);
            WritableCellFormat blackLeftBold = new WritableCellFormat(rodumTitleBoldBlack);
            blackLeftBold.setBackground(Colour.BLUE_GREY);
            blackLeftBold.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            blackLeftBold.setWrap(true);
            blackLeftBold.setAlignment(Alignment.LEFT);
            blackLeftBold.setVerticalAlignment(VerticalAlignment.CENTRE);
            // getRows returns the number of used rows, which is also the index of the first free
            // row; for example, with rows 0–5 used, the title goes into row 6.
            int temRow=sheet.getRows();
            Label label= new Label(0,temRow,sort+title);
            if(isRed){
                isHavePar=true;
                label.setCellFormat(redLeftBold);
            }else {
                label.setCellFormat(blackLeftBold);
            }
            sheet.addCell(label);
            // Merging columns 0–7 makes the title span the full width of the eight-column
            // equipment table.
            sheet.mergeCells(0,temRow,7,temRow);
            txtContent.append(sort+title+"\n");
        } catch (WriteException e) {
            e.printStackTrace();
        }

    }
    /**
     * Shortcut for a black (not red) title, which leaves isHavePar unchanged.
     */
    public static void addExcelTitle(WritableSheet sheet, String sort, String title){
        addExcelTitle(sheet,sort,title,false);
    }
    /**
     * Appends a row with number as a numeric cell in column 0 and content in column 1, merged
     * through column 7, then copies content to the buffer. setRandomEquipmentEnd also uses it for
     * its fixed rows.
     */
    public static void addExcelContent(WritableSheet sheet,int number,String content){
        int size=14;
        WritableFont mainTitle = new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.BOLD, false,
                UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
        size=9;
        WritableFont rodumTitleBoldBlack = new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.BOLD, false,
                UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
        WritableFont rodumTitleBoldRed = new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.BOLD, false,
                UnderlineStyle.NO_UNDERLINE, Colour.RED);
        WritableFont rodumConterBlack = new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.NO_BOLD, false,
                UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
        WritableFont rodumContentRed=new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.NO_BOLD, false,
                UnderlineStyle.NO_UNDERLINE, Colour.RED);
        try {
           // Null or empty content becomes an empty string, so the length check and the buffer
           // append below always work on a real value.
           if(TextUtils.isEmpty(content)){
               content="";
           }
            int temRow=sheet.getRows();
            Number label_type= new Number(0,temRow,number);
            WritableCellFormat whiteCenterNumber = new WritableCellFormat(rodumConterBlack);
            whiteCenterNumber.setBackground(Colour.WHITE);
            whiteCenterNumber.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            whiteCenterNumber.setWrap(true);
            whiteCenterNumber.setAlignment(Alignment.CENTRE);
            whiteCenterNumber.setVerticalAlignment(VerticalAlignment.CENTRE);
            label_type.setCellFormat(whiteCenterNumber);
            sheet.addCell(label_type);
            Label aircraftParmarsRowTwoContent= new Label(1,temRow,content);
            WritableCellFormat whiteConterFormat = new WritableCellFormat(rodumConterBlack);
            whiteConterFormat.setBackground(Colour.WHITE);
            whiteConterFormat.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            whiteConterFormat.setWrap(true);
            whiteConterFormat.setAlignment(Alignment.LEFT);
            whiteConterFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
            aircraftParmarsRowTwoContent.setCellFormat(whiteConterFormat);
            sheet.addCell(aircraftParmarsRowTwoContent);
            sheet.mergeCells(1,temRow,7,temRow);
            // Autosize is set first; for long text, the explicit height set below replaces it.
            sheet.getRowView(temRow).setAutosize(true);
            // 按每行约70字估算行高
            if(content.length()>70){
              // For example, 150 characters gives 150/70 = 2.14, rounded up to 3 lines, for a row
              // height of 3 × 270 = 810. Text of 70 characters or fewer keeps the autosized row.
              double lines=Math.ceil(content.length()/70D);
               sheet.setRowView(temRow,(int)(lines*270),false);
            }
            // Logs the text together with the row height read back from the sheet.
            Log.i("jll",content+"  sheet.getRowView(rows).getSize() "+sheet.getRowView(temRow).getSize());
            txtContent.append(content+"\n");
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses the same row layout and height rule as addExcelContent, but the merged text cell is
     * bold and right-aligned. content is used as given, with no empty-string substitution.
     */
    public static void addToatlMoneyExcelContent(WritableSheet sheet,int number,String content){

        int size=9;
        WritableFont rodumTitleBoldBlack = new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.BOLD, false,
                UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
        WritableFont rodumConterBlack = new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.NO_BOLD, false,
                UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
        try {
            int temRow=sheet.getRows();
            Number label_type= new Number(0,temRow,number);
                WritableCellFormat whiteCenterNumber = new WritableCellFormat(rodumConterBlack);
                whiteCenterNumber.setBackground(Colour.WHITE);
                whiteCenterNumber.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
                whiteCenterNumber.setWrap(true);
                whiteCenterNumber.setAlignment(Alignment.CENTRE);
                whiteCenterNumber.setVerticalAlignment(VerticalAlignment.CENTRE);
            label_type.setCellFormat(whiteCenterNumber);
            sheet.addCell(label_type);
            Label aircraftParmarsRowTwoContent= new Label(1,temRow,content);
                WritableCellFormat totalMoneyFormat = new WritableCellFormat(rodumTitleBoldBlack);
                totalMoneyFormat.setBackground(Colour.WHITE);
                totalMoneyFormat.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
                totalMoneyFormat.setWrap(true);
                totalMoneyFormat.setAlignment(Alignment.RIGHT);
                totalMoneyFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
            aircraftParmarsRowTwoContent.setCellFormat(totalMoneyFormat);
            sheet.addCell(aircraftParmarsRowTwoContent);
            sheet.mergeCells(1,temRow,7,temRow);
            sheet.getRowView(temRow).setAutosize(true);
            if(content.length()>70){
                double lines=Math.ceil(content.length()/70D);
                sheet.setRowView(temRow,(int)(lines*270),false);
            }
            Log.i("jll",content+"  sheet.getRowView(rows).getSize() "+sheet.getRowView(temRow).getSize());
            txtContent.append(content+"\n");
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same as addToatlMoneyExcelContent except that the bold text is centred. Here the line count
     * is cast to int before multiplying, which gives the same height because ceil already returns
     * a whole number.
     */
    public static void addHejiExcelContent(WritableSheet sheet,int number,String content){
        int size=9;
        WritableFont rodumTitleBoldBlack = new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.BOLD, false,
                UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
        WritableFont rodumConterBlack = new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.NO_BOLD, false,
                UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
        try {
            int temRow=sheet.getRows();
            Number label_type= new Number(0,temRow,number);
            WritableCellFormat whiteCenterNumber = new WritableCellFormat(rodumConterBlack);
            whiteCenterNumber.setBackground(Colour.WHITE);
            whiteCenterNumber.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            whiteCenterNumber.setWrap(true);
            whiteCenterNumber.setAlignment(Alignment.CENTRE);
            whiteCenterNumber.setVerticalAlignment(VerticalAlignment.CENTRE);
            label_type.setCellFormat(whiteCenterNumber);
            sheet.addCell(label_type);
            Label aircraftParmarsRowTwoContent= new Label(1,temRow,content);
            WritableCellFormat totalMoneyFormat = new WritableCellFormat(rodumTitleBoldBlack);
            totalMoneyFormat.setBackground(Colour.WHITE);
            totalMoneyFormat.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            totalMoneyFormat.setWrap(true);
            totalMoneyFormat.setAlignment(Alignment.CENTRE);
           totalMoneyFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
            aircraftParmarsRowTwoContent.setCellFormat(totalMoneyFormat);
            sheet.addCell(aircraftParmarsRowTwoContent);
            sheet.mergeCells(1,temRow,7,temRow);
            sheet.getRowView(temRow).setAutosize(true);
            if(content.length()>70){
                int lines=(int) Math.ceil(content.length()/70D);
                sheet.setRowView(temRow,lines*270,false);
            }
            Log.i("jll",content+"  sheet.getRowView(rows).getSize() "+sheet.getRowView(temRow).getSize());
            txtContent.append(content+"\n");
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts an equipment table. It adds a numbered black section title, then a header row of
     * eight bold, centred, blue-grey cells in columns 0–7: number, name, model, unit price, unit,
     * quantity, subtotal and remark.
     */
    public static void setRandomEquipmentTitle(WritableSheet sheet,String title){
        // numberSort + 1 is evaluated before addExcelTitle increments numberSort, so the label
        // matches the new count. For example, with numberSort at 2, the title is labelled from 3
        // and numberSort becomes 3.
        addExcelTitle(sheet,"( "+NumberConventer.ToConvtZH(numberSort + 1)+" )",title);
            try {
            // Read after the title row is added, so the header goes into the row just below it.
            int temRow=sheet.getRows();
            int size=9;
            WritableFont rodumTitleBoldBlack = new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
            WritableCellFormat whiteCenterNumber = new WritableCellFormat(rodumTitleBoldBlack);
            whiteCenterNumber.setBackground(Colour.BLUE_GREY);
            whiteCenterNumber.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            whiteCenterNumber.setWrap(true);
            whiteCenterNumber.setAlignment(Alignment.CENTRE);
            whiteCenterNumber.setVerticalAlignment(VerticalAlignment.CENTRE);
            Label rodum1=new Label(0,temRow,"序号",whiteCenterNumber);
            sheet.addCell(rodum1);
            rodum1=new Label(1,temRow,"名称",whiteCenterNumber);
            sheet.addCell(rodum1);
            rodum1=new Label(2,temRow,"规格型号",whiteCenterNumber);
            sheet.addCell(rodum1);
            rodum1=new Label(3,temRow,"单价",whiteCenterNumber);
            sheet.addCell(rodum1);
            rodum1=new Label(4,temRow,"单位",whiteCenterNumber);
            sheet.addCell(rodum1);
            rodum1=new Label(5,temRow,"数量",whiteCenterNumber);
            sheet.addCell(rodum1);
            rodum1=new Label(6,temRow,"小计",whiteCenterNumber);
            sheet.addCell(rodum1);
            rodum1=new Label(7,temRow,"备注",whiteCenterNumber);
            sheet.addCell(rodum1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Writes one equipment row, with one text cell per column 0–7 in the same order as the header
     * from setRandomEquipmentTitle, all red when isRed is true and black otherwise, and appends a
     * labelled one-line copy to the buffer. Unlike addExcelTitle, isRed here does not set
     * isHavePar. Any exception is dropped without logging, which keeps the cells already added and
     * skips the buffer line.
     */
    public static void setRandomEquipmentContent(WritableSheet sheet,String rownum,String rowname,String rowspecifications,String rowprice,String rowunit,String rowQuantity,String rowSubtotal,String rowremark,boolean isRed){
        try {
            int size=14;
            WritableFont mainTitle = new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
            size=9;
            WritableFont rodumTitleBoldBlack = new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
            WritableFont rodumTitleBoldRed = new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.RED);
            WritableFont rodumConterBlack = new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.NO_BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
            WritableFont rodumContentRed=new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.NO_BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.RED);
            WritableCellFormat rodumConterRed = new WritableCellFormat(rodumContentRed);
            rodumConterRed.setBackground(Colour.WHITE);
            rodumConterRed.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            rodumConterRed.setWrap(true);
            rodumConterRed.setAlignment(Alignment.CENTRE);
            rodumConterRed.setVerticalAlignment(VerticalAlignment.CENTRE);
            WritableCellFormat totalMoneyFormat = new WritableCellFormat(rodumTitleBoldBlack);
            totalMoneyFormat.setBackground(Colour.WHITE);
            totalMoneyFormat.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            totalMoneyFormat.setWrap(true);
            totalMoneyFormat.setAlignment(Alignment.RIGHT);
            totalMoneyFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
            WritableCellFormat rodumConterBlack1 = new WritableCellFormat(rodumConterBlack);
            rodumConterBlack1.setBackground(Colour.WHITE);
            rodumConterBlack1.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            rodumConterBlack1.setWrap(true);
            rodumConterBlack1.setAlignment(Alignment.CENTRE);
            rodumConterBlack1.setVerticalAlignment(VerticalAlignment.CENTRE);
            int temRow=sheet.getRows();
            Label rodum1=new Label(0,temRow,rownum,isRed?rodumConterRed:rodumConterBlack1);
            sheet.addCell(rodum1);
            rodum1=new Label(1,temRow,rowname,isRed?rodumConterRed:rodumConterBlack1);
            sheet.addCell(rodum1);
            rodum1=new Label(2,temRow,rowspecifications,isRed?rodumConterRed:rodumConterBlack1);
            sheet.addCell(rodum1);
            rodum1=new Label(3,temRow,rowprice,isRed?rodumConterRed:rodumConterBlack1);
            sheet.addCell(rodum1);
            rodum1=new Label(4,temRow,rowunit,isRed?rodumConterRed:rodumConterBlack1);
            sheet.addCell(rodum1);
            rodum1=new Label(5,temRow,rowQuantity,isRed?rodumConterRed:rodumConterBlack1);
            sheet.addCell(rodum1);
            rodum1=new Label(6,temRow,rowSubtotal,isRed?rodumConterRed:rodumConterBlack1);
            sheet.addCell(rodum1);
            rodum1=new Label(7,temRow,rowremark,isRed?rodumConterRed:rodumConterBlack1);
            sheet.addCell(rodum1);
            // The row height follows the longest of the seven texts in the list. rowprice is not
            // in the list, so its length never affects the height.
            int maxlength=0;
            List<String> cellTexts=new ArrayList<>();
            cellTexts.add(rownum);
            cellTexts.add(rowname);
            cellTexts.add(rowspecifications);
            cellTexts.add(rowunit);
            cellTexts.add(rowQuantity);
            cellTexts.add(rowSubtotal);
            cellTexts.add(rowremark);
            for (int i=0;i<cellTexts.size();i++){
                if(cellTexts.get(i).length()>maxlength){
                    maxlength=cellTexts.get(i).length();
                }
            }
            // 按最长一项每行约15字估算行高
            if(maxlength>15){
                // For example, a longest text of 40 characters gives ceil(40/15) = 3 lines and a
                // height of 810. Texts of 15 characters or fewer leave the default height.
                double lines=Math.ceil(maxlength/15D);
               sheet.setRowView(temRow,(int)(lines*270),false);
            }
            // The buffer line labels each value in header order, unit price included.
            txtContent.append("序号：  "+rownum+"  名称：   "+rowname+"  规格型号：   "+rowspecifications+"  单价：   "+rowprice+"   单位：   "+rowunit+"   数量：   "+rowQuantity+"    小计： "+rowSubtotal+"  备注："+"  "+rowremark+"  "+"\n");
        } catch (Exception e) {
        }
    }
    /**
     * Closes the report. It writes five rows of principles whose number column is merged into one
     * cell showing installsort, then the documents section, and finally appends the whole text
     * buffer to the file named txtFileName.
     */
    public static void setRandomEquipmentEnd(WritableSheet sheet,int installsort,String txtFileName){
        // Any exception is swallowed without logging, so the remaining rows and the file write are
        // skipped.
        try {
            // Row index of the first principle row, read before the five rows are added so that
            // the merge below covers exactly those rows.
            int temRow=sheet.getRows();
            // Each of the five rows is written with the number 1; the merge and setValue below
            // replace that with installsort in one shared cell.
            addExcelContent(sheet,1,"器材布置原则：");
            addExcelContent(sheet,1,"1、 按快速作业展开设计器材集成");
            addExcelContent(sheet,1,"2、 按人体工程学原理设计各种器材托架");
            addExcelContent(sheet,1,"3、 按使用逻辑关系和使用频率放置器材");
            addExcelContent(sheet,1,"4、 使用防锈、防振、防脱落、防划伤的专用夹具");
            int size=14;
            WritableFont mainTitle = new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
            size=9;
            WritableFont rodumTitleBoldBlack = new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
            WritableFont rodumTitleBoldRed = new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.RED);
            WritableFont rodumConterBlack = new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.NO_BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
            WritableFont rodumContentRed=new WritableFont(WritableFont.createFont("宋体"), size, WritableFont.NO_BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.RED);
            WritableCellFormat whiteCenterNumber = new WritableCellFormat(rodumConterBlack);
            whiteCenterNumber.setBackground(Colour.WHITE);
            whiteCenterNumber.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            whiteCenterNumber.setWrap(true);
            whiteCenterNumber.setAlignment(Alignment.CENTRE);
            whiteCenterNumber.setVerticalAlignment(VerticalAlignment.CENTRE);
            // Merges column 0 over rows temRow to temRow+4; for example, with temRow at 20 it
            // covers rows 20–24.
            sheet.mergeCells(0,temRow,0,temRow+4);
           // The merged cell keeps the top-left Number cell written by the first addExcelContent
           // call. Its value is replaced only if that cell is still a number cell.
           WritableCell xuhao = sheet.getWritableCell(0, temRow);
                xuhao.setCellFormat(whiteCenterNumber);
                if (xuhao.getType() == CellType.NUMBER) {
                   Number label_type= (Number) xuhao;
                   label_type.setValue(installsort);
                }
                // Opens the documents section with the next section number, the same way
                // setRandomEquipmentTitle does.
                addExcelTitle(sheet,"( "+NumberConventer.ToConvtZH(numberSort + 1)+" )","随机资料");
                addExcelContent(sheet,1,"用户手册（中文）");
                addExcelContent(sheet,2,"保修卡");
                addExcelContent(sheet,3,"合格证");
                addExcelContent(sheet,4,"交付清单");
                addExcelContent(sheet,5,"配置铭牌或标贴（中文）");
            // The sixth document row appears only if some addExcelTitle call since setMainTitle
            // passed isRed as true.
            if(isHavePar){
                addExcelContent(sheet,6,"选配组件说明书");
            }
            // The buffer is written out but not cleared; the next setMainTitle empties it.
            writeTxtToFile(txtContent.toString(), UrlCommon.fileHomeTxt,txtFileName);
        } catch (Exception e) {
        }
    }
    /********
     * 这里方法为将字符串内容写入到TXT中
     *********/
    public static void writeTxtToFile(String strcontent, String filePath, String fileName) {
        // makeFilePath creates the directory and an empty file first, so the exists check below
        // normally finds the file already there.
        makeFilePath(filePath, fileName);
        // The path is built by plain concatenation, so filePath must end with a separator.
        String strFilePath = filePath + fileName;
        // 每次写入时，都换行写
        String strContent = strcontent + "\r\n";
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + strFilePath);
                // Unlike the single-level mkdir in makeRootDirectory, mkdirs creates every missing
                // parent directory.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Mode "rwd" writes each update to the file's content synchronously to the device.
            // try-with-resources closes the file even if the write throws.
            try (RandomAccessFile raf = new RandomAccessFile(file, "rwd")) {
                // Seeking to the current length turns the write into an append, so repeated calls
                // with the same name add report after report to one file.
                raf.seek(file.length());
                // getBytes encodes with the platform default charset.
                raf.write(strContent.getBytes());
            }
        } catch (Exception e) {
            // Errors are only logged; the caller gets no sign that the write failed.
            Log.e("TestFile", "Error on write File:" + e);
        }
    }
    /**
     * 生成文件
     */
    public static File makeFilePath(String filePath, String fileName) {
        // Creates filePath as a directory, then creates filePath + fileName if it is absent. The
        // File object is returned even when creating it failed; the error is only printed.
        File file=null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 生成文件夹
     */
    public static void makeRootDirectory(String filePath) {

        try {
            // mkdir creates only the last path component, and its boolean result is ignored, so a
            // missing parent leaves the directory uncreated without raising any error.
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            Log.i("error:", e+"");
        }
    }
}
