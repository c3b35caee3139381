package com.elverel.domain.content.workbooks;

import com.elverel.domain.content.IContentItem;
import com.elverel.domain.content.views.IView;

import java.util.Date;
import java.util.List;

/**
 * A workbook of a site.
 */
public interface IWorkbook extends IContentItem {
    String getDescription();

    /**
     * @return the workbook's name in URLs
     */
    String getRepositoryUrl();

    Date getCreatedAt();

    Date getUpdatedAt();

    List<String> getTags();

    /**
     * @return the workbook's views, in their order
     */
    List<IView> getViews();
}
