/*
 * Wraps a Zeus delegate so each call not declared on Object logs its method name and request at
 * info. At debug it also logs the request's field map with password-like values masked. The
 * response is logged at info when it is a result and at error otherwise. An
 * InvocationTargetException from the delegate is unwrapped, logged and its cause rethrown.
 */
package com.vallalor.zeus.impl;

import com.vallalor.zeus.Zeus;
import com.vallalor.zeus.message.Request;
import com.vallalor.zeus.message.Response;
import com.vallalor.zeus.old.common.builder.AbstractBuilder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LoggingZeus extends DelegateZeus
{
	private final Logger log;
	
		
	protected LoggingZeus(final Builder builder)
	{
		super( builder.delegate );
		this.log = builder.logger;
	}


	static final String PASSWORD_KEY = "password";
	static final String PASSWORD_MASK = "********";
	
	@Override
	public Object invoke(final Object proxy, final Method method, final Object[] args) 
		throws Throwable 
	{
		// Methods declared on Object take no Request, so they are forwarded without logging or
		// casting.
		if ( method.getDeclaringClass().equals( Object.class ) ) return super.invoke(proxy, method, args);
		
		// Every other Zeus method is expected to take its Request as the first argument.
		final var request = (Request) args[0];
		
		this.log.info("Zeus::{} invoked", method.getName());		
		this.log.info("Request object: {}", String.valueOf(request));
		if ( this.log.isDebugEnabled() ) {
			
			// A null request yields an empty map, so the masking step below does nothing.
			final Map<String, Object> fieldsAndValues = 
					(Map) Optional.ofNullable(request).map(r -> r.fieldsAndValuesAsMap()).orElse(Map.of());
			
			// Any key containing "password" in any letter case, e.g. "userPassword", has its value
			// replaced by the mask before the map is logged.
			fieldsAndValues.entrySet().parallelStream().filter( e -> StringUtils.containsIgnoreCase(e.getKey(), PASSWORD_KEY) )
				.forEach( e -> e.setValue(PASSWORD_MASK) );

			this.log.debug("Zeus::{} request class as map: {}", method.getName(), fieldsAndValues);
		}
		
			
		Response<?> response;
		try {
			
			response = (Response<?>) super.invoke(proxy, method, args);
		}
		catch ( InvocationTargetException t ) {
			
			// The cause is logged and rethrown so callers see the delegate's own exception rather
			// than the reflection wrapper.
			this.log.error("Zeus::{} responded with an exception: {}", method.getName(), t.getCause());
			throw t.getCause();
		}
		
		if ( response.isResult() ) {
			
			this.log.info("Zeus::{} responded successfully", method.getName());
			this.log.info("Response object: {}", String.valueOf(response));
		}
		else {
			
			this.log.error("Zeus::{} responded unsuccessfully", method.getName());
			this.log.error("Response object: {}", String.valueOf(response));
		}

		return response;
	}
	
	
	/**
	 * Builder for constructing immutable instances of Zeus instrumented with logging.
	 */
	public static final class Builder extends AbstractBuilder<Zeus>
	{
		// Default state when built.
		protected final Zeus delegate;
		protected Logger logger;

		
		Builder(final Zeus delegate)
		{
			this.delegate = delegate;
			this.logger = LogManager.getLogger(LoggingZeus.class);
		}
		
		
		/**
		 * Package-private hook for substituting a logger in place of the class logger.
		 */
		Builder withLogger(final Logger testLogger)
		{
			this.logger = testLogger;
			return this;
		}
		
		
		@Override protected Zeus construct() { return DelegateZeus.of(this.delegate, new LoggingZeus(this)); }
		
	}
}
