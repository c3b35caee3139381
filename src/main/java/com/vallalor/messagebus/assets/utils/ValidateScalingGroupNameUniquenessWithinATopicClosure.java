/*
 * Holds the helper, per-topic name set, group name and join point, and runs
 * ValidationHelper.validateScalingGroupNameUniquenessWithinATopicBody on proceed.
 */
package com.vallalor.messagebus.assets.utils;

import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ValidateScalingGroupNameUniquenessWithinATopicClosure extends AroundClosure {
	public ValidateScalingGroupNameUniquenessWithinATopicClosure(Object[] args) { super (args); }
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The set comes before the name here, the reverse of the name-check closure's order.
		ValidationHelper.validateScalingGroupNameUniquenessWithinATopicBody((ValidationHelper) state[0], (Set) state[1], (String) state[2], (JoinPoint) state[3]);
		return null;
	}
	
}
