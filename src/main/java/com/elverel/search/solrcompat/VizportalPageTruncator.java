/*
 * Clamps a listing's page size to the configured maximum, using the maximum when no size is given.
 */
package com.elverel.search.solrcompat;

import com.vallalor.core.config.IAppConfig;
import com.elverel.domain.PagingParams;

import org.springframework.stereotype.Component;

/**
 * Cuts a page of a listing to the largest page the server answers (vizportal.max_page_size).
 */
@Component
public class VizportalPageTruncator {
    private final IAppConfig m_appConfig;

    public VizportalPageTruncator(IAppConfig appConfig) {
        m_appConfig = appConfig;
    }

    public PagingParams truncate(PagingParams pagingParams) {
        // Read per call, so a changed setting applies at once.
        int maxPageSize = m_appConfig.getInt("vizportal.max_page_size");
        if (pagingParams == null) {
            return new PagingParams(0, maxPageSize);
        }
        Integer pageSize = pagingParams.getPageSize();
        // The start index is kept; with a maximum of 100, size 500 becomes 100, 40 stays 40, and
        // no size gives 100.
        return new PagingParams(pagingParams.getStartIndex(), pageSize == null ? maxPageSize : Math.min(pageSize, maxPageSize));
    }
}
