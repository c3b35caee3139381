package com.vallalor.siteisolation;

import java.util.concurrent.Callable;

/**
 * This mock class will be used only for unit tests that do not require site isolation context
 */
public class MockSiteContextDecorator extends SiteContextDecorator {

    // constructor left nulls since not needed, given methods is being overridden
    public MockSiteContextDecorator() {
        // The parent gets null, and both overrides below hand back their argument without touching
        // any site context.
        super(null);
    }

    /*
     * This is used to wrap runnables.
     */
    @Override
    public Runnable apply(Runnable runnable) {
        return runnable;
    }

    /**
     * Same callable returned, so it runs with whatever context the calling thread has.
     */
    @Override
    public <T> Callable<T> wrapCallable(Callable<T> callable) {
        return callable;
    }
}
