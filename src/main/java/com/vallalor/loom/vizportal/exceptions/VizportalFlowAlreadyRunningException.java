package com.vallalor.loom.vizportal.exceptions;

/**
 * Unchecked Exception class carrying the server's error code when a flow is run while it is already running
 */
public class VizportalFlowAlreadyRunningException extends RuntimeException
{
	private int errorCode;

	public VizportalFlowAlreadyRunningException(int errorCode)
	{
		this.errorCode = errorCode;
	}

	public int getErrorCode()
	{
		return errorCode;
	}
}
