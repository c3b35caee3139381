package com.vallalor.loom.vizportal.auth;

import com.vallalor.loom.vizportal.exceptions.VizportalAuthenticationException;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.webClientApi.util.VizportalWebClientApiClient;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import javax.naming.AuthenticationException;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class provides utilities for getting valid authentication information, using the vizportal web client API class VizportalWebClientApiClient
 */
public abstract class VizportalAuthInfoManager {
	private static final Logger s_logger = LoggerFactory.getLogger(VizportalAuthInfoManager.class);

	protected static final String s_errorMsgPrefix =	"Exception hit when getting authentication information: ";
	protected static final String s_errorMsgNotSignedIn = "Currently not signed in to any Tableau server";
	protected static final String s_errorMsgTokenExpired = "Vizportal access token has expired.";
	protected static final String s_errorMsgGeneric =	"Unable to get vizportal auth information.";

	private final VizportalWebClientApiClient m_vizportalWebClientApiClient;
	protected VizportalAuthInfo m_vizportalAuthInfo;

	protected AuthenticationStatus m_status;

	/**
	 * VizportalAuthInfoManager Constructor
	 * @param vizportalWebClientApiClient    The VizportalWebClientApiClient instance to use when checking if access tokens are valid
	 */
	protected VizportalAuthInfoManager(VizportalWebClientApiClient vizportalWebClientApiClient)
	{
		m_vizportalWebClientApiClient = vizportalWebClientApiClient;
		m_vizportalAuthInfo = null;
		m_status = VizportalAuthInfoManager.AuthenticationStatus.UNAUTHENTICATED;
	}

	/**
	 * Set the VizportalAuthInfo to use for Vizportal API calls
	 *
	 * @param vizportalAuthInfo VizportalAuthInfo data
	 * @param authStatus AuthenticationStatus type
	 */
	public void setVizportalAuthInfo(VizportalAuthInfo vizportalAuthInfo, AuthenticationStatus authStatus)
	{
		m_vizportalAuthInfo = vizportalAuthInfo;
		m_status = authStatus;
	}

	/**
	 * Set the VizportalAuthInfo to use for Vizportal API calls
	 *
	 * @param vizportalAuthInfo VizportalAuthInfo data
	 */
	public void setVizportalAuthInfo(VizportalAuthInfo vizportalAuthInfo)
	{
		// A null info always means UNAUTHENTICATED. Non-null info starts as UNKNOWN because it has
		// not been checked against the server yet. Use the two-argument overload when the state is
		// already known.
		AuthenticationStatus authStatus = vizportalAuthInfo == null
				? AuthenticationStatus.UNAUTHENTICATED
				: AuthenticationStatus.UNKNOWN;
		setVizportalAuthInfo(vizportalAuthInfo, authStatus);
	}

	/**
	 * Get the VizportalAuthInfo to use for Vizportal API calls
	 *
	 * @return VizportalAuthInfo authentication information for vizportal api calls
	 */
	public VizportalAuthInfo getVizportalAuthInfo()
	{
		return m_vizportalAuthInfo;
	}

	/**
	 * Gets the VizportalAuthInfo to use for Vizportal API calls, after it has been validated.
	 *
	 * @return VizportalAuthInfo authentication information for vizportal api calls
	 * @throws VizportalAuthenticationException throws for any vizportal authentication error associated exception
	 */
	public abstract VizportalAuthInfo getValidatedVizportalAuthInfo() throws VizportalAuthenticationException;

	/**
	 * Exposes the status of whether or not a vizportal auth info object is stored locally
	 * @return  (boolean) true if a vizportal auth info object exists in this class
	 */
	public boolean hasVizportalAuthInfo()
	{
		return m_vizportalAuthInfo != null;
	}

	/**
	 * Validate the access token by checking its validity against the Tableau Server it is registered under. If the
	 * validity check is unsuccessful, throws a VizportalAuthenticationException
	 * @throws VizportalAuthenticationException if not signed in or the access token has expired
	 */
	protected void validateAccessToken() throws VizportalAuthenticationException {
		// Empty or null token means we are not signed in to any Tableau Server
		if (!hasVizportalAuthInfo())
		{
			// This check comes before any network call, so nothing is sent to the server when no
			// auth info is stored.
			throw new VizportalAuthenticationException(
				new ServerStatusInfo(
							new TableauErrorCode(-710301959),
							TableauErrorSource.Client,
							TableauStatusCode.UNAUTHENTICATED
				),
				new AuthenticationException(s_errorMsgNotSignedIn)
			);
		}

		s_logger.info("Getting authentication information stored for the signed-in Tableau server.");
		// This method never changes m_status. It only throws, and recording the result is left to
		// the caller.
		try
		{
			// If we successfully authenticate, nothing should happen (and status code should be 200x) -- UNAUTHORIZED (401) response code indicates invalid auth
			int statusCode = m_vizportalWebClientApiClient.getSessionInfoStatus(m_vizportalAuthInfo);
			// Only a 401 counts as an expired token. Any other status code returns normally
			// without throwing.
			if (statusCode == Response.Status.UNAUTHORIZED.getStatusCode())
			{
				String errorMsg = s_errorMsgTokenExpired;
				s_logger.error(errorMsg);
				// Thrown so that the catch below wraps it with the expired-token error code, which
				// differs from the not-signed-in code above.
				throw new AuthenticationException(errorMsg);
			}
		}
		catch (AuthenticationException ex)
		{
			ServerStatusInfo statusInfo =
					new ServerStatusInfo(new TableauErrorCode(-1923561732), TableauErrorSource.Client, TableauStatusCode.UNAUTHENTICATED);
			// The expired-token message is logged here a second time, this time with the prefix
			// and status info.
			s_logger.error("{}{} ({})", s_errorMsgPrefix, ex.getMessage(), statusInfo);
			throw new VizportalAuthenticationException(statusInfo, ex);
		}
	}

	/**
	 * Create a new instance of VizportalAuthInfoManager
	 *
	 * @param vizportalWebClientApiClient VizportalWebClientApiClient object to use to instance a new VizportalAuthInfoManager class
	 * @param useLazyTokenValidation true to create a LazyVizportalAuthInfoManager, false to create an EagerVizportalAuthInfoManager
	 * @return VizportalAuthInfoManager an instance of a VizportalAuthInfoManager
	 */
	public static VizportalAuthInfoManager createInstance(VizportalWebClientApiClient vizportalWebClientApiClient, boolean useLazyTokenValidation)
	{
		// The flag is the only thing that picks the subclass. Both get the same client.
		if(useLazyTokenValidation)
		{
			return new LazyVizportalAuthInfoManager(vizportalWebClientApiClient);
		}
		return new EagerVizportalAuthInfoManager(vizportalWebClientApiClient);
	}

	/**
	 * AuthenticationStatus enum representing the possible states of {@link VizportalAuthInfoManager#m_vizportalAuthInfo} validity
	 */
	public enum AuthenticationStatus
	{
		/**
		 * Credentials are set but their validity has not been checked yet.
		 */
		UNKNOWN,

		/**
		 * The state when we have logged in to the server.
		 */
		AUTHENTICATED,

		/**
		 * The state when no valid session exists.
		 */
		UNAUTHENTICATED
	}
}
