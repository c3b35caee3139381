/*
 * Reads every indicator row of one piece of content on the user's site, active or not, and maps
 * each to an immutable Indicator. It then keeps those whose name falls in one of the requested
 * categories. The category test runs in Java after the query, because the category lives on the
 * IndicatorName enum and not in the table. Rows come back ordered by id, and the filter keeps that
 * order.
 */
package com.elverel.domain.dataquality;

import com.elverel.domain.content.ContentType;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * The data quality indicators of the server repository, on the site of the user.
 */
@Service
public class DataQualityService implements IDataQualityService {
    private final JdbcTemplate m_jdbc;

    public DataQualityService(JdbcTemplate jdbc) {
        m_jdbc = jdbc;
    }

    @Override
    public Collection<IDataQualityIndicator> getDataQualityIndicators(IAuthenticatedUser user, ContentType contentType, int contentId,
                                                                      Collection<IDataQualityIndicator.IndicatorCategory> categories) {
        // The left joins keep indicators with no user or no system user; owner_name then falls
        // back from friendly_name to name to an empty string. user_id is read with getObject so a
        // NULL stays null instead of the 0 that getInt would give. valueOf throws
        // IllegalArgumentException for an indicator_type with no matching constant, which fails
        // the whole call.
        List<IDataQualityIndicator> indicators = m_jdbc.query(
                "SELECT d.id, d.luid, d.user_id, COALESCE(s.friendly_name, s.name, '') AS owner_name, d.indicator_type, d.message, "
                        + "d.is_active, d.is_severe, d.created_at, d.updated_at FROM data_quality_indicators d "
                        + "LEFT JOIN users u ON u.id = d.user_id LEFT JOIN system_users s ON s.id = u.system_user_id "
                        + "WHERE d.site_id = ? AND d.content_type = ? AND d.content_id = ? ORDER BY d.id",
                (row, index) -> new Indicator(row.getInt("id"), row.getString("luid"), (Integer) row.getObject("user_id"),
                        row.getString("owner_name"), row.getBoolean("is_active"), row.getBoolean("is_severe"),
                        IDataQualityIndicator.IndicatorName.valueOf(row.getString("indicator_type")), row.getString("message"),
                        row.getTimestamp("created_at"), row.getTimestamp("updated_at")),
                user.getSiteId(), contentType.name(), contentId);
        // An empty categories collection returns nothing. Example: with only QUALITY_CERTIFICATION
        // requested, a CERTIFIED row is kept and an EXTRACT_REFRESH_FAILURE row, a
        // QUALITY_WARNING, is dropped.
        return indicators.stream()
                .filter(indicator -> categories.contains(indicator.getIndicatorName().getIndicatorCategory()))
                .collect(Collectors.toList());
    }

    private static final class Indicator implements IDataQualityIndicator {
        private final int m_id;
        private final String m_luid;
        private final Integer m_userId;
        private final String m_userDisplayName;
        private final boolean m_active;
        private final boolean m_severe;
        private final IndicatorName m_name;
        private final String m_message;
        private final Date m_createdAt;
        private final Date m_updatedAt;

        Indicator(int id, String luid, Integer userId, String userDisplayName, boolean active, boolean severe, IndicatorName name,
                  String message, Date createdAt, Date updatedAt) {
            m_id = id;
            m_luid = luid;
            m_userId = userId;
            m_userDisplayName = userDisplayName;
            m_active = active;
            m_severe = severe;
            m_name = name;
            m_message = message;
            m_createdAt = createdAt;
            m_updatedAt = updatedAt;
        }

        @Override public int getId() { return m_id; }
        @Override public String getLuid() { return m_luid; }
        /**
         * Empty when user_id was NULL, as for indicators set by no user.
         */
        @Override public Optional<Integer> getUserId() { return Optional.ofNullable(m_userId); }
        @Override public String getUserDisplayName() { return m_userDisplayName; }
        @Override public boolean getIsActive() { return m_active; }
        @Override public boolean getIsSevere() { return m_severe; }
        @Override public IndicatorName getIndicatorName() { return m_name; }
        @Override public String getMessage() { return m_message; }
        @Override public Date getCreatedAt() { return m_createdAt; }
        @Override public Date getUpdatedAt() { return m_updatedAt; }
    }
}
