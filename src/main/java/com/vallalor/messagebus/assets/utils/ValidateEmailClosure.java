/*
 * Holds the helper, email, error label and join point, and runs ValidationHelper.validateEmailBody
 * when the aspect proceeds.
 */
package com.vallalor.messagebus.assets.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ValidateEmailClosure extends AroundClosure {
	public ValidateEmailClosure(Object[] args) { super (args); }
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The state order is helper, email, label, join point.
		ValidationHelper.validateEmailBody((ValidationHelper) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
		return null;
	}
	
}
