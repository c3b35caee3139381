/*
 * Builds a fresh LatestVersionVizportalAdaptor on every create call. The new adaptor is loaded
 * with the internal and external server URLs from the server context, and with the session id and
 * XSRF token from the app context's authentication info. The perf refactor flag, fixed at
 * construction, is pushed to VizportalAdaptor through a static setter and also picks which
 * setCredentials overload runs. Setup failures are rethrown as VizportalApiException.
 */
package com.vallalor.loom.rest.vizportal;

import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.rest.authentication.AuthenticationInfo;
import com.vallalor.loom.security.ServerContext;
import com.vallalor.loom.vizportal.LatestVersionVizportalAdaptor;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;
import com.vallalor.loom.vizportal.exceptions.VizportalQueryException;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.net.URISyntaxException;

public class MultiTenantVizportalAdaptorFactory implements VizportalAdaptorFactory {
    private final boolean isTokenManagerEnabled;
    private final boolean perfRefactorFlag;
    private final PrepAppContext appContext;
    private final ServerContext serverContext;

    public MultiTenantVizportalAdaptorFactory(PrepAppContext appContext, ServerContext serverContext,
                                              boolean isTokenManagerEnabled, boolean perfRefactorFlag) {
        this.appContext = appContext;
        this.serverContext = serverContext;
        this.isTokenManagerEnabled = isTokenManagerEnabled;
        this.perfRefactorFlag = perfRefactorFlag;

        // Runs once per factory construction, before create makes any adaptor.
        VizportalAdaptor.setPerfRefactorFlagEnabled(perfRefactorFlag);
    }

    @Override
    public VizportalAdaptor create() throws VizportalApiException {
        final LatestVersionVizportalAdaptor adaptor = new LatestVersionVizportalAdaptor(this.perfRefactorFlag);


        final AuthenticationInfo authenticationInfo = this.appContext.getAuthenticationInfo();
        // Callers must set the authentication info before create; the assert enforces this only
        // when JVM assertions are enabled.
        assert authenticationInfo != null;

        try {
            // The flag path also passes the document version from the server context and null as
            // the fourth argument. The other path passes only the URLs, session id, token and
            // token manager setting.
            if (perfRefactorFlag) {
                adaptor.setCredentials(
                    this.serverContext.getInternalUrl(),
                    this.serverContext.getExternalUrl(),
                    authenticationInfo.getWorkgroupSessionId(),
                    null,
                    authenticationInfo.getXsrfToken(),
                    this.serverContext.getVizportalDocumentVersion(),
                    isTokenManagerEnabled
                );
            } else {
                adaptor.setCredentials(
                    this.serverContext.getInternalUrl(),
                    this.serverContext.getExternalUrl(),
                    authenticationInfo.getWorkgroupSessionId(),
                    authenticationInfo.getXsrfToken(),
                    isTokenManagerEnabled
                );
            }

            return adaptor;
        } catch (URISyntaxException | VizportalQueryException e) {
            // URI parsing failures and query failures both map to one fixed internal system error
            // code, with the original exception kept as the cause.
            throw new VizportalApiException(new ServerStatusInfo(new TableauErrorCode(-650534505),
                    TableauErrorSource.System, TableauStatusCode.INTERNAL), e);
        }
    }
}
