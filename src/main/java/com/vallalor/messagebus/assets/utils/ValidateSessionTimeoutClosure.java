/*
 * Holds the helper, timeout string, group name and join point, and runs
 * ValidationHelper.validateSessionTimeoutBody when the aspect proceeds.
 */
package com.vallalor.messagebus.assets.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ValidateSessionTimeoutClosure extends AroundClosure {
	public ValidateSessionTimeoutClosure(Object[] args) { super (args); }
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The group name here is used only in the range error message.
		ValidationHelper.validateSessionTimeoutBody((ValidationHelper) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
		return null;
	}
	
}
