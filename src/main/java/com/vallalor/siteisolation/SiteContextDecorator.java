/*
 * Carries the submitting thread's site context into work that runs on another thread. Each wrapper
 * captures the context from SiteContextProviderRegistryService when it is constructed, on the
 * submitting thread. When run, it installs that context in SiteContextProvider's thread-local,
 * runs the job and always unsets the thread-local afterward, so a reused thread does not keep the
 * context. The Runnable wrapper rethrows unchecked exceptions and wraps checked ones in a
 * TableauRuntimeException. The Callable wrapper lets every exception pass unchanged.
 */
package com.vallalor.siteisolation;

import com.google.common.base.Throwables;
import com.vallalor.threadutils.ICallableDecorator;
import com.vallalor.threadutils.IRunnableDecorator;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauRuntimeException;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.lang.invoke.MethodHandles;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SiteContextDecorator implements IRunnableDecorator, ICallableDecorator {
    private SiteContextProviderRegistryService m_siteContextProviderRegistryService;
    private static final Logger LOGGER = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());

    @Autowired
    public SiteContextDecorator(SiteContextProviderRegistryService siteContextProviderRegistryService) {
        m_siteContextProviderRegistryService = siteContextProviderRegistryService;
    }

    @Override
    public Runnable apply(Runnable runnable) {
        return new RunnableWithSiteContext(runnable);
    }

    @Override
    public <T> Callable<T> wrapCallable(Callable<T> callable) {
        return new CallableWithSiteContext<>(callable);
    }

    private class RunnableWithSiteContext implements Runnable {
        private final Runnable m_job;
        private Optional<ISiteContext> m_siteContext;

        RunnableWithSiteContext(Runnable job) {
            m_job = Objects.requireNonNull(job);
            // Captured at decoration time on the caller's thread, not when the job later runs on
            // the worker thread.
            m_siteContext = m_siteContextProviderRegistryService.getContext();

            logIfSiteContextIsMissing(m_siteContext);
        }

        public void run() {
            try {
                // With nothing captured, the job runs with no context set from here.
                m_siteContext.ifPresent(SiteContextProvider::setContext);
                m_job.run();
            } catch (Exception e) {
                // RuntimeExceptions are rethrown as they are; only checked exceptions reach the
                // wrapping below.
                Throwables.throwIfUnchecked(e);

                // Reuses the outermost status info found in the exception chain. If there is none,
                // it falls back to an internal system error code.
                throw new TableauRuntimeException(
                    ServerStatusInfo.getOutermostStatusInfo(e)
                        .orElse(new ServerStatusInfo(new TableauErrorCode(2009319135), TableauErrorSource.System, TableauStatusCode.INTERNAL)),
                    e);
            } finally {
                // Runs even when nothing was captured, so a context the job itself set is also
                // cleared.
                SiteContextProvider.unset();
            }
        }
    }

    private class CallableWithSiteContext<T> implements Callable<T> {
        private final Callable<T> m_job;
        private Optional<ISiteContext> m_siteContext;

        CallableWithSiteContext(Callable<T> job) {
            m_job = Objects.requireNonNull(job);
            m_siteContext = m_siteContextProviderRegistryService.getContext();

            logIfSiteContextIsMissing(m_siteContext);
        }

        @Override
        public T call() throws Exception {
            try {
                // Mirrors the Runnable wrapper, but a Callable may throw checked exceptions, so no
                // wrapping is needed.
                m_siteContext.ifPresent(SiteContextProvider::setContext);
                return m_job.call();
            } finally {
                SiteContextProvider.unset();
            }
        }
    }

    private static void logIfSiteContextIsMissing(Optional<ISiteContext> siteContext) {
        if (!siteContext.isPresent()) {
            // The new Throwable makes the trace record include the stack of the code that created
            // the wrapper.
            LOGGER.trace("No site context present. This only matters if you see an \"Unrecognized configuration parameter 'tableau.site_id'\" error subsequently in the thread started here.", new Throwable());
        }
    }
}
