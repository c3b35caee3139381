/*
 * Base class for flow draft gRPC operations that run on behalf of the calling user. The public
 * apply reads the actor from the request context and resolves its session to an authenticated
 * user. It then runs the subclass's apply inside a single-site query for that user's site.
 * Escaping exceptions are logged and turned into a gRPC error on the response observer by the
 * shared mapper. The exception is a forbidden-operation error with any code other than web editing
 * disabled, which is rethrown to the caller. Subclasses must call onNext and onCompleted
 * themselves on success.
 */
package com.elverel.domain.flow.drafts.operations;

import com.google.protobuf.Message;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.domain.content.flows.exceptions.errorcodes.FlowErrorCode;
import com.elverel.domain.exception.MissingDataException;
import com.elverel.domain.exception.StorageQuotaException;
import com.elverel.domain.exceptions.ForbiddenOperationException;
import com.elverel.domain.exceptions.ThrottledApiException;
import com.elverel.domain.flow.utils.ExceptionMapper;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.auth.IAuthenticationService;

import io.grpc.stub.StreamObserver;

import javax.persistence.OptimisticLockException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.orm.ObjectOptimisticLockingFailureException;

/**
 * Abstract operation that executes FlowDraft Operations on a user
 * 
 * @param <I>
 *          Request protobuf Type
 * @param <O>
 *          Response protobuf Type
 */
public abstract class AbstractFlowDraftOperation<I extends Message, O extends Message> {
  private static final Logger LOGGER = LoggerFactory.getLogger(AbstractFlowDraftOperation.class);
  private final IAuthenticationService m_authenticationService;
  protected final ExceptionMapper m_exceptionMapper;

  /**
   * Primary constructor for User mode operations.
   */
  AbstractFlowDraftOperation(IAuthenticationService authenticationService, String operationName) {
    m_authenticationService = authenticationService;
    // One mapper per operation, labelled with the operation name and the service name, is shared
    // with subclasses so they report their own errors the same way.
    m_exceptionMapper = new ExceptionMapper(operationName, "FlowDraftGrpcService");
  }
  
  /**
   * Main entry point for operations to implement to handle user requests.
   * Resolves the session's user and runs the operation within a single-site query.
   */
  public void apply(I request, StreamObserver<O> responseObserver, ISingleSiteQueryHandler singleSiteQueryHandler) {
    ProtobufActor actor = ActorV1Context.get(request);
    String sessionId = actor.getSessionId();
    try {
      IAuthenticatedUser authenticatedUser = m_authenticationService.resolveSessionId(sessionId, true);
      int siteId = authenticatedUser.getSiteId();
      // The lambda captures the resolved user, so the subclass acts as the same user whose site
      // scopes the query.
      singleSiteQueryHandler.makeSingleSiteQuery(siteId, () -> {
        apply(authenticatedUser, request, responseObserver);
      });
    } catch (ForbiddenOperationException e) {
      if (e.getErrorCode() == FlowErrorCode.FLOW_WEB_EDITING_DISABLED_ON_SITE) {
        String errorText = "Flow web editing disabled on site in FlowDraftGrpcService.";
        LOGGER.info(errorText);
        responseObserver.onError(m_exceptionMapper.handleException(e, errorText));
      } else {
        // A rethrow from a catch clause is not caught by the sibling Exception clause below, so
        // this error leaves apply without being reported on the observer.
        throw e;
      }
    } catch (MissingDataException e) {
      String errorText = "Authentication error in FlowDraftGrpcService.";
      LOGGER.info(errorText);
      responseObserver.onError(m_exceptionMapper.handleException(e, errorText));
    } catch (ThrottledApiException e) {
      String errorText = "Operation throttled in FlowDraftGrpcService.";
      LOGGER.info(errorText);
      responseObserver.onError(m_exceptionMapper.handleException(e, errorText));
    } catch (OptimisticLockException | ObjectOptimisticLockingFailureException e) {
      String errorText = "Retryable version conflict in FlowDraftGrpcService.";
      LOGGER.info(errorText);
      responseObserver.onError(m_exceptionMapper.handleException(e, errorText));
    } catch (StorageQuotaException e) {
      String errorText = "Storage Quota Exceeded in FlowDraftGrpcService.";
      LOGGER.info(errorText);
      responseObserver.onError(m_exceptionMapper.handleException(e, errorText));
    } catch (Exception e) {
      String errorText = "Unrecognized error in FlowDraftGrpcService";
      LOGGER.error(errorText, e);
      responseObserver.onError(m_exceptionMapper.handleException(e, errorText));
    }
  }
  
  /**
   * Called once per request with the resolved user; implementations complete or fail the observer
   * themselves.
   */
  abstract void apply(IAuthenticatedUser user, I request, StreamObserver<O> responseObserver);
}
