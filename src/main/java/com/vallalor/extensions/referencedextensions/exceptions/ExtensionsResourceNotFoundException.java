/*
 * Reports a missing resource. The resource id is kept here, the description is passed to the base
 * class, and getGrpcException builds a ResourceNotFoundException.
 */
package com.vallalor.extensions.referencedextensions.exceptions;

import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.StatusException;

public class ExtensionsResourceNotFoundException extends ExtensionsServiceBaseGrpcException {
	private String m_resource;
	public ExtensionsResourceNotFoundException(String resource, String description) {
		super(description);
		m_resource = resource;
	}

	@Override
	public StatusException getGrpcException() {
		// The description is not passed to the builder, so only the resource id reaches the status
		// exception.
		return new ResourceNotFoundException.Builder()
				.withResourceId(m_resource)
				.build();
	}
}
