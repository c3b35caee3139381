/*
 * Wraps a Zeus delegate so each call not declared on Object validates its Request, forwards it,
 * validates the returned Response and hands that response back unchanged.
 */
package com.vallalor.zeus.impl;

import com.vallalor.zeus.Zeus;
import com.vallalor.zeus.message.Request;
import com.vallalor.zeus.message.Response;
import com.vallalor.zeus.old.common.builder.AbstractBuilder;

import java.lang.reflect.Method;

public class ValidatingZeus extends DelegateZeus
{

	protected ValidatingZeus(final Builder builder)
	{
		super( builder.delegate );
	}

	
	@Override public Object invoke(final Object proxy, final Method method, final Object[] args) 
		throws Throwable
	{
		// Object methods carry no Request, so they skip both validations.
		if ( method.getDeclaringClass().equals( Object.class ) ) return super.invoke(proxy, method, args);
				
		((Request) args[0]).validate();
		
		// Request validation has already run, so the delegate is reached only after that step
		// completes.
		final var response = (Response<?>) super.invoke(proxy, method, args);
		
		// The response is validated before any outer wrapper sees it.
		response.validate();
		
		return response;
	}
	
	
	/**
	 * Builder for constructing immutable instances of Zeus instrumented to automatically validate Request and Response objects.
	 */
	public static final class Builder extends AbstractBuilder<Zeus>
	{
		// Default state when built.
		protected final Zeus delegate;

		
		Builder(final Zeus delegate)
		{
			this.delegate = delegate;
		}
		
		
		@Override protected Zeus construct() { return DelegateZeus.of(this.delegate, new ValidatingZeus(this)); }
		
	}
}
