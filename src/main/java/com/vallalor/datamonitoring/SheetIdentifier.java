/*
 * Value object naming a server view within a site by both its LUID and numeric id, with the site
 * held as a SiteIdentifier built from the constructor arguments. Equality and hashing cover view
 * LUID, view id and site together, so instances can serve as map keys and set members, and
 * toString gives a readable description.
 */
package com.vallalor.datamonitoring;

import java.util.Objects;
import java.util.UUID;

public class SheetIdentifier {
    private final UUID m_viewLuid;
    private final int m_viewId;
    private final SiteIdentifier m_siteIdentifier;

    /**
     * Creates its own SiteIdentifier, so two sheets on one site hold equal but distinct site
     * objects.
     */
    public SheetIdentifier(UUID viewLuid, int viewId, UUID siteLuid, int siteId) {
        m_viewLuid = viewLuid;
        m_viewId = viewId;
        m_siteIdentifier = new SiteIdentifier(siteLuid, siteId);
    }

    public SiteIdentifier getSiteIdentifier() {
        return m_siteIdentifier;
    }

    public UUID getServerViewLuid() {
        return m_viewLuid;
    }

    public int getServerViewId() {
        return m_viewId;
    }

    public UUID getSiteLuid() {
        return m_siteIdentifier.getLuid();
    }

    public int getSiteId() {
        return m_siteIdentifier.getId();
    }

    @Override
    public String toString() {
        return String.format("server view %s (viewId=%d) on %s", m_viewLuid, m_viewId, m_siteIdentifier);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof SheetIdentifier)) {
            return false;
        }
        if (obj == this) {
            return true;
        }

        SheetIdentifier other = (SheetIdentifier) obj;
        // Compares the int id first; this instance's view LUID must be non-null, since equals is
        // called on it.
        return this.getServerViewId() == other.getServerViewId()
              && this.getServerViewLuid().equals(other.getServerViewLuid())
              && this.getSiteIdentifier().equals(other.getSiteIdentifier());
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal instances get equal hash
        // codes.
        return Objects.hash(this.getServerViewLuid(), this.getServerViewId(), this.getSiteIdentifier());
    }
}
