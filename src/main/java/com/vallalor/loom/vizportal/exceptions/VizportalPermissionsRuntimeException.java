package com.vallalor.loom.vizportal.exceptions;

/**
 * Unchecked Exception class carrying an error code for permission related failures
 */
public class VizportalPermissionsRuntimeException extends RuntimeException
{
	private int errorCode;

	/**
	 * No message or cause is set, so the int code is the only detail the exception carries.
	 */
	public VizportalPermissionsRuntimeException(int errorCode)
	{
		this.errorCode = errorCode;
	}

	public int getErrorCode()
	{
		return errorCode;
	}
}
