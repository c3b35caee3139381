/*
 * Exposes document-versioning checks under /api/flows/versioning, and the bean exists only when
 * EnableRestApiCondition holds. Each endpoint is a thin pass-through to the injected
 * IVersioningService. The three endpoints that take a MaestroDocument first run
 * MaestroDocumentSanitizer over its Loom doc, and only then pass the whole document to the
 * service. The feature-set endpoint takes only a version string, so it skips that step.
 */
package com.vallalor.loom.rest.resources;

import com.codahale.metrics.annotation.Timed;
import com.vallalor.loom.common.helpers.MaestroDocumentSanitizer;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.doc.exceptions.UnsupportedDocumentFeaturesException;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;
import com.vallalor.loom.rest.services.IVersioningService;
import com.vallalor.loom.rest.spring.EnableRestApiCondition;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * All four endpoints are mapped to POST, including getCompatibleFeatureSet, which reads only a
 * query parameter and has no body.
 */
@SuppressWarnings("unused")
@Tag(name = "versioning", description = "Versioning API")
@RequestMapping("/api/flows/versioning")
@RestController
@Conditional(EnableRestApiCondition.class)
public class VersioningResource {
    @Nonnull
    private final IVersioningService versioningService;
    private final PrepAppContext appContext;

    @Autowired
    public VersioningResource(@Nonnull IVersioningService versioningService, PrepAppContext appContext)
    {
        this.versioningService = versioningService;
        this.appContext = appContext;
    }

    @Timed
    @Operation(summary = "getMinimumSoftwareVersion", operationId = "getMinimumSoftwareVersion")
    @RequestMapping(value = "/minimumSoftwareVersion", method = RequestMethod.POST)
    @Instrumented(value = "getMinimumSoftwareVersion.minimumSoftwareVersion")
    public MaestroSoftwareVersion getMinimumSoftwareVersion(@Parameter(required = true) @RequestBody(required = true) MaestroDocument maestroDocument)
    {
        // The sanitizer's return value is ignored, so it acts on the Loom doc object that
        // maestroDocument still references; it must run before the service call for the service to
        // see the sanitized content.
        MaestroDocumentSanitizer.sanitize(maestroDocument.getLoomDoc());
        return versioningService.getMinimumSoftwareVersion(maestroDocument);
    }

    @Timed
    @Operation(summary = "getIncompatibleNodeIdsAndFeatureNames", operationId = "getIncompatibleNodeIdsAndFeatureNames")
    @RequestMapping(value = "/incompatibleNodeIdsAndFeatureNames", method = RequestMethod.POST)
    public Map<String,String> getIncompatibleNodeIdsAndFeatureNames(@RequestParam(name = "softwareVersion") String softwareVersion,
                                                                    @Parameter(required = true) @RequestBody(required = true) MaestroDocument maestroDocument,
                                                                    HttpServletRequest httpRequest) {
        MaestroDocumentSanitizer.sanitize(maestroDocument.getLoomDoc());
        // getLocale comes from the request's Accept-Language header, or the server default when
        // that header is absent, and is passed as text, e.g. Locale.US becomes "en_US".
        return versioningService.getIncompatibleNodeIdAndFeatureNames(maestroDocument, softwareVersion, httpRequest.getLocale().toString());
    }

    @Timed
    @Operation(summary = "validateDocCompatibleWithSoftwareVersion", operationId = "validateDocCompatibleWithSoftwareVersion")
    @RequestMapping(value = "/softwareVersionCompatibility", method = RequestMethod.POST)
    public boolean validateDocCompatibleWithSoftwareVersion(@RequestParam(name = "softwareVersion") String softwareVersion,
                                                            @Parameter(required = true) @RequestBody(required = true) MaestroDocument maestroDocument) throws UnsupportedDocumentFeaturesException {

        // Sanitized first, in the same way as the other document endpoints, so the check runs on
        // the sanitized document.
        MaestroDocumentSanitizer.sanitize(maestroDocument.getLoomDoc());
        // The service returns nothing. An incompatible document is reported by
        // UnsupportedDocumentFeaturesException propagating out of this method, so the endpoint
        // either returns true or fails with that exception.
        versioningService.validateDocCompatibleWithSoftwareVersion(maestroDocument, softwareVersion);
        return true;
    }

    @Timed
    @Operation(summary = "getCompatibleFeatureSet", operationId = "getCompatibleFeatureSet")
    @RequestMapping(value = "/softwareVersionCompatibleFeatures", method = RequestMethod.POST)
    @Instrumented(value = "getCompatibleFeatureSet.softwareVersionCompatibleFeatures")
    public Set<String> getCompatibleFeatureSet(@RequestParam(name = "softwareVersion") String softwareVersion) {
        // No document is involved, so the version string from the query parameter goes straight to
        // the service with no sanitizing step.
        return versioningService.getCompatibleFeatureSet(softwareVersion);
    }
}
