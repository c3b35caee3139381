package com.elverel.domain.observation;

/**
 * The topics of the server's own notifications (IVizportalNotificationService).
 */
public enum Topic {
    /** A workbook's owner changed, and with it the permissions derived from the owner. */
    WORKBOOK_DERIVED_PERMS_CHANGED,
    /** A data source's owner changed, and with it the permissions derived from the owner. */
    DATASOURCE_DERIVED_PERMS_CHANGED
}
