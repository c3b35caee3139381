/*
 * AspectJ around advice that times each method annotated with Instrumented and reports through
 * Instrumentation; aspectOf returns the single static instance.
 */
package com.elverel.instrumentation;

import java.util.concurrent.TimeUnit;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Around advice of {@link Instrumented} methods: counts each call as "name.success" or "name.fail" and records
 * its duration in milliseconds under the name.
 */
@Aspect
public class InstrumentationAspect {
    private static final InstrumentationAspect INSTANCE = new InstrumentationAspect();

    public static InstrumentationAspect aspectOf() {
        return INSTANCE;
    }

    @Around("execution(* *(..)) && @annotation(instrumented)")
    public Object aroundTableauAnnotatedMethod(ProceedingJoinPoint joinPoint, Instrumented instrumented)
            throws Throwable {
        long start = System.nanoTime();
        boolean success = false;
        try {
            Object result = joinPoint.proceed();
            // Set only after proceed returns, so a thrown exception leaves it false and is counted
            // as a fail before it propagates.
            success = true;
            return result;
        } finally {
            String name = instrumented.value();
            Instrumentation.meter(name + (success ? ".success" : ".fail"));
            // The duration is truncated to whole milliseconds, so a 1.9 ms call records 1.
            Instrumentation.sample(name, TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start));
        }
    }
}
