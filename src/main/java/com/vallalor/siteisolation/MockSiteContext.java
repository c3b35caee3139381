/*
 * Supplies a fixed site context for tests: the site id given at construction is always reported,
 * while the site LUID is always empty.
 */
package com.vallalor.siteisolation;

import java.util.Optional;

public class MockSiteContext implements ISiteContext {
    int m_siteId;
    public MockSiteContext(int expectedSiteId) {
        m_siteId = expectedSiteId;
    }

    @Override
    public Optional<String> getSiteLuid() {
        return Optional.empty();
    }

    /*
     * Mock only site Id
     */
    @Override
    public Optional<Integer> getSiteId() {
        return Optional.of(m_siteId);
    }
}
