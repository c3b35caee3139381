/*
 * Exposes document version conversion over HTTP under /api/flows/versioning and registers only
 * when EnableVersioningFilesCondition matches. Each handler passes its request parameters and body
 * straight to the injected IVersioningService and returns that service's SoftwareVersionParams
 * unchanged. The upload and load handlers also pass the current flow edit session from
 * PrepAppContext, so they only make sense inside a request that has one. No state is kept between
 * calls beyond the two injected collaborators.
 */
package com.vallalor.loom.rest.desktop.resources;

import com.codahale.metrics.annotation.Timed;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.rest.api.SaveDocParams;
import com.vallalor.loom.rest.api.versioning.SoftwareVersionParams;
import com.vallalor.loom.rest.services.IVersioningService;
import com.vallalor.loom.rest.spring.EnableVersioningFilesCondition;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.io.IOException;

import javax.annotation.Nonnull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The explicit bean name stops this controller from taking the default name derived from its class
 * name.
 */
@Tag(name = "versioning", description = "Versioning API")
@RequestMapping("/api/flows/versioning")
@RestController(value = "DesktopVersioningResource")
@Conditional(EnableVersioningFilesCondition.class)
public class VersioningResource {
    @Nonnull
    private final IVersioningService versioningService;

    /**
     * Read on each upload or load call to get the session for that request, rather than holding a
     * session itself.
     */
    private final PrepAppContext appContext;

    @Autowired
    public VersioningResource(@Nonnull IVersioningService versioningService,
                              PrepAppContext appContext) {
        this.versioningService = versioningService;
        this.appContext = appContext;
    }

    /**
     * Sends a parsed document and a target version to the service; the version parameter and the
     * body are both required, so Spring rejects a request that lacks either before this method
     * runs.
     */
    @Timed
    @Operation(summary = "downgrade", operationId = "downgrade")
    @RequestMapping(value = "/downgrade", method = RequestMethod.POST)
    @Instrumented("downgrade")
    public SoftwareVersionParams downgrade(
            @RequestParam(value = "softwareVersion", required = true) String softwareVersion,
            @Parameter(required = true) @RequestBody(required = true) MaestroDocument maestroDocument)
            throws MaestroDocumentException {
        return versioningService.downgrade(maestroDocument, softwareVersion);
    }

    /**
     * Same inputs and return type as downgrade, but it calls the service's forced variant and
     * carries only the timing annotation.
     */
    @Timed
    @Operation(summary = "forceDowngrade", operationId = "forceDowngrade")
    @RequestMapping(value = "/forceDowngrade", method = RequestMethod.POST)
    public SoftwareVersionParams forceDowngrade(
            @RequestParam(value = "softwareVersion", required = true) String softwareVersion,
            @Parameter(required = true) @RequestBody(required = true) MaestroDocument maestroDocument)
            throws MaestroDocumentException {
        return versioningService.forceDowngrade(maestroDocument, softwareVersion);
    }

    /**
     * Takes the document as a raw string body instead of a parsed MaestroDocument, so parsing and
     * upgrading are left to the service.
     */
    @Timed
    @Operation(summary = "uploadDoc", operationId = "uploadDoc")
    @RequestMapping(value = "/uploadDoc", method = RequestMethod.POST)
    @Instrumented("uploadDoc")
    public SoftwareVersionParams uploadDoc(
            @RequestParam(value = "softwareVersion", required = false) String softwareVersion,
            @RequestParam(value = "fileName", required = true) String fileName,
            @RequestBody(required = true) String doc)
            throws LoomException {
        // softwareVersion is optional here and may reach the service as null, while fileName is
        // always present.
        return versioningService.getAndUpgradeSerializedDoc(doc, softwareVersion, fileName, appContext.getFlowEditSession());
    }

    /**
     * This handler and downgradeAndSaveDoc share the base path and differ only by HTTP method: GET
     * loads and upgrades, POST downgrades and saves.
     */
    @Timed
    @Operation(summary = "getAndUpgradeDoc", operationId = "getAndUpgradeDoc")
    @RequestMapping(method = RequestMethod.GET)
    @Instrumented("getAndUpgradeDoc")
    public SoftwareVersionParams getAndUpgradeDoc(
            @RequestParam(value = "localFile", required = false) String localFileName,
            @RequestParam(value = "softwareVersion", required = false) String softwareVersion)
            throws LoomException {
        // Both query parameters are optional, so either may reach the service as null.
        return versioningService.getAndUpgradeDoc(localFileName, softwareVersion, appContext.getFlowEditSession());
    }

    @Timed
    @Operation(summary = "downgradeAndSaveDoc", operationId = "downgradeAndSaveDoc")
    @RequestMapping(method = RequestMethod.POST)
    @Instrumented("downgradeAndSaveDoc")
    public SoftwareVersionParams downgradeAndSaveDoc(
            @RequestParam(value = "localFile", required = false) String localFileName,
            @RequestParam(value = "softwareVersion", required = false) String softwareVersion,
            @Parameter(description = "params") @RequestBody SaveDocParams params)
            throws IOException, MaestroDocumentException {
        // Unpacks the SaveDocParams body into separate arguments, so a new field on SaveDocParams
        // has no effect until it is passed here as well.
        return versioningService.downgradeAndSaveDoc(
                localFileName,
                softwareVersion,
                params.getMaestroDocument(),
                params.getSourceFilePath(),
                params.getShouldSwitchToDestFile(),
                params.getSvgThumbnail());
    }
}
