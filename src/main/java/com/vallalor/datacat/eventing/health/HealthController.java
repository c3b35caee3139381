/*
 * Answers GET /health/status with 200 unless the status-query check fails. That check runs only
 * when enabled and only during minute 5 of each hour. A failure is kept in isHealthy, so later
 * requests get 503 without rerunning the check, but only while restart on unhealthy is enabled;
 * otherwise reportDown clears the flag and answers 200.
 */
package com.vallalor.datacat.eventing.health;

import com.vallalor.datacat.commons.DynamicConfiguration;
import com.vallalor.datacat.commons.healthcheck.HealthCheckUtil;

import java.util.Calendar;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping ("/health")
@Slf4j
public class HealthController
{
    private final HealthCheckUtil healthCheckUtil;
    private final DynamicConfiguration config;
    private boolean isHealthy = true;

    @Autowired
    public HealthController(HealthCheckUtil healthCheckUtil, DynamicConfiguration config) {
        this.healthCheckUtil = healthCheckUtil;
        this.config = config;
    }

    @RequestMapping(value = "/status", method = RequestMethod.GET)
    public ResponseEntity<?> getHealthStatus(){

        // Once it flips to unhealthy, it stays unhealthy while restart on unhealthy is enabled.
        if (!isHealthy){
            return reportDown();
        }

        if (config.isCustomStatusQueryHealthCheckEnabled() && timeCheck()){ // (only run status check during minute 5 of each hour, if we have it enabled)
            isHealthy = healthCheckUtil.amIHealthy();
            if (!isHealthy){
                log.warn("Service is unhealthy. Reporting DOWN to SBR.");
                return reportDown();
            }
        }

        return reportUp();
    }

    // True for every request during that minute, for example from 10:05:00 to 10:05:59, so the
    // check may run many times an hour.
    private boolean timeCheck() {
        Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTimeInMillis(System.currentTimeMillis());
        // 05 is an octal literal, equal to 5.
        return calendarNow.get(Calendar.MINUTE) == 05;
    }

    private ResponseEntity reportUp(){
        return new ResponseEntity("THIS SERVICE IS HEALTHY", HttpStatus.OK);
    }

    private ResponseEntity reportDown() {
        if (config.isRestartOnUnhealthyEnabled()) {
            return new ResponseEntity("THIS SERVICE IS UNHEALTHY", HttpStatus.SERVICE_UNAVAILABLE);
        }

        // Clearing the flag means the next request reruns the check if it is still minute 5.
        isHealthy = true;
        return reportUp();
    }

}
