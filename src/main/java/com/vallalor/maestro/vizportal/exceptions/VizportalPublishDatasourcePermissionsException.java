package com.vallalor.maestro.vizportal.exceptions;

import com.vallalor.loom.common.I18nString;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** Publishing a datasource failed because the user may not publish to the project. */
public class VizportalPublishDatasourcePermissionsException extends VizportalPublishDatasourceException
{
	public VizportalPublishDatasourcePermissionsException(@Nonnull ServerStatusInfo serverStatusInfo, I18nString message)
	{
		super(serverStatusInfo, message);
	}
}
