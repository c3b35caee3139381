/*
 * Permission failure that carries only a description. getGrpcException wraps that text in an
 * OperationPermissionDeniedException.
 */
package com.vallalor.extensions.referencedextensions.exceptions;

import com.vallalor.microservices.status.service.OperationPermissionDeniedException;
import com.vallalor.microservices.status.service.StatusException;

public class PermissionDeniedException extends ExtensionsServiceBaseGrpcException {
	/**
	 * This field shadows the base class's m_description; both hold the same constructor argument.
	 */
	private String m_description;

	public PermissionDeniedException(String description) {
		super(description);
		m_description = description;
	}

	@Override
	public StatusException getGrpcException() {
		OperationPermissionDeniedException ex = new OperationPermissionDeniedException.Builder()
				.withDescription(m_description)
				.build();
		return ex;
	}
}
