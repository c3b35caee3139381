package com.vallalor.maestro.vizportal.exceptions;

import com.vallalor.loom.common.I18nString;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * A query to the server (such as the list of its projects) failed. What was queried and the server
 * are the parameters of the message.
 */
public class VizportalQueryException extends VizportalApiException
{
	public VizportalQueryException(@Nonnull ServerStatusInfo serverStatusInfo, I18nString queryType, String serverHost)
	{
		super(serverStatusInfo, queryType, serverHost);
	}
}
