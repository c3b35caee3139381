/*
 * Implements the generated v1 webhooks gRPC service by handing each RPC to its own handler. The
 * constructor builds all six handlers once. They share one repository, configuration, status
 * factory and user-service client, and most also get the domain service's URL validator; create
 * also gets the site import/export repository, and test gets the sender factory. Every RPC goes
 * through runWithActor, which resolves the calling actor from the request before the handler runs.
 * The handler is then responsible for ending the response observer.
 */
package com.vallalor.extensibility.webhooks.grpc;

import com.google.protobuf.Message;
import com.vallalor.extensibility.webhooks.anticorruption.sitedbid.IWebhooksRepositoryForSiteImportExport;
import com.vallalor.extensibility.webhooks.configuration.WebhooksServiceConfiguration;
import com.vallalor.extensibility.webhooks.domain.WebhooksDomainService;
import com.vallalor.extensibility.webhooks.domain.model.errors.WebhooksException;
import com.vallalor.extensibility.webhooks.domain.model.errors.WebhooksGenericError;
import com.vallalor.extensibility.webhooks.domain.repository.IWebhooksRepository;
import com.vallalor.extensibility.webhooks.grpc.clients.GrpcUserServiceClient;
import com.vallalor.extensibility.webhooks.grpc.handlers.CreateHandler;
import com.vallalor.extensibility.webhooks.grpc.handlers.DeleteHandler;
import com.vallalor.extensibility.webhooks.grpc.handlers.GetHandler;
import com.vallalor.extensibility.webhooks.grpc.handlers.ListHandler;
import com.vallalor.extensibility.webhooks.grpc.handlers.TestHandler;
import com.vallalor.extensibility.webhooks.grpc.handlers.UpdateHandler;
import com.vallalor.extensibility.webhooks.interfaces.IWebhookSenderFactory;
import com.vallalor.extensibility.webhooks.v1.WebhooksServiceGrpc;
import com.vallalor.extensibility.webhooks.v1.WebhooksServiceProtobuf;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.context.v1.IActor;

import io.grpc.stub.StreamObserver;

import java.util.function.Consumer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WebhooksV1GrpcService
    extends
    WebhooksServiceGrpc.WebhooksServiceImplBase
{
    private final WebhooksDomainService m_service;
    private final StatusServerFactory m_statusFactory;
    private final IWebhooksRepository m_repository;
    private final CreateHandler m_createHandler;
    private final UpdateHandler m_updateHandler;
    private final DeleteHandler m_deleteHandler;
    private final GetHandler m_getHandler;
    private final ListHandler m_listHandler;
    private final TestHandler m_testHandler;
    private final WebhooksServiceConfiguration m_configuration;
    private final GrpcUserServiceClient m_userService;

    @Autowired
    public WebhooksV1GrpcService(
            WebhooksDomainService service,
            IWebhooksRepository webhooksRepository,
            IWebhooksRepositoryForSiteImportExport repositoryForSiteImportExport,
            WebhooksServiceConfiguration configuration,
            IWebhookSenderFactory factory,
            GrpcUserServiceClient userService)
    {
        m_service = service;
        // Built with the service name and shared by every handler, so all handlers convert errors
        // to gRPC statuses the same way.
        m_statusFactory = new StatusServerFactory("webhooks");
        m_repository = webhooksRepository;
        m_configuration = configuration;
        m_userService = userService;
        // Only create receives the site import/export repository; it saves new webhooks through
        // that repository rather than the plain one.
        m_createHandler = new CreateHandler(m_configuration, m_repository, repositoryForSiteImportExport , m_statusFactory, service.getUrlValidator(), m_userService);
        m_updateHandler = new UpdateHandler(m_configuration, m_repository, m_statusFactory, service.getUrlValidator(), m_userService);
        m_deleteHandler = new DeleteHandler(m_configuration, m_repository, m_statusFactory, service.getUrlValidator(), m_userService);
        m_getHandler    = new GetHandler(m_configuration, m_repository, m_statusFactory, service.getUrlValidator(), m_userService);
        m_listHandler   = new ListHandler(m_configuration, m_repository, m_statusFactory, service.getUrlValidator(), m_userService);
        // The test handler takes its dependencies in a different order and gets the sender factory
        // instead of a URL validator.
        m_testHandler   = new TestHandler(m_repository, factory, m_statusFactory, m_configuration, m_userService);
    }


    /**
     * Each RPC has the same shape: the lambda captures the request and observer, and runWithActor
     * supplies the actor.
     */
    @Override
    public void test
        (WebhooksServiceProtobuf.WebhookTestRequest request, 
        StreamObserver<WebhooksServiceProtobuf.WebhookTestResponse> responseObserver)
    {
        runWithActor(request,
                responseObserver,
            actor -> m_testHandler.handle(actor, request, responseObserver));
    }


    @Override
    public void get
        (WebhooksServiceProtobuf.WebhookGetRequest request,
        StreamObserver<WebhooksServiceProtobuf.WebhookCRUResponse> responseObserver)
    {
        runWithActor(request,
                responseObserver,
            actor -> m_getHandler.handle(actor, request, responseObserver));
    }


    @Override
    public void list
        (WebhooksServiceProtobuf.WebhookListRequest request,
        StreamObserver<WebhooksServiceProtobuf.WebhookListResponse> responseObserver)
    {
        runWithActor(request,
                responseObserver,
            actor -> m_listHandler.handle(actor, request, responseObserver));
    }


    @Override
    public void create
        (WebhooksServiceProtobuf.WebhookCreateRequest request,
        StreamObserver<WebhooksServiceProtobuf.WebhookCRUResponse> responseObserver)
    {
        runWithActor(request,
            responseObserver,
            actor -> m_createHandler.handle(actor, request, responseObserver));
    }


    @Override
    public void update
        (WebhooksServiceProtobuf.WebhookUpdateRequest request,
        StreamObserver<WebhooksServiceProtobuf.WebhookCRUResponse> responseObserver)
    {
        runWithActor(request, responseObserver,
            actor -> m_updateHandler.handle(actor, request, responseObserver));
    }


    /**
     * On success, delete replies with the empty Null message rather than a webhook.
     */
    @Override
    public void delete
        (WebhooksServiceProtobuf.WebhookDeleteRequest request,
        StreamObserver<WebhooksServiceProtobuf.Null> responseObserver)
    {
        runWithActor(request, responseObserver,
            actor -> m_deleteHandler.handle(actor, request, responseObserver));
    }

 
    /**
     * Resolves the actor from the request message and runs the handler with it. A missing actor
     * becomes a WebhooksGenericError that is passed to onError as it is, without the
     * status-factory conversion the create, get and delete handlers apply to their own errors.
     * Only WebhooksException is caught here, so any other runtime exception from the lookup or the
     * handler goes on to the gRPC framework.
     */
    private <V> void runWithActor
        (Message message,
        StreamObserver<V> responseObserver,
        Consumer<IActor> runner)
    {
        try
        {
            // The actor is read from the message through ActorV1Context rather than from a request
            // field; null means no actor could be resolved, and the handler is not called.
            ProtobufActor actor = ActorV1Context.get(message);
            if (actor == null)
            {
                throw new WebhooksGenericError("Actor Not Present, this is bad.");
            }
            runner.accept(actor);
        }
        catch (WebhooksException ex)
        {
            responseObserver.onError(ex);
        }
    }

}
