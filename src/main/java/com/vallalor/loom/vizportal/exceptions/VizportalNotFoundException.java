package com.vallalor.loom.vizportal.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** The server has no such item (such as a flow or a flow run). The failure is the cause. */
public class VizportalNotFoundException extends VizportalApiException
{
	public VizportalNotFoundException(@Nonnull ServerStatusInfo serverStatusInfo, Exception ex)
	{
		super(serverStatusInfo, ex);
	}
}
