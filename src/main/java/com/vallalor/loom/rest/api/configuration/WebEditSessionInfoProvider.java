/*
 * Fetches session information for the current web edit session by forwarding the caller's
 * workgroup session id and XSRF token to the Vizportal web client API at the server's internal
 * URL. The two shorter overloads take authentication from the application context and funnel into
 * the three-argument form, which makes the single remote call.
 */
package com.vallalor.loom.rest.api.configuration;

import com.google.common.base.Preconditions;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.rest.authentication.AuthenticationInfo;
import com.vallalor.loom.security.ServerContext;
import com.vallalor.maestro.vizportal.webClientApi.entities.SessionInfoResult;
import com.vallalor.maestro.vizportal.webClientApi.util.VizportalWebClientApiClient;

import java.util.Locale;

public class WebEditSessionInfoProvider implements SessionInfoProvider {
    private final VizportalWebClientApiClient client;
    private final PrepAppContext appContext;
    private final ServerContext serverContext;

    public WebEditSessionInfoProvider(PrepAppContext appContext, ServerContext serverContext, VizportalWebClientApiClient client) {
        this.appContext = appContext;
        this.serverContext = serverContext;
        this.client = client;
    }

    @Override
    public SessionInfoResult getSessionInfo() {
        // No browser locale is available here, so null is passed through to the client.
        return getSessionInfo(appContext.getAuthenticationInfo(), null);
    }

    @Override
    public SessionInfoResult getSessionInfo(Locale browserRequestLocale) {
        return getSessionInfo(appContext.getAuthenticationInfo(), browserRequestLocale);
    }

    @Override
    public SessionInfoResult getSessionInfo(AuthenticationInfo authenticationInfo, Locale browserRequestLocale) {
        // Throws IllegalArgumentException when no authentication is present, before any request is
        // built.
        Preconditions.checkArgument(authenticationInfo != null);
        return client.getSessionInfoResult(serverContext.getInternalUrl(), authenticationInfo.getWorkgroupSessionId(),
                authenticationInfo.getXsrfToken(), browserRequestLocale);
    }
}
