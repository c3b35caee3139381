package com.elverel.domain.dataquality;

import com.elverel.domain.content.ContentType;
import com.elverel.domain.user.IAuthenticatedUser;

/**
 * Keeps the extract refresh failure warning of content as its extract refreshes succeed and fail.
 */
public interface IDataQualityEventsReceiver {
    void onExtractRefreshSuccess(IAuthenticatedUser user, ContentType contentType, int contentId);

    void onExtractRefreshFailure(IAuthenticatedUser user, ContentType contentType, int contentId);
}
