/*
 * Handles the create-webhook RPC. After logging, it checks through the user service that the
 * caller is a server or site administrator. It then turns the request into a Webhook paired with
 * the caller's numeric site id, saves it through the site import/export repository and replies
 * with the webhook's gRPC form. Webhooks exceptions and any other exception are logged and
 * reported to the client through logAndSendError.
 */
package com.vallalor.extensibility.webhooks.grpc.handlers;

import com.vallalor.extensibility.webhooks.anticorruption.sitedbid.IWebhooksRepositoryForSiteImportExport;
import com.vallalor.extensibility.webhooks.anticorruption.sitedbid.WebhookWithSiteDbId;
import com.vallalor.extensibility.webhooks.configuration.WebhooksServiceConfiguration;
import com.vallalor.extensibility.webhooks.domain.model.EventType;
import com.vallalor.extensibility.webhooks.domain.model.Webhook;
import com.vallalor.extensibility.webhooks.domain.model.errors.InvalidWebhookEndpointException;
import com.vallalor.extensibility.webhooks.domain.model.errors.WebhooksException;
import com.vallalor.extensibility.webhooks.domain.model.validators.IUrlValidator;
import com.vallalor.extensibility.webhooks.domain.repository.IWebhooksRepository;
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

public class CreateHandler
    extends BaseHandler
{
    private static final Logger LOGGER = LoggerFactory.getLogger(CreateHandler.class);
    private static final String OPERATION_NAME = "create";
    private final IWebhooksRepositoryForSiteImportExport m_repositoryForSiteImportExport;

    public CreateHandler(
            WebhooksServiceConfiguration configuration,
            IWebhooksRepository repository,
            IWebhooksRepositoryForSiteImportExport repositoryForSiteImportExport,
            StatusServerFactory statusFactory,
            IUrlValidator validator,
            GrpcUserServiceClient userService)
    {
        super(configuration, repository, statusFactory, validator, userService);
        m_repositoryForSiteImportExport = repositoryForSiteImportExport;
    }

    @Instrumented("com.vallalor.extensibility.webhooks.CreateHandler.handle")
    public void handle(
            IActor actor,
            WebhooksServiceProtobuf.WebhookCreateRequest request,
            StreamObserver<WebhooksServiceProtobuf.WebhookCRUResponse> responseObserver)
    {
        logOperation(OPERATION_NAME, actor.getSiteLuid());
        try
        {
            // The admin check runs first and costs a user-service call, so a non-admin is refused
            // before the request is parsed or the site's webhook setting is read.
            GrpcHelpers.validateThatActorIsAdmin(actor, m_userService, OPERATION_NAME);
            WebhookWithSiteDbId webhook = fromCreateRequest(actor, request);
            m_repositoryForSiteImportExport.saveWebhook(webhook);
            // The reply is converted from the underlying Webhook inside the saved wrapper; the
            // numeric site id is not part of the response.
            responseObserver.onNext(GrpcHelpers.toGrpcWebhook(webhook.getUnderlying()));
            responseObserver.onCompleted();
        }
        catch (WebhooksException e)
        {
            logAndSendError(OPERATION_NAME, responseObserver, e);
        }
        catch (Exception e)
        {
            // Other failures, such as the IllegalArgumentException from a malformed actor LUID,
            // are wrapped so they go through the same status conversion.
            logAndSendError(OPERATION_NAME, responseObserver, new WebhooksException(e));
        }

    }

    /**
     * Builds the domain webhook from the request fields and the actor's identity. The site LUID
     * and owner always come from the actor, never from the request. The numeric site id travels
     * alongside for the import/export repository.
     */
    private WebhookWithSiteDbId fromCreateRequest(IActor actor, WebhooksServiceProtobuf.WebhookCreateRequest request)
        throws WebhooksException
    {
        String urlString = request.getUrl();
        String eventTypeString = request.getEvent();
        String body = request.getBodyTemplate();
        String name = request.getName();

        Integer siteDbId = actor.getSiteId();
        UUID siteLuid = UUID.fromString(actor.getSiteLuid());
        UUID ownerId = UUID.fromString(actor.getUserLuid());
        URL url = null;
        // These conversions run before areWebhooksEnabledOrThrow, so malformed actor LUIDs fail
        // first, even on a site where webhooks are turned off.
        String eventType = EventType.valueOf(eventTypeString);
        Boolean isEnabled = getEnabledFlagValueFromRequest(request);

        // Throws when webhooks are disabled for this site, before the URL is parsed or validated.
        m_configuration.areWebhooksEnabledOrThrow(siteLuid);
        try
        {
            url = new URL(urlString);
            // Both exceptions are reported as an invalid endpoint that carries the raw string. For
            // example, "example" has no scheme, so new URL throws MalformedURLException; an
            // UnknownHostException raised by the validator is handled the same way.
            m_urlValidator.validate(url);
        }
        catch (MalformedURLException |UnknownHostException ex)
        {
            throw new InvalidWebhookEndpointException(
                "Invalid Webhooks Endpoint",
                urlString,
                ex);
        }
        return new WebhookWithSiteDbId(
            siteDbId,
            Webhook.newBuilder()
                .setName(name)
                .setEventType(eventType)
                .setSiteLuid(siteLuid)
                .setOwnerId(ownerId)
                .setEndPoint(url)
                .setBodyTemplate(body)
                .setIsEnabled(isEnabled)
                .build());
    }

    // Webhooks are enabled unless the request explicitly says otherwise
    private Boolean getEnabledFlagValueFromRequest(WebhooksServiceProtobuf.WebhookCreateRequest request) 
    {
        Boolean isEnabled = true;
        // isEnabled is a wrapper message whose presence can be tested, so an absent field and an
        // explicit false are told apart.
        if (request.hasIsEnabled())
        {
            isEnabled = request.getIsEnabled().getValue();
        }
        return isEnabled;
    }
}
