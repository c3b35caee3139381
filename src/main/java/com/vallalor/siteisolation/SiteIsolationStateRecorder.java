/*
 * Captures, at construction, whether the current thread is marked cross-site and the first valid
 * site context from the registry, then answers later questions against that snapshot. Because the
 * snapshot is fixed, changes to the thread's context after construction are not seen.
 * SiteIsolationCore turns the snapshot into a SiteIsolationState through getRecordedState.
 */
package com.vallalor.siteisolation;

import com.vallalor.siteisolation.interfaces.ICrossSiteContext;

import java.lang.invoke.MethodHandles;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class SiteIsolationStateRecorder {
    private static final Logger LOGGER = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());

    private final SiteContextProviderRegistryService m_siteContextProviderRegistryService;
    private Optional<ISiteContext> m_existingSiteContext = Optional.empty();
    /**
     * Cross-site flag of the thread at the time the snapshot was taken.
     */
    private boolean m_wasCrossSite;

    /**
     * Fetches the site context even on a cross-site thread.
     */
    public SiteIsolationStateRecorder(SiteContextProviderRegistryService siteContextProviderRegistryService) {
        this(siteContextProviderRegistryService, true);
    }

    /**
     * Constructor
     * @param shouldFetchSingleSiteAlways whether the recorder should take a snapshot of the ISiteContext
     *                                    regardless of the site isolation state of the current thread.
     */
    public SiteIsolationStateRecorder(SiteContextProviderRegistryService siteContextProviderRegistryService,
                                      boolean shouldFetchSingleSiteAlways) {
        // Assigned before the snapshot because takeSnapshotOfCurrentState reads the registry.
        m_siteContextProviderRegistryService = siteContextProviderRegistryService;
        takeSnapshotOfCurrentState(shouldFetchSingleSiteAlways);
    }

    /**
     * Take a snapshot of the current state.
     * If the current thread is dealing with cross-site data then there is no single site context.
     */
    private void takeSnapshotOfCurrentState(boolean shouldFetchSingleSiteAlways) {
        ICrossSiteContext crossSiteContext = SiteIsolationThreadLocal.getContext();
        m_wasCrossSite = crossSiteContext.isCurrentThreadCrossSite();
        // With shouldFetchSingleSiteAlways false a cross-site thread leaves the context empty, as
        // in SiteIsolationCore's recorder.
        if (!m_wasCrossSite || shouldFetchSingleSiteAlways) {
            m_existingSiteContext = m_siteContextProviderRegistryService.getSiteContextFromFirstValidContext();
        }
    }

    /**
     * Both absent counts as equal; a recorded context compares through isEqual; a recorded absence
     * against a non-null new context is unequal.
     */
    public boolean isRecordedSingleSiteContextSameAsNewContext(ISiteContext newSiteContext) {
        if (newSiteContext == null && !m_existingSiteContext.isPresent()) {
            return true;
        }
        return m_existingSiteContext.map(iSiteContext -> iSiteContext.isEqual(newSiteContext)).orElse(false);
    }

    /**
     * A cross-site snapshot never counts as the desired single-site state, whatever context it
     * recorded.
     */
    public boolean isDatabaseInDesiredSingleSiteContextState(ISiteContext newSiteContext) {
        return !isCrossSite() && isRecordedSingleSiteContextSameAsNewContext(newSiteContext);
    }

    public boolean isCrossSite() {
        return m_wasCrossSite;
    }

    public boolean isSiteLuidSet() {
        return m_existingSiteContext.map(ISiteContext::isSiteLuidPresent).orElse(false);
    }

    /**
     * An absent context is passed on as null.
     */
    public SiteIsolationState getRecordedState() {
        return new SiteIsolationState(m_wasCrossSite, m_existingSiteContext.orElse(null));
    }

    public Optional<ISiteContext> getRecordedSiteContext() {
        return m_existingSiteContext;
    }
}
