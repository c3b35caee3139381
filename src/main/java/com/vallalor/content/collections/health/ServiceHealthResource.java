/*
 * Exposes /healthcheck and /ready, which run the shared HealthScheduler's health or readiness
 * checks and return its JSON output with a version field added. Unless AppConfig enables remote
 * health checks, each request must first pass isLocalRequest. That method compares the caller's
 * address with the configured local addresses, and a mismatch gets 401 with no body. The
 * scheduler's HTTP status is then mapped onto the servlet response: OK becomes 200 and any other
 * status becomes 503.
 */
package com.vallalor.content.collections.health;

import static com.vallalor.voltron.health.HttpStatus.OK;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.common.base.Strings;
import com.vallalor.content.collections.config.AppConfig;
import com.vallalor.content.collections.config.HealthConfig;
import com.vallalor.voltron.health.HealthScheduler;
import com.vallalor.voltron.health.HealthStatus;
import com.vallalor.voltron.health.RawJsonValue;

import io.swagger.v3.oas.annotations.Operation;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ServiceHealthResource {

    private HealthScheduler scheduler;
    private AppConfig config;
    private ServiceVersionReader versionReader;

    private static final Logger LOGGER = LoggerFactory.getLogger(ServiceHealthResource.class);

    @Autowired
    public ServiceHealthResource(HealthConfig healthConfig, AppConfig config, ServiceVersionReader versionReader) {
        // The scheduler is taken from HealthConfig once, so both endpoints query the same
        // instance.
        this.scheduler = healthConfig.getHealthScheduler();
        this.config = config;
        this.versionReader = versionReader;
    }

    @RequestMapping(value = "/healthcheck", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    @Operation(summary = "Returns OK, if the service is working")
    public RawJsonValue healthcheck(HttpServletRequest request, HttpServletResponse response) {
        // The configuration allows all remote IPs to check out the health status.
        if (!(config.isRemoteHealthCheckEnabled())) {
            // A null request yields an empty calling address, which passes only if the local
            // address list contains an empty string.
            if (!isLocalRequest(request)) {
                response.setStatus(HttpStatus.UNAUTHORIZED.value());
                // Returning null after setting 401 leaves the response body empty.
                return null;
            }
        }

        HealthStatus result = scheduler.healthcheck();
        // Any scheduler status other than OK is reported as 503, so callers can judge health from
        // the status code alone.
        response.setStatus(result.getHttpStatus().equals(OK) ? HttpServletResponse.SC_OK : HttpServletResponse.SC_SERVICE_UNAVAILABLE);
        return RawJsonValue.from(addVersionToOutput(result.getStatusOutput().getJson()));
    }

    @RequestMapping(value = "/ready", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    @Operation(summary = "Returns OK, if the service and dependencies are working and can process requests")
    public RawJsonValue ready(HttpServletRequest request, HttpServletResponse response) {
        // The configuration allows all remote IPs to check out the health status.
        if (!(config.isRemoteHealthCheckEnabled())) {
            if (!isLocalRequest(request)) {
                response.setStatus(HttpStatus.UNAUTHORIZED.value());
                return null;
            }
        }

        // Same flow as healthcheck, except that the scheduler's readiness checks are run.
        HealthStatus result = scheduler.ready();
        response.setStatus(result.getHttpStatus().equals(OK) ? HttpServletResponse.SC_OK : HttpServletResponse.SC_SERVICE_UNAVAILABLE);
        return RawJsonValue.from(addVersionToOutput(result.getStatusOutput().getJson()));
    }

    /**
     * Adds a version field to a JSON object string. Null or empty input, or input that fails to
     * parse, is returned unchanged.
     */
    private String addVersionToOutput(String jsonOutput) {
        if (Strings.isNullOrEmpty(jsonOutput)) {
            return jsonOutput;
        }

        ObjectMapper mapper = new ObjectMapper();
        try {
            // The scheduler output must be a JSON object, because the cast to ObjectNode throws
            // ClassCastException for an array and the catch below handles only IOException.
            ObjectNode node = (ObjectNode) mapper.readTree(jsonOutput);
            // put replaces any existing version field. For example, {"status":"OK"} becomes
            // {"status":"OK","version":<reader's version string>}.
            node.put("version", versionReader.getServiceVersion());
            return node.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return jsonOutput;
    }

    // Returns true, if the caller's address is one of the configured local addresses
    private boolean isLocalRequest(HttpServletRequest request) {
        try {
            String callingAddress = getCallingAddress(request);
            // The comparison is an exact string match against getRemoteAddr, so the configured
            // list must hold addresses in the same textual form the servlet container reports.
            return config.getLocalIpAdresses().contains(callingAddress);
        } catch (Exception ex) {
            // Any exception here is logged and counted as not local, so the caller receives 401.
            LOGGER.error("Error while validating that the caller is local", ex);
            return false;
        }
    }

    private String getCallingAddress(HttpServletRequest request) {
        // Starting from an empty string means contains is never asked about null when the request
        // is missing.
        String callingAddress = "";
        if (request != null) {
            callingAddress = request.getRemoteAddr();
        }

        return callingAddress;
    }
}
