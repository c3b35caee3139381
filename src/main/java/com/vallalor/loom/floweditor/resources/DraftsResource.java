/*
 * Exposes HTTP endpoints for the lifecycle of a draft, from creation through saving and publishing
 * to deletion and download. Each handler takes the draft id from the path and fields from the JSON
 * body, delegates to the drafts service, and returns the service's result unchanged. Each handler
 * that receives a flow document first runs the document sanitizer on it with the flag set to true.
 * The controller is registered only when the flow-editor mode condition matches.
 */
package com.vallalor.loom.floweditor.resources;

import com.codahale.metrics.annotation.Timed;
import com.vallalor.loom.common.helpers.MaestroDocumentSanitizer;
import com.vallalor.loom.floweditor.config.FlowEditorMode;
import com.vallalor.loom.floweditor.resources.model.drafts.CreateDraftRequest;
import com.vallalor.loom.floweditor.resources.model.drafts.PublishDraftAsRequest;
import com.vallalor.loom.floweditor.resources.model.drafts.PublishDraftRequest;
import com.vallalor.loom.floweditor.resources.model.drafts.RenameDraftRequest;
import com.vallalor.loom.floweditor.resources.model.drafts.SaveDraftRequest;
import com.vallalor.loom.floweditor.services.drafts.Draft;
import com.vallalor.loom.floweditor.services.drafts.DraftMetadata;
import com.vallalor.loom.floweditor.services.drafts.DraftsService;
import com.vallalor.loom.floweditor.services.drafts.GetDownloadUrlResult;
import com.vallalor.loom.floweditor.services.drafts.PublishConfiguration;
import com.vallalor.loom.floweditor.services.drafts.PublishedFlowResult;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "drafts", description = "Drafts API")
@RequestMapping("/api/drafts")
@RestController
@Conditional(FlowEditorMode.class)
public class DraftsResource {

    /**
     * The controller's only collaborator; it keeps no per-request state, so one instance can serve
     * concurrent requests.
     */
    private final DraftsService draftsService;

    /**
     * Spring injects the service through this sole constructor without needing an autowiring
     * annotation.
     */
    public DraftsResource(DraftsService draftsService) {
        this.draftsService = draftsService;
    }

    @Timed
    @Operation(summary = "createDraft", operationId = "createDraft")
    @RequestMapping(value = "", method = RequestMethod.POST)
    @Instrumented("createDraft")
    public Draft createDraft(
            @RequestBody final CreateDraftRequest request
    ) {
        // The sanitizer's return value is ignored, so any effect it has is on the document object
        // itself or through an exception; the project id from the body chooses where the draft is
        // created.
        MaestroDocumentSanitizer.sanitize(request.getDoc(), true);
        return this.draftsService.createNewDraft(request.getProjectLuid(), request.getDoc());
    }

    @Timed
    @Operation(summary = "saveDraft", operationId = "saveDraft")
    @RequestMapping(value = "/{draftLuid}", method = RequestMethod.POST)
    @Instrumented("saveDraft")
    public DraftMetadata saveDraft(
            @PathVariable(value = "draftLuid") final String draftLuid,
            @RequestBody final SaveDraftRequest request
    ) {
        MaestroDocumentSanitizer.sanitize(request.getDoc(), true);
        // The client's draft version goes to the service with the document; the final false is the
        // only difference from autosaveDraft, which passes true.
        return this.draftsService.update(draftLuid, request.getDraftVersion(), request.getDoc(), false);
    }

    @Timed
    @Operation(summary = "autosaveDraft", operationId = "autosaveDraft")
    @RequestMapping(value = "/{draftLuid}/autosave", method = RequestMethod.POST)
    @Instrumented("autosaveDraft.autosave")
    public DraftMetadata autosaveDraft(
            @PathVariable(value = "draftLuid") final String draftLuid,
            @RequestBody final SaveDraftRequest request
    ) {
        MaestroDocumentSanitizer.sanitize(request.getDoc(), true);
        // Same path shape and service call as saveDraft, apart from the trailing flag.
        return this.draftsService.update(draftLuid, request.getDraftVersion(), request.getDoc(), true);
    }

    @Timed
    @Operation(summary = "getDraft", operationId = "getDraft")
    @RequestMapping(value = "/{draftLuid}", method = RequestMethod.GET)
    @Instrumented("getDraft")
    public Draft getDraft(@PathVariable(value = "draftLuid") final String draftLuid) {
        // No sanitization is needed because nothing is read from a request body.
        return this.draftsService.getDraft(draftLuid);
    }

    @Timed
    @Operation(summary = "renameDraft", operationId = "renameDraft")
    @RequestMapping(value = "/{draftLuid}/rename", method = RequestMethod.POST)
    @Instrumented("renameDraft.rename")
    public DraftMetadata renameDraft(
            @PathVariable(value = "draftLuid") final String draftLuid,
            @RequestBody final RenameDraftRequest request
    ) {
        // Only the new name is taken from the body.
        return this.draftsService.rename(draftLuid, request.getName());
    }

    @Timed
    @Operation(summary = "publishDraft", operationId = "publishDraft")
    @RequestMapping(value = "/{draftLuid}/publish", method = RequestMethod.POST)
    @Instrumented("publishDraft.publish")
    public PublishedFlowResult publishDraft(
            @PathVariable(value = "draftLuid") final String draftLuid,
            @RequestBody final PublishDraftRequest request) {
        MaestroDocumentSanitizer.sanitize(request.getDoc(), true);
        // Built with no description, the request's graph and SVG thumbnail, true in the fourth
        // position, and the request's credential-embedding mode; publishDraftAs fills that fourth
        // position from the request's override choice instead.
        final PublishConfiguration metadata = new PublishConfiguration(
                null,
                request.getFlowGraph(),
                request.getSvgThumbnail(),
                true,
                request.getCredentialsEmbedMode());

        // Unlike publishDraftAs, no project or flow name is passed, only the draft id, version,
        // document and configuration.
        return this.draftsService.publish(draftLuid, request.getDraftVersion(), request.getDoc(), metadata);
    }

    @Timed
    @Operation(summary = "publishDraftAs", operationId = "publishDraftAs")
    @RequestMapping(value = "/{draftLuid}/publishAs", method = RequestMethod.POST)
    @Instrumented("publishDraftAs.publishAs")
    public PublishedFlowResult publishDraftAs(
            @PathVariable(value = "draftLuid") final String draftLuid,
            @RequestBody final PublishDraftAsRequest request) {
        MaestroDocumentSanitizer.sanitize(request.getDoc(), true);

        // Same shape as in publishDraft, but the description and the override flag come from the
        // request.
        final PublishConfiguration metadata = new PublishConfiguration(
                request.getDescription(),
                request.getFlowGraph(),
                request.getSvgThumbnail(),
                request.shouldOverride(),
                request.getCredentialsEmbedMode());

        // The target project id and flow name from the body come ahead of the same draft id,
        // version, document and configuration that publishDraft uses.
        return this.draftsService.publishAs(
                request.getProjectLuid(),
                request.getFlowName(),
                draftLuid,
                request.getDraftVersion(),
                request.getDoc(),
                metadata);
    }

    /**
     * Matches only HTTP DELETE on the /delete sub-path; this controller maps no DELETE on the bare
     * draft path.
     */
    @Timed
    @Operation(summary = "deleteDraft", operationId = "deleteDraft")
    @RequestMapping(value = "/{draftLuid}/delete", method = RequestMethod.DELETE)
    @Instrumented("deleteDraft.delete")
    public boolean deleteDraft(@PathVariable(value = "draftLuid") final String draftLuid) {
        // The service's boolean is returned as the response body as is.
        return this.draftsService.delete(draftLuid);
    }

    @Timed
    @Operation(summary = "getDownloadUrl", operationId = "getDownloadUrl")
    @RequestMapping(value = "/{draftLuid}/downloadUrl", method = RequestMethod.GET)
    @Instrumented("getDraftDownloadUrl")
    public GetDownloadUrlResult getDownloadUrl(@PathVariable(value = "draftLuid") final String draftLuid) {
        // The response body is whatever result object the service returns for this draft.
        return this.draftsService.getDownloadUrl(draftLuid);
    }
}
