/*
 * Holds the helper, access policy and join point, and runs
 * ValidationHelper.validateAccessPolicyBody when the aspect proceeds.
 */
package com.vallalor.messagebus.assets.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ValidateAccessPolicyClosure extends AroundClosure {
	public ValidateAccessPolicyClosure(Object[] args) { super (args); }
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The indexes must match the array built in validateAccessPolicy.
		ValidationHelper.validateAccessPolicyBody((ValidationHelper) state[0], (String) state[1], (JoinPoint) state[2]);
		return null;
	}
	
}
