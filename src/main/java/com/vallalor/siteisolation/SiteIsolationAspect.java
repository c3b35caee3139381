/*
 * Around advice on methods carrying either @Transactional annotation in the com.elverel and
 * com.vallalor package trees runs each call through SiteIsolationCore.withSiteIsolationParam. That
 * applies the thread's site isolation state to the already open transaction for the call's
 * duration. The advice acts only when the core was injected and both the main and aspect flags are
 * on; otherwise the call proceeds untouched. Methods annotated @NotSiteIsolated and code inside
 * this aspect are excluded.
 */
package com.vallalor.siteisolation;

import com.vallalor.featureflag.IFeatureFlagService;

import java.util.concurrent.atomic.AtomicReference;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;

/**
 * The transaction advice takes precedence, so it wraps this advice and the transaction is already
 * open when this runs. Spring AOP refuses AspectJ's declare precedence and orders by @Order: at the
 * lowest precedence, the order of the transaction advisor too, the advisor is applied first.
 */
@Aspect
@Configurable
@Order(Ordered.LOWEST_PRECEDENCE)
public class SiteIsolationAspect {

    @Autowired
    private SiteIsolationCore m_siteIsolationCore;

    @Autowired
    private IFeatureFlagService m_featureFlagService;

    @Pointcut("(execution(* com.elverel..* .*(..)) || execution(* com.vallalor..* .*(..))) &&" +
        "notWithinCurrentClass() && " +
        "notWhenMarkedAsNotSiteIsolated()")
    private void withinTableau() {
    }

    @Pointcut("!within(SiteIsolationAspect)")
    private void notWithinCurrentClass() {
    }

    @Pointcut("!@annotation(com.vallalor.siteisolation.NotSiteIsolated)")
    private void notWhenMarkedAsNotSiteIsolated() {
    }

    @Pointcut("@annotation(org.springframework.transaction.annotation.Transactional) || @annotation(javax.transaction.Transactional)")
    private void transactionalAnnotation() {
    }

    @Around("transactionalAnnotation() && withinTableau()")
    public Object withSiteIsolationParam(final ProceedingJoinPoint jp) throws Throwable {
        if (m_siteIsolationCore != null && isFeatureFlagEnabled()) {
            // proceed() throws Throwable, which a Supplier cannot. The lambda stores it and
            // returns null, so withSiteIsolationParam sees a normal completion and restores the
            // previous state; the saved Throwable is then rethrown unchanged below.
            AtomicReference<Throwable> savedThrowable = new AtomicReference<>(null);
            Object retVal = m_siteIsolationCore.withSiteIsolationParam(() -> {
                try {
                    return jp.proceed();
                } catch (Throwable throwable) {
                    savedThrowable.set(throwable);
                    return null;
                }
            }, () -> jp.getStaticPart().getSignature().getName());
            if (savedThrowable.get() != null) {
                throw savedThrowable.get();
            }
            return retVal;
        }
        return jp.proceed();
    }

    private boolean isFeatureFlagEnabled() {
        return SiteIsolationFeatureFlagChecker.isAspectRunningEnabled(m_featureFlagService);
    }
}
