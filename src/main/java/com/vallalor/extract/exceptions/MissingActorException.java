/*
 * Signals that a gRPC call arrived with no actor in its header, reported as a client-caused
 * invalid argument.
 */
package com.vallalor.extract.exceptions;

import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.StatusException;

public class MissingActorException extends ExtractException {

	public MissingActorException() {
		super("No actor was included in grpc header");
	}

	/**
	 * Every field is fixed: resource id "missingUser", attribute "userName" and validation code
	 * "MISSING". Instances therefore differ only in their cause.
	 */
	@Override
	public StatusException toStatusException() {
		return new OperationArgumentInvalidException.Builder()
				.withCause(this)
				.withMessage(getMessage())
				.withResourceId("missingUser")
				.withValidationCode("MISSING")
                .withAttributeName("userName")
				.withErrorSource(ErrorSource.Client)
				.build();
	}
}
