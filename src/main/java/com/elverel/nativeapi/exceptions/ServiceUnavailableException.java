/*
 * A separate catchable type over TableauException, forwarding the native data to the base.
 */
package com.elverel.nativeapi.exceptions;

import com.elverel.nativeapi.serialization.INativeExceptionData;

public class ServiceUnavailableException extends TableauException {
	public ServiceUnavailableException(INativeExceptionData parray) {
		super(parray);
	}
}
