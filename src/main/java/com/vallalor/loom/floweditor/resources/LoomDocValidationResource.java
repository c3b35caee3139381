/*
 * Validates a whole flow document submitted by the editor, under /api/loomDocValidation. Before
 * validation it applies any parameter overrides and sanitizes the document. It then resolves the
 * current session's draft to its embedded-files directory and hands everything to
 * LoomDocValidatorService. That includes the request locale, the output-overwrite options, and the
 * session's authentication info and edit session. The bean is named separately so it can coexist
 * with another resource of the same class name.
 */
package com.vallalor.loom.floweditor.resources;

import com.codahale.metrics.annotation.Timed;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.helpers.MaestroDocumentSanitizer;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.floweditor.config.FlowEditorMode;
import com.vallalor.loom.floweditor.services.drafts.DraftsService;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.utils.LoomFileUtils;
import com.vallalor.loom.rest.api.loomDocValidation.LoomDocValidationRequest;
import com.vallalor.loom.rest.api.loomDocValidation.LoomDocValidationResponse;
import com.vallalor.loom.rest.services.LoomDocValidatorService;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import javax.annotation.Nonnull;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "loomDocValidation")
@RequestMapping("/api/loomDocValidation")
@Conditional(FlowEditorMode.class)
@RestController("FlowEditorLoomDocValidationResource")
public class LoomDocValidationResource {

    private final LoomDocValidatorService loomDocValidatorService;

    private final PrepAppContext appContext;

    /**
     * Needed to map the session's draft id to the directory that holds the draft's embedded files.
     */
    @Nonnull
    private final DraftsService draftsService;

    @Autowired
    public LoomDocValidationResource(LoomDocValidatorService loomDocValidatorService,
                                     PrepAppContext appContext,
                                     @Nonnull DraftsService draftsService) {

        this.loomDocValidatorService = loomDocValidatorService;
        this.appContext = appContext;
        this.draftsService = draftsService;
    }

    @Timed
    @Operation(summary = "validateLoomDoc", operationId = "validateLoomDoc")
    @RequestMapping(method = RequestMethod.POST)
    @Instrumented("validateLoomDoc")
    public LoomDocValidationResponse validateLoomDoc(@Parameter(description = "docValidationRequest") @RequestBody LoomDocValidationRequest loomDocValidationRequest,
                                                     HttpServletRequest request) throws LoomException {
        // The override and sanitize steps are skipped for a null body; the later steps read the
        // request without this check.
        if(loomDocValidationRequest != null) {
            if(loomDocValidationRequest.getParameterOverrides() != null) {
                // Overrides replace the document parameters' current values before sanitizing, so
                // validation sees the values the user is trying out rather than the stored ones.
                loomDocValidationRequest.getLoomDoc().getParameters().setCurrentValues(loomDocValidationRequest.getParameterOverrides());
            }
            // Sanitizing mutates the request's document in place, and that same object is passed
            // to the validator below.
            MaestroDocumentSanitizer.sanitize(loomDocValidationRequest.getLoomDoc());
        }

        FlowEditSession flowEditSession = appContext.getFlowEditSession();
        // Local files of the flow are resolved against the draft's embedded files directory,
        // so a placeholder file name inside that directory is used to derive it.
        Path location = draftsService.getEmbeddedFilesLocation(flowEditSession.getDraftId());
        Path fakeFile = Paths.get(location.toString(), "fakeLocalFile");
        // A fresh, empty DisplayProps is created for each request.
        DisplayProps displayProps = new DisplayProps();
        String localFileName = fakeFile.toString();
        // The directory derived here is the base directory the validator receives for local files.
        File loomDir = LoomFileUtils.getDirectory(localFileName);
        LoomDoc loomDoc = loomDocValidationRequest.getLoomDoc();
        // Unboxed into a primitive boolean, so the request must carry a value for this field.
        boolean validateOutputOverwriteStatus = loomDocValidationRequest.getValidateOutputOverwriteStatus();
        List<String> outputNodesToValidate = loomDocValidationRequest.getOutputNodesToValidate();
        // The edit session is fetched from the app context a second time here rather than reusing
        // flowEditSession.
        LoomDocValidationResponse response = loomDocValidatorService.validateLoomDoc(loomDoc,
                                                                                        loomDir.toPath(),
                                                                                        request.getLocale(),
                                                                                        displayProps,
                                                                                        validateOutputOverwriteStatus,
                                                                                        outputNodesToValidate,
                                                                                        appContext.getAuthenticationInfo(),
                                                                                        appContext.getFlowEditSession());
        return response;
    }

}
