package com.vallalor.siteisolation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/*
 * This class is responsible for setting the SiteIsolationContext state both in-memory and in the database
 */
@Component
public class SiteIsolationIntegrationDBTestBase {

    @Autowired
    private SiteIsolationCore m_siteIsolationCore;

    public void setCrossSiteContext() {
        // The thread-local context is changed first, so the database write that follows records
        // the new cross-site state.
        SiteQueryHandlerUtilForTests.setCrossSiteContextForTest();
        m_siteIsolationCore.setCurrentSiteIsolationStateInDatabase();
    }

    /*
     * Unsets the crossSiteContext
     */
    public void resetSiteContext() {
        // Unset before the database write, so the stored state matches the cleared context.
        SiteQueryHandlerUtilForTests.unsetCrossSiteContextForTest();
        m_siteIsolationCore.setCurrentSiteIsolationStateInDatabase();
    }
}
