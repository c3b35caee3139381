/*
 * Raised for a rekey request on a database, with a caller-supplied message. toStatusException
 * reports a client-caused invalid argument on that database, naming "encryption_key" as the
 * attribute.
 */
package com.vallalor.extract.exceptions;

import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.StatusException;

public class RekeyWithSameKeyException extends ExtractException {

	private final String database;

	public RekeyWithSameKeyException(String database, String msg) {
		super(msg);
		this.database = database;
	}

	@Override
	public StatusException toStatusException() {
		return new OperationArgumentInvalidException.Builder()
				.withCause(this)
				.withMessage(getMessage())
				.withErrorSource(ErrorSource.Client)
				.withResourceId(database)
                .withAttributeName("encryption_key")
				.build();
	}
}
