package com.vallalor.loom.vizportal.exceptions;

/**
 * Unchecked Exception class carrying the server's error code when the server does not allow running a flow now
 */
public class VizportalRunNowForbiddenException extends RuntimeException
{
	private int errorCode;

	public VizportalRunNowForbiddenException(int errorCode)
	{
		this.errorCode = errorCode;
	}

	public int getErrorCode()
	{
		return errorCode;
	}
}
