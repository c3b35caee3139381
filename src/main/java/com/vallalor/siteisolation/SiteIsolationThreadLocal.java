/*
 * Per-thread holder of the cross-site context, read with getContext and replaced with setContext.
 */
package com.vallalor.siteisolation;

import com.vallalor.siteisolation.interfaces.ICrossSiteContext;

/**
 * The cross-site context of each thread; a thread with none set is not cross-site.
 */
public final class SiteIsolationThreadLocal {
    private static final ICrossSiteContext NOT_CROSS_SITE = new CrossSiteContext(false);
    /**
     * Every thread starts with the shared not-cross-site context, so getContext returns null only
     * if null was set.
     */
    private static final ThreadLocal<ICrossSiteContext> THREAD_LOCAL_CONTEXT = ThreadLocal.withInitial(() -> NOT_CROSS_SITE);

    private SiteIsolationThreadLocal() {
    }

    public static ICrossSiteContext getContext() {
        return THREAD_LOCAL_CONTEXT.get();
    }

    public static void setContext(ICrossSiteContext context) {
        THREAD_LOCAL_CONTEXT.set(context);
    }

    /**
     * Removing the value lets the next get restore the default, so a reused thread does not keep a
     * cross-site flag.
     */
    public static void unset() {
        THREAD_LOCAL_CONTEXT.remove();
    }
}
