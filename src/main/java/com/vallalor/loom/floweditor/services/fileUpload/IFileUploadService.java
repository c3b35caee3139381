package com.vallalor.loom.floweditor.services.fileUpload;

import java.io.InputStream;

/** Stores the files a flow editor uploads into a draft. */
public interface IFileUploadService {
    FileUploadResult uploadFile(String draftLuid, FileUploadRequestDetail detail, InputStream content) throws Exception;
}
