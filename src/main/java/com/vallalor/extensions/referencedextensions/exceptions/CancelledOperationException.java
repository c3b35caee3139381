/*
 * Checked exception for a cancelled operation that stores the resource and operation names.
 * getGrpcException turns it into an OperationCancelledException that carries the resource id and
 * the description.
 */
package com.vallalor.extensions.referencedextensions.exceptions;

import com.vallalor.microservices.status.service.OperationCancelledException;

public final class CancelledOperationException extends ExtensionsServiceBaseGrpcException {
	String m_resource;
	String m_operation;
	public CancelledOperationException(String resource, String description, String operation) {
		super(description);
		m_resource = resource;
		m_operation = operation;
	}

	public CancelledOperationException(String resource, String description, String operation, Throwable e) {
		super(e, description);
		m_resource = resource;
		m_operation = operation;
	}

	@Override
	public com.vallalor.microservices.status.service.OperationCancelledException getGrpcException() {
		// Only the resource and the description reach the status exception; m_operation can be
		// read only through getOperation.
		OperationCancelledException ex =  new OperationCancelledException.Builder()
				.withResourceId(getResource())
				.withDescription(getDescription())
				.build();
		return ex;
	}

	public String getOperation() {
		return m_operation;
	}
	
	public String getResource() {
		return m_resource;
	}
}
