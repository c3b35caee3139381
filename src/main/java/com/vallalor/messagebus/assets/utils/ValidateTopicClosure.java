/*
 * Holds the helper, topic and join point, and runs ValidationHelper.validateTopicBody, the entry
 * point of topic validation, when the aspect proceeds.
 */
package com.vallalor.messagebus.assets.utils;

import com.vallalor.messagebus.assets.models.TopicModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ValidateTopicClosure extends AroundClosure {
	public ValidateTopicClosure(Object[] args) { super (args); }
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The indexes must match the array built in validateTopic.
		ValidationHelper.validateTopicBody((ValidationHelper) state[0], (TopicModel) state[1], (JoinPoint) state[2]);
		return null;
	}
	
}
