/*
 * Wraps a performance recorder in two REST endpoints that exist only when the application property
 * maestro.perfrecording.enable equals "true". A GET starts recording through PerfRecordingService.
 * A POST stops it, passing a template path taken from the raw request body, and returns the path
 * the service reports in a small nested JSON model. Any rule that stop must follow start is left
 * to the service.
 */
package com.vallalor.loom.rest.resources;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.common.spring.config.ConditionalOnApplicationProperty;
import com.vallalor.loom.rest.services.PerfRecordingService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.io.IOException;

import javax.annotation.Nonnull;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "prepPerfRecording")
@RequestMapping("/api/prepPerfRecording")
@RestController
@ConditionalOnApplicationProperty(value = "maestro.perfrecording.enable", expected = "true")
public class PerfRecordingResource {
    /**
     * Holds all recording state. The endpoints only forward calls to it.
     */
    @Nonnull private final PerfRecordingService perfRecordingService;

    @Autowired
    public PerfRecordingResource(PerfRecordingService perfRecordingService) {
        this.perfRecordingService = perfRecordingService;
    }

    @Parameter
    @Operation(summary = "startPerfRecording", operationId = "startPerfRecording")
    @RequestMapping(value = "/startPerfRecording", method = RequestMethod.GET)
    public void startPerfRecording() {
        // Nothing is returned, so the client receives an empty success response unless the service
        // throws.
        perfRecordingService.startPerfRecording();
    }

    /**
     * The body is read as a raw string, so a JSON-encoded path arrives wrapped in quotes.
     * Stripping removes every leading and trailing double quote, so "\"C:/t.twb\"" becomes
     * C:/t.twb, and a null body stays null.
     */
    @Parameter
    @Operation(summary = "stopPerfRecording", operationId = "stopPerfRecording")
    @RequestMapping(value = "/stopPerfRecording", method = RequestMethod.POST)
    public GetStopPerfRecordingResultPresModel stopPerfRecording(
            @Parameter(required = true) @RequestBody(required = true) String perfVizTemplatePath)
            throws IOException {
        // Remove the quotes at the start and end of the parameter
        perfVizTemplatePath = StringUtils.strip(perfVizTemplatePath, "\"");
        // An IOException from the service propagates to the caller through the declared throws
        // clause.
        String localVizStoragePath = perfRecordingService.stopPerfRecording(perfVizTemplatePath);
        return new GetStopPerfRecordingResultPresModel(localVizStoragePath);
    }

    /**
     * Null fields are omitted, so a null storage path serializes as {} instead of a null value.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public class GetStopPerfRecordingResultPresModel {
        /**
         * Serialized under the explicit name localVizStoragePath, matching the field.
         */
        @JsonProperty("localVizStoragePath")public String localVizStoragePath;

        public GetStopPerfRecordingResultPresModel(String localVizStoragePath) {
            this.localVizStoragePath = localVizStoragePath;
        }
    }
}
