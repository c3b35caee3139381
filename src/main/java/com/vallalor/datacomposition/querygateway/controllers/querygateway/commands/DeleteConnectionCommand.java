/*
 * Deletes a session connection: it looks up the session and connection, asks the backing service
 * to remove the connection, then removes it from the session.
 */
package com.vallalor.datacomposition.querygateway.controllers.querygateway.commands;

import com.google.protobuf.Empty;
import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.datacomposition.querygateway.minerva.MinervaCallDispatcher;
import com.vallalor.datacomposition.querygateway.minerva.api.MinervaConnection;
import com.vallalor.datacomposition.querygateway.session.Connection;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.datacomposition.querygateway.session.SessionStore;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.DeleteConnectionRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
public class DeleteConnectionCommand extends CommandBase<DeleteConnectionRequest, Empty> {

  private final MinervaCallDispatcher minervaCallDispatcher;
  private final SessionStore sessionStore;

  @Autowired
  public DeleteConnectionCommand(MinervaCallDispatcher minervaCallDispatcher,
                                 SessionStore sessionStore) {
    this.minervaCallDispatcher = minervaCallDispatcher;
    this.sessionStore = sessionStore;
  }

  @Override
  protected void doExecute(DeleteConnectionRequest deleteConnectionRequest) {
    QueryGatewaySession session = sessionStore.findByQgsSessionIdOrThrow(deleteConnectionRequest.getSessionId());
    Connection connection = session.findConnectionByIdOrThrow(deleteConnectionRequest.getConnectionId());
    // The remote removal runs first; if it throws, the session still holds the connection.
    minervaCallDispatcher.dispatchWithoutReturn(
        session,
        minervaService -> minervaService.removeConnection(session, new MinervaConnection(connection)));
    // Looks the id up again and throws if it is no longer present.
    session.removeConnectionByIdOrThrow(deleteConnectionRequest.getConnectionId());
  }

  @Override
  protected Empty doGetResult() {
    // A successful delete returns an empty message.
    return Empty.newBuilder().build();
  }

}
