/*
 * A separate catchable type over TableauException, holding no state beyond the native data.
 */
package com.elverel.nativeapi.exceptions;

import com.elverel.nativeapi.serialization.INativeExceptionData;

public class NonTransientSheetException extends TableauException {
	public NonTransientSheetException(INativeExceptionData parray){
		super(parray);
	}
}
