package com.vallalor.siteisolation;

import com.vallalor.siteisolation.interfaces.ICrossSiteContext;

/**
 * The cross-site flag a thread carries in {@link SiteIsolationThreadLocal}.
 */
public class CrossSiteContext implements ICrossSiteContext {
    private final boolean m_isCrossSite;

    public CrossSiteContext(boolean isCrossSite) {
        m_isCrossSite = isCrossSite;
    }

    @Override
    public boolean isCurrentThreadCrossSite() {
        return m_isCrossSite;
    }
}
