/*
 * Spring service, active only under DesktopCondition, that fills a TableauServerInfo by querying
 * one adaptor in a fixed order: session info, Prep Conductor software version, projects, then
 * datasources. A failed step makes getTableauServerInfo return null. When session info is missing
 * and server stickiness is enabled, it tries an auto-login once per instance through
 * ConnectionService. A successful login stores credentials and a freshly generated XSRF token on
 * the adaptor, and session info is then fetched again. The attemptedAutoLogin flag carries state
 * between calls.
 */
package com.vallalor.loom.rest.api.configuration;

import com.google.common.base.Strings;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.doc.MaestroDocumentVersioner;
import com.vallalor.loom.nativeapi.presmodels.AttemptAutoLoginToTableauServerResultPresModel;
import com.vallalor.loom.rest.services.ConnectionService;
import com.vallalor.loom.rest.spring.DesktopCondition;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;
import com.vallalor.loom.vizportal.DatasourceInfo;
import com.vallalor.loom.vizportal.ProjectInfo;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;
import com.vallalor.loom.vizportal.exceptions.VizportalAuthenticationException;
import com.vallalor.loom.vizportal.exceptions.VizportalQueryException;
import com.vallalor.maestro.vizportal.webClientApi.entities.Server;
import com.vallalor.maestro.vizportal.webClientApi.entities.SessionInfoResult;
import com.vallalor.maestro.vizportal.webClientApi.entities.Site;
import com.vallalor.maestro.vizportal.webClientApi.entities.User;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Service
@Conditional(DesktopCondition.class)
public class DesktopTableauServerInfoProvider implements TableauServerInfoProvider {

    private final PrepAppContext appContext;
    private final VizportalAdaptorFactory vizportalAdaptorFactory;
    private final ConnectionService connectionService;
    /**
     * Read from the property maestro.featureFlags.serverStickiness, which defaults to false when
     * unset.
     */
    private final boolean isServerStickinessEnabled;
    /**
     * Set after the first attempt whether or not it succeeds, so later calls never retry the
     * auto-login.
     */
    private boolean attemptedAutoLogin = false;
    private static final Logger logger = LoggerFactory.getLogger(DesktopTableauServerInfoProvider.class);
    /**
     * One static generator is shared by every instance for token generation.
     */
    private static final SecureRandom xsrfTokenRandom = new SecureRandom();

    @Autowired
    public DesktopTableauServerInfoProvider(
            PrepAppContext appContext,
            VizportalAdaptorFactory vizportalAdaptorFactory,
            @Lazy @Nonnull ConnectionService connectionService,
            @Value("${maestro.featureFlags.serverStickiness:false}") boolean isServerStickinessEnabled) {
        this.appContext = appContext;
        this.vizportalAdaptorFactory = vizportalAdaptorFactory;
        this.connectionService = connectionService;
        this.isServerStickinessEnabled = isServerStickinessEnabled;
    }

    private void attemptAutoLogin(VizportalAdaptor vizportalAdaptor) {
        // This call sits outside the try, so exceptions it throws are not caught here and
        // propagate to the caller.
        AttemptAutoLoginToTableauServerResultPresModel autoLoginResult = connectionService.attemptAutoLoginToTableauServer();
        try {
            // Credentials are set only when the server, access token and refresh token are all
            // non-empty. Otherwise nothing is stored, but the attempt is still recorded.
            if (!Strings.isNullOrEmpty(autoLoginResult.server) && !Strings.isNullOrEmpty(autoLoginResult.accessToken) && !Strings.isNullOrEmpty(autoLoginResult.refreshToken)) {
                String xsrfToken = generateXsrfToken();
                // The server value is passed for both of the first two parameters.
                vizportalAdaptor.setCredentials(autoLoginResult.server, autoLoginResult.server, autoLoginResult.accessToken, autoLoginResult.refreshToken, xsrfToken, true);
            }
        } catch (VizportalQueryException e) {
            // A query failure is logged and swallowed; getTableauServerInfo then relies on the
            // retried session lookup to detect the failure.
            logger.warn("AttemptAutoLoginToTableauServer failed: ", e);
        } finally {
            // The flag is set in finally, so even a failed or skipped login counts as attempted.
            attemptedAutoLogin = true;
        }
    }

    /**
     * 24 random bytes, encoded as URL-safe Base64 without padding, give a 32-character token (24 ×
     * 4 / 3 = 32).
     */
    private static String generateXsrfToken() {
        byte[] bytes = new byte[24];
        xsrfTokenRandom.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    @Override
    public TableauServerInfo getTableauServerInfo() throws VizportalApiException {
        TableauServerInfo info = new TableauServerInfo();
        // One adaptor is used for every step, so credentials set by the auto-login are visible to
        // the retried session lookup and to the later queries.
        VizportalAdaptor vizportalApi = vizportalAdaptorFactory.create();

        if(!addSessionInfo(info, vizportalApi)) {
            // Attempt to auto-login with server stickiness, only do so if it hasn't already been done.
            if (isServerStickinessEnabled && !attemptedAutoLogin) {
                attemptAutoLogin(vizportalApi);
            }
            // The retry runs even when the auto-login was skipped; a second miss returns null.
            if (!addSessionInfo(info, vizportalApi)) {
                return null;
            }
        }

        // Only an authentication failure aborts here. Other failures just leave the version unset.
        if(!addPrepConductorSoftwareVersion(info, vizportalApi)) {
            return null;
        }

        if(!addProjects(info, vizportalApi)) {
            return null;
        }

        if(!addDatasources(info, vizportalApi)) {
            return null;
        }

        return info;
    }

    /**
     * Authentication and query exceptions turn into false; any other exception propagates to the
     * caller.
     */
    private boolean addProjects(TableauServerInfo info, VizportalAdaptor vizportalApi){
        try {
            Map<String, ProjectInfo> projects = vizportalApi.getProjects();
            info.setProjects(projects);
            return true;
        } catch (VizportalAuthenticationException | VizportalQueryException e) {
            return false;
        }
    }

    private boolean addDatasources(TableauServerInfo info, VizportalAdaptor vizportalApi){
        try {
            // The datasource call is used exactly as named; failures are mapped the same way as
            // for projects.
            Map<String, DatasourceInfo> datasources = vizportalApi.getDatasources_20203AndLower();
            info.setDatasources(datasources);
            return true;
        } catch (VizportalAuthenticationException | VizportalQueryException e) {
            return false;
        }
    }

    private boolean addSessionInfo(TableauServerInfo info, VizportalAdaptor vizportalApi){
        // A null session counts as not signed in. A non-null session is assumed to carry a site,
        // server, user and site settings.
        SessionInfoResult sessionInfo = vizportalApi.getSessionInfo();
        if (sessionInfo == null) {
            return false;
        }

        Site site = sessionInfo.getSite();
        Server server = sessionInfo.getServer();
        User user = sessionInfo.getUser();

        info.setSiteName(site.getName());
        info.setSiteUrlName(site.getUrlName());
        info.setUserId(user.getUserId());
        info.setDomainName(user.getDomainName());
        info.setDomainId(user.getDomainId());
        info.setUserDisplayName(user.getDisplayName());
        info.setUserImageUrl(user.getUserImageUrl());
        // The external host is read here and again for the on-prem check, one adaptor call each
        // time.
        info.setServerHost(vizportalApi.getExternalServerHost());
        info.setUserName(user.getUserName());
        info.setCanEmbedCredentials(server.getEmbeddedCredentialsEnabled());
        info.setPrepServerAvailable(site.getFlowsOnSiteEnabled());
        info.setOnPrem(vizportalApi.isServerOnPrem(vizportalApi.getExternalServerHost()));
        // Datasource access is decided by the adaptor from the user's site role.
        info.setCanConnectToDatasources(vizportalApi.canConnectToDatasources(site.getRole()));
        info.setOAuthGoogleEnabled(server.getOAuthGoogleEnabled());
        info.setOAuthSalesforceEnabled(server.getOAuthSalesforceEnabled());
        info.setSavedCredentialsEnabled(server.getSavedCredentialsEnabled());
        info.setFlowParametersEnabled(site.getSettings().getFlowParametersEnabled());
        info.setFlowParametersAnyTypeEnabled(site.getSettings().getFlowParametersAnyTypeEnabled());

        return true;
    }

    private boolean addPrepConductorSoftwareVersion(TableauServerInfo info, VizportalAdaptor vizportalApi){
        try {
            String prepConductorSoftwareVersion = vizportalApi.getPrepConductorSoftwareVersion();

            // The raw version string from the server is converted into a Maestro software version
            // before it is stored.
            info.setMaestroSoftwareVersion(MaestroDocumentVersioner.getMaestroSoftwareVersionByVersionString(prepConductorSoftwareVersion));
        } catch (VizportalAuthenticationException e) {
            return false;
        } catch (Exception e) {
            // If there was an exception while getting software version we don't set the software version
            info.setMaestroSoftwareVersion(null);
        }
        return true;
    }

}
