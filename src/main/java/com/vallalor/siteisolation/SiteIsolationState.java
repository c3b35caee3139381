/*
 * Value object for site isolation, with equality over all four fields so two states can be
 * compared to tell whether the applied state changed. A state is first made from a cross-site flag
 * and a site context, with no transaction name, and is then copied under a transaction name.
 */
package com.vallalor.siteisolation;

import java.util.Objects;
import java.util.Optional;

/**
 * The site isolation state applied to a transaction: cross-site, or the site id and LUID, and the
 * name of the transaction it was applied in (SET LOCAL values end with their transaction, so a
 * state of another transaction is another state).
 */
public class SiteIsolationState {
    private final boolean m_isCrossSite;
    private final Optional<Integer> m_siteId;
    private final Optional<String> m_siteLuid;
    private final String m_transactionName;

    public SiteIsolationState(boolean isCrossSite, ISiteContext siteContext) {
        // A null context gives an empty site id and LUID, and the transaction name starts null.
        this(isCrossSite,
                siteContext == null ? Optional.empty() : siteContext.getSiteId(),
                siteContext == null ? Optional.empty() : siteContext.getSiteLuid(),
                null);
    }

    /**
     * Copies only the flag and the site values. The given name replaces any earlier one, so the
     * same site state under two transactions compares unequal.
     */
    public SiteIsolationState(SiteIsolationState state, String transactionName) {
        this(state.m_isCrossSite, state.m_siteId, state.m_siteLuid, transactionName);
    }

    private SiteIsolationState(boolean isCrossSite, Optional<Integer> siteId, Optional<String> siteLuid, String transactionName) {
        m_isCrossSite = isCrossSite;
        m_siteId = siteId;
        m_siteLuid = siteLuid;
        m_transactionName = transactionName;
    }

    public boolean isCrossSite() {
        return m_isCrossSite;
    }

    public Optional<Integer> getSiteId() {
        return m_siteId;
    }

    public Optional<String> getSiteLuid() {
        return m_siteLuid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SiteIsolationState)) {
            return false;
        }
        SiteIsolationState other = (SiteIsolationState) o;
        // The Optionals compare by content, so states built from different context objects with
        // the same id and LUID are equal. Transaction names compare with Objects.equals, so two
        // null names match.
        return m_isCrossSite == other.m_isCrossSite && m_siteId.equals(other.m_siteId)
                && m_siteLuid.equals(other.m_siteLuid) && Objects.equals(m_transactionName, other.m_transactionName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_isCrossSite, m_siteId, m_siteLuid, m_transactionName);
    }

    @Override
    public String toString() {
        // An empty site id or LUID prints as null.
        return "SiteIsolationState[crossSite=" + m_isCrossSite + ", siteId=" + m_siteId.orElse(null)
                + ", siteLuid=" + m_siteLuid.orElse(null) + ", transaction=" + m_transactionName + "]";
    }
}
