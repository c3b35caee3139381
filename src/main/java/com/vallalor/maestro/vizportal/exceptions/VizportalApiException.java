package com.vallalor.maestro.vizportal.exceptions;

import com.vallalor.loom.common.exceptions.LoomException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** General Exception to be thrown when there is an issue calling the Vizportal API */
public class VizportalApiException extends LoomException
{
	public static final String LOOM_TABLEAU_SERVER_RESOURCE_BUNDLE = "loomTableauServerResourceBundle";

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
