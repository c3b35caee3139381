package com.elverel.domain.content.workbooks;

import java.util.Date;
import java.util.List;

/**
 * A workbook of a site.
 */
public interface IWorkbook {
    int getId();

    String getLuid();

    int getSiteId();

    int getOwnerId();

    String getName();

    String getDescription();

    /**
     * @return the workbook's name in URLs
     */
    String getRepositoryUrl();

    Date getCreatedAt();

    Date getUpdatedAt();

    List<String> getTags();
}
