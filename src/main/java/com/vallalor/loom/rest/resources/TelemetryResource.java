/*
 * Exposes HTTP endpoints under /api/telemetry for the Loom telemetry emitter, and the bean exists
 * only when EnableRestApiCondition holds. The status and emit endpoints call the process-wide
 * LoomEmitter singleton directly. The emit endpoint also attaches the flow edit session it gets
 * from the injected PrepAppContext. Starting the endeavour collectors is handed to the injected
 * TelemetryService, and that endpoint carries its own DesktopCondition.
 */
package com.vallalor.loom.rest.resources;

import com.codahale.metrics.annotation.Timed;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.common.telemetry.LoomEmitter;
import com.vallalor.loom.rest.api.telemetry.EmitTelemetryRequest;
import com.vallalor.loom.rest.api.telemetry.TelemetryStatusResponse;
import com.vallalor.loom.rest.services.TelemetryService;
import com.vallalor.loom.rest.spring.DesktopCondition;
import com.vallalor.loom.rest.spring.EnableRestApiCondition;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * An HTTP API for the Loom telemetry emitter.
 */
@SuppressWarnings("unused")
@Tag(name = "telemetry", description = "Telemetry API")
@RequestMapping("/api/telemetry")
@RestController
@Conditional(EnableRestApiCondition.class)
public class TelemetryResource
{
    static Logger logger = LoggerFactory.getLogger(FlowOperationResource.class);
    /**
     * Read only by emitTelemetry, to supply the flow edit session for each emitted event.
     */
    private final PrepAppContext prepAppContext;

    /**
     * Used only by startEndeavour; the other two endpoints bypass the service and call LoomEmitter
     * directly.
     */
    @Nonnull
    private final TelemetryService telemetryService;

    @Autowired
    public TelemetryResource(TelemetryService telemetryService, PrepAppContext prepAppContext) {
        this.telemetryService = telemetryService;
        this.prepAppContext = prepAppContext;
    }

    /**
     * Initial Experimental API - get the status of Loom telemetry emitter
     */
    @Timed
    @Operation(summary = "status", operationId = "status")
    @RequestMapping(value = "/status", method = RequestMethod.GET)
    @Instrumented(value = "status")
    public TelemetryStatusResponse status() {
        TelemetryStatusResponse response = new TelemetryStatusResponse();
        // The enabled flag is read from the emitter singleton on every request, so it reflects the
        // emitter's state at call time and nothing is cached here.
        response.enabled = LoomEmitter.getInstance().getEnabled();
        return response;
    }

    /**
     * Initial Experimental API - emit a telemetry event
     */
    @Timed
    @Operation(summary = "emitTelemetry", operationId = "emitTelemetry")
    @RequestMapping(value = "/emitTelemetry", method = RequestMethod.POST)
    @Instrumented(value = "emitTelemetry")
    public boolean emitTelemetry(@Parameter(required = true) @RequestBody(required = true) EmitTelemetryRequest request)
    {
        // Any exception from getting the session or from emitting is caught and logged, so the
        // caller gets false instead of an error response.
        try {
            // The session is fetched from prepAppContext at call time and passed with the event
            // type and payload from the request body.
            LoomEmitter.getInstance().emit(request.eventType, request.payload, prepAppContext.getFlowEditSession());
            return true;
        } catch (Exception ex) {
            logger.error("failed to emit telemetry", ex);
        }
        // Reached only after the catch block has logged a failure.
        return false;
    }

    /**
     * Begins to spin up the endeavour telemetry collectors.
     */
    @Timed
    @Operation(summary = "startEndeavour", operationId = "startEndeavour")
    @RequestMapping(value = "/startEndeavour", method = RequestMethod.PUT)
    @Instrumented(value = "startEndeavour")
    @Conditional(DesktopCondition.class)
    public boolean startEndeavour() { return telemetryService.startEndeavour();
    }
}
