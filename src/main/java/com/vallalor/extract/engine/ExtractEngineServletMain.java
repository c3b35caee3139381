/*
 * Starts the same application when it is deployed in a servlet container instead of run through
 * main, using ExtractEngineApplication as its only source.
 */
package com.vallalor.extract.engine;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

/**
 * For servlet application start only
 */
public class ExtractEngineServletMain extends SpringBootServletInitializer {

    private static final Logger LOGGER = LoggerFactory.getLogger(ExtractEngineServletMain.class);

    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
        return application.sources(ExtractEngineApplication.class);
    }

    @Override
    public void onStartup(ServletContext servletContext) throws ServletException {
        LOGGER.debug("Starting Extract Engine Servlet.");
        // Builds and starts the Spring context; if this throws, the info line is never logged.
        super.onStartup(servletContext);
        LOGGER.info("Extract Engine Servlet started.");
    }

}
