/*
 * Reads workbooks and their views from SQL tables through named-parameter queries and turns each
 * row into an anonymous IWorkbook or IView. It also sets a workbook's description and records a
 * matching change event. Lookups scoped to a user append site(), which filters on the user's site
 * when its id is above 0; getWorkbooks and getViewsForUserSite build their own site conditions.
 * toWorkbook and toView read every column up front, but a workbook's views and a view's workbook
 * are fetched again each time they are asked for.
 */
package com.elverel.domain.content.workbooks;

import com.elverel.domain.FilterParams;
import com.elverel.domain.PageOfItems;
import com.elverel.domain.PagingParams;
import com.elverel.domain.SortOrderClause;
import com.elverel.domain.authorization.AuthorizableType;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.authorization.PermissionSetClass;
import com.elverel.domain.authorization.PermissionSetUseCase;
import com.elverel.domain.SqlListing;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.content.views.IView;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.user.IAuthenticatedUser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.lang3.tuple.Pair;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * The workbooks and views of the server repository; a workbook's document (its file, packaged or
 * not) is kept with it. A user sees the workbooks of their site (the service process user of no site
 * those of every site); the description is for the owner and administrators to set.
 */
@Service
public class WorkbookService implements IWorkbookService {
    /**
     * luid is cast to text so it reads as a String, and a null repository_url reads as an empty
     * string. The trailing space lets a WHERE clause or SQL from SqlListing follow directly.
     */
    private static final String COLUMNS = "SELECT w.id, w.luid::text AS luid, w.name, w.site_id, w.project_id, w.owner_id, w.description, "
            + "coalesce(w.repository_url, '') AS repository_url, w.created_at, w.updated_at, w.tags FROM workbooks w ";
    /**
     * The join supplies the workbook's repository_url for each view's path, and it supplies the w
     * alias that site() filters on.
     */
    private static final String VIEW_COLUMNS = "SELECT v.id, v.luid::text AS luid, v.workbook_id, v.owner_id, v.name, v.sheet_index, v.repository_url, "
            + "w.repository_url AS workbook_url, v.created_at, v.updated_at, v.tags FROM views v JOIN workbooks w ON w.id = v.workbook_id ";
    /**
     * Names of the fields a view listing can filter and sort on, each mapped to a column and its
     * SQL type for SqlListing.
     */
    private static final Map<String, String> VIEW_FIELDS = Map.of("id", "v.id:integer", "name", "v.name:text",
            "workbookId", "v.workbook_id:integer");

    private final NamedParameterJdbcTemplate m_jdbc;
    private final IAuthorizationService m_authorizationService;

    public WorkbookService(NamedParameterJdbcTemplate jdbc, IAuthorizationService authorizationService) {
        m_jdbc = jdbc;
        m_authorizationService = authorizationService;
    }

    @Override
    public IWorkbook getWorkbook(IAuthenticatedUser user, int workbookId) {
        return first(find(user, "w.id = :id", new MapSqlParameterSource("id", workbookId)), String.valueOf(workbookId));
    }

    @Override
    public IWorkbook getWorkbookByLuid(IAuthenticatedUser user, String workbookLuid) {
        // The luid is matched against its text form, so the string given must match that form
        // exactly.
        return first(find(user, "w.luid::text = :luid", new MapSqlParameterSource("luid", workbookLuid)), workbookLuid);
    }

    @Override
    public List<IWorkbook> getWorkbooks(IAuthenticatedUser user, int siteId, int startId, int pageSize) {
        // For a user with a site, the extra condition also keeps rows to that site, so asking for
        // another site returns no rows. startId is inclusive. userSite is bound even when the
        // condition is left out.
        return m_jdbc.query(COLUMNS + "WHERE w.site_id = :site AND w.id >= :start"
                        + (user.getSiteId() > 0 ? " AND w.site_id = :userSite" : "") + " ORDER BY w.id LIMIT :size",
                new MapSqlParameterSource("site", siteId).addValue("start", startId).addValue("size", pageSize)
                        .addValue("userSite", user.getSiteId()), this::toWorkbook);
    }

    @Override
    public List<IWorkbook> getWorkbooksAcrossSites(IAuthenticatedUser user, PagingParams paging) {
        MapSqlParameterSource params = new MapSqlParameterSource();
        // SqlListing writes its named parameters into params while it builds the clauses, so the
        // same params object must be passed to the query.
        return m_jdbc.query(COLUMNS + SqlListing.clauses(Map.of("id", "w.id:integer"), FilterParams.empty(),
                List.of(new SortOrderClause("id", true)), paging, params), params, this::toWorkbook);
    }

    @Override
    public int getWorkbooksCount(IAuthenticatedUser user, int siteId) {
        return m_jdbc.queryForObject("SELECT count(*) FROM workbooks WHERE site_id = :site", new MapSqlParameterSource("site", siteId),
                Integer.class);
    }

    @Override
    public int getAllWorkbooksCount(IAuthenticatedUser user) {
        return m_jdbc.queryForObject("SELECT count(*) FROM workbooks", new MapSqlParameterSource(), Integer.class);
    }

    @Override
    public SortedSet<IView> getViewsForWorkbook(IAuthenticatedUser user, int workbookId) {
        // Views sort by sheet index and then by id, so two views that share an index are both
        // kept, whatever order the query returns them in.
        SortedSet<IView> views = new TreeSet<>(Comparator.comparingInt(IView::getIndex).thenComparingInt(IView::getId));
        views.addAll(m_jdbc.query(VIEW_COLUMNS + "WHERE v.workbook_id = :workbook" + site(user, "w"),
                new MapSqlParameterSource("workbook", workbookId).addValue("site", user.getSiteId()), this::toView));
        return views;
    }

    @Override
    public PageOfItems<IView> getViewsForUserSite(IAuthenticatedUser user, FilterParams filter, List<SortOrderClause> sortOrder,
                                                  PagingParams paging) {
        MapSqlParameterSource params = new MapSqlParameterSource();
        String clauses = SqlListing.clauses(VIEW_FIELDS, filter, List.of(), null, params);
        // Sort clauses are built in a second call with an empty filter, sharing params, so they
        // can go after the site condition. When there is no sort, ordering falls back to v.id.
        String order = SqlListing.clauses(VIEW_FIELDS, FilterParams.empty(), sortOrder, null, params);
        // The site condition goes in front and the filter is wrapped in parentheses so that an OR
        // in the filter stays within the site: " WHERE a OR b" becomes " WHERE v.site_id = :site
        // AND ( a OR b)". This relies on the filter clauses containing " WHERE " and ending with
        // the condition. Unlike site(), this condition is added for every user, whatever their
        // site id.
        String condition = clauses.isEmpty() ? " WHERE v.site_id = :site" : clauses.replaceFirst(" WHERE ", " WHERE v.site_id = :site AND (") + ")";
        // The query has no LIMIT: it reads every row from the start index on, and the page is cut
        // in Java below.
        List<IView> views = m_jdbc.query(VIEW_COLUMNS + condition + (order.isEmpty() ? " ORDER BY v.id" : order) + " OFFSET :offset",
                params.addValue("site", user.getSiteId()).addValue("offset", paging.getStartIndex()), this::toView);
        Integer pageSize = paging.getPageSize();
        // more is true only when there are more rows than the page size. With a size of 10 and 11
        // rows left, 10 rows are returned and more is true; a null size returns all rows.
        boolean more = pageSize != null && views.size() > pageSize;
        return new PageOfItems<>(more ? views.subList(0, pageSize) : views, more);
    }

    @Override
    public Pair<InputStream, Boolean> getWorkbookDocumentStream(IAuthenticatedUser user, String repositoryUrl) {
        // Rows with no document are excluded, and each document's bytes are read whole into memory
        // behind a ByteArrayInputStream.
        List<Pair<InputStream, Boolean>> documents = m_jdbc.query("SELECT w.document, w.document_is_archive FROM workbooks w "
                        + "WHERE w.repository_url = :url AND w.document IS NOT NULL" + site(user, "w"),
                new MapSqlParameterSource("url", repositoryUrl).addValue("site", user.getSiteId()),
                (row, index) -> Pair.of(new ByteArrayInputStream(row.getBytes("document")), row.getBoolean("document_is_archive")));
        // No match gives a null stream with false; when several rows match, only the first is
        // used.
        return documents.isEmpty() ? Pair.of(null, false) : documents.get(0);
    }

    @Override
    public void setWorkbookDescription(IAuthenticatedUser user, int workbookId, String description) {
        // Loading the workbook first means that a missing workbook, or one on another site, fails
        // with NotFoundException before the permission check.
        IWorkbook workbook = getWorkbook(user, workbookId);
        // Service process users and site and system administrators pass. Anyone else must be the
        // owner, so a workbook with no owner can be described only by those three kinds of user.
        if (!user.isServiceProcessUser() && !user.isSiteAdmin() && !user.isSystemAdmin()
                && (workbook.getOwnerId() == null || workbook.getOwnerId() != user.getUserId())) {
            throw new PermissionDeniedException("Only the owner of the workbook or an administrator may describe it",
                    String.valueOf(workbookId));
        }
        // The update matches on id alone because getWorkbook above has already checked the site.
        m_jdbc.update("UPDATE workbooks SET description = :description, updated_at = now() WHERE id = :id",
                new MapSqlParameterSource("description", description).addValue("id", workbookId));
        // The event takes the workbook's site, not the user's, so it records the workbook's own
        // site even when the user's site id is 0. 'UPDATE' matches the name of
        // IWorkbookEvent.EventType.UPDATE.
        m_jdbc.update("INSERT INTO workbook_events (site_id, workbook_id, event_type) VALUES (:site, :id, 'UPDATE')",
                new MapSqlParameterSource("site", workbook.getSiteId()).addValue("id", workbookId));
    }

    @Override
    public IView findViewById(IAuthenticatedUser user, int viewId) {
        List<IView> views = m_jdbc.query(VIEW_COLUMNS + "WHERE v.id = :id" + site(user, "w"),
                new MapSqlParameterSource("id", viewId).addValue("site", user.getSiteId()), this::toView);
        if (views.isEmpty()) {
            throw new NotFoundException("No view", String.valueOf(viewId));
        }
        return views.get(0);
    }

    @Override
    public Map<PermissionSetClass, Set<Integer>> getPermissionSetIdsForWorkbook(IAuthenticatedUser user, int workbookId) {
        return m_authorizationService.getPermissionSetIds(user, AuthorizableType.WORKBOOK, workbookId, PermissionSetUseCase.VIEW);
    }

    @Override
    public Map<PermissionSetClass, Set<Integer>> getPermissionSetIdsForView(IAuthenticatedUser user, int viewId) {
        return m_authorizationService.getPermissionSetIds(user, AuthorizableType.VIEW, viewId, PermissionSetUseCase.VIEW);
    }

    /**
     * condition is pasted into the SQL, so callers pass only fixed text with named parameters.
     * :site is bound even when site() adds nothing.
     */
    private List<IWorkbook> find(IAuthenticatedUser user, String condition, MapSqlParameterSource params) {
        return m_jdbc.query(COLUMNS + "WHERE " + condition + site(user, "w"), params.addValue("site", user.getSiteId()),
                this::toWorkbook);
    }

    private static String site(IAuthenticatedUser user, String alias) {
        return user.getSiteId() > 0 ? " AND " + alias + ".site_id = :site" : "";
    }

    /**
     * id is only the text reported in the exception; when there are several rows, the first one is
     * returned.
     */
    private static IWorkbook first(List<IWorkbook> workbooks, String id) {
        if (workbooks.isEmpty()) {
            throw new NotFoundException("No workbook", id);
        }
        return workbooks.get(0);
    }

    /**
     * A NULL array reads as an empty immutable list. Otherwise the list is fixed-size and backed
     * by the array, which must hold Strings.
     */
    private static List<String> tags(Array tags) throws SQLException {
        return tags == null ? List.of() : Arrays.asList((String[]) tags.getArray());
    }

    /**
     * All columns are read before the anonymous workbook is built, because the ResultSet moves on
     * once the mapper returns. getObject keeps NULL ids as null.
     */
    private IWorkbook toWorkbook(ResultSet row, int index) throws SQLException {
        int id = row.getInt("id");
        String luid = row.getString("luid");
        String name = row.getString("name");
        int siteId = row.getInt("site_id");
        Integer projectId = (Integer) row.getObject("project_id");
        Integer ownerId = (Integer) row.getObject("owner_id");
        String description = row.getString("description");
        String repositoryUrl = row.getString("repository_url");
        Date createdAt = row.getTimestamp("created_at");
        Date updatedAt = row.getTimestamp("updated_at");
        List<String> tags = tags(row.getArray("tags"));
        return new IWorkbook() {
            @Override public int getId() { return id; }
            @Override public String getLuid() { return luid; }
            @Override public String getName() { return name; }
            @Override public ContentType getContentType() { return ContentType.WORKBOOK; }
            @Override public int getSiteId() { return siteId; }
            @Override public Integer getProjectId() { return projectId; }
            @Override public Integer getOwnerId() { return ownerId; }
            @Override public String getDescription() { return description; }
            @Override public String getRepositoryUrl() { return repositoryUrl; }
            @Override public Date getCreatedAt() { return createdAt; }
            @Override public Date getUpdatedAt() { return updatedAt; }
            @Override public List<String> getTags() { return tags; }
            @Override public List<IView> getViews() {
                // Views are queried again on each call and are not scoped to a site. Ordering by
                // sheet_index and then id gives the same order as getViewsForWorkbook.
                return m_jdbc.query(VIEW_COLUMNS + "WHERE v.workbook_id = :workbook ORDER BY v.sheet_index, v.id",
                        new MapSqlParameterSource("workbook", id), WorkbookService.this::toView);
            }
        };
    }

    private IView toView(ResultSet row, int index) throws SQLException {
        int id = row.getInt("id");
        Integer ownerId = (Integer) row.getObject("owner_id");
        String luid = row.getString("luid");
        int workbookId = row.getInt("workbook_id");
        String name = row.getString("name");
        int sheetIndex = row.getInt("sheet_index");
        String repositoryUrl = row.getString("repository_url");
        // The path joins the workbook's and the view's repository URLs, so Sales and Map give
        // Sales/Map.
        String path = row.getString("workbook_url") + "/" + repositoryUrl;
        Date createdAt = row.getTimestamp("created_at");
        Date updatedAt = row.getTimestamp("updated_at");
        List<String> tags = tags(row.getArray("tags"));
        return new IView() {
            @Override public int getId() { return id; }
            @Override public String getLuid() { return luid; }
            @Override public int getWorkbookId() { return workbookId; }
            @Override public Integer getOwnerId() { return ownerId; }
            @Override public IWorkbook getWorkbook() {
                // The workbook is loaded again on each call and is not scoped to a site; it throws
                // NotFoundException if the workbook row is gone.
                return first(m_jdbc.query(COLUMNS + "WHERE w.id = :id", new MapSqlParameterSource("id", workbookId),
                        WorkbookService.this::toWorkbook), String.valueOf(workbookId));
            }
            @Override public String getName() { return name; }
            @Override public String getPath() { return path; }
            @Override public int getIndex() { return sheetIndex; }
            @Override public String getRepositoryUrl() { return repositoryUrl; }
            @Override public Date getCreatedAt() { return createdAt; }
            @Override public Date getUpdatedAt() { return updatedAt; }
            @Override public List<String> getTags() { return tags; }
        };
    }
}
