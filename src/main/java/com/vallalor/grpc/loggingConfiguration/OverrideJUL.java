package com.vallalor.grpc.loggingConfiguration;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.bridge.SLF4JBridgeHandler;
import org.springframework.stereotype.Component;

/**
 * Replaces the default JUL logging handlers with a JUL->SLF4J bridge.
 */
@Component
public class OverrideJUL {
	private static final Logger LOGGER = LoggerFactory.getLogger(OverrideJUL.class);

	@PostConstruct
	public void captureJULLogging() throws Exception {
		// Remove the default JUL handlers so that JUL logging is now routed to the SLF4J API.
		SLF4JBridgeHandler.removeHandlersForRootLogger();
		// Install only after removing the root handlers; otherwise JUL records would go both to
		// the default console handler and to SLF4J.
		SLF4JBridgeHandler.install();
	}
}
