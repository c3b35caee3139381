package com.vallalor.gateway.spring;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Simple class to provide access to the global Spring application context
 */
@Component
public class SpringApplicationContextHolder implements ApplicationContextAware{
	/**
	 * Static so code outside Spring can reach the context; it stays null until Spring creates this
	 * bean and calls the setter below.
	 */
	private static ApplicationContext s_context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		s_context = applicationContext;
	}

	/**
	 * @return the global spring application context
	 */
	public static ApplicationContext getContext() {
		// Returns null if called before the bean has been initialised.
		return s_context;
	}
}
