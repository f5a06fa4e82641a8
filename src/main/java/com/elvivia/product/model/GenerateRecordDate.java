package com.elvivia.product.model;

/**
 * One exported quotation file in the records list: its file name (also the "zkrt" preferences key
 * of its chosen modules) and its absolute path.
 */
public class GenerateRecordDate {
    private String fileName;
    private String absolutePath;

    public GenerateRecordDate() {
    }

    /**
     * fileName is also the preferences key of the file's modules, so a record whose name changes
     * no longer finds them.
     */
    public GenerateRecordDate(String fileName, String absolutePath) {
        this.fileName = fileName;
        this.absolutePath = absolutePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }
}
