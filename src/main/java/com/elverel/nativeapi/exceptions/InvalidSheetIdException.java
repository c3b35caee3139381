/*
 * Gives a native failure its own catchable type over TableauException, with no added fields.
 */
package com.elverel.nativeapi.exceptions;

import com.elverel.nativeapi.serialization.INativeExceptionData;

public class InvalidSheetIdException extends TableauException {
	public InvalidSheetIdException(INativeExceptionData parray){
		super(parray);
	}
}
