package com.vallalor.publishing.monitoring.aspect;

import com.vallalor.publishing.monitoring.context.IMethodContext;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Singleton aspect with its own aspectOf and hasAspect. The sub-call pointcut excludes annotated
 * methods because the execution pointcut already wraps them; without that exclusion they would be
 * monitored twice.
 */
@Aspect
public class PublishingMonitoringAspect {

    /**
     * Pointcut for all methods annotated with {@link PublishingInstrumented}
     */
    @Pointcut(value = "execution(@com.vallalor.publishing.monitoring.api.PublishingInstrumented * * (..))")
    public void methodsAnnotatedWithPublishingInstrumented() {
    }

    /**
     * Pointcut for all method calls from all Tableau user packages that are made from another method that is annotated
     * with {@link PublishingInstrumented}
     */
    @Pointcut(value = "call(* com.vallalor*..*(..))" +
            " && !call(@com.vallalor.publishing.monitoring.api.PublishingInstrumented * * (..))" +
            " && withincode(@com.vallalor.publishing.monitoring.api.PublishingInstrumented(monitorSubCalls=true) * * (..))")
    public void subCallsWithinMethodsAnnotatedWithPublishingInstrumented() {
    }

    /**
     * Advice wrapping around all methods annotated with {@link PublishingInstrumented}
     *
     * @param joinPoint data for the method that is annotated with {@link PublishingInstrumented}
     * @return the return value for the wrapped method
     * @throws Throwable the error thrown from the wrapped method
     */
    @Around("methodsAnnotatedWithPublishingInstrumented()")
    public Object instrumentAnnotatedMethods(ProceedingJoinPoint joinPoint) throws Throwable {
        // Runs for every execution of an annotated method, whatever the caller.
        return monitorCall(joinPoint);
    }

    /**
     * Advice wrapping around all method calls from all Tableau user packages that are made from another method that is
     * annotated with {@link PublishingInstrumented}.
     * For example:
     * <pre><code>
     * {@literal @}PublishingInstrumented(monitorSubCalls=true)
     * public void a() {
     *     b(); // will be monitored
     *     b(); // will be monitored
     * }
     *
     * {@literal @}PublishingInstrumented
     * public void b() {
     *
     * }
     * </code></pre>
     *
     * @param joinPoint data for the method call
     * @return the return value for the wrapped method call
     * @throws Throwable the error thrown from the wrapped method call
     */
    @Around("subCallsWithinMethodsAnnotatedWithPublishingInstrumented()")
    public Object instrumentSubCallsWithinAnnotatedMethod(ProceedingJoinPoint joinPoint) throws Throwable {
        // Only calls into com.vallalor packages made inside a method annotated with
        // monitorSubCalls=true reach here.
        return monitorCall(joinPoint);
    }

    private Object monitorCall(ProceedingJoinPoint joinPoint) throws Throwable {
        Object o;
        // When monitoring is inactive or the thread was not instrumented, the context comes from a
        // NullMonitoringContext.
        IMethodContext context = createContext(joinPoint);
        Throwable e = null;
        // Any failure (including a rethrown Exception) is recorded so that a failure while closing
        // the context is attached to it as suppressed instead of replacing it
        try {
            try {
                o = joinPoint.proceed();
            }
            catch (Exception javaEx) {
                // Only Exceptions are reported to the context. Errors still propagate and close
                // the context but are not notified.
                context.notifyException(javaEx);
                throw javaEx;
            }
        }
        catch (Throwable throwable) {
            e = throwable;
            throw throwable;
        }
        finally {
            if (null != context) {
                // After a failure, an error from close is attached as suppressed, so the caller
                // still sees the original failure.
                if (null != e) {
                    try {
                        context.close();
                    }
                    catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                }
                else {
                    // On success, an error from close reaches the caller in place of the return
                    // value.
                    context.close();
                }
            }
        }
        return o;
    }

    private IMethodContext createContext(ProceedingJoinPoint joinPoint) {
        return PublishingMonitoringAspectManager
                .getInstance()
                .getContext()
                .monitorMethod(joinPoint.getSignature(), joinPoint.getArgs());
    }

    /**
     * True only if the static initializer created the instance.
     */
    public static boolean hasAspect() {
        return perSingletonInstance != null;
    }

    public static PublishingMonitoringAspect aspectOf() {
        // If construction failed in the static initializer, the stored cause is passed to
        // NoAspectBoundException.
        if (perSingletonInstance == null) {
            throw new NoAspectBoundException("com.vallalor.publishing.monitoring.aspect.PublishingMonitoringAspect",
                    initFailureCause);
        }
        return perSingletonInstance;
    }

    public static PublishingMonitoringAspect perSingletonInstance;
    private static Throwable initFailureCause;

    static {
        // Failures are caught and kept for aspectOf instead of failing class initialization.
        try {
            postClinit();
        }
        catch (Throwable e) {
            initFailureCause = e;
        }
    }

    private static void postClinit() {
        perSingletonInstance = new PublishingMonitoringAspect();
    }
}
