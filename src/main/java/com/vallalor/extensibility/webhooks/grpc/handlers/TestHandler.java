/*
 * Sends a fake trigger event to one stored webhook so an admin can check its endpoint, and returns
 * the status and body the endpoint answered with. handle checks that the caller is an admin,
 * parses the site and webhook ids, confirms that webhooks are enabled, and loads the webhook
 * scoped to the caller's site. dispatchTestMessage then creates a sender, posts the fake payload
 * and records transaction attributes through the NewRelic agent API. This class does not extend
 * BaseHandler: it holds its own dependencies and reports errors itself.
 */
package com.vallalor.extensibility.webhooks.grpc.handlers;

import com.google.protobuf.ByteString;
import com.newrelic.api.agent.NewRelic;
import com.newrelic.api.agent.Token;
import com.vallalor.extensibility.webhooks.WebhooksWorkParameters;
import com.vallalor.extensibility.webhooks.WebhooksWorkResult;
import com.vallalor.extensibility.webhooks.configuration.WebhooksServiceConfiguration;
import com.vallalor.extensibility.webhooks.domain.model.Webhook;
import com.vallalor.extensibility.webhooks.domain.model.WebhookTriggerEvent;
import com.vallalor.extensibility.webhooks.domain.model.errors.InvalidWebhooksIdException;
import com.vallalor.extensibility.webhooks.domain.model.errors.WebhooksException;
import com.vallalor.extensibility.webhooks.domain.repository.IWebhooksRepository;
import com.vallalor.extensibility.webhooks.domain.util.LogVocabulary;
import com.vallalor.extensibility.webhooks.grpc.clients.GrpcUserServiceClient;
import com.vallalor.extensibility.webhooks.interfaces.IWebhookSender;
import com.vallalor.extensibility.webhooks.interfaces.IWebhookSenderFactory;
import com.vallalor.extensibility.webhooks.v1.WebhooksServiceProtobuf;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.context.v1.IActor;
import com.elverel.instrumentation.Instrumented;

import io.grpc.stub.StreamObserver;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TestHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(TestHandler.class);
    private static final String OPERATION_NAME = "test";
    private final IWebhooksRepository m_repository;
    /**
     * The factory is asked for a new IWebhookSender on every test dispatch.
     */
    private final IWebhookSenderFactory m_sinkFactory;
    private final WebhooksServiceConfiguration m_configuration;
    private final StatusServerFactory m_statusFactory;
    private final GrpcUserServiceClient m_userService;

    public TestHandler(
            IWebhooksRepository repository,
            IWebhookSenderFactory sinkFactory,
            StatusServerFactory statusFactory,
            WebhooksServiceConfiguration configuration,
            GrpcUserServiceClient userService) {
        this.m_repository = repository;
        this.m_sinkFactory = sinkFactory;
        this.m_statusFactory = statusFactory;
        this.m_configuration = configuration;
        this.m_userService = userService;
    }

    @Instrumented("com.vallalor.extensibility.webhooks.TestHandler.handle")
    public void handle(
            IActor actor,
            WebhooksServiceProtobuf.WebhookTestRequest request,
            StreamObserver<WebhooksServiceProtobuf.WebhookTestResponse> responseObserver) {
        LOGGER.info(
                "{}={}, {}={}, {}={}",
                LogVocabulary.Message,
                "Handling grpc request",
                LogVocabulary.Operation,
                OPERATION_NAME,
                LogVocabulary.SiteLuid,
                actor.getSiteLuid());

        try {
            // The third argument is the action phrase used for the permission check, not
            // OPERATION_NAME.
            GrpcHelpers.validateThatActorIsAdmin(actor, m_userService, "test launch a webhook");

            UUID siteLuid = UUID.fromString(actor.getSiteLuid());
            m_configuration.areWebhooksEnabledOrThrow(siteLuid);
            String requestWebhookId = request.getWebhooksLuid();
            // The lambda builds an InvalidWebhooksIdException holding the raw request string, so
            // the reported error shows the id exactly as it was sent.
            UUID webhookId =
                    GrpcHelpers.toUuidOrThrow(requestWebhookId, () -> new InvalidWebhooksIdException(requestWebhookId));
            // The lookup uses the actor's site as well as the id, so a webhook id from another
            // site cannot be tested through this call.
            Webhook webhook = m_repository.getWebhookBySiteAndId(siteLuid, webhookId);
            // The endpoint's status and body are copied into the response whether delivery
            // succeeded or not; an endpoint failure is still a normal gRPC reply.
            WebhooksWorkResult result = dispatchTestMessage(webhook);
            WebhooksServiceProtobuf.WebhookTestResponse retval =
                    WebhooksServiceProtobuf.WebhookTestResponse.newBuilder()
                            .setWebhooksLuid(webhookId.toString())
                            .setResponseCode(result.status)
                            .setResponseBody(ByteString.copyFrom(result.body, StandardCharsets.UTF_8))
                            .build();
            responseObserver.onNext(retval);
            responseObserver.onCompleted();
        } catch (WebhooksException e) {
            // Domain errors are logged, and then the status factory turns their gRPC exception
            // into the stream error.
            LOGGER.error(
                    String.format("Error during webhook '%s' operation. ", OPERATION_NAME),
                    e.getMessage(),
                    e);
            responseObserver.onError(
                    m_statusFactory.getProtoException(OPERATION_NAME, e.getGrpcException()));
        } catch (Exception ex) {
            // Any other exception is handed to the client as it is, without logging or status
            // conversion here.
            responseObserver.onError(ex);
        }
    }

    /**
     * Exceptions from the sender are declared as Exception and rise to handle's generic catch.
     */
    private WebhooksWorkResult dispatchTestMessage(Webhook webhook) throws Exception {
        UUID siteLuid = webhook.getSiteLuid();
        IWebhookSender sink = m_sinkFactory.create();
        // Takes a token from the current agent transaction. The token travels in the work
        // parameters and is expired after the send.
        Token newrelicToken = NewRelic.getAgent().getTransaction().getToken();

        // Only the destination host is recorded, not the full URL.
        NewRelic.addCustomParameter("destination", webhook.getUrl().getHost());
        NewRelic.addCustomParameter("test", "True");

        // The fake event carries only the site id. Its payload is the body that gets sent.
        WebhookTriggerEvent testEvent = WebhookTriggerEvent.newBuilder().setSiteId(siteLuid).buildFake();

        // The full work record is built so logWorkResult can report it, but sendMessage receives
        // only its url, body and webhook id.
        WebhooksWorkParameters work =
                new WebhooksWorkParameters(
                        webhook.getSiteLuid(),
                        webhook.getUrl(),
                        testEvent.getMessagePayload(),
                        webhook.getId(),
                        newrelicToken);
        WebhooksWorkResult result = sink.sendMessage(work.url, work.body, work.webhooksLuid);
        result.logWorkResult(work);
        // A successful delivery is recorded as delivered = 1, and a failure as 0.
        int successValue = result.hasSucceeded() ? 1 : 0;
        NewRelic.addCustomParameter("delivered", Integer.valueOf(successValue));

        newrelicToken.expire();
        return result;
    }
}
