package com.vallalor.loom.floweditor.resources.model.fileUpload;

import com.vallalor.loom.floweditor.services.drafts.DraftMetadata;
import com.vallalor.loom.floweditor.services.fileUpload.FileUploadResponseDetail;

import java.util.Map;

/** The answer to an upload: each part's result, and the draft after the last file. */
public class FileUploadResponse {
    private final Map<String, FileUploadResponseDetail> files;
    private final DraftMetadata draftMetadata;

    public FileUploadResponse(Map<String, FileUploadResponseDetail> files, DraftMetadata draftMetadata) {
        this.files = files;
        this.draftMetadata = draftMetadata;
    }

    public Map<String, FileUploadResponseDetail> getFiles() {
        return files;
    }

    public DraftMetadata getDraftMetadata() {
        return draftMetadata;
    }
}
