package com.vallalor.loom.vizportal.auth;

import com.vallalor.loom.vizportal.exceptions.VizportalAuthenticationException;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.webClientApi.util.VizportalWebClientApiClient;

/**
 * Checks the stored access token against the server only while it is not known to be valid: once a
 * check passes (or the info was set as authenticated), the info is returned without asking again.
 */
public class LazyVizportalAuthInfoManager extends VizportalAuthInfoManager
{
	public LazyVizportalAuthInfoManager(VizportalWebClientApiClient vizportalWebClientApiClient)
	{
		super(vizportalWebClientApiClient);
	}

	@Override
	public VizportalAuthInfo getValidatedVizportalAuthInfo() throws VizportalAuthenticationException
	{
		if (m_status != AuthenticationStatus.AUTHENTICATED)
		{
			try
			{
				validateAccessToken();
			}
			catch (VizportalAuthenticationException e)
			{
				m_status = AuthenticationStatus.UNAUTHENTICATED;
				throw e;
			}
			m_status = AuthenticationStatus.AUTHENTICATED;
		}
		return m_vizportalAuthInfo;
	}
}
