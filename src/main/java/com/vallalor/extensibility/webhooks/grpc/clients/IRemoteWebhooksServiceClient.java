package com.vallalor.extensibility.webhooks.grpc.clients;

import com.google.protobuf.BoolValue;
import com.google.protobuf.StringValue;
import com.vallalor.extensibility.webhooks.v1.WebhooksServiceGrpc;
import com.vallalor.extensibility.webhooks.v1.WebhooksServiceProtobuf;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

/**
 * Remote interface for the Webhooks API.
 * Described with @GrpcRemotableService and @GrpcRemotableMethod annotations for use with the gRPC client builder.
 */
@GrpcRemotableService(serviceName = "webhooks", grpcServiceClass = WebhooksServiceGrpc.class)
public interface IRemoteWebhooksServiceClient {

    /**
     * Perform a test of the Webhook.
     * @param webhooksLuid The luid of the webhook.
     * @return The results of the test.
     */
    @GrpcRemotableMethod(requestName = "test")
    WebhooksServiceProtobuf.WebhookTestResponse test(@GrpcRemotableParam("webhooks_luid") String webhooksLuid);

    /**
     * Get the details of a Webhook.
     * @param webhooksLuid The luid of the webhook.
     * @return The details of the Webhook.
     */
    @GrpcRemotableMethod(requestName = "get")
    WebhooksServiceProtobuf.WebhookCRUResponse get(@GrpcRemotableParam("webhooks_luid") String webhooksLuid);

    /**
     * List all Webhooks within the specified site.
     * @param siteLuid The SiteLuid.
     * @return Details of all of the Webhooks in the site.
     */
    @GrpcRemotableMethod(requestName = "list")
    WebhooksServiceProtobuf.WebhookListResponse list(@GrpcRemotableParam("site_luid") String siteLuid);

    /**
     * Create a new Webhook.
     * @param url The URL to receive the Webhook payload.
     * @param name The name of the Webhook.
     * @param bodyTemplate The body template of the Webhook.
     * @param isEnabled Whether the Webhook is enabled.
     * @param event What type of event generates the Webhook payload.
     * @return The details of the Webhook.
     */
    @GrpcRemotableMethod(requestName = "create")
    WebhooksServiceProtobuf.WebhookCRUResponse create(@GrpcRemotableParam("url") String url,
                                                      @GrpcRemotableParam("name") String name,
                                                      @GrpcRemotableParam("body_template") String bodyTemplate,
                                                      @GrpcRemotableParam("is_enabled") BoolValue isEnabled,
                                                      @GrpcRemotableParam("event") String event);

    /**
     * Updates a Webhook.
     * @param webhooksLuid The luid of the webhook.
     * @param ownerLuid The owner of the Webhook.
     * @param url The URL to receive the Webhook payload.
     * @param name The name of the Webhook.
     * @param bodyTemplate The body template of the Webhook.
     * @param isEnabled Whether the Webhook is enabled.
     * @param statusChangeReason The reason for a change of the Webhook's status.
     * @param event What type of event generates the Webhook payload.
     * @return The details of the Webhook.
     */
    @GrpcRemotableMethod(requestName = "update")
    WebhooksServiceProtobuf.WebhookCRUResponse update(@GrpcRemotableParam("webhooks_luid") String webhooksLuid,
                                                      @GrpcRemotableParam("owner_luid") StringValue ownerLuid,
                                                      @GrpcRemotableParam("url") StringValue url,
                                                      @GrpcRemotableParam("name") StringValue name,
                                                      @GrpcRemotableParam("body_template") StringValue bodyTemplate,
                                                      @GrpcRemotableParam("is_enabled") BoolValue isEnabled,
                                                      @GrpcRemotableParam("status_change_reason") StringValue statusChangeReason,
                                                      @GrpcRemotableParam("event") StringValue event);

    /**
     * Delete a Webhook.
     * @param webhooksLuid The luid of the webhook to delete.
     */
    @GrpcRemotableMethod(requestName = "delete")
    void delete(@GrpcRemotableParam("webhooks_luid") String webhooksLuid);
}
