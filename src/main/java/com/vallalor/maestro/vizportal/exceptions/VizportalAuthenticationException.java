package com.vallalor.maestro.vizportal.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** Signing in to the server, or using the sign-in, failed. The failure is the cause. */
public class VizportalAuthenticationException extends VizportalApiException
{
	public VizportalAuthenticationException(@Nonnull ServerStatusInfo serverStatusInfo, Exception ex)
	{
		super(serverStatusInfo, ex);
	}
}
