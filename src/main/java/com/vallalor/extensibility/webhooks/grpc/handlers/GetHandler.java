/*
 * Handles the get-webhook RPC. After logging and the administrator check, it parses the requested
 * webhook id and confirms webhooks are enabled for the caller's site. It then loads the webhook by
 * site and id and replies with its gRPC form. Errors are logged and sent to the client through
 * logAndSendError; exceptions that are not WebhooksException are wrapped first.
 */
package com.vallalor.extensibility.webhooks.grpc.handlers;

import com.vallalor.extensibility.webhooks.configuration.WebhooksServiceConfiguration;
import com.vallalor.extensibility.webhooks.domain.model.Webhook;
import com.vallalor.extensibility.webhooks.domain.model.errors.InvalidWebhooksIdException;
import com.vallalor.extensibility.webhooks.domain.model.errors.WebhooksException;
import com.vallalor.extensibility.webhooks.domain.model.validators.IUrlValidator;
import com.vallalor.extensibility.webhooks.domain.repository.IWebhooksRepository;
import com.vallalor.extensibility.webhooks.grpc.clients.GrpcUserServiceClient;
import com.vallalor.extensibility.webhooks.v1.WebhooksServiceProtobuf;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.context.v1.IActor;
import com.elverel.instrumentation.Instrumented;

import io.grpc.stub.StreamObserver;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GetHandler
        extends BaseHandler
{
    private static final Logger LOGGER = LoggerFactory.getLogger(GetHandler.class);
    private static final String OPERATION_NAME = "get";

    public GetHandler(
            WebhooksServiceConfiguration configuration,
            IWebhooksRepository repository,
            StatusServerFactory statusFactory,
            IUrlValidator validator,
            GrpcUserServiceClient userService)
    {
        super(configuration, repository, statusFactory, validator, userService);
    }

    @Instrumented("com.vallalor.extensibility.webhooks.GetHandler.handle")
    public void handle(
            IActor actor,
            WebhooksServiceProtobuf.WebhookGetRequest request,
            StreamObserver<WebhooksServiceProtobuf.WebhookCRUResponse> responseObserver)
    {
        logOperation(OPERATION_NAME, actor.getSiteLuid());
        try
        {
            GrpcHelpers.validateThatActorIsAdmin(actor, m_userService, OPERATION_NAME);
            // The lookup uses the actor's site, so the request only supplies the webhook id.
            UUID siteLuid = UUID.fromString(actor.getSiteLuid());
            String requestWebhookId = request.getWebhooksLuid();
            // An id that is not a UUID, for example "123", yields InvalidWebhooksIdException; this
            // check runs before areWebhooksEnabledOrThrow.
            UUID webhookId = GrpcHelpers.toUuidOrThrow(
                    requestWebhookId,
                    () -> new InvalidWebhooksIdException(requestWebhookId));
            m_configuration.areWebhooksEnabledOrThrow(siteLuid);
            Webhook webhook = m_repository.getWebhookBySiteAndId(siteLuid, webhookId);
            // The webhook is converted before onNext, so a conversion failure is reported through
            // onError rather than after a partial reply.
            responseObserver.onNext(GrpcHelpers.toGrpcWebhook(webhook));
            responseObserver.onCompleted();
        }
        catch (WebhooksException e)
        {
            logAndSendError(OPERATION_NAME, responseObserver, e);
        }
        catch (Exception e)
        {
            logAndSendError(OPERATION_NAME, responseObserver, new WebhooksException(e));
        }
    }
}
