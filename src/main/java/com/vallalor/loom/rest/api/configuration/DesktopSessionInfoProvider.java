/*
 * Fetches session info through a Vizportal adaptor that the factory creates fresh on every call.
 * The locale and authentication overloads ignore their arguments and delegate to the no-argument
 * form. Callers must handle both outcomes: a null result or a thrown RuntimeException.
 */
package com.vallalor.loom.rest.api.configuration;

import com.vallalor.loom.rest.authentication.AuthenticationInfo;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;
import com.vallalor.maestro.vizportal.webClientApi.entities.SessionInfoResult;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DesktopSessionInfoProvider implements SessionInfoProvider {
    private final Logger logger = LoggerFactory.getLogger(DesktopSessionInfoProvider.class);
    private final VizportalAdaptorFactory adaptorFactory;

    public DesktopSessionInfoProvider(VizportalAdaptorFactory adaptorFactory) {
        this.adaptorFactory = adaptorFactory;
    }

    @Override
    public SessionInfoResult getSessionInfo() {
        try {
            return adaptorFactory.create().getSessionInfo();
        } catch (VizportalApiException e) {
            // The checked API exception is wrapped and rethrown. Because the catch clauses are
            // siblings, the next clause does not catch this wrapper.
            throw new RuntimeException(e);
        }
        catch (RuntimeException ex) {
            // Any other runtime failure is logged at info level and becomes a null result.
            logger.info("Error when fetching session info", ex);
            return null;
        }
    }

    @Override
    public SessionInfoResult getSessionInfo(Locale browserRequestLocale) { return getSessionInfo();}

    @Override
    public SessionInfoResult getSessionInfo(AuthenticationInfo info, Locale browserRequestLocale){ return getSessionInfo(); }
}
