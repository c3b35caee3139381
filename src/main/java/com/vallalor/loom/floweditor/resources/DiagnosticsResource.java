/*
 * Serves a GET endpoint that reports the version of the deployed web application. It is registered
 * only when a string application property equals "true" and the flow-editor mode condition
 * matches. getDiagnostics asks getVersion for the version, substitutes a fixed message when
 * nothing usable comes back, and wraps the result in a one-field view model. getVersion checks the
 * class's package metadata first and reads the servlet context's manifest only when that metadata
 * has no version.
 */
package com.vallalor.loom.floweditor.resources;

import com.vallalor.loom.floweditor.config.FlowEditorMode;
import com.vallalor.flowprovider.spring.configHelpers.ConditionalOnStringApplicationProperty;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.io.InputStream;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import javax.servlet.ServletContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/***********************************************************************************************************************
 * DiagnosticsResource
 *
 * Provides diagnostics information for the flow editor
 */
@Tag(name = "diagnostics")
@RestController
@RequestMapping(value = "/diagnostics")
@ConditionalOnStringApplicationProperty(property = "maestro.diagnostics_apis", val = "true")
@Conditional(FlowEditorMode.class)
public class DiagnosticsResource {

    /**
     * Resolved by the servlet context against the web application root, not against the classpath.
     */
    private static final String manifestFilename = "META-INF/MANIFEST.MF";
    private static final String notFoundMsg = "No version found.";
    private static final String implementationVersionTitle = "Implementation-Version";

    private static Logger logger = LoggerFactory.getLogger(DiagnosticsResource.class);

    /**
     * Field-injected; getVersion uses it only when the package carries no implementation version.
     */
    @Autowired
    private ServletContext servletContext;

    @Operation(summary = "diagnostics", operationId = "diagnostics")
    @RequestMapping(method = RequestMethod.GET)
    @Instrumented("diagnostics")
    public DiagnosticsViewModel getDiagnostics() {
        String warVersion = getVersion(manifestFilename);
        // Both null (nothing found, or reading failed) and "" fall back to the message, so the
        // returned warVersion is never null or empty.
        if (warVersion == null || warVersion.isEmpty()) {
            warVersion = notFoundMsg;
        }
        return new DiagnosticsViewModel(warVersion);
    }

    private String getVersion(String fileName) {
        // Package metadata comes from the manifest of the jar or directory this class was loaded
        // from; a non-null value skips the servlet-context lookup entirely.
        String version = this.getClass().getPackage().getImplementationVersion();
        if (version != null) {
            return version;
        }
        // try-with-resources closes the stream; any exception while opening or parsing the
        // manifest lands in the catch, is logged, and leaves version null.
        try (InputStream inputStream = servletContext.getResourceAsStream(fileName)) {
            Manifest manifest = new Manifest(inputStream);
            Attributes mainAttributes = manifest.getMainAttributes();
            // Reads only the manifest's main section; an absent attribute yields null, which
            // getDiagnostics turns into the not-found message.
            version = mainAttributes.getValue(implementationVersionTitle);
        } catch (Exception e) {
            logger.error("Error getting version for flow-editor", e);
        }
        return version;
    }

    /**
     * Response body holder; its getter is the only way the serializer can reach the version
     * string.
     */
    private static class DiagnosticsViewModel {
        private final String warVersion;

        public DiagnosticsViewModel(String warVersion) {
            this.warVersion = warVersion;
        }

        public String getWarVersion() {
            return warVersion;
        }
    }
}
