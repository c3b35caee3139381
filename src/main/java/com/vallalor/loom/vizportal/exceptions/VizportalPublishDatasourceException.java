package com.vallalor.loom.vizportal.exceptions;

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

	/**
	 * This class adds no state. It exists so callers can catch publish failures apart from other
	 * API errors. Both constructors pass straight through to VizportalApiException.
	 */
	public VizportalPublishDatasourceException(@Nonnull ServerStatusInfo serverStatusInfo, Exception ex, String messageId, Object... params) {
		super(serverStatusInfo, ex, messageId, params);
	}

}
