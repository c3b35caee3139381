package com.elverel.domain.content.views;

import com.elverel.domain.content.workbooks.IWorkbook;

import java.util.Date;
import java.util.List;

/**
 * A view (sheet) of a workbook.
 */
public interface IView {
    int getId();

    String getLuid();

    int getWorkbookId();

    Integer getOwnerId();

    IWorkbook getWorkbook();

    String getName();

    /**
     * @return the view's path in its workbook
     */
    String getPath();

    /**
     * @return the view's position among the sheets of its workbook
     */
    int getIndex();

    String getRepositoryUrl();

    Date getCreatedAt();

    Date getUpdatedAt();

    List<String> getTags();
}
