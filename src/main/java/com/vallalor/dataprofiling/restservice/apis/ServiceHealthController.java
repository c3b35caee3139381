/*
 * Answers the readiness check with a fixed Healthy status and HTTP 200.
 */
package com.vallalor.dataprofiling.restservice.apis;

import com.vallalor.dataprofiling.restservice.api.HealthApi;
import com.vallalor.dataprofiling.restservice.model.HealthStatus;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ServiceHealthController implements HealthApi {

    @Override
    public ResponseEntity<HealthStatus> getReady() {
        // Nothing is probed, so this reports Healthy whenever the web layer can dispatch the call.
        return new ResponseEntity<>(new HealthStatus().status("Healthy"), HttpStatus.OK);
    }

}
