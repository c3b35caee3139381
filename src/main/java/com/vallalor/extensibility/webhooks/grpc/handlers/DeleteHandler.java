/*
 * Handles the delete-webhook RPC. After logging and the administrator check, it parses the webhook
 * id from the request and confirms webhooks are enabled for the caller's site. It then asks the
 * repository to delete that id under the actor's site and replies with an empty Null message.
 * Errors are logged and returned as status errors through logAndSendError.
 */
package com.vallalor.extensibility.webhooks.grpc.handlers;

import com.vallalor.extensibility.webhooks.configuration.WebhooksServiceConfiguration;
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

public class DeleteHandler
        extends BaseHandler
{
    private static final Logger LOGGER = LoggerFactory.getLogger(DeleteHandler.class);
    private static final String OPERATION_NAME = "delete";

    public DeleteHandler(
            WebhooksServiceConfiguration configuration,
            IWebhooksRepository repository,
            StatusServerFactory statusFactory,
            IUrlValidator validator,
            GrpcUserServiceClient userService)
    {
        super(configuration, repository, statusFactory, validator, userService);
    }

    @Instrumented("com.vallalor.extensibility.webhooks.DeleteHandler.handle")
    public void handle(
            IActor actor,
            WebhooksServiceProtobuf.WebhookDeleteRequest request,
            StreamObserver<WebhooksServiceProtobuf.Null> responseObserver)
    {
        logOperation(OPERATION_NAME, actor.getSiteLuid());
        try
        {
            GrpcHelpers.validateThatActorIsAdmin(actor, m_userService, OPERATION_NAME);
            // The site given to the repository comes from the actor, not from the request; only
            // the webhook id is taken from the request.
            UUID siteLuid = UUID.fromString(actor.getSiteLuid());
            String requestWebhookId = request.getWebhooksLuid();
            // A malformed id such as "abc" becomes InvalidWebhooksIdException rather than a
            // wrapped generic error; the id is checked before the site's webhook setting.
            UUID webhookId = GrpcHelpers.toUuidOrThrow(
                    requestWebhookId,
                    () -> new InvalidWebhooksIdException(requestWebhookId));
            m_configuration.areWebhooksEnabledOrThrow(siteLuid);
            m_repository.deleteWebhook(siteLuid, webhookId);
            responseObserver.onNext(WebhooksServiceProtobuf.Null.newBuilder().build());
            responseObserver.onCompleted();
        }
        catch (WebhooksException e)
        {
            logAndSendError(OPERATION_NAME, responseObserver, e);
        }
        catch (Exception e)
        {
            // Other failures, such as a malformed actor site LUID or an exception from the
            // repository that is not a WebhooksException, are wrapped into a WebhooksException
            // first.
            logAndSendError(OPERATION_NAME, responseObserver, new WebhooksException(e));
        }

    }
}
