/*
 * Holds the helper, group name, per-topic name set and join point, and runs
 * ValidationHelper.validateScalingGroupNameBody when the aspect proceeds.
 */
package com.vallalor.messagebus.assets.utils;

import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ValidateScalingGroupNameClosure extends AroundClosure {
	public ValidateScalingGroupNameClosure(Object[] args) { super (args); }
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The state order is helper, name, set, join point.
		ValidationHelper.validateScalingGroupNameBody((ValidationHelper) state[0], (String) state[1], (Set) state[2], (JoinPoint) state[3]);
		return null;
	}
	
}
