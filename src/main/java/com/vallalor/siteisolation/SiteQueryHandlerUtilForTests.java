/*
 * Builds query handlers that run each given lambda once on the calling thread, with no per-site or
 * cross-site handling around it, plus static helpers that store a cross-site context in
 * SiteIsolationThreadLocal or clear it. Most Runnable and throwing-runnable overloads wrap their
 * task in a lambda that returns null and pass it to the matching value-returning overload. That
 * way every path ends in a single get, call or run of the caller's code.
 */
package com.vallalor.siteisolation;

import com.vallalor.siteisolation.interfaces.ICrossSiteContext;

import java.util.concurrent.Callable;
import java.util.function.Supplier;

// This class is used for tests that use mock-based actions in site isolated tests
public class SiteQueryHandlerUtilForTests {
    /**
     * The query name is never used; each method returns whatever the lambda yields, and exceptions
     * from the Callable propagate unchanged.
     */
    private static class FakeCrossSiteQueryHandler implements ICrossSiteQueryHandler {
        @Override
        public <T> T makeCrossSiteQuery(String queryName, Supplier<T> lambda) {
            return lambda.get();
        }

        @Override
        public <T> T makeCrossSiteQueryThrowsException(String queryName, Callable<T> lambda) throws Exception {
            return lambda.call();
        }
    }

    public static ICrossSiteQueryHandler createCrossSiteQueryHandlerTestInstance() {
        return new FakeCrossSiteQueryHandler();
    }

    // This is a test helper function to set a siteIsolationContext for site isolation tests.
    public static void setCrossSiteContextForTest() {
        final ICrossSiteContext crossSiteContext = new CrossSiteContext(true);
        SiteIsolationThreadLocal.setContext(crossSiteContext);
    }

    /**
     * Clears whatever context setCrossSiteContextForTest stored;
     * SiteIsolationIntegrationDBTestBase.resetSiteContext calls this before writing the state to
     * the database.
     */
    public static void unsetCrossSiteContextForTest() {
        SiteIsolationThreadLocal.unset();
    }

    /**
     * Site id and LUID arguments are never checked or used, so any value, including an unknown
     * site, simply runs the lambda and returns its result.
     */
    private static class FakeSingleSiteQueryHandler implements ISingleSiteQueryHandler {
        @Override
        public <T> T makeSingleSiteQuery(String siteLuid, Supplier<T> lambda) {
            return lambda.get();
        }

        @Override
        public void makeSingleSiteQuery(String siteLuid, Runnable lambda) {
            // Adapts the Runnable to a Supplier that returns null so it reuses the Supplier
            // overload; that null result is discarded.
            makeSingleSiteQuery(siteLuid, () -> {
                lambda.run();
                return null;
            });
        }

        @Override
        public <T> T makeSingleSiteQuery(int siteId, Supplier<T> lambda) {
            return lambda.get();
        }

        @Override
        public <T> T makeSingleSiteQuery(int siteId, String siteLuid, Supplier<T> lambda) {
            return lambda.get();
        }

        @Override
        public void makeSingleSiteQuery(int siteId, Runnable lambda) {
            makeSingleSiteQuery(siteId, () -> {
                lambda.run();
                return null;
            });
        }

        @Override
        public void makeSingleSiteQuery(int siteId, String siteLuid, Runnable lambda) {
            // Unlike the other Runnable overloads, this one runs the task directly instead of
            // delegating to a Supplier overload.
            lambda.run();
        }

        @Override
        public <T> T makeSingleSiteQueryThrowsException(String siteLuid, Callable<T> lambda) throws Exception {
            return lambda.call();
        }

        @Override
        public void makeSingleSiteQueryThrowsException(String siteLuid, IThrowingRunnable lambda) throws Exception {
            // Wrapping as a Callable lets checked exceptions thrown by the runnable pass through
            // the Callable overload unchanged.
            makeSingleSiteQueryThrowsException(siteLuid, () -> {
                lambda.run();
                return null;
            });
        }

        @Override
        public <T> T makeSingleSiteQueryThrowsException(int siteId, Callable<T> lambda) throws Exception {
            return lambda.call();
        }

        /**
         * siteId is a boxed Integer here, so null is accepted; it is ignored either way.
         */
        @Override
        public <T> T makeSingleSiteQueryThrowsException(Integer siteId, String siteLuid, Callable<T> lambda) throws Exception {
            return lambda.call();
        }

        @Override
        public void makeSingleSiteQueryThrowsException(int siteId, IThrowingRunnable lambda) throws Exception {
            makeSingleSiteQueryThrowsException(siteId, () -> {
                lambda.run();
                return null;
            });
        }
    }

    public static ISingleSiteQueryHandler createSingleSiteQueryHandlerTestInstance() {
        return new FakeSingleSiteQueryHandler();
    }
}
