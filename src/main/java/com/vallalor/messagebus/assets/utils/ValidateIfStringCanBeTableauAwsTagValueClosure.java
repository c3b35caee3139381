/*
 * Holds the helper, input, error label and join point, and runs
 * ValidationHelper.validateIfStringCanBeTableauAwsTagValueBody when the aspect proceeds.
 */
package com.vallalor.messagebus.assets.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ValidateIfStringCanBeTableauAwsTagValueClosure extends AroundClosure {
	public ValidateIfStringCanBeTableauAwsTagValueClosure(Object[] args) { super (args); }
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The indexes follow the array built in the wrapper: helper, input, label, join point.
		ValidationHelper.validateIfStringCanBeTableauAwsTagValueBody((ValidationHelper) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
		return null;
	}
	
}
