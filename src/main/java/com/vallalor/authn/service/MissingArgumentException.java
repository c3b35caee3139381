/*
 * Signals a missing required argument. Instances come only from the nested Builder, since the
 * constructor is private, and the builder presets the validation code to MISSING when it is
 * created.
 */
package com.vallalor.authn.service;

import com.vallalor.microservices.status.service.OperationArgumentInvalidException;

/**
 * Exception to signal that a required argument is missing.
 */
public final class MissingArgumentException extends OperationArgumentInvalidException {

	public static final class Builder extends OperationArgumentInvalidException.Builder<Builder> {

		public Builder() {
			withValidationCode("MISSING");
		}

		@Override
		public MissingArgumentException build() {
			return new MissingArgumentException(this);
		}

	}

	private MissingArgumentException(final Builder builder) {
		super(builder);
	}

}
