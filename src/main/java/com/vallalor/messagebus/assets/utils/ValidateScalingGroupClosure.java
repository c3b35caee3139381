/*
 * Holds the helper, one scaling group, the per-topic name set and the join point, and runs
 * ValidationHelper.validateScalingGroupBody on proceed.
 */
package com.vallalor.messagebus.assets.utils;

import com.vallalor.messagebus.assets.models.ScalingGroupModel;

import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ValidateScalingGroupClosure extends AroundClosure {
	public ValidateScalingGroupClosure(Object[] args) { super (args); }
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The set is passed by reference, so names added by the body stay visible to later groups.
		ValidationHelper.validateScalingGroupBody((ValidationHelper) state[0], (ScalingGroupModel) state[1], (Set) state[2], (JoinPoint) state[3]);
		return null;
	}
	
}
