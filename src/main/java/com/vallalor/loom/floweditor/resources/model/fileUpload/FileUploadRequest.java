package com.vallalor.loom.floweditor.resources.model.fileUpload;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.floweditor.services.fileUpload.FileUploadRequestDetail;

import java.util.Map;

/** The first part of an upload: each following part's name to where that file goes. */
public class FileUploadRequest {
    private final Map<String, FileUploadRequestDetail> files;

    @JsonCreator
    public FileUploadRequest(@JsonProperty("files") Map<String, FileUploadRequestDetail> files) {
        this.files = files;
    }

    public Map<String, FileUploadRequestDetail> getFiles() {
        return files;
    }
}
