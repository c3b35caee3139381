/*
 * Maintains the EXTRACT_REFRESH_FAILURE rows of data_quality_indicators with direct SQL. Rows are
 * keyed by the acting user's site id, the content type's enum name and the content id. Success and
 * failure calls can come in any order.
 */
package com.elverel.domain.dataquality;

import com.elverel.domain.content.ContentType;
import com.elverel.domain.user.IAuthenticatedUser;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * A failed extract refresh puts an active EXTRACT_REFRESH_FAILURE indicator (set by no user) on the
 * content, or keeps the one it has active; a successful refresh makes it inactive.
 */
@Service
public class DataQualityEventsReceiver implements IDataQualityEventsReceiver {
    /**
     * Stored as the enum constant's name, the same text DataQualityService turns back into an
     * IndicatorName with valueOf.
     */
    private static final String INDICATOR = IDataQualityIndicator.IndicatorName.EXTRACT_REFRESH_FAILURE.name();

    private final JdbcTemplate m_jdbc;

    public DataQualityEventsReceiver(JdbcTemplate jdbc) {
        m_jdbc = jdbc;
    }

    @Override
    public void onExtractRefreshSuccess(IAuthenticatedUser user, ContentType contentType, int contentId) {
        // The is_active condition leaves inactive rows untouched, so their updated_at keeps the
        // time they went inactive; with no row, nothing changes.
        m_jdbc.update("UPDATE data_quality_indicators SET is_active = false, updated_at = now() WHERE site_id = ? AND content_type = ?"
                + " AND content_id = ? AND indicator_type = ? AND is_active", user.getSiteId(), contentType.name(), contentId, INDICATOR);
    }

    @Override
    public void onExtractRefreshFailure(IAuthenticatedUser user, ContentType contentType, int contentId) {
        // Reactivates any matching row, active or not; update returns the changed-row count, and
        // only 0 leads to the insert. Example: a failure then a success left an inactive row, so
        // this sets it active and adds none.
        if (m_jdbc.update("UPDATE data_quality_indicators SET is_active = true, updated_at = now() WHERE site_id = ? AND content_type = ?"
                + " AND content_id = ? AND indicator_type = ?", user.getSiteId(), contentType.name(), contentId, INDICATOR) == 0) {
            // user_id is not given here, which leaves the indicator with no setting user.
            m_jdbc.update("INSERT INTO data_quality_indicators (site_id, content_type, content_id, indicator_type) VALUES (?, ?, ?, ?)",
                    user.getSiteId(), contentType.name(), contentId, INDICATOR);
        }
    }
}
