/*
 * Immutable holder for a site's numeric ID and LUID, either of which may be null. getSiteLuid
 * treats null and the empty string alike as absent. getSiteId is empty only for a null ID, so an
 * ID of 0 still comes back present.
 */
package com.vallalor.siteisolation;

import com.google.common.base.Strings;

import java.util.Optional;

public class SiteContext implements ISiteContext {
    private final Integer m_siteId;
    private final String m_siteLuid;

    public SiteContext(int siteId) {
        m_siteId = siteId;
        m_siteLuid = null;
    }

    public SiteContext(Integer siteId, String siteLuid) {
        m_siteId = siteId;
        m_siteLuid = siteLuid;
    }

    public SiteContext(String siteLuid) {
        m_siteLuid = siteLuid;
        m_siteId = null;
    }

    @Override
    public Optional<String> getSiteLuid() {
        return Strings.isNullOrEmpty(m_siteLuid) ? Optional.empty() : Optional.of(m_siteLuid);
    }

    @Override
    public Optional<Integer> getSiteId() {
        return Optional.ofNullable(m_siteId);
    }
}
