/*
 * Holds the name and join point for ValidationHelper.nameRegexValidation, so the aspect can run
 * the name pattern check when it proceeds.
 */
package com.vallalor.messagebus.assets.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NameRegexValidationClosure extends AroundClosure {
	public NameRegexValidationClosure(Object[] args) { super (args); }
	public Object run(Object[] args) {
		Object[] state = this.state;
        // The boolean result is boxed because run must return an Object.
        return Conversions.booleanObject(ValidationHelper.nameRegexValidationBody((String) state[0], (JoinPoint) state[1]));
	}
	
}
