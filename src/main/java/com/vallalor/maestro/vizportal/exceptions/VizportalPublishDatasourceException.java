package com.vallalor.maestro.vizportal.exceptions;

import com.vallalor.loom.common.I18nString;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** Exception to be thrown when there is an issue when calling Vizportal REST API to publish a datasource */
public class VizportalPublishDatasourceException extends VizportalApiException
{
	public VizportalPublishDatasourceException(@Nonnull ServerStatusInfo serverStatusInfo, I18nString message)
	{
		super(serverStatusInfo, message);
	}
}
