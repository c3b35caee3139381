/*
 * Assembles an Elasticsearch search source from a SearchSourceSpec and a UserScope. The filter and
 * scope queries come from factories built here on the same field mapper, and TemplateQueryFactory
 * merges them with the search into one query using the query template resource. Paging, sort and
 * field restriction are then applied, each setting separate parts of the builder. The apply
 * methods are public and can be used on their own; applyTrackTotalHits is not called by create.
 */
package com.vallalor.voltron.datastore.elastic.query;

import com.google.common.collect.ImmutableMap;
import com.vallalor.voltron.datastore.FieldRestriction;
import com.vallalor.voltron.datastore.IFieldNameMapper;
import com.vallalor.voltron.datastore.InvalidQueryException;
import com.vallalor.voltron.datastore.UserScope;
import com.vallalor.voltron.expressions.model.Direction;
import com.vallalor.voltron.expressions.model.IPaging;
import com.vallalor.voltron.expressions.model.IndexPaging;
import com.vallalor.voltron.expressions.model.SearchAfterPaging;
import com.vallalor.voltron.expressions.model.Sort;
import com.vallalor.voltron.expressions.model.SortClause;
import com.vallalor.voltron.types.registration.ContentField;
import com.vallalor.voltron.types.registration.ContentFieldType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.search.builder.SearchSourceBuilder;
import org.elasticsearch.search.sort.FieldSortBuilder;
import org.elasticsearch.search.sort.ScoreSortBuilder;
import org.elasticsearch.search.sort.SortOrder;

public class SearchSourceFactory {
    /**
     * A sort clause on this exact field name sorts by score instead of by a document field.
     */
    public static final String RELEVANCE_SCORE = "relevance";

    private final TemplateQueryFactory templateQueryFactory;
    private final FilterQueryFactory filterQueryFactory;
    private final ScopeQueryFactory scopeQueryFactory;
    private final IFieldNameMapper fieldMapper;

    public SearchSourceFactory(final TemplateQueryFactory templateQueryFactory, final IFieldNameMapper fieldMapper) {
        this.templateQueryFactory = templateQueryFactory;
        this.filterQueryFactory = new FilterQueryFactory(fieldMapper);
        // The scope factory resolves the site-id field in its constructor, so the mapper must know
        // "siteId" when this factory is built.
        this.scopeQueryFactory = new ScopeQueryFactory(fieldMapper);
        this.fieldMapper = fieldMapper;
    }

    public SearchSourceBuilder create(final SearchSourceSpec spec, final UserScope userScope) {
        SearchSourceBuilder searchSourceBuilder = new SearchSourceBuilder();

        QueryBuilder filterQuery = filterQueryFactory.create(spec.getFilter());
        QueryBuilder scopeQuery = scopeQueryFactory.create(userScope);
        QueryBuilder query = templateQueryFactory.create(spec.getSearch(), filterQuery, scopeQuery, "templates/query.json.mustache");
        searchSourceBuilder.query(query);
        applyPaging(searchSourceBuilder, spec.getPaging());
        applySort(searchSourceBuilder, spec.getSort());
        applyFieldRestriction(searchSourceBuilder, spec.getFieldRestriction());
        return searchSourceBuilder;
    }

    public void applyFieldRestriction(final SearchSourceBuilder searchSourceBuilder, final FieldRestriction fieldRestriction) {
        // Null leaves source fetching at the builder's default.
        if (fieldRestriction == null) {
            return;
        }
        searchSourceBuilder.fetchSource(getFieldNames(fieldRestriction.getFieldIncludes()), getFieldNames(fieldRestriction.getFieldExcludes()));
    }

    /**
     * Null collections and null entries are skipped, so each argument becomes an array of mapped
     * names, possibly empty.
     */
    private String[] getFieldNames(Collection<ContentField> fields) {
        List<String> names = new ArrayList<>();
        if (fields != null) {
            for (ContentField field : fields) {
                if (field != null) {
                    names.add(fieldMapper.getFieldName(field));
                }
            }
        }
        return names.toArray(new String[0]);
    }

    /**
     * unmappedType lets the sort run on indices that lack the field; field types not listed here
     * map to null.
     */
    private final Map<ContentFieldType, String> SORT_UNMAPPED_TYPE_MAPPING = ImmutableMap.of(
            ContentFieldType.WHOLE_NUMBER, "long",
            ContentFieldType.DECIMAL, "double",
            ContentFieldType.BOOLEAN, "boolean",
            ContentFieldType.DATE, "date",
            ContentFieldType.STRING, "keyword");

    private FieldSortBuilder buildFieldSortBuilder(final SortClause clause) {
        ContentField contentField = fieldMapper.getContentFieldFromName(clause.getField());
        // Multivalued fields are rejected with InvalidQueryException before any sort is built.
        if (contentField.isList()) {
            throw new InvalidQueryException("Unable to sort on field:" + clause.getField() + " - Sorting is not supported for multivalued (list) fields.");
        }
        String elasticFieldName = fieldMapper.getFieldName(contentField);
        if (contentField.getFieldType() == ContentFieldType.STRING) {
            // String fields sort on the ".collated" subfield of their mapped name, for example
            // "<mapped>.collated".
            elasticFieldName = elasticFieldName + ".collated";
        }
        // Only DESCENDING gives DESC; any other direction, including null, sorts ascending.
        SortOrder order = clause.getDirection() == Direction.DESCENDING ? SortOrder.DESC : SortOrder.ASC;
        FieldSortBuilder sortBuilder = new FieldSortBuilder(elasticFieldName);
        return sortBuilder.order(order).unmappedType(SORT_UNMAPPED_TYPE_MAPPING.get(contentField.getFieldType()));

    }

    /**
     * Clauses are added in list order, so earlier clauses take precedence and later ones only
     * break ties.
     */
    public void applySort(final SearchSourceBuilder searchSourceBuilder, final Sort sort) {
        if (sort == null) {
            return;
        }
        for (int i = 0; i < sort.getClauses().size(); i++) {
            SortClause clause = sort.getClauses().get(i);
            if (clause.getField().equals(RELEVANCE_SCORE)) {
                searchSourceBuilder.sort(new ScoreSortBuilder());
            } else {
                searchSourceBuilder.sort(buildFieldSortBuilder(clause));
            }
        }
    }

    /**
     * Index paging sets size and from; search-after paging sets size and the search-after values.
     */
    public void applyPaging(final SearchSourceBuilder searchSourceBuilder, final IPaging paging) {
        if (paging instanceof IndexPaging) {
            IndexPaging indexPaging = (IndexPaging) paging;
            searchSourceBuilder.size(indexPaging.getLimit());
            // from is the page index times the limit: index 3 with limit 20 skips the first 60
            // hits.
            searchSourceBuilder.from(new Long(indexPaging.getIndex()).intValue() * indexPaging.getLimit());
        }
        if (paging instanceof SearchAfterPaging) {
            SearchAfterPaging searchAfterPage = (SearchAfterPaging) paging;
            searchSourceBuilder.size(searchAfterPage.getLimit());
            // The search-after values must line up with the applied sort clauses, one value per
            // sort, in the same order.
            searchSourceBuilder.searchAfter(searchAfterPage.getSearchAfter().toArray());
        }
    }

    public void applyTrackTotalHits(final SearchSourceBuilder searchSourceBuilder, final boolean trackTotalHits) {
        // False leaves the builder's own setting unchanged instead of setting it explicitly.
        if (trackTotalHits) {
            searchSourceBuilder.trackTotalHits(trackTotalHits);
        }
    }
}
