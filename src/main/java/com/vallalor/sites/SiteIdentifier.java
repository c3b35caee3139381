/*
 * Immutable value pairing an optional positive site ID with a luid, compared, hashed and printed
 * by both fields.
 */
package com.vallalor.sites;

import com.google.common.base.Preconditions;

import java.util.Objects;

public class SiteIdentifier {
    private final Integer m_id;
    private final String m_luid;

    public SiteIdentifier(Integer id, String luid) {
        // A null ID passes; 0 or -5 throws IllegalArgumentException. The luid is unchecked and may
        // be null.
        Preconditions.checkArgument(id == null || id > 0, "Site ID can't be 0 or negative");
        m_id = id;
        m_luid = luid;
    }

    public Integer getId() {
        return m_id;
    }

    public String getLuid() {
        return m_luid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison: a subclass instance never equals a plain SiteIdentifier.
        if (o == null || getClass() != o.getClass()) return false;
        SiteIdentifier that = (SiteIdentifier) o;
        return Objects.equals(m_id, that.m_id) && Objects.equals(m_luid, that.m_luid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_id, m_luid);
    }

    @Override
    public String toString() {
        return "SiteID: " + m_id + ", SiteLuid: " + m_luid;
    }
}
