package com.vallalor.loom.vizportal.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** Running a flow on the server failed. The detail of the failure is the parameter of the message. */
public class VizportalRunFlowException extends VizportalApiException
{
	public VizportalRunFlowException(@Nonnull ServerStatusInfo serverStatusInfo, String detail)
	{
		super(serverStatusInfo, detail);
	}
}
