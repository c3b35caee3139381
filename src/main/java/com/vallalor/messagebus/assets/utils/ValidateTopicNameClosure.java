/*
 * Holds the helper, topic name and join point, and runs ValidationHelper.validateTopicNameBody
 * when the aspect proceeds.
 */
package com.vallalor.messagebus.assets.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ValidateTopicNameClosure extends AroundClosure {
	public ValidateTopicNameClosure(Object[] args) { super (args); }
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The indexes must match the wrapper's array.
		ValidationHelper.validateTopicNameBody((ValidationHelper) state[0], (String) state[1], (JoinPoint) state[2]);
		return null;
	}
	
}
