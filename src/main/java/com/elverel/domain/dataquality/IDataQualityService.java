package com.elverel.domain.dataquality;

import com.elverel.domain.content.ContentType;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.Collection;

/**
 * The data quality warnings and certifications of content.
 */
public interface IDataQualityService {
    /**
     * @return the indicators of those categories on the content
     */
    Collection<IDataQualityIndicator> getDataQualityIndicators(IAuthenticatedUser user, ContentType contentType, int contentId,
                                                               Collection<IDataQualityIndicator.IndicatorCategory> categories);
}
