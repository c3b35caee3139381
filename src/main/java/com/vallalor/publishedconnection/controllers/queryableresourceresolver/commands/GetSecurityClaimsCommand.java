/*
 * Computes a single flag: true only when the request names a revision and the loaded revision's
 * type is IN_FLIGHT. doExecute stores the flag in a field and logs the decision with the
 * connection's identifiers. doGetResult copies that field into the response, so the two must run
 * in that order on the same instance.
 */
package com.vallalor.publishedconnection.controllers.queryableresourceresolver.commands;

import com.google.common.base.Preconditions;
import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceOuterClass;
import com.vallalor.publishedconnection.clients.persistence.PublishedConnectionStore;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.elverel.instrumentation.Instrumented;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * This is a command which, given a Published Connection Revision LUID, provides the security claims to determine if the
 * full error can be shown, or a less revealing error must be shown instead.
 */
@Component
@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class GetSecurityClaimsCommand extends CommandBase<GetSecurityClaimsCommandParams, QueryableResourceResolverServiceOuterClass.GetSecurityClaimsResponse> {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * False by default, so the empty-revision shortcut answers false without assigning anything
     * else.
     */
    private boolean canShowFullError;

    private final PublishedConnectionStore repo;

    @Autowired
    public GetSecurityClaimsCommand(PublishedConnectionStore repo) {
        this.repo = repo;
    }

    @Instrumented(value = "microservices.publishedconnections.GetSecurityClaims.doExecute")
    @Override
    public void doExecute(GetSecurityClaimsCommandParams params) {
        // With no revision id the answer is false, and neither the site LUID nor the store is
        // touched. Only a truly empty string takes this path; a whitespace-only id goes on to
        // UUID.fromString, which throws IllegalArgumentException.
        if (params.getProtobufRequest().getRevisionId().isEmpty()) {
            canShowFullError = false;
            return;
        }

        UUID siteLuid = Preconditions.checkNotNull(params.getActorRequestContext().getSiteLuid(), "siteLuid should not be null");
        UUID pconnLuid = UUID.fromString(params.getProtobufRequest().getQueryableResourceId());
        UUID revLuid = UUID.fromString(params.getProtobufRequest().getRevisionId());

        logger.info("Starting to execute get security claims command with pconnLuid={}, revLuid={}, siteLuid={}", pconnLuid, revLuid, siteLuid);

        PublishedConnection pconn = this.repo.findPconnRevisionForSystemWithSecureAttributes(pconnLuid, revLuid, siteLuid);

        // Every revision type other than IN_FLIGHT gives false.
        canShowFullError = pconn.getRevisionType() == PublishedConnection.RevisionType.IN_FLIGHT;

        this.logCommandResult(canShowFullError, pconn);
    }

    /**
     * Logs the identifiers of the loaded connection rather than those of the request, together
     * with the decision as a readable phrase.
     */
    private void logCommandResult(boolean canShowFullError, PublishedConnection pconn) {
        String phrase = canShowFullError ? "We can show full error to pconn consumer" : "We cannot show full error to pconn consumer";
        logger.info(phrase + ", pconnLuid={}, revLuid={}, siteLuid={}, pconnRevisionType={}",
                pconn.getLuid(),
                pconn.getRevisionLuid(),
                pconn.getSiteLuid(),
                pconn.getRevisionType().toString());
    }

    @Instrumented(value = "microservices.publishedconnections.GetSecurityClaims.doGetResult")
    @Override
    public QueryableResourceResolverServiceOuterClass.GetSecurityClaimsResponse doGetResult() {
        return QueryableResourceResolverServiceOuterClass.GetSecurityClaimsResponse.newBuilder()
               .setCanShowFullError(canShowFullError)
               .build();
    }
}
