package com.vallalor.voltron.datastore;

import com.vallalor.voltron.authentication.User;
import com.vallalor.voltron.expressions.model.FilterClause;
import com.vallalor.voltron.expressions.model.IPaging;
import com.vallalor.voltron.expressions.model.Page;
import com.vallalor.voltron.expressions.model.Search;
import com.vallalor.voltron.expressions.model.Sort;
import com.vallalor.voltron.request.IQueryPipeline;

import java.util.List;

import javax.annotation.Nullable;

/**
 * update(ContentData) upserts, while update(PartialContentData) needs an existing document and
 * fails with DocumentMissingException. A cursor is opened once, then advanced with the id from the
 * last ContentCursor, using the same search string, filter and page size. Each returned
 * ContentCursor reports isEndOfCursor when its page is empty. The search variants taking a User
 * accept null.
 */
public interface IContentDataStore {
    /**
     * Find a Content Document by ID.
     * @param id uri of the Content
     * @return the matching ContentData found, null if not found
     */
    ContentData findOne(final String id);

    /**
     * Add a Content Document to the datastore.
     * @param contentData the document to add
     * @return the document that was added
     */
    ContentData add(final ContentData contentData);

    /**
     * Delete a Content Document by ID.
     * @param id uri of the Content
     */
    void delete(final String id);

    /**
     * Deletes a batch of documents by query.
     *
     * @param filter restricts the documents to delete
     *
     * @return number of documents deleted
     */
    int batchDelete(final FilterClause filter) throws ConcurrentUpdateException;

    /**
     * Upsert a Content Document. Share same behavior of an upsert, either insert or update document.
     * @param contentData the document to add or update
     * @return updated contentData
     */
    UpsertResult update(ContentData contentData);

    /**
     * Update an existing Content Document. Fails with a DocumentMissingException if the Content Document to update
     * is not found.
     * @param partialContentData the document to Update
     */
    PartialUpdateResult update(final PartialContentData partialContentData);

    /**
     * Upsert a list of Content Document. Share same behavior of an upsert, either insert or update document.
     * This is a batch method for upsert a list of documents
     * @param list the list of documents to add or update
     * @return List<UpsertResult>
     */
    List<UpsertResult> batchUpsert(final List<ContentData> list);

    /**
     * Update a list of Content Document. Fails with a DocumentMissingException if the Content Document to update
     * is not found.
     * This is a batch method for partially update a list of documents
     * @param updateList the list of documents to update
     * @return List<PartialUpdateResult>
     */
    List<PartialUpdateResult> batchUpdate(final List<PartialContentData> updateList);

    /**
     * Search against the datastore for a matching set of results
     * @param user the user searching, may be null
     * @param search the search
     * @param sort the sort order
     * @param filter filters to filter by
     * @param paging the paging
     * @return Page
     */
    Page<ContentData> search(@Nullable User user,
                             final Search search,
                             final Sort sort,
                             final FilterClause filter,
                             final IPaging paging);

    /**
     * Search against the datastore for a matching set of results
     * @return SearchResults
     */
    SearchResults search(final @Nullable User user, final SearchSpec searchSpec);

    /**
     * Open a cursor on the datastore for a matching set of results
     * @param searchString the search string
     * @param pageSize the page size
     * @return ContentCursor
     */
    ContentCursor openCursor(final String searchString, final int pageSize);

    /**
     * Advance a cursor on the datastore for a matching set of results
     * @param searchString the search string
     * @param cursor the cursor identifier
     * @param pageSize the page size
     * @return ContentCursor
     */
    ContentCursor advanceCursor(final String searchString, final int pageSize, final String cursor);

    /**
     * Open a cursor on the datastore for a matching set of results
     * @param searchString the search string
     * @param pageSize the page size
     * @param filter filter results by type
     * @return ContentCursor
     */
    ContentCursor openCursor(final String searchString,
                             final String filter,
                             final int pageSize);

    /**
     * Advance a cursor on the datastore for a matching set of results
     * @param searchString the search string
     * @param pageSize the page size
     * @param filter filter results by type
     * @param cursor the cursor identifier
     * @return ContentCursor
     */
    ContentCursor advanceCursor(final String searchString,
                                final String filter,
                                final int pageSize,
                                final String cursor);

    /**
     * Search against the datastore using pipeline-supplied query transformers
     * @return SearchResults
     */
    SearchResults search(final @Nullable User user, final SearchSpec searchSpec, final IQueryPipeline queryPipeline);

    /**
     * Search against the datastore for autocompletion options
     * @return CompletionData
     */
    CompletionData autocomplete(CompletionRequest completionRequest, IQueryPipeline queryPipeline);
}
