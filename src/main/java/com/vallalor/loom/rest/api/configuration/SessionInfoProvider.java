/*
 * Contract for obtaining session info, with overloads that also take a browser locale and
 * authentication info; each implementation decides whether to use them.
 */
package com.vallalor.loom.rest.api.configuration;

import com.vallalor.loom.rest.authentication.AuthenticationInfo;
import com.vallalor.maestro.vizportal.webClientApi.entities.SessionInfoResult;

import java.util.Locale;

public interface SessionInfoProvider {
    SessionInfoResult getSessionInfo();
    SessionInfoResult getSessionInfo(Locale browserRequestLocale);
    SessionInfoResult getSessionInfo(AuthenticationInfo info, Locale browserRequestLocale);
}
