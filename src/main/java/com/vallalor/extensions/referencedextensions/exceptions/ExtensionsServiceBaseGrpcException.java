/*
 * Abstract base for this service's checked exceptions. It holds a description and makes each
 * subclass supply the matching StatusException for gRPC replies.
 */
package com.vallalor.extensions.referencedextensions.exceptions;

import com.vallalor.microservices.status.service.StatusException;

public abstract class ExtensionsServiceBaseGrpcException extends Exception {
	String m_description;
	/**
	 * The implicit no-argument super() leaves getMessage null, so the text is read only through
	 * getDescription.
	 */
	ExtensionsServiceBaseGrpcException(String description) {
		m_description = description;
	}

	ExtensionsServiceBaseGrpcException(Throwable e, String description) {
		// super(e) makes getMessage return the cause's toString, not the description.
		super(e);
		m_description = description;
	}

	public abstract StatusException getGrpcException();

	public String getDescription() {
		return m_description;
	}
}
