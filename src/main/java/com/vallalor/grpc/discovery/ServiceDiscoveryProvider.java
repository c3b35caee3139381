/*
 * Holds the most recent Spring ApplicationContext in a static atomic reference, so that code that
 * cannot use injection can look up the IServiceDiscovery and PropertyResolver beans through static
 * methods. Spring fills the reference either through the ApplicationContextAware callback or
 * through the context-initialized event, and both go through setApplicationContext. Each new
 * context replaces the old one, and the change is logged according to how the two contexts are
 * related. The static getters read the reference directly, so they only work after one of these
 * calls has happened.
 */
package com.vallalor.grpc.discovery;

import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.event.ApplicationContextInitializedEvent;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationListener;
import org.springframework.core.env.PropertyResolver;
import org.springframework.stereotype.Component;

// Gives static access to the IServiceDiscovery and PropertyResolver beans of the ApplicationContext.
//   - Provides Bean references to classes that cannot obtain them through either constructor or field injection.
//   - Implements ApplicationContextAware and ApplicationListener<ApplicationContextInitializedEvent> to obtain
//     ApplicationContext handle.
//   - Implements static methods to locate IServiceDiscovery and PropertyResolver object references.
@Component
@Deprecated
public final class ServiceDiscoveryProvider
        implements ApplicationContextAware, ApplicationListener<ApplicationContextInitializedEvent>
{
    private static final Logger LOGGER = LoggerFactory.getLogger(ServiceDiscoveryProvider.class);

    /**
     * Static so that the static getters can reach it; getAndSet in setApplicationContext swaps in
     * the new context and returns the previous one in a single atomic step.
     */
    private static final AtomicReference<ApplicationContext> ATOMIC_CONTEXT = new AtomicReference<>();

    private ServiceDiscoveryProvider()
    {
        // Prevent instantiation
    }

    @Deprecated
    public static IServiceDiscovery getServiceDiscovery()
    {
        return getBean(IServiceDiscovery.class);
    }

    @Deprecated
    public static PropertyResolver getPropertyResolver()
    {
        return getBean(PropertyResolver.class);
    }

    @Deprecated
    private static <T> T getBean(final Class<T> beanClass)
    {
        // Callers must wait until a context has been set: before that, get() returns null and this
        // call throws a NullPointerException. Otherwise the context itself decides what happens
        // when there is no bean, or more than one bean, of the type.
        return ATOMIC_CONTEXT.get().getBean(beanClass);
    }

    private static boolean isSameNonNullContext(final ApplicationContext c1, final ApplicationContext c2)
    {
        // Compares by identity, not equals. A null first argument gives false, so two root
        // contexts, whose parents are both null, are not treated as siblings.
        return null != c1 && c1 == c2;
    }

    // ApplicationContextAware Implementation
    public void setApplicationContext(@Nonnull final ApplicationContext newContext)
    {
        // The new context always replaces the old one, so the last caller wins; the returned old
        // value is used only to choose the log message below.
        final ApplicationContext oldContext = ATOMIC_CONTEXT.getAndSet(newContext);

        if (null == oldContext)
        {
            LOGGER.info("ApplicationContext initialized");
        }
        else if (oldContext != newContext)
        {
            // The change is classified from the two parents. It is a sibling when both contexts
            // share a non-null parent, a parent when the new context is the old one's parent, and
            // a child when the old context is the new one's parent. For example, old and new both
            // with parent P is logged as a sibling.
            final ApplicationContext newParent = newContext.getParent();
            final ApplicationContext oldParent = oldContext.getParent();

            if (isSameNonNullContext(newParent, oldParent))
            {
                LOGGER.debug("ApplicationContext changed to sibling");
            }
            else if (isSameNonNullContext(newContext, oldParent))
            {
                LOGGER.debug("ApplicationContext changed to parent");
            }
            else if (isSameNonNullContext(oldContext, newParent))
            {
                LOGGER.debug("ApplicationContext changed to child");
            }
            else
            {
                // Reached for every other pair, including two different contexts that both have no
                // parent.
                LOGGER.warn(
                        "ApplicationContext changed to unrelated context," +
                                " possible Bean leak. Run this application in a separate Java VM.");
            }
        }
    }

    @Override
    public void onApplicationEvent(final ApplicationContextInitializedEvent event)
    {
        LOGGER.warn("onApplicationEvent called with {}.", event.getApplicationContext());
        // Uses the same swap-and-log path, so receiving both the callback and the event for the
        // same context logs nothing the second time, because old and new are then the same object.
        setApplicationContext(event.getApplicationContext());
    }
}
