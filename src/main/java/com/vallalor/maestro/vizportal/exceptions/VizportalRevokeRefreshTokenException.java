package com.vallalor.maestro.vizportal.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** Revoking an OAuth token on the server failed. The server host is the parameter of the message. */
public class VizportalRevokeRefreshTokenException extends VizportalApiException
{
	public VizportalRevokeRefreshTokenException(@Nonnull ServerStatusInfo serverStatusInfo, String serverHost)
	{
		super(serverStatusInfo, serverHost);
	}
}
