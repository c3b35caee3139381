/*
 * Internal failure raised with a service name, an operation name and a description, optionally
 * wrapping a cause. getGrpcException copies all three into a ServiceInternalErrorException.
 */
package com.vallalor.extensions.referencedextensions.exceptions;

import com.vallalor.microservices.status.service.ServiceInternalErrorException;

public class InternalErrorException extends ExtensionsServiceBaseGrpcException {
	String m_name;
	String m_operation;
	public InternalErrorException(String name, String operation, String description) {
		super(description);
		m_name = name;
		m_operation = operation;
	}

	public InternalErrorException(String name, String operation, String description, Throwable e) {
		super(e, description);
		m_name = name;
		m_operation = operation;
	}

	@Override
	public ServiceInternalErrorException getGrpcException() {
		// The cause given to the four-argument constructor is not passed to the builder; it stays
		// only on this Java exception.
		ServiceInternalErrorException ex = new ServiceInternalErrorException.Builder()
				.withServiceName(getName())
				.withOperationName(getOperation())
				.withDescription(getDescription())
				.build();		
		return ex;
	}

	public String getName() {
		return m_name;
	}

	public String getOperation() {
		return m_operation;
	}
}
