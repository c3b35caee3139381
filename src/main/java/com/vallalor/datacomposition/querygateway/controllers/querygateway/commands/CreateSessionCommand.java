/*
 * Opens a new session: it picks a locale, starts a session in the backing service for the caller's
 * identity, stores a QueryGatewaySession, binds it to the current service instance and keeps a
 * response with the new session id for doGetResult.
 */
package com.vallalor.datacomposition.querygateway.controllers.querygateway.commands;

import com.google.common.base.Preconditions;
import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.datacomposition.querygateway.errorhandling.MinervaClientException;
import com.vallalor.datacomposition.querygateway.minerva.MinervaService;
import com.vallalor.datacomposition.querygateway.security.SecurityContext;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.datacomposition.querygateway.session.SessionStore;
import com.vallalor.datacomposition.querygateway.statemanagement.SessionInstanceMapping;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.CreateSessionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.CreateSessionResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
public class CreateSessionCommand extends
    CommandBase<CreateSessionRequest, CreateSessionResponse> {

  private final Logger logger = LoggerFactory.getLogger(CreateSessionCommand.class);

  private final MinervaService minervaService;
  private final SecurityContext context;
  private final SessionStore sessionStore;
  private final SessionInstanceMapping sessionInstanceMapping;

  private CreateSessionResponse response;

  @Autowired
  public CreateSessionCommand(MinervaService minervaService, SecurityContext context,
      SessionStore sessionStore, SessionInstanceMapping sessionInstanceMapping) {
    this.minervaService = minervaService;
    this.context = context;
    this.sessionStore = sessionStore;
    this.sessionInstanceMapping = sessionInstanceMapping;
  }

  @Override
  protected void doExecute(CreateSessionRequest createSessionRequest) {
    // A blank or whitespace-only locale becomes "en_US"; any other value is kept untrimmed, so "
    // fr_FR" passes through with its leading space.
    final String locale = createSessionRequest.getLocale().trim().isEmpty() ?
                          "en_US" : createSessionRequest.getLocale();

    final String minervaSessionId;
    // Any exception from initSession is logged and replaced by a MinervaClientException with a
    // system error source; the builder call here passes no cause.
    try {
      minervaSessionId = minervaService.initSession(context.getIdentity(), locale);
    } catch (Exception ex) {
      logger.warn("Failed to dispatch minerva call.", ex);
      throw MinervaClientException.newBuilder()
          .withMessage("An error occurred while accessing data. Contact your Tableau administrator.")
          .withErrorSource(MinervaClientException.ErrorSource.System)
          .build();
    }

    final boolean useStableColumnIds = createSessionRequest.getUseStableColumnIds();

    final QueryGatewaySession session =
        new QueryGatewaySession(minervaSessionId, context.getIdentity(),
            useStableColumnIds, locale);
    logger.info("Created QGS session with QGS session ID {} and minerva session ID {}",
                session.getQgsSessionId(), minervaSessionId);
    // The session is stored and bound to this instance before the response is built, so a returned
    // id always refers to a stored session.
    sessionStore.put(session);
    sessionInstanceMapping.bindSessionToCurrentServiceInstance(session.getQgsSessionId());

    response = CreateSessionResponse.newBuilder().setSessionId(session.getQgsSessionId()).build();
  }

  @Override
  protected CreateSessionResponse doGetResult() {
    // Throws NullPointerException if doExecute did not complete and set the response.
    Preconditions.checkNotNull(response);
    return response;
  }
}
