/*
 * Serves a gRPC request to list every webhook of the caller's site. The actor supplies the site;
 * the request body is not read. The caller must be an admin and webhooks must be enabled for the
 * site, and both checks pass before the repository is read. The stored webhooks are converted one
 * by one into response messages, and the stream gets exactly one response. Any failure goes
 * through BaseHandler's logAndSendError, and exceptions that are not WebhooksException are wrapped
 * first.
 */
package com.vallalor.extensibility.webhooks.grpc.handlers;

import com.google.common.collect.ImmutableList;
import com.vallalor.extensibility.webhooks.configuration.WebhooksServiceConfiguration;
import com.vallalor.extensibility.webhooks.domain.model.Webhook;
import com.vallalor.extensibility.webhooks.domain.model.errors.WebhooksException;
import com.vallalor.extensibility.webhooks.domain.model.validators.IUrlValidator;
import com.vallalor.extensibility.webhooks.domain.repository.IWebhooksRepository;
import com.vallalor.extensibility.webhooks.grpc.clients.GrpcUserServiceClient;
import com.vallalor.extensibility.webhooks.v1.WebhooksServiceProtobuf;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.context.v1.IActor;
import com.elverel.instrumentation.Instrumented;

import io.grpc.stub.StreamObserver;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListHandler extends BaseHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(ListHandler.class);
    private static final String OPERATION_NAME = "list";

    public ListHandler(
            WebhooksServiceConfiguration configuration,
            IWebhooksRepository repository,
            StatusServerFactory statusFactory,
            IUrlValidator validator,
            GrpcUserServiceClient userService) {
        super(configuration, repository, statusFactory, validator, userService);
    }

    @Instrumented("com.vallalor.extensibility.webhooks.ListHandler.handle")
    public void handle(
            IActor actor,
            WebhooksServiceProtobuf.WebhookListRequest request,
            StreamObserver<WebhooksServiceProtobuf.WebhookListResponse> responseObserver) {
        logOperation(OPERATION_NAME, actor.getSiteLuid());
        try {
            GrpcHelpers.validateThatActorIsAdmin(actor, m_userService, OPERATION_NAME);
            // A site id that is not a valid UUID makes UUID.fromString throw
            // IllegalArgumentException, which reaches the generic catch below and is wrapped.
            UUID siteLuid = UUID.fromString(actor.getSiteLuid());
            m_configuration.areWebhooksEnabledOrThrow(siteLuid);
            // Reached only after both checks above succeed, so a non-admin or a disabled site
            // never causes a repository read.
            ImmutableList<Webhook> results = m_repository.getWebhooksForSite(siteLuid);
            responseObserver.onNext(toGrpcWebhookListResponse(results));
            // Unary contract: one onNext followed by onCompleted; onError is used instead on every
            // failure path.
            responseObserver.onCompleted();
        } catch (WebhooksException e) {
            logAndSendError(OPERATION_NAME, responseObserver, e);
        } catch (Exception e) {
            // Wrapping gives unexpected exceptions the same logging and status conversion as the
            // domain errors.
            logAndSendError(OPERATION_NAME, responseObserver, new WebhooksException(e));
        }
    }

    /**
     * An empty repository result yields a valid response with zero webhooks rather than an error.
     */
    private WebhooksServiceProtobuf.WebhookListResponse toGrpcWebhookListResponse(ImmutableList<Webhook> results) {
        WebhooksServiceProtobuf.WebhookListResponse.Builder responseBuilder =
                WebhooksServiceProtobuf.WebhookListResponse.newBuilder();
        responseBuilder.addAllWebhooks(toGrpcWebhookList(results));
        return responseBuilder.build();
    }

    /**
     * Keeps the repository's order and uses GrpcHelpers.toGrpcWebhook, the same conversion
     * UpdateHandler uses for a single webhook.
     */
    protected List<WebhooksServiceProtobuf.WebhookCRUResponse> toGrpcWebhookList(ImmutableList<Webhook> results) {
        return results.stream().map(GrpcHelpers::toGrpcWebhook).collect(Collectors.toList());
    }
}
