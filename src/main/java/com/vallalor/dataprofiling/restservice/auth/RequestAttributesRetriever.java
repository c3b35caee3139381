package com.vallalor.dataprofiling.restservice.auth;

import com.vallalor.core.config.IAppConfig;
import com.vallalor.dataprofiling.restservice.handlers.DpsHttpAttributes;
import com.vallalor.voltron.session.SessionModel;
import com.vallalor.voltron.session.SessionRequired;

import java.util.Optional;

import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Reads what the interceptors put on the current request: its id and, when authentication is on
 * (dataprofiling.enableAuth), the session of the signed-in user.
 */
public class RequestAttributesRetriever {

  public static String getRequestId(final ServletRequestAttributes attributes) {
    if (attributes == null) {
      return null;
    }
    return (String) attributes.getRequest().getAttribute(DpsHttpAttributes.REQUEST_ID);
  }

  public static Optional<SessionModel> getSessionModel(final IAppConfig appConfig, final ServletRequestAttributes attributes) {
    if (attributes == null || !appConfig.getProperty("dataprofiling.enableAuth", Boolean.class).orElse(false)) {
      return Optional.empty();
    }
    return Optional.ofNullable((SessionModel) attributes.getRequest().getAttribute(SessionRequired.SESSION_DATA));
  }
}
