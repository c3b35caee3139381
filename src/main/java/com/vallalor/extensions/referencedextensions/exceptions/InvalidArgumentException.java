/*
 * Rejects an argument. It records the attribute name, the operation and, with the five-argument
 * constructor, a validation code and a cause. getGrpcException maps these onto an
 * OperationArgumentInvalidException.
 */
package com.vallalor.extensions.referencedextensions.exceptions;

import com.vallalor.microservices.status.service.OperationArgumentInvalidException;

public class InvalidArgumentException extends ExtensionsServiceBaseGrpcException {
	String m_name;
	String m_operation;
	String m_validationCode;
	public InvalidArgumentException(String name, String operation, String description) {
		super(description);
		// This constructor never sets m_validationCode, so it stays null and getGrpcException
		// passes null to withValidationCode.
		m_name = name;
		m_operation = operation;
	}

	public InvalidArgumentException(String name, String operation, String description,
									String validationCode, Throwable e) {
		super(e, description);
		m_name = name;
		m_operation = operation;
		m_validationCode = validationCode;
	}

	@Override
	public OperationArgumentInvalidException getGrpcException() {
		OperationArgumentInvalidException ex =  new OperationArgumentInvalidException.Builder()
				.withAttributeName(getName())
				.withResourceId(getOperation())
				.withDescription(getDescription())
				.withValidationCode(getValidationCode())
				.build();
		return ex;
	}

	public String getValidationCode() {
		return m_validationCode;
	}
	public String getName() {
		return m_name;
	}

	public String getOperation() {
		return m_operation;
	}
}
