package com.vallalor.loom.rest.aspects;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.MDC;

/**
 * Extends the logging MDC of a REST call with the resource method that serves it, for the
 * duration of the call.
 */
@Aspect
public class ExtendMaestroMdcAspect {

    static final String MDC_KEY = "restMethod";

    @Around("execution(public * com.vallalor.loom.rest.resources..*(..))")
    public Object extendMdc(ProceedingJoinPoint joinPoint) throws Throwable {
        String previous = MDC.get(MDC_KEY);
        MDC.put(MDC_KEY, joinPoint.getSignature().getDeclaringType().getSimpleName() + "."
                + joinPoint.getSignature().getName());
        try {
            return joinPoint.proceed();
        } finally {
            if (previous == null) {
                MDC.remove(MDC_KEY);
            } else {
                MDC.put(MDC_KEY, previous);
            }
        }
    }
}
