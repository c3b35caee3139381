package com.elverel.domain.dataquality;

import java.util.Date;
import java.util.Optional;

/**
 * A data quality warning or certification that a user put on a piece of content.
 */
public interface IDataQualityIndicator {
    enum IndicatorCategory {
        QUALITY_WARNING,
        QUALITY_CERTIFICATION
    }

    enum IndicatorName {
        DEPRECATED(IndicatorCategory.QUALITY_WARNING),
        WARNING(IndicatorCategory.QUALITY_WARNING),
        STALE_DATA(IndicatorCategory.QUALITY_WARNING),
        UNDER_MAINTENANCE(IndicatorCategory.QUALITY_WARNING),
        SENSITIVE_DATA(IndicatorCategory.QUALITY_WARNING),
        EXTRACT_REFRESH_FAILURE(IndicatorCategory.QUALITY_WARNING),
        CERTIFIED(IndicatorCategory.QUALITY_CERTIFICATION);

        private final IndicatorCategory m_category;

        IndicatorName(IndicatorCategory category) {
            m_category = category;
        }

        public IndicatorCategory getIndicatorCategory() {
            return m_category;
        }
    }

    int getId();

    String getLuid();

    /**
     * @return the user who set it, when a user did
     */
    Optional<Integer> getUserId();

    String getUserDisplayName();

    boolean getIsActive();

    boolean getIsSevere();

    IndicatorName getIndicatorName();

    String getMessage();

    Date getCreatedAt();

    Date getUpdatedAt();
}
