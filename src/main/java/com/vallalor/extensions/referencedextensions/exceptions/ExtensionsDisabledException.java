/*
 * Signals that extensions are switched off. getGrpcException reports this as a failed precondition
 * whose message is the text given to the constructor.
 */
package com.vallalor.extensions.referencedextensions.exceptions;

import com.vallalor.microservices.status.service.OperationPreconditionFailedException;
import com.vallalor.microservices.status.service.StatusException;

public class ExtensionsDisabledException extends ExtensionsServiceBaseGrpcException {
	private final String m_message;
	public ExtensionsDisabledException(String message){
		super(message);
		m_message = message;
	}

	@Override
	public StatusException getGrpcException() {
		// The text goes in through withMessage, not withDescription.
		return new OperationPreconditionFailedException.Builder()
				.withMessage(m_message)
				.build();
	}
}
