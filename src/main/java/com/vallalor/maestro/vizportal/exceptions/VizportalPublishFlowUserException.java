package com.vallalor.maestro.vizportal.exceptions;

import com.vallalor.maestro.vizportal.restApi.v33.TsResponse;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * Publishing a flow failed for a reason the user can correct (the server answered 4xx). The
 * server's response, with its error code and detail, is kept for the caller.
 */
public class VizportalPublishFlowUserException extends VizportalApiPublishFlowException
{
	private final TsResponse response;

	public VizportalPublishFlowUserException(@Nonnull ServerStatusInfo serverStatusInfo, TsResponse response)
	{
		super(serverStatusInfo);
		this.response = response;
	}

	public TsResponse getResponse()
	{
		return response;
	}
}
