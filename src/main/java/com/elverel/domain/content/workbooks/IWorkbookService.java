package com.elverel.domain.content.workbooks;

import com.elverel.domain.FilterParams;
import com.elverel.domain.PageOfItems;
import com.elverel.domain.PagingParams;
import com.elverel.domain.SortOrderClause;
import com.elverel.domain.authorization.PermissionSetClass;
import com.elverel.domain.content.views.IView;
import com.elverel.domain.user.IAuthenticatedUser;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

import org.apache.commons.lang3.tuple.Pair;

/**
 * The workbooks of the sites, their views (sheets) and their documents.
 */
public interface IWorkbookService {
    /**
     * @throws com.elverel.domain.exceptions.NotFoundException when the user's site has no such workbook
     */
    IWorkbook getWorkbook(IAuthenticatedUser user, int workbookId);

    IWorkbook getWorkbookByLuid(IAuthenticatedUser user, String workbookLuid);

    /**
     * @return up to pageSize workbooks of the site, in id order, from the id startId on
     */
    List<IWorkbook> getWorkbooks(IAuthenticatedUser user, int siteId, int startId, int pageSize);

    List<IWorkbook> getWorkbooksAcrossSites(IAuthenticatedUser user, PagingParams paging);

    int getWorkbooksCount(IAuthenticatedUser user, int siteId);

    int getAllWorkbooksCount(IAuthenticatedUser user);

    /**
     * @return the views of the workbook in their order in it
     */
    SortedSet<IView> getViewsForWorkbook(IAuthenticatedUser user, int workbookId);

    PageOfItems<IView> getViewsForUserSite(IAuthenticatedUser user, FilterParams filter, List<SortOrderClause> sortOrder, PagingParams paging);

    /**
     * @return the document of the workbook of this repository URL on the user's site, and whether it
     * is a packaged (archive) workbook; a null document when there is no such workbook or it has none
     */
    Pair<InputStream, Boolean> getWorkbookDocumentStream(IAuthenticatedUser user, String repositoryUrl);

    void setWorkbookDescription(IAuthenticatedUser user, int workbookId, String description);

    /**
     * @throws com.elverel.domain.exceptions.NotFoundException when there is no such view on the user's site
     */
    IView findViewById(IAuthenticatedUser user, int viewId);

    Map<PermissionSetClass, Set<Integer>> getPermissionSetIdsForWorkbook(IAuthenticatedUser user, int workbookId);

    Map<PermissionSetClass, Set<Integer>> getPermissionSetIdsForView(IAuthenticatedUser user, int viewId);
}
