package com.vallalor.loom.floweditor.services.fileUpload;

import com.vallalor.loom.floweditor.services.drafts.DraftMetadata;

/** The result of storing one uploaded file: its response detail and the draft as it now is. */
public class FileUploadResult {
    private final FileUploadResponseDetail responseDetail;
    private final DraftMetadata draftMetadata;

    public FileUploadResult(FileUploadResponseDetail responseDetail, DraftMetadata draftMetadata) {
        this.responseDetail = responseDetail;
        this.draftMetadata = draftMetadata;
    }

    public FileUploadResponseDetail getResponseDetail() {
        return responseDetail;
    }

    public DraftMetadata getDraftMetadata() {
        return draftMetadata;
    }
}
