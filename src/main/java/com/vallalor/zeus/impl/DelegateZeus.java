package com.vallalor.zeus.impl;

import com.vallalor.zeus.Zeus;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Invocation handler that passes each Zeus call on to a delegate; subclasses add their behaviour
 * around {@link #invoke}. {@link #of} puts a handler in front of its delegate as a Zeus.
 */
public class DelegateZeus implements InvocationHandler
{
	private final Zeus delegate;


	protected DelegateZeus(final Zeus delegate)
	{
		this.delegate = delegate;
	}


	/**
	 * Calls the delegate. Its exceptions come wrapped in InvocationTargetException.
	 */
	@Override
	public Object invoke(final Object proxy, final Method method, final Object[] args)
		throws Throwable
	{
		return method.invoke(this.delegate, args);
	}


	/**
	 * A Zeus whose calls go through the handler; the delegate's own exceptions reach the caller
	 * unwrapped.
	 */
	static Zeus of(final Zeus delegate, final DelegateZeus handler)
	{
		return (Zeus) Proxy.newProxyInstance(
				Zeus.class.getClassLoader(), new Class<?>[] { Zeus.class },
				(proxy, method, args) -> {
					try {
						return handler.invoke(proxy, method, args);
					}
					catch ( InvocationTargetException e ) {
						throw e.getCause();
					}
				});
	}
}
