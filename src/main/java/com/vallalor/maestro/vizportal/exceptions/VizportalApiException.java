package com.vallalor.maestro.vizportal.exceptions;

import com.vallalor.loom.common.I18nString;
import com.vallalor.loom.common.exceptions.LoomException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** General Exception to be thrown when there is an issue calling the Vizportal API */
public class VizportalApiException extends LoomException
{
	public static final String LOOM_TABLEAU_SERVER_RESOURCE_BUNDLE = "loomTableauServerResourceBundle";

	/**
	 * The message id comes from the I18nString. Its resolved text is passed as the only format
	 * argument, with no cause.
	 */
	public VizportalApiException(@Nonnull ServerStatusInfo serverStatusInfo, I18nString message)
	{
		super(serverStatusInfo, LOOM_TABLEAU_SERVER_RESOURCE_BUNDLE, message.messageId, null, new Object[] {message.getMessage()});
	}

	public VizportalApiException(@Nonnull ServerStatusInfo serverStatusInfo, Object... params)
	{
		super(serverStatusInfo, LOOM_TABLEAU_SERVER_RESOURCE_BUNDLE, params);
	}

	/**
	 * The exception's message becomes the single format argument.
	 */
	public VizportalApiException(@Nonnull ServerStatusInfo serverStatusInfo, Exception ex)
	{
		super(serverStatusInfo, LOOM_TABLEAU_SERVER_RESOURCE_BUNDLE, ex, new Object[]{ex.getMessage()});
	}

	public VizportalApiException(@Nonnull ServerStatusInfo serverStatusInfo, Exception ex, Object... params)
	{
		super(serverStatusInfo, LOOM_TABLEAU_SERVER_RESOURCE_BUNDLE, ex, params);
	}
}
