/*
 * Applies a partial update to a webhook that belongs to the actor's site. handle requires webhooks
 * to be enabled for the site and the actor to be an admin, and then builds an UpdateDto from the
 * request. It validates only the fields that are non-null in the DTO: a new URL must parse and
 * pass the URL validator, and a new owner must be an admin. When only the enabled flag changes,
 * the webhook's current owner must be an admin. The repository update runs only after every check
 * succeeds, and the stored result is returned as one response.
 */
package com.vallalor.extensibility.webhooks.grpc.handlers;

import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.extensibility.webhooks.configuration.WebhooksServiceConfiguration;
import com.vallalor.extensibility.webhooks.domain.model.Webhook;
import com.vallalor.extensibility.webhooks.domain.model.errors.InvalidWebhookEndpointException;
import com.vallalor.extensibility.webhooks.domain.model.errors.PermissionDeniedException;
import com.vallalor.extensibility.webhooks.domain.model.errors.WebhooksException;
import com.vallalor.extensibility.webhooks.domain.model.validators.IUrlValidator;
import com.vallalor.extensibility.webhooks.domain.repository.IWebhooksRepository;
import com.vallalor.extensibility.webhooks.domain.repository.UpdateDto;
import com.vallalor.extensibility.webhooks.grpc.clients.GrpcUserServiceClient;
import com.vallalor.extensibility.webhooks.v1.WebhooksServiceProtobuf;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.context.v1.IActor;
import com.elverel.instrumentation.Instrumented;

import io.grpc.stub.StreamObserver;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpdateHandler extends BaseHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(UpdateHandler.class);
    private static final String OPERATION_NAME = "update";

    public UpdateHandler(
            WebhooksServiceConfiguration configuration,
            IWebhooksRepository repository,
            StatusServerFactory statusFactory,
            IUrlValidator validator,
            GrpcUserServiceClient userService) {
        super(configuration, repository, statusFactory, validator, userService);
    }

    @Instrumented("com.vallalor.extensibility.webhooks.UpdateHandler.handle")
    public void handle(
            IActor actor,
            WebhooksServiceProtobuf.WebhookUpdateRequest request,
            StreamObserver<WebhooksServiceProtobuf.WebhookCRUResponse> responseObserver) {
        logOperation(OPERATION_NAME, actor.getSiteLuid());
        try {
            // The enabled check runs before the admin check here, so a disabled site reports that
            // error even to a non-admin caller.
            m_configuration.areWebhooksEnabledOrThrow(UUID.fromString(actor.getSiteLuid()));
            GrpcHelpers.validateThatActorIsAdmin(actor, m_userService, OPERATION_NAME);
            UUID siteId = UUID.fromString(actor.getSiteLuid());
            // The checks below treat a null DTO field as a field that is not being changed and
            // skip validating it.
            UpdateDto updateDto = UpdateDto.fromUpdateRequest(request, siteId);

            if (updateDto.getUrl() != null) {
                validateUrl(updateDto);
            }
            // The new-owner check takes precedence: if a request sets both an owner and the
            // enabled flag, only the new owner is validated and the stored owner is not looked up.
            if (updateDto.getOwnerId() != null) {
                validateNewOwnerPermissions(updateDto);
            } else if (updateDto.isEnabled() != null) {
                // Changing only the enabled flag keeps the current owner, so that stored owner
                // must be an admin to own an active webhook.
                validateExistingOwnerPermissions(siteId, updateDto.getId());
            }
            LOGGER.debug("updated values all accepted");

            // Each validation above throws before this line, so a rejected update never writes to
            // the repository.
            Webhook webhook = m_repository.update(updateDto);
            responseObserver.onNext(GrpcHelpers.toGrpcWebhook(webhook));
            responseObserver.onCompleted();
        } catch (WebhooksException e) {
            logAndSendError(OPERATION_NAME, responseObserver, e);
        } catch (Exception e) {
            // Unexpected exceptions, such as a malformed site UUID, are wrapped so they take the
            // same logging and status path.
            logAndSendError(OPERATION_NAME, responseObserver, new WebhooksException(e));
        }
    }

    /**
     * Loads the stored webhook scoped to the site, then fetches its owner through the user service
     * to check the admin role.
     */
    private void validateExistingOwnerPermissions(UUID siteId, UUID webhookId)
            throws WebhooksException {
        Webhook webhook = m_repository.getWebhookBySiteAndId(siteId, webhookId);
        String ownerIdString = webhook.getOwnerIdString();
        UserOuterClass.User owner = m_userService.getUser(ownerIdString);
        LOGGER.debug("validating existing owner - " + ownerIdString);
        GrpcHelpers.validateThatUserIsAdmin(owner, "own an active webhook");
    }

    /**
     * The owner UUID is converted to a string for the user-service lookup; a new owner who is not
     * an admin ends the update with PermissionDeniedException.
     */
    private void validateNewOwnerPermissions(UpdateDto updateDto)
            throws PermissionDeniedException {
        if (updateDto.getOwnerId() != null) {
            String userLuid = updateDto.getOwnerId().toString();
            LOGGER.debug("validating new owner - " + userLuid);
            UserOuterClass.User newOwner = m_userService.getUser(userLuid);
            GrpcHelpers.validateThatUserIsAdmin(newOwner, "take ownership of a webhook");
        }
    }

    /**
     * MalformedURLException from the URL constructor and UnknownHostException from the validator
     * are both reported as InvalidWebhookEndpointException carrying the original string.
     */
    private void validateUrl(UpdateDto updateDto) throws InvalidWebhookEndpointException {
        String urlString = updateDto.getUrl();
        if (urlString != null) {
            try {
                URL url = new URL(urlString);
                m_urlValidator.validate(url);
            } catch (MalformedURLException | UnknownHostException ex) {
                throw new InvalidWebhookEndpointException(
                        "Invalid Webhooks Endpoint", urlString, ex);
            }
        }
    }
}
