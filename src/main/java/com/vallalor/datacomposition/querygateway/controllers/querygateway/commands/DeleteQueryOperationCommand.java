/*
 * Cancels or cleans up a query operation by name within a session, using the operation's future to
 * choose between the two paths and reporting not found when no future exists.
 */
package com.vallalor.datacomposition.querygateway.controllers.querygateway.commands;

import com.google.protobuf.Empty;
import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.datacomposition.querygateway.errorhandling.ClientRequestedResourceNotFoundException;
import com.vallalor.datacomposition.querygateway.minerva.MinervaCallDispatcher;
import com.vallalor.datacomposition.querygateway.minerva.MinervaService;
import com.vallalor.datacomposition.querygateway.minerva.api.QueryOperationKey;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.datacomposition.querygateway.session.SessionStore;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.DeleteQueryOperationWithSessionRequest;

import java.util.concurrent.CompletableFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
public class DeleteQueryOperationCommand extends
    CommandBase<DeleteQueryOperationWithSessionRequest, Empty> {

  private static final Logger LOGGER = LoggerFactory.getLogger(DeleteQueryOperationCommand.class);

  private final MinervaCallDispatcher minervaCallDispatcher;
  /**
   * Used directly for local state cleanup, without going through the dispatcher.
   */
  private final MinervaService minervaService;

  private final SessionStore sessionStore;

  @Autowired
  public DeleteQueryOperationCommand(MinervaCallDispatcher minervaCallDispatcher,
                                     MinervaService minervaService, SessionStore sessionStore) {
    this.minervaCallDispatcher = minervaCallDispatcher;
    this.minervaService = minervaService;
    this.sessionStore = sessionStore;
  }

  @Override
  public void doExecute(DeleteQueryOperationWithSessionRequest request) {
    String operationName = request.getName();
    LOGGER.info("Deleting operation {} in minerva", operationName);
    QueryGatewaySession session = sessionStore.findByQgsSessionIdOrThrow(
        request.getSessionId());

    cancelOperation(operationName, session);
  }

  private void cancelOperation(String operationName, QueryGatewaySession session) {
    // The key combines the session with the operation name.
    QueryOperationKey key = new QueryOperationKey(session, operationName);
    CompletableFuture<String> future = minervaCallDispatcher.dispatch(session,
        minervaService -> minervaService.getFuture(key));
    // A null future means no operation is known under this key, which becomes a not-found error
    // for the client.
    if (future == null) {
      LOGGER.warn("Operation {} cannot be canceled as it does not exist.", operationName);
      throw ClientRequestedResourceNotFoundException.newBuilder()
          .withResourceId(operationName)
          .build();
    }

    // A failed operation only needs its local state cleaned up; a running operation, or one that
    // finished normally, takes the cancel branch.
    if (future.isCompletedExceptionally()) {
      minervaService.cleanUpStateForOperation(key);
    } else {
      minervaCallDispatcher.dispatchWithoutReturn(session,
          minervaService -> minervaService.cancelOperation(session, key));
    }

  }

  @Override
  public Empty doGetResult() {
    return Empty.newBuilder().build();
  }


}
