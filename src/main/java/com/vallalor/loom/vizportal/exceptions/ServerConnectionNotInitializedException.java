package com.vallalor.loom.vizportal.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** No connection to a Tableau server has been set up yet (such as before signing in) */
public class ServerConnectionNotInitializedException extends VizportalApiException
{
	public ServerConnectionNotInitializedException(@Nonnull ServerStatusInfo serverStatusInfo)
	{
		super(serverStatusInfo);
	}
}
