/*
 * Holds the helper, a topic's scaling group collection and the join point, and runs
 * ValidationHelper.validateScalingGroupsBody when the aspect proceeds.
 */
package com.vallalor.messagebus.assets.utils;

import java.util.Collection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ValidateScalingGroupsClosure extends AroundClosure {
	public ValidateScalingGroupsClosure(Object[] args) { super (args); }
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The indexes must match the array built in validateScalingGroups.
		ValidationHelper.validateScalingGroupsBody((ValidationHelper) state[0], (Collection) state[1], (JoinPoint) state[2]);
		return null;
	}
	
}
