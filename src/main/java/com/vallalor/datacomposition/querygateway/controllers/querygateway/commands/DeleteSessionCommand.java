/*
 * Deletes a query gateway session. doExecute first removes the session from the SessionStore by
 * the request's session id, then asks MinervaService to drop the same session. Any exception from
 * Minerva is logged and rethrown as a system-sourced MinervaClientException. doGetResult returns
 * an empty message, so the caller learns of success only because no exception was thrown.
 */
package com.vallalor.datacomposition.querygateway.controllers.querygateway.commands;

import com.google.protobuf.Empty;
import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.datacomposition.querygateway.errorhandling.MinervaClientException;
import com.vallalor.datacomposition.querygateway.minerva.MinervaService;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.datacomposition.querygateway.session.SessionStore;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Removes a session from the session store and from the Minerva service.
 */
@Component
@Scope("prototype")
public class DeleteSessionCommand
        extends CommandBase<QueryGatewayServiceProtobuf.DeleteSessionRequest, Empty> {

    /**
     * Spring injects both collaborators through the constructor; a prototype-scoped bean gets a
     * fresh command instance per lookup.
     */
    private final MinervaService minervaService;
    private final SessionStore sessionStore;
    private final Logger logger = LoggerFactory.getLogger(DeleteSessionCommand.class);

    @Autowired
    public DeleteSessionCommand(MinervaService minervaService,
                                SessionStore sessionStore) {
        this.minervaService = minervaService;
        this.sessionStore = sessionStore;
    }

    @Override
    protected void doExecute(QueryGatewayServiceProtobuf.DeleteSessionRequest deleteSessionRequest) {
        // The store removal runs before the Minerva call and is not undone if that call fails, so
        // a failed delete still leaves the session gone from the store.
        QueryGatewaySession session = sessionStore
                .removeByQgsSessionIdOrThrow(deleteSessionRequest.getSessionId());
        // Any exception, checked or unchecked, is caught here; the original cause reaches only the
        // warn log, not the exception the caller receives.
        try {
            minervaService.removeSession(session);
        } catch (Exception ex) {
            logger.warn("Failed to dispatch minerva call.", ex);
            throw MinervaClientException
                    .newBuilder()
                    .withMessage("An error occurred while accessing data. Contact your Tableau administrator.")
                    .withErrorSource(MinervaClientException.ErrorSource.System)
                    .build();
        }
    }

    @Override
    protected Empty doGetResult() {
        // The delete carries no response data, so a new Empty message is built for each call.
        return Empty.newBuilder().build();
    }
}
