/*
 * Declares the readiness route GET /health/ready as a Spring interface whose default methods
 * answer with a JSON HealthStatus. The mapped method _getReady only delegates to getReady, so an
 * implementing controller overrides getReady to give a real answer. Left alone, the route returns
 * 501 Not Implemented with no body.
 */
package com.vallalor.dataprofiling.restservice.api;

import com.vallalor.dataprofiling.restservice.model.HealthStatus;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * HealthApi interface to expose the readiness check
 */
@Api(value = "health", description = "the health API")
@Validated
public interface HealthApi {

    @ApiOperation(value = "", nickname = "getReady", notes = "whether the service is ready", response = HealthStatus.class, tags={ "health", })
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "the service is ready", response = HealthStatus.class) })
    @GetMapping(
        produces = { "application/json" },
        value = "/health/ready"
    )
    default ResponseEntity<HealthStatus> _getReady() {
        return getReady();
    }

    default ResponseEntity<HealthStatus> getReady() {
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }
}
