/*
 * Identifies one worksheet inside a server view by pairing a SheetIdentifier with a worksheet
 * UUID, and forwards the view and site getters to that sheet so callers need not unwrap it. Two
 * constructors build the same shape, either from raw ids or from an existing SheetIdentifier.
 * Equality and hashing combine the sheet identity with the worksheet id.
 */
package com.vallalor.datamonitoring;

import java.util.Objects;
import java.util.UUID;

public class ViewIdentifier {
    private final SheetIdentifier m_sheetIdentifier;
    private final UUID m_worksheetId;

    /**
     * Builds a new SheetIdentifier, and through it a new SiteIdentifier, from the raw values.
     */
    public ViewIdentifier(UUID serverViewLuid, int serverViewId,
          UUID siteLuid, int siteId, UUID worksheetId) {
        m_sheetIdentifier = new SheetIdentifier(serverViewLuid, serverViewId, siteLuid, siteId);
        m_worksheetId = worksheetId;
    }

    /**
     * Stores the given sheet reference directly, so several views may share one SheetIdentifier.
     */
    public ViewIdentifier(SheetIdentifier sheetIdentifier, UUID worksheetId) {
        m_sheetIdentifier = sheetIdentifier;
        m_worksheetId = worksheetId;
    }

    public SheetIdentifier getSheetIdentifier() {
        return m_sheetIdentifier;
    }

    public SiteIdentifier getSiteIdentifier() {
        return this.getSheetIdentifier().getSiteIdentifier();
    }

    public UUID getWorksheetId() {
        return m_worksheetId;
    }

    public UUID getServerViewLuid() {
        return m_sheetIdentifier.getServerViewLuid();
    }

    public UUID getSiteLuid() {
        return m_sheetIdentifier.getSiteLuid();
    }

    public int getServerViewId() {
        return m_sheetIdentifier.getServerViewId();
    }

    public int getSiteId() {
        return m_sheetIdentifier.getSiteId();
    }

    @Override
    public String toString() {
        // Nests the sheet's text, giving for example "worksheet <uuid> on server view <uuid>
        // (viewId=7) on site <uuid> (siteId=3)".
        return String.format("worksheet %s on %s", m_worksheetId, this.getSheetIdentifier());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ViewIdentifier)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        ViewIdentifier that = (ViewIdentifier) obj;
        // Sheet equality already covers view LUID, view id and site, so two views match only when
        // all of those and the worksheet id agree; this instance's worksheet id must be non-null.
        return this.getSheetIdentifier().equals(that.getSheetIdentifier())
              && this.getWorksheetId().equals(that.getWorksheetId());
    }

    @Override
    public int hashCode() {
        // Hashes the sheet and worksheet id, the two values equals compares.
        return Objects.hash(this.getSheetIdentifier(), this.getWorksheetId());
    }
}
