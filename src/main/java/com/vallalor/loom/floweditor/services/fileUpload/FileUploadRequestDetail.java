package com.vallalor.loom.floweditor.services.fileUpload;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/** One file of an upload: where it goes among the draft's embedded files. */
public class FileUploadRequestDetail {
    private final String relativePath;

    @JsonCreator
    public FileUploadRequestDetail(@JsonProperty("relativePath") String relativePath) {
        this.relativePath = relativePath;
    }

    public String getRelativePath() {
        return relativePath;
    }
}
