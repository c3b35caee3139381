package com.elverel.domain.content.workbooks.metadata;

import com.elverel.domain.content.workbooks.IWorkbook;
import com.elverel.domain.user.IAuthenticatedUser;

/**
 * A change of a workbook, as its observers are told of it.
 */
public interface IWorkbookChangeMetadata {
    WorkbookLifeCycleEventType getChangeEventType();

    IWorkbook getWorkbook();

    String getSiteLuid();

    int getSiteId();

    /**
     * @return whether the change gave the workbook another owner
     */
    boolean hasWorkbookOwnerChanged();

    /**
     * @return the repository url of the workbook it was saved from, or null
     */
    String getParentWorkbookRepositoryUrl();

    /**
     * @return whether the change was made by authoring on the web
     */
    boolean changedByWebAuthoring();

    /**
     * @return the user who made the change
     */
    IAuthenticatedUser getAuthenticatedUser();
}
