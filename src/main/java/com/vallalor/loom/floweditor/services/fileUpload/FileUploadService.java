/*
 * Stores one upload in two steps. First the stream is copied into a new temp file, inside a
 * subfolder named after the edit session, or after the draft when there is no session. Then
 * DraftsService.addEmbeddedFile registers that local file at the requested relative path. The
 * result pairs the copied byte count with the metadata that addEmbeddedFile returns.
 */
package com.vallalor.loom.floweditor.services.fileUpload;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.TempFileProvider;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.floweditor.config.FlowEditorMode;
import com.vallalor.loom.floweditor.services.drafts.DraftMetadata;
import com.vallalor.loom.floweditor.services.drafts.DraftsService;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Service;

/**
 * Writes each uploaded file to the edit session's temporary folder and adds it to the draft's
 * embedded files; the session's uploads are removed when the session ends.
 */
@Service
@Conditional(FlowEditorMode.class)
public class FileUploadService implements IFileUploadService {
    /**
     * uploadFile and cleanupTempFiles must build the same folder name from this prefix; for
     * example, session s1 gives uploads-s1.
     */
    private static final String UPLOADS_PREFIX = "uploads-";

    private final DraftsService draftsService;
    private final PrepAppContext appContext;

    public FileUploadService(DraftsService draftsService, PrepAppContext appContext) {
        this.draftsService = draftsService;
        this.appContext = appContext;
    }

    @Override
    public FileUploadResult uploadFile(String draftLuid, FileUploadRequestDetail detail, InputStream content)
            throws Exception {
        FlowEditSession session = appContext.getFlowEditSession();
        // When there is no session, the draft luid names the folder. cleanupTempFiles takes a
        // session id, so it does not reach those files.
        String owner = session != null ? session.getSessionId() : draftLuid;
        Path local = TempFileProvider.getInstance().getTempFile(UPLOADS_PREFIX + owner, "upload", null);
        // Without REPLACE_EXISTING, Files.copy would throw FileAlreadyExistsException if the temp
        // file already exists. The returned number of bytes becomes the reported size, and the
        // caller must still close content.
        long size = Files.copy(content, local, StandardCopyOption.REPLACE_EXISTING);
        // The draft changes only after the copy has succeeded.
        DraftMetadata metadata = draftsService.addEmbeddedFile(draftLuid, local.toString(), detail.getRelativePath());
        return new FileUploadResult(new FileUploadResponseDetail(detail.getRelativePath(), size), metadata);
    }

    /**
     * This method is not part of IFileUploadService, so callers need the concrete class to use it.
     */
    public void cleanupTempFiles(String sessionId) throws Exception {
        TempFileProvider.getInstance().removeSubDir(UPLOADS_PREFIX + sessionId);
    }
}
