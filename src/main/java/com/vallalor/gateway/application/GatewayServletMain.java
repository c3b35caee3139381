/*
 * Entry point when the gateway is deployed in an external servlet container: the container calls
 * configure, which points Spring Boot at GatewayApplication so the same configuration is used as
 * when starting from main.
 */
package com.vallalor.gateway.application;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

public class GatewayServletMain extends SpringBootServletInitializer {
    private static final Logger S_LOGGER = LoggerFactory.getLogger(GatewayServletMain.class);

    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
        return application.sources(GatewayApplication.class);
    }
}
