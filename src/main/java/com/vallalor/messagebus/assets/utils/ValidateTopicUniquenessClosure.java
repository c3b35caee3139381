/*
 * Holds the helper, topic name and join point, and runs
 * ValidationHelper.validateTopicUniquenessBody, which only reads remembered topic names, when the
 * aspect proceeds.
 */
package com.vallalor.messagebus.assets.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ValidateTopicUniquenessClosure extends AroundClosure {
	public ValidateTopicUniquenessClosure(Object[] args) { super (args); }
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The indexes must match the wrapper's array.
		ValidationHelper.validateTopicUniquenessBody((ValidationHelper) state[0], (String) state[1], (JoinPoint) state[2]);
		return null;
	}
	
}
