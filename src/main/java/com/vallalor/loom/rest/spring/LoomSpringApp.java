/*
 * Starts the web app either standalone through main or inside an external servlet container
 * through configure. Both paths add PropertySourceInitializer, so the maestro property files are
 * loaded before beans are created. Before running Spring, main records a startup timing, tags the
 * thread's log context with the JVM runtime name, and calls
 * PeriodicForceGcRunner.checkForPeriodicGc. It then logs platform facts and sets a default system
 * property.
 */
package com.vallalor.loom.rest.spring;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.rest.PeriodicForceGcRunner;

import java.lang.management.ManagementFactory;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.boot.Banner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;
import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.annotation.ComponentScan;

@ComponentScan({"com.vallalor.loom.rest", "com.vallalor.loom.floweditor", "com.vallalor.loom.common.config",
        "com.vallalor.loom.execution.engine.impl", "com.vallalor.loom.floworchestration",
        "com.vallalor.loom.grpc", "com.vallalor.loom.dataserver",
        "com.vallalor.grpc", "com.vallalor.microservices.context",
        "com.vallalor.flowdocument.library",
        "com.vallalor.loom.common.config", "com.vallalor.loom.common.helpers", "com.vallalor.loom.common.resources", "com.vallalor.loom.vizportal"})
@SuppressWarnings("PMD.UseUtilityClass")
public class LoomSpringApp extends SpringBootServletInitializer {

    private static final Logger logger = LoggerFactory.getLogger(LoomSpringApp.class);

    public static void main(String[] args) {
        StartupTimingsCollection.getInstance().addTiming(StartupTimings.springAppStarting);
        // MDC is per thread, so the pid tag appears only on the main thread's log lines, starting
        // with the ones just below.
        MDC.put("pid", ManagementFactory.getRuntimeMXBean().getName());

        PeriodicForceGcRunner.checkForPeriodicGc();

        logger.debug("Loom web app, with Spring, started to run with {}", (Object[]) args);
        logger.info("os.arch={}", System.getProperty("os.arch"));
        logger.info("java.version={}", System.getProperty("java.version"));

        // System properties are part of the Spring environment, so this default shows up as the
        // maestro.bootstrap_servlet property unless a -D value already set it.
        setRequiredDesktopProperties(ImmutableMap.of("maestro.bootstrap_servlet", "true"));

        SpringApplication springApp = new SpringApplication(LoomSpringApp.class);
        springApp.setMainApplicationClass(LoomSpringApp.class);
        springApp.addInitializers(new PropertySourceInitializer());
        springApp.setWebApplicationType(WebApplicationType.SERVLET);
        springApp.setBannerMode(Banner.Mode.OFF);
        springApp.run(args);
    }

    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
        return application
                .sources(LoomSpringApp.class)
                .initializers(new PropertySourceInitializer());
    }

    private static void setRequiredDesktopProperties(Map<String, String> properties) {
        for (String property : properties.keySet()) {
            // Use default values only if the property wasn't set.
            // Otherwise, expectation is that property will
            // come from properties file.
            if (System.getProperty(property) == null) {
                System.setProperty(property, properties.get(property));
            }
        }
    }
}
