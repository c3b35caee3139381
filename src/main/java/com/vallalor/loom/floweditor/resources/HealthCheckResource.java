/*
 * Serves a status endpoint that reports whether this service is running and whether the Minerva
 * dependency is up, and schedules a repeated Minerva health probe. State is held in public static
 * atomics that checkStatus only reads: the HTTP code to return, a readiness flag and the last
 * check time. A 502 code turns the reported status into "Pending shutdown". Any other code reports
 * "HEALTHY".
 */
package com.vallalor.loom.floweditor.resources;

import com.vallalor.loom.common.helpers.MinervaHealthCheck;
import com.vallalor.loom.floweditor.config.FlowEditorMode;
import com.vallalor.loom.floweditor.resources.model.healthCheck.DependencyService;
import com.vallalor.loom.floweditor.resources.model.healthCheck.FlowEditorHealthCheckResponse;
import com.vallalor.loom.nativeapi.NativeLoomApi;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Tag(name = "health", description = "Flow Editor Health Check API")
@Controller
@EnableScheduling
@RequestMapping("/")
@Conditional(FlowEditorMode.class)
public class HealthCheckResource {

    /**
     * HTTP status returned by check_status; it starts at 200 and is shared by every instance
     * because it is static.
     */
    public static AtomicInteger CURRENT_RESPONSE = new AtomicInteger(HttpStatus.OK.value());
    public static AtomicBoolean isMinervaReady = new AtomicBoolean(false);
    /**
     * Starts with no value; AtomicReference.toString gives String.valueOf of the held value, so
     * the reported check time reads "null" until something sets it.
     */
    public static AtomicReference<String> minervaCheckTime = new AtomicReference<>();

    public static final String FLOW_EDITOR_SERVICE = "Flow Editor";
    public static final String MINERVA_SERVICE = "Minerva";

    @Autowired
    private NativeLoomApi nativeLoomApi;

    @Operation(summary = "checkStatus", operationId = "checkStatus")
    @RequestMapping(value = "/check_status", method = RequestMethod.GET)
    @Instrumented("checkStatus.check_status")
    public ResponseEntity<FlowEditorHealthCheckResponse> checkStatus() {
        // Read once, so the body text and the HTTP status of a single response always agree.
        int status = CURRENT_RESPONSE.get();
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        DependencyService minervaService;
        if(isMinervaReady.get()) {
            minervaService = new DependencyService(MINERVA_SERVICE, "UP", minervaCheckTime.toString());
        }
        else {
            minervaService = new DependencyService(MINERVA_SERVICE, "DOWN", minervaCheckTime.toString());
        }
        List<DependencyService> dependencyServiceList = new ArrayList<>();
        dependencyServiceList.add(minervaService);
        String flowEditorStatus;
        // Only 502 maps to "Pending shutdown"; any other stored code, error codes included, is
        // labelled "HEALTHY" while still being sent as the response status.
        if(status == HttpStatus.BAD_GATEWAY.value()) {
            flowEditorStatus = "Pending shutdown";
        }
        else {
            flowEditorStatus = "HEALTHY";
        }
        FlowEditorHealthCheckResponse flowEditorHealthCheckResponse = new FlowEditorHealthCheckResponse(FLOW_EDITOR_SERVICE,
                flowEditorStatus, DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(now), dependencyServiceList);
        return new ResponseEntity<>(flowEditorHealthCheckResponse,
                new HttpHeaders(),
                HttpStatus.valueOf(status));
    }

    /**
     * Runs once right after construction, then again 10 seconds after each previous run finishes,
     * because fixedDelay counts from completion.
     */
    @PostConstruct
    @Scheduled(fixedDelay = 10000L)
    public void checkMinervaHealth() {
        MinervaHealthCheck.checkMinervaHealth(nativeLoomApi);
    }

}
