/*
 * Spring MVC interceptor that logs one line when a request enters the handler chain and one when
 * it has finished, with the method, servlet path, query string and final status.
 */
package com.vallalor.content.collections.rest.collections;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * Request Interceptor for logging info on requests and responses.
 */
@Component
public class LoggingInterceptor extends HandlerInterceptorAdapter {

    private static final Logger LOGGER = LoggerFactory.getLogger(LoggingInterceptor.class);

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
	    // Clearing first drops any diagnostic values left on this thread by an earlier request
	    // before the service name is set for this one.
	    MDC.clear();
	    MDC.put("serviceName", "collections");

		LOGGER.info("Request received: " + request.getMethod() + " for " + request.getServletPath() + " with "
				+ request.getQueryString());
		// Returning true lets every request go on to its handler.
		return true;
	}

	@Override
	public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler,
			Exception ex) {
		LOGGER.info("Request completed: " + request.getServletPath() + " with status " + response.getStatus());
		MDC.clear();
	}
}
