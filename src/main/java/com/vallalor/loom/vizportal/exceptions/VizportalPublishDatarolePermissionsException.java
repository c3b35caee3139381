package com.vallalor.loom.vizportal.exceptions;

import com.vallalor.loom.common.I18nString;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** Publishing a data role failed because the user lacks the permission on the server */
public class VizportalPublishDatarolePermissionsException extends VizportalPublishDataRoleException
{
	public VizportalPublishDatarolePermissionsException(@Nonnull ServerStatusInfo serverStatusInfo, I18nString message)
	{
		super(serverStatusInfo, message);
	}
}
