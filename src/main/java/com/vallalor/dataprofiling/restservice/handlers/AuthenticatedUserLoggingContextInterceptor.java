/*
 * preHandle reads a SessionModel from the request attribute 'crass-session-model', logs its
 * fields, and copies its user, site and session identifiers into an Actor; without a session model
 * the actor is null. LoggingScope.setupMDCFromActor then writes siteName, userName and wgsessionid
 * into the thread's MDC. It replaces whatever those three keys already held and leaves every other
 * MDC key untouched.
 */
package com.vallalor.dataprofiling.restservice.handlers;

import com.vallalor.dataprofiling.restservice.auth.Actor;
import com.vallalor.dataprofiling.restservice.auth.AuthUtils;
import com.vallalor.dataprofiling.restservice.auth.ImmutableActor;
import com.vallalor.voltron.session.SessionModel;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/** Fills the logging context from the session of the authenticated user. */
public class AuthenticatedUserLoggingContextInterceptor extends HandlerInterceptorAdapter {
  private Logger logger =
      LoggerFactory.getLogger(AuthenticatedUserLoggingContextInterceptor.class);

  @Override
  public boolean preHandle(
      final HttpServletRequest request, final HttpServletResponse response, final Object handler) {
    // The attribute is filled outside this class; a missing model means the request goes on
    // without user data in the log context, not that it is rejected.
    final SessionModel sessionModel = (SessionModel) request.getAttribute("crass-session-model");
    if (sessionModel != null) {
      logger.info(
          "getting the session data: sessionId {}, siteId {},siteLuid {}, domain: {}userId {}, userLuid{}isAuthenticated {}",
          AuthUtils.getUniqueSessionIdFromWorkgroupSessionId(sessionModel.getSessionToken()),
          sessionModel.getSiteId(),
          sessionModel.getSiteLuid(),
          sessionModel.getUserDomain(),
          sessionModel.getUserId(),
          sessionModel.getUserLuid(),
          sessionModel.isAuthenticated());
    }

    // A null actor makes all three MDC keys fall back to '-' placeholders.
    final Actor actor =
        sessionModel == null
            ? null
            : ImmutableActor.builder()
                .sessionId(AuthUtils.getUniqueSessionIdFromWorkgroupSessionId(sessionModel.getSessionToken()))
                .userId(sessionModel.getUserId())
                .userLuid(sessionModel.getUserLuid())
                .userName(sessionModel.getUserName())
                .siteId(sessionModel.getSiteId())
                .siteLuid(sessionModel.getSiteLuid())
                .build();

    logger.info("after constructing the actor : {}", actor);
    // setupMDCFromActor calls toString on the actor's siteLuid and userLuid, so both must be
    // non-null on a built actor.
    LoggingScope.setupMDCFromActor(actor);
    logger.info("after setting MDC");
    // Always returns true: the interceptor only enriches logging and never stops the request.
    return true;
  }
}
