/*
 * Keeps the current thread's site context in a static ThreadLocal that starts out empty. The
 * single-site query handler and the decorator set and clear it through the static methods. The
 * instance getContext lets the registry service query it like any other provider.
 */
package com.vallalor.siteisolation;

import java.lang.invoke.MethodHandles;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
class SiteContextProvider implements ISiteContextProvider {
    private static final Logger LOGGER = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());

    private static final ThreadLocal<Optional<ISiteContext>> THREAD_LOCAL_CONTEXT = ThreadLocal.withInitial(Optional::empty);

    static void setContext(ISiteContext siteContext) {
        LOGGER.debug("Setting context: " + siteContext.toString());
        // Optional.of rejects null, so a null context fails here, after the debug line has already
        // dereferenced it.
        THREAD_LOCAL_CONTEXT.set(Optional.of(siteContext));
    }

    static void unset() {
        LOGGER.debug("Unsetting context");
        // remove drops the entry entirely; the next read re-creates it as an empty Optional
        // through withInitial.
        THREAD_LOCAL_CONTEXT.remove();
    }

    @Override
    public Optional<ISiteContext> getContext() {
        return getStaticContext();
    }

    static Optional<ISiteContext> getStaticContext() {
        LOGGER.trace("Getting context: " + THREAD_LOCAL_CONTEXT.get().toString());
        return THREAD_LOCAL_CONTEXT.get();
    }
}
