/*
 * Immutable pair of a site's LUID and numeric id, with value equality over both fields and a
 * readable form such as "site <luid> (siteId=5)".
 */
package com.vallalor.datamonitoring;

import java.util.Objects;
import java.util.UUID;

public class SiteIdentifier {
    private final UUID m_luid;
    private final int m_id;

    public SiteIdentifier(UUID siteLuid, int siteId) {
        m_luid = siteLuid;
        m_id = siteId;
    }

    public UUID getLuid() {
        return m_luid;
    }

    public int getId() {
        return m_id;
    }

    @Override
    public String toString() {
        return String.format("site %s (siteId=%d)", m_luid, m_id);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof SiteIdentifier)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        SiteIdentifier other = (SiteIdentifier) obj;
        // Both id and LUID must match, so the same LUID with a different id is a different site;
        // this instance's LUID must be non-null.
        return this.getId() == other.getId() && this.getLuid().equals(other.getLuid());
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.getLuid(), this.getId());
    }
}
