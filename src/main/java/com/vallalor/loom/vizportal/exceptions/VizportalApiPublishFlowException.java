/*
 * Signals a failed flow publish. Every constructor needs the server status info and may add a
 * cause, a message id and message parameters. All of these pass unchanged to
 * VizportalApiException.
 */
package com.vallalor.loom.vizportal.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** Exception to be thrown when publishing a flow to the server fails */
public class VizportalApiPublishFlowException extends VizportalApiException
{
	/**
	 * Called with no params, as VizportalPublishFlowUserException does, it passes on only the
	 * status info.
	 */
	public VizportalApiPublishFlowException(@Nonnull ServerStatusInfo serverStatusInfo, Object... params)
	{
		super(serverStatusInfo, params);
	}

	public VizportalApiPublishFlowException(@Nonnull ServerStatusInfo serverStatusInfo, Exception ex)
	{
		super(serverStatusInfo, ex);
	}

	public VizportalApiPublishFlowException(@Nonnull ServerStatusInfo serverStatusInfo, Exception ex, String messageId, Object... params)
	{
		super(serverStatusInfo, ex, messageId, params);
	}
}
