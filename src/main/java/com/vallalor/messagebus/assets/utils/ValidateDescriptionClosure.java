/*
 * Holds the helper, description and join point, and runs ValidationHelper.validateDescriptionBody
 * when the aspect proceeds.
 */
package com.vallalor.messagebus.assets.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ValidateDescriptionClosure extends AroundClosure {
	public ValidateDescriptionClosure(Object[] args) { super (args); }
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The indexes must match the array built in validateDescription.
		ValidationHelper.validateDescriptionBody((ValidationHelper) state[0], (String) state[1], (JoinPoint) state[2]);
		return null;
	}
	
}
