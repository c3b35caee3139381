package com.vallalor.maestro.vizportal.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** Publishing a flow to the server failed. The flow's name is the parameter of the message. */
public class VizportalApiPublishFlowException extends VizportalApiException
{
	public VizportalApiPublishFlowException(@Nonnull ServerStatusInfo serverStatusInfo, Object... params)
	{
		super(serverStatusInfo, params);
	}

	public VizportalApiPublishFlowException(@Nonnull ServerStatusInfo serverStatusInfo, Exception ex, Object... params)
	{
		super(serverStatusInfo, ex, params);
	}
}
