package com.vallalor.loom.vizportal.exceptions;

import com.vallalor.loom.common.I18nString;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** Publishing a datasource failed because the user lacks the permission on the server */
public class VizportalPublishDatasourcePermissionsException extends VizportalPublishDatasourceException
{
	public VizportalPublishDatasourcePermissionsException(@Nonnull ServerStatusInfo serverStatusInfo, I18nString message)
	{
		super(serverStatusInfo, message);
	}
}
