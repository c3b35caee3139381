/*
 * A DataSourceException subtype, so the same JSON payload fills caption, name, type and
 * attributes.
 */
package com.elverel.nativeapi.exceptions;

import com.elverel.nativeapi.serialization.INativeExceptionData;

public class ConnectivityException extends DataSourceException {
	public ConnectivityException(INativeExceptionData parray) {
		super(parray);
	}
}
