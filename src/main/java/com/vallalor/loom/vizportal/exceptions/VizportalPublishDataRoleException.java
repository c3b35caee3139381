package com.vallalor.loom.vizportal.exceptions;

import com.vallalor.loom.common.I18nString;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** Exception to be thrown when publishing a data role to the server fails */
public class VizportalPublishDataRoleException extends VizportalApiException
{
	public VizportalPublishDataRoleException(@Nonnull ServerStatusInfo serverStatusInfo, I18nString message)
	{
		super(serverStatusInfo, message);
	}
}
