/*
 * Accepts a multipart POST that streams files into one draft. The first part must be a form field
 * with a fixed name whose body is JSON describing the expected files, keyed by field name. Each
 * later part is looked up in that description and handed, with its stream, to the upload service.
 * Per-file results are collected into a map and returned with the last draft metadata the service
 * produced. Storage-quota failures are rethrown as quota errors, and any other failure is logged
 * with a status record and wrapped as a fatal upload error.
 */
package com.vallalor.loom.floweditor.resources;

import com.vallalor.loom.doc.LoomLoader;
import com.vallalor.loom.floweditor.config.FlowEditorMode;
import com.vallalor.loom.floweditor.resources.model.fileUpload.FileUploadRequest;
import com.vallalor.loom.floweditor.resources.model.fileUpload.FileUploadResponse;
import com.vallalor.loom.floweditor.services.drafts.DraftMetadata;
import com.vallalor.loom.floweditor.services.exceptions.StorageQuotaException;
import com.vallalor.loom.floweditor.services.fileUpload.FileUploadRequestDetail;
import com.vallalor.loom.floweditor.services.fileUpload.FileUploadResponseDetail;
import com.vallalor.loom.floweditor.services.fileUpload.FileUploadResult;
import com.vallalor.loom.floweditor.services.fileUpload.IFileUploadService;
import com.vallalor.loom.rest.exceptions.FatalFileUploadException;
import com.vallalor.loom.rest.exceptions.InvalidFileUploadException;
import com.elverel.instrumentation.Instrumented;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.servlet.http.HttpServletRequest;

import org.apache.tomcat.util.http.fileupload.FileItemIterator;
import org.apache.tomcat.util.http.fileupload.FileItemStream;
import org.apache.tomcat.util.http.fileupload.servlet.ServletFileUpload;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/***********************************************************************************************************************
 * DraftFilesResource
 *
 * API for draft uploads
 *
 */
@Tag(name = "draftFilesApi")
@RequestMapping("/api/drafts/{draftLuid}/files")
@RestController
@Conditional(FlowEditorMode.class)
public class DraftFilesResource {
    /**
     * Field name the first multipart part must carry; that part's content is parsed as the upload
     * description.
     */
    private static final String FILE_UPLOAD_REQUEST_FIELD_NAME = "file-upload-request";

    @Nonnull
    private final IFileUploadService fileUploadService;

    private static Logger logger = LoggerFactory.getLogger(DraftFilesResource.class);

    @Autowired
    public DraftFilesResource(@Nonnull final IFileUploadService fileUploadService) {
        this.fileUploadService = fileUploadService;
    }

    @Operation(summary = "uploadFiles", operationId = "uploadFiles")
    @RequestMapping(method = RequestMethod.POST)
    @Instrumented("uploadFiles")
    public FileUploadResponse uploadFiles(
            @PathVariable(value = "draftLuid") final String draftLuid,
            HttpServletRequest request
    ) throws FatalFileUploadException {
        // Keyed by multipart field name, so a second part with the same name replaces the first
        // part's entry.
        final Map<String, FileUploadResponseDetail> responseDetailMap = new HashMap<>();
        // Stays null if no file part arrives or if no upload returns metadata.
        DraftMetadata draftMetadata = null;

        try {
            // A request that is not multipart skips all processing and gets an empty map with null
            // metadata.
            if (ServletFileUpload.isMultipartContent(request)) {
                // The no-argument constructor plus getItemIterator selects the streaming API:
                // parts are read in order straight from the request body, with no buffering to
                // memory or disk.
                ServletFileUpload upload = new ServletFileUpload();

                FileItemIterator iterator = upload.getItemIterator(request);

                // Get the first item which is a File-Upload-Request partMsg
                if (!iterator.hasNext()) {
                    // An empty multipart body is a client error because the description part is
                    // mandatory.
                    ServerStatusInfo info = new ServerStatusInfo(new TableauErrorCode(1459822052), TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT);
                    logger.error("Expected a " + FILE_UPLOAD_REQUEST_FIELD_NAME + " multipart item ({})", info);
                    throw new InvalidFileUploadException(info);
                }

                FileItemStream item = iterator.next();
                String name = item.getFieldName();

                FileUploadRequest fileUploadRequest;
                // Only the very first part may be the description; if it has any other name, the
                // request is rejected before any file is stored.
                if (name.equals(FILE_UPLOAD_REQUEST_FIELD_NAME)) {
                    // Deserialised with the shared object mapper directly from the part's stream.
                    fileUploadRequest = LoomLoader.OBJECT_MAPPER.readValue(item.openStream(), FileUploadRequest.class);
                } else {
                    ServerStatusInfo info = new ServerStatusInfo(new TableauErrorCode(2087514368), TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT);
                    logger.error("Expected a " + FILE_UPLOAD_REQUEST_FIELD_NAME + " multipart item ({})", info);
                    throw new InvalidFileUploadException(info);
                }

                // Process subsequent items which are the files
                while (iterator.hasNext()) {
                    // Advancing the iterator invalidates the previous item's stream, so uploadFile
                    // must finish reading a file before the loop moves on.
                    item = iterator.next();
                    name = item.getFieldName();

                    logger.info("streamUpload: name={}", name);

                    // store the file
                    FileUploadRequestDetail fileRequestDetail = fileUploadRequest.getFiles().get(name);
                    // Every file part must be announced in the description; an unknown field name
                    // ends the loop, and later parts are never read.
                    if (fileRequestDetail == null) {
                        ServerStatusInfo info = new ServerStatusInfo(new TableauErrorCode(659285480), TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT);
                        logger.error("Could not find file {} in " + FILE_UPLOAD_REQUEST_FIELD_NAME + " map ({})", name, info);
                        throw new InvalidFileUploadException(info);
                    }

                    // Passes the draft id from the path, the matching description entry, and the
                    // live part stream.
                    FileUploadResult result = fileUploadService.uploadFile(draftLuid, fileRequestDetail, item.openStream());
                    responseDetailMap.put(name, result.getResponseDetail());

                    // get most recent draft metadata
                    if (result.getDraftMetadata() != null) {
                        // Overwritten on each upload that returns metadata; for example, with
                        // three files where only the second returns metadata, the response carries
                        // the second file's metadata.
                        draftMetadata = result.getDraftMetadata();
                    }
                }
            }
        } catch (StorageQuotaException e) {
            logger.info("Storage quota exceeded during file upload");
            // Rebuilt from the caught exception's error code and parameters, so the quota failure
            // reaches the caller as its own type rather than as a fatal upload error.
            throw new StorageQuotaException(e.getErrorCode(), e.getParams());
        } catch (Exception e) {
            // Every other exception thrown in the try block is logged with this status record and
            // wrapped, with the original as its cause, in the fatal upload exception the method
            // declares.
            ServerStatusInfo info = new ServerStatusInfo(new TableauErrorCode(298197920), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN);
            logger.error("Failure during file upload ({})", info, e);
            throw new FatalFileUploadException(info, e);
        }

        // Holds one entry per distinct file field name that was processed.
        return new FileUploadResponse(responseDetailMap, draftMetadata);
    }
}
