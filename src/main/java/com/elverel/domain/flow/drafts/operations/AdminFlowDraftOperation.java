/*
 * Base class for flow draft gRPC operations that run as the site's service process rather than as
 * the caller. It takes the site ID straight from the request's actor context and asks the
 * authorization service for that site's service process user. It then runs the subclass's apply
 * inside a single-site query for the same site. Errors are logged and mapped onto the observer as
 * in the user-mode base class. There are no dedicated cases for missing data or storage quota, so
 * those fall through to the generic handler.
 */
package com.elverel.domain.flow.drafts.operations;

import com.google.protobuf.Message;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.flows.exceptions.errorcodes.FlowErrorCode;
import com.elverel.domain.exceptions.ForbiddenOperationException;
import com.elverel.domain.exceptions.ThrottledApiException;
import com.elverel.domain.flow.utils.ExceptionMapper;
import com.elverel.domain.user.IAuthenticatedUser;

import io.grpc.stub.StreamObserver;

import javax.persistence.OptimisticLockException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.orm.ObjectOptimisticLockingFailureException;

/**
 * Abstract operation that executes FlowDraft Operations as a service process
 * 
 * @param <I> Request protobuf Type
 * @param <O> Response protobuf Type
 */
public abstract class AdminFlowDraftOperation<I extends Message, O extends Message> {
  private static final Logger LOGGER = LoggerFactory.getLogger(AdminFlowDraftOperation.class);
  private final IAuthorizationService m_authorizationService;
  protected final ExceptionMapper m_exceptionMapper;

  /**
   * Primary constructor for Admin mode operations.
   */
  AdminFlowDraftOperation(IAuthorizationService authorizationService, String operationName) {
    m_authorizationService = authorizationService;
    m_exceptionMapper = new ExceptionMapper(operationName, "FlowDraftGrpcService");
  }
  
  /**
   * Main entry point for operations to implement to handle service process requests.
   * Uses the authorization service to get the site's service process user.
   */
  public void apply(I request, StreamObserver<O> responseObserver, ISingleSiteQueryHandler singleSiteQueryHandler) {
    // Class.toString gives "class " followed by the fully qualified name of the concrete subclass,
    // for example "class
    // com.elverel.domain.flow.drafts.operations.DeletePackagedFilesOperationAdmin".
    final String methodName = this.getClass().toString();
    LOGGER.info("Running flow draft operation in Admin mode: {}", methodName);
    ProtobufActor actor = ActorV1Context.get(request);
    // No session is resolved, so the site ID in the actor alone decides which site the operation
    // acts on.
    int siteId = actor.getSiteId();
    // Assigned in whichever catch clause runs.
    String errorText;
    
    try {
      IAuthenticatedUser authenticatedUser = m_authorizationService.getAuthenticatedServiceProcessUser(siteId);
      singleSiteQueryHandler.makeSingleSiteQuery(siteId, () -> {
        apply(authenticatedUser, request, responseObserver);
      });
    } catch (ForbiddenOperationException e) {
      if (e.getErrorCode() == FlowErrorCode.FLOW_WEB_EDITING_DISABLED_ON_SITE) {
        errorText = "Flow web editing disabled on site in FlowDraftGrpcService.";
        LOGGER.info(errorText);
        responseObserver.onError(m_exceptionMapper.handleException(e, errorText));
      } else {
        // Leaves apply through the rethrow, because the later Exception clause does not catch it.
        throw e;
      }
    } catch (ThrottledApiException e) {
      errorText = "Operation throttled in FlowDraftGrpcService.";
      LOGGER.info(errorText);
      responseObserver.onError(m_exceptionMapper.handleException(e, errorText));
    } catch (OptimisticLockException | ObjectOptimisticLockingFailureException e) {
      errorText = "Retryable version conflict in FlowDraftGrpcService.";
      LOGGER.info(errorText);
      responseObserver.onError(m_exceptionMapper.handleException(e, errorText));
    } catch (Exception e) {
      errorText = "Unrecognized error in FlowDraftGrpcService";
      LOGGER.error(errorText, e);
      responseObserver.onError(m_exceptionMapper.handleException(e, errorText));
    }
  }
  
  abstract void apply(IAuthenticatedUser user, I request, StreamObserver<O> responseObserver);
}
