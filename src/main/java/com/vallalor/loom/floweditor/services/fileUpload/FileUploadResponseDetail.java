package com.vallalor.loom.floweditor.services.fileUpload;

/** What became of one uploaded file: where it is among the draft's files, and its size. */
public class FileUploadResponseDetail {
    private final String relativePath;
    private final long size;

    public FileUploadResponseDetail(String relativePath, long size) {
        this.relativePath = relativePath;
        this.size = size;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public long getSize() {
        return size;
    }
}
