package com.vallalor.loom.vizportal.auth;

import com.vallalor.loom.vizportal.exceptions.VizportalAuthenticationException;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.webClientApi.util.VizportalWebClientApiClient;

/**
 * Checks the stored access token against the server every time the auth info is asked for.
 */
public class EagerVizportalAuthInfoManager extends VizportalAuthInfoManager
{
	public EagerVizportalAuthInfoManager(VizportalWebClientApiClient vizportalWebClientApiClient)
	{
		super(vizportalWebClientApiClient);
	}

	@Override
	public VizportalAuthInfo getValidatedVizportalAuthInfo() throws VizportalAuthenticationException
	{
		validateAccessToken();
		m_status = AuthenticationStatus.AUTHENTICATED;
		return m_vizportalAuthInfo;
	}
}
