/*
 * At startup, registers JVM signal handlers so an operator can switch the status reported by
 * HealthCheckResource: USR1 sets it to 502 Bad Gateway and USR2 sets it back to 200 OK. It uses
 * sun.misc.Signal, and it is active only in FlowEditorMode.
 */
package com.vallalor.loom.floweditor.config;

import com.vallalor.loom.floweditor.resources.HealthCheckResource;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpStatus;

import sun.misc.Signal;

@Conditional(FlowEditorMode.class)
@Configuration
public class SignalConfig {
    public static final Logger LOGGER = LoggerFactory.getLogger(SignalConfig.class);

    @PostConstruct
    public void postInit() {
        LOGGER.info("registering USR1 signal handlers");
        // Signal.handle throws IllegalArgumentException for a signal the platform lacks or the JVM
        // reserves; the catch only logs so that startup continues. A failure on USR1 also skips
        // the USR2 registration.
        try {
            Signal.handle(new Signal("USR1"), signal -> {
                LOGGER.warn(signal.getName() + " (" + signal.getNumber() + ")");
                HealthCheckResource.CURRENT_RESPONSE.set(HttpStatus.BAD_GATEWAY.value());
            });
            LOGGER.info("USR1 signal handler registered");

            Signal.handle(new Signal("USR2"), signal -> {
                LOGGER.warn(signal.getName() + " (" + signal.getNumber() + ")");
                HealthCheckResource.CURRENT_RESPONSE.set(HttpStatus.OK.value());
            });
            LOGGER.info("USR2 signal handler registered");

        } catch (final RuntimeException rex) {
            LOGGER.warn("unable to register signal processors. graceful shutdown may be impossibe", rex);
        }
    }
}
