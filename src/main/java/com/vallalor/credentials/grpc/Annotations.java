package com.vallalor.credentials.grpc;

import com.vallalor.credentials.exceptions.CredentialsServiceStatusException;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.microservices.context.v1.IActor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.UUID;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

// implementation logic that would work across all credentials service operations
@Aspect
@Component
/**
 * Contains AOP methods to intercept credentials-service gRPC calls
 */
public class Annotations {
    static private final Logger LOGGER = LoggerFactory.getLogger(Annotations.class);

    /**
     * Around advice for the credentials-service annotation
     * Will be used on each gRPC call made to the service.
     * 1. Call validateSite
     * 2. Finally rethrow with gRPC function name instead of AOP wrapper name
     */
    @Around("@annotation(com.vallalor.credentials.grpc.Annotations.Wrap)")
    public void wrap(ProceedingJoinPoint pjp) throws Throwable {
        // This runs outside the try, so its unauthenticated and permission-denied exceptions are
        // thrown as built and are not passed through formatStatusException.
        validateSite(pjp);
        try {
            // The advice discards the return value and returns void, so it only suits void methods
            // such as gRPC handlers.
            pjp.proceed();
        } catch (Exception e) {
            // Any Exception, checked or not, is replaced by a status exception named after the
            // advised method; rethrowWithGrpcFuncName never returns normally.
            rethrowWithGrpcFuncName(pjp, e);
        } catch (Throwable t) {
            // Non-Exception throwables such as Errors are logged and rethrown unchanged.
            LOGGER.error("Caught throwable in wrap.", t);
            throw t;
        }
    }

    /**
     * Custom annotation to mark methods as needing the wrap implementation
     */
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface Wrap {
    }

    private IActor getActor(MethodSignature caller) {
        IActor actor = ActorV1Context.get();
        // A missing actor is reported as unauthenticated rather than as a null dereference later
        // in the handler.
        if (actor == null) {
            String msg = "Actor is required but was not provided.";
            LOGGER.warn(msg);
            throw CredentialsServiceStatusException
                    .createOperationUnauthenticatedException(msg, caller.getName());
        }
        return actor;
    }

    private void validateSite(JoinPoint joinPoint) {
        MethodSignature caller = (MethodSignature) joinPoint.getSignature();

        IActor actor = getActor(caller);
        try {
            // The site LUID must parse as a UUID. Any failure here, including a null LUID, becomes
            // permission denied.
            UUID.fromString(actor.getSiteLuid());
        } catch (Exception e) {
            String msg = "Actor has invalid site LUID: " + actor.getSiteLuid();
            LOGGER.warn(msg);
            throw CredentialsServiceStatusException
                    .createOperationPermissionDeniedException(msg, caller.getName());
        }
    }

    private void rethrowWithGrpcFuncName(JoinPoint joinPoint, Exception ex) {
        MethodSignature caller = (MethodSignature) joinPoint.getSignature();
        throw CredentialsServiceStatusException.formatStatusException(caller.getName(), ex);
    }
}
