package com.vallalor.maestro.vizportal.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** Issuing an OAuth token on the server failed. The server host is the parameter of the message. */
public class VizportalIssueRefreshTokenException extends VizportalApiException
{
	public VizportalIssueRefreshTokenException(@Nonnull ServerStatusInfo serverStatusInfo, String serverHost)
	{
		super(serverStatusInfo, serverHost);
	}
}
