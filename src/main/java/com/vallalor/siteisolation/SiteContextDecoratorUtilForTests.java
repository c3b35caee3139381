package com.vallalor.siteisolation;

/*
 * Storing this utility so that we can Unit Test some logic related SiteContext
 * without having it managed.
 */
public class SiteContextDecoratorUtilForTests {

    /**
     * Gives a new decorator per call, whose wrapping is a pass-through.
     */
    public static SiteContextDecorator constructDecoratorForUnitTests() {
        return new MockSiteContextDecorator();
    }
}
