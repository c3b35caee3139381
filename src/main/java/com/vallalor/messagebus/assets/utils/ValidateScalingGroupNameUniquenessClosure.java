/*
 * Holds the helper, group name and join point, and runs
 * ValidationHelper.validateScalingGroupNameUniquenessBody, the check across topics, when the
 * aspect proceeds.
 */
package com.vallalor.messagebus.assets.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ValidateScalingGroupNameUniquenessClosure extends AroundClosure {
	public ValidateScalingGroupNameUniquenessClosure(Object[] args) { super (args); }
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The indexes must match the wrapper's array.
		ValidationHelper.validateScalingGroupNameUniquenessBody((ValidationHelper) state[0], (String) state[1], (JoinPoint) state[2]);
		return null;
	}
	
}
