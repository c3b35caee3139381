/*
 * Static helpers shared by the handlers. They map a domain Webhook to the CRU response message and
 * parse id strings into UUIDs, throwing a caller-chosen error on bad input. They also enforce that
 * the caller is a server or site administrator by fetching the user record through the user
 * service.
 */
package com.vallalor.extensibility.webhooks.grpc.handlers;

import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.extensibility.webhooks.domain.model.Webhook;
import com.vallalor.extensibility.webhooks.domain.model.errors.PermissionDeniedException;
import com.vallalor.extensibility.webhooks.domain.model.errors.WebhooksException;
import com.vallalor.extensibility.webhooks.grpc.clients.GrpcUserServiceClient;
import com.vallalor.extensibility.webhooks.v1.WebhooksServiceProtobuf;
import com.vallalor.microservices.context.v1.IActor;

import java.util.Objects;
import java.util.UUID;

public class GrpcHelpers
{
    public static WebhooksServiceProtobuf.WebhookCRUResponse toGrpcWebhook(Webhook webhook)
    {
        return WebhooksServiceProtobuf.WebhookCRUResponse.newBuilder()
            .setWebhooksLuid(webhook.getId().toString())
            .setSiteLuid(webhook.getSiteLuid().toString())
            .setOwnerLuid(webhook.getOwnerIdString())
            .setUrl(webhook.getUrlString())
            .setEvent(webhook.getEventTypeString())
            .setBodyTemplate(webhook.getBodyTemplate())
            .setName(webhook.getName())
            .setIsEnabled(webhook.getIsEnabled())
            .setStatusChangeReason(Objects.toString(webhook.getStatusChangeReason(), ""))
            .build();
    }

    /**
     * Only IllegalArgumentException is translated: "abc" yields the generator's exception, while a
     * null id makes UUID.fromString throw a NullPointerException that passes through.
     */
    public static UUID toUuidOrThrow
        (String id,
        WebhooksException.IExceptionGenerator eg)
        throws WebhooksException
    {
        try
        {
            return UUID.fromString(id);
        }
        catch (IllegalArgumentException e)
        {
            throw eg.generate();
        }
    }

    public static void validateThatUserIsAdmin(
            UserOuterClass.User user,
            String requestedAction)
            throws PermissionDeniedException
    {
        // Either flag is enough: a site admin who is not a server admin passes, and only a user
        // with both flags false is refused.
        if (!user.getIsServerAdmin() && !user.getIsSiteAdmin())
        {
            throw new PermissionDeniedException(user.getLuid(),
                    "be a server or site administrator", requestedAction);
        }
    }

    public static void validateThatActorIsAdmin(
            IActor actor,
            GrpcUserServiceClient userService,
            String requestedAction)
            throws PermissionDeniedException
    {
        // Every check makes a remote user-service call, looking the user up by the actor's user
        // LUID.
        UserOuterClass.User user = userService.getUser(actor.getUserLuid());
        validateThatUserIsAdmin(user, requestedAction);
    }


}
