/*
 * Shared base for the gRPC request handlers. It holds the dependencies the handlers need and
 * provides the common log line written when an operation starts. It also provides the common way
 * to report a failure to the client. Subclasses call logOperation first and, on any error,
 * logAndSendError, which ends the call through the observer.
 */
package com.vallalor.extensibility.webhooks.grpc.handlers;

import com.vallalor.extensibility.webhooks.configuration.WebhooksServiceConfiguration;
import com.vallalor.extensibility.webhooks.domain.model.errors.WebhooksException;
import com.vallalor.extensibility.webhooks.domain.model.validators.IUrlValidator;
import com.vallalor.extensibility.webhooks.domain.repository.IWebhooksRepository;
import com.vallalor.extensibility.webhooks.domain.util.LogVocabulary;
import com.vallalor.extensibility.webhooks.grpc.clients.GrpcUserServiceClient;
import com.vallalor.grpc.status.StatusServerFactory;

import io.grpc.stub.StreamObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class BaseHandler
{
    protected final static Logger LOGGER = LoggerFactory.getLogger(BaseHandler.class);
    WebhooksServiceConfiguration m_configuration;
    IWebhooksRepository m_repository;
    StatusServerFactory m_statusFactory;
    IUrlValidator m_urlValidator;
    GrpcUserServiceClient m_userService;


    /**
     * With this constructor the URL validator and user-service client stay null, so a handler
     * built this way must not validate URLs or run the admin check.
     */
    BaseHandler
        (WebhooksServiceConfiguration configuration, 
        IWebhooksRepository repository,
        StatusServerFactory statusFactory)
    {
        m_configuration = configuration;
        m_repository = repository;
        m_statusFactory = statusFactory;
    }

    BaseHandler
        (WebhooksServiceConfiguration configuration, 
        IWebhooksRepository repository,
        StatusServerFactory statusFactory,
        IUrlValidator validator, 
        GrpcUserServiceClient userService)
    {
        m_configuration = configuration;
        m_repository = repository;
        m_statusFactory = statusFactory;
        m_urlValidator = validator;
        m_userService = userService;
    }

    void logOperation(String operationName, String siteLuid)
    {
        // Writes, for example, message=Handling grpc request, operation=create, site-luid=<luid>,
        // with the keys taken from LogVocabulary.
        LOGGER.info("{}={}, {}={}, {}={}",
                LogVocabulary.Message, "Handling grpc request",
                LogVocabulary.Operation, operationName,
                LogVocabulary.SiteLuid, siteLuid);
    }

    void logAndSendError
        (String operationName,
        StreamObserver<?> responseObserver,
        WebhooksException e)
    {
        // The format string has no placeholders, so SLF4J treats the trailing exception as the
        // throwable and logs its stack trace. The status error is then built from the operation
        // name and the exception's gRPC form, and sending it ends the call.
        LOGGER.error(String.format("Error during webhook '%s' operation. ", operationName), e.getMessage(), e);
        responseObserver.onError(m_statusFactory.getProtoException(operationName, e.getGrpcException()));
    }

}
