/*
 * Answers lens searches and owner facets by loading every lens of the user's site through the lens
 * DAO and filtering them in memory. The filter and the sort clauses both read lens values through
 * the same field lookup. Both public methods share findLenses and the same clamped paging
 * arithmetic, and owner names come from the user service.
 */
package com.elverel.domain.search;

import com.elverel.domain.FacetResult;
import com.elverel.domain.FilterParams;
import com.elverel.domain.PageOfItems;
import com.elverel.domain.PagingParams;
import com.elverel.domain.SortOrderClause;
import com.elverel.domain.content.lenses.ILens;
import com.elverel.domain.content.lenses.LensImpl;
import com.elverel.domain.content.lenses.dao.ILensDao;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.IUser;
import com.elverel.domain.user.IUserService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * The search of the server's content, read from the server repository itself (this server keeps
 * no search index): the lenses of the user's site that meet the filter, in the order of the sort
 * clauses (else by id), one page of them.
 */
@Service
public class SearchService implements ISearchService {
    private final ILensDao m_lensDao;
    private final IUserService m_userService;

    public SearchService(ILensDao lensDao, IUserService userService) {
        m_lensDao = lensDao;
        m_userService = userService;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public PageOfItems<ILens> getLenses(IAuthenticatedUser user, FilterParams filterParams, List<SortOrderClause> sortOrderClauses,
            PagingParams pagingParams) {
        // This must be a mutable list because the loop below sorts it in place.
        List<ILens> lenses = findLenses(user, filterParams);
        if (sortOrderClauses != null) {
            // Clauses are applied from last to first. List.sort is stable, so the first clause
            // decides the order and later ones only break its ties. For [name asc, id desc],
            // lenses are sorted by id descending and then by name, so equal names stay in
            // id-descending order.
            for (int i = sortOrderClauses.size() - 1; i >= 0; i--) {
                SortOrderClause clause = sortOrderClauses.get(i);
                // Null values, including those of any field the lookup does not know, sort first
                // when ascending and last when descending, because reversed also flips the null
                // rule.
                Comparator<ILens> order = Comparator.comparing(lens -> (Comparable) field(lens).apply(clause.getField()),
                        Comparator.nullsFirst(Comparator.naturalOrder()));
                lenses.sort(clause.isAscending() ? order : order.reversed());
            }
        }
        // A start past the end is clamped and gives an empty page. The sum is taken as a long so a
        // huge page size cannot overflow. With 25 lenses, start 20 and page size 10, the page
        // holds items 20 to 24 and end < size is false.
        int start = Math.min(pagingParams.getStartIndex(), lenses.size());
        int end = pagingParams.getPageSize() == null ? lenses.size() : (int) Math.min((long) start + pagingParams.getPageSize(), lenses.size());
        return new PageOfItems<>(new ArrayList<>(lenses.subList(start, end)), lenses.size(), end < lenses.size());
    }

    /**
     * The owners of the lenses that meet the filter, by name, with how many of them each owns.
     */
    @Override
    public PageOfItems<FacetResult> getOwnerNamesWithCounts(IAuthenticatedUser user, SearchIndexEntityType searchIndexEntityType,
            FilterParams filterParams, List<SortOrderClause> sortOrderClauses, PagingParams pagingParams) {
        // A TreeMap keys facets by name, so they come out in name order, and owners sharing one
        // qualified name are summed into one facet.
        Map<String, Long> counts = new TreeMap<>();
        Map<Integer, Long> byOwner = findLenses(user, filterParams).stream()
                .collect(Collectors.groupingBy(ILens::getOwnerId, HashMap::new, Collectors.counting()));
        byOwner.forEach((ownerId, count) -> {
            // An owner the user service does not return is listed by its id as text. Owner 3 with
            // two lenses, named b, and owner 7 with one, named a, give the facets a:1 then b:2.
            IUser owner = m_userService.getUserForId(user, ownerId);
            counts.merge(owner == null ? String.valueOf(ownerId) : owner.getQualifiedName(), count, Long::sum);
        });
        List<FacetResult> facets = counts.entrySet().stream().map(e -> new FacetResult(e.getKey(), e.getValue())).collect(Collectors.toList());
        int start = Math.min(pagingParams.getStartIndex(), facets.size());
        int end = pagingParams.getPageSize() == null ? facets.size() : (int) Math.min((long) start + pagingParams.getPageSize(), facets.size());
        return new PageOfItems<>(new ArrayList<>(facets.subList(start, end)), facets.size(), end < facets.size());
    }

    private List<ILens> findLenses(IAuthenticatedUser user, FilterParams filterParams) {
        List<ILens> lenses = new ArrayList<>();
        // Reads the whole site in one call, from offset 0 with no practical limit, and wraps each
        // row as a LensImpl.
        m_lensDao.findBySitePaged(user.getSiteId(), 0, Integer.MAX_VALUE).forEach(entity -> lenses.add(new LensImpl(entity)));
        if (filterParams == null) {
            return lenses;
        }
        // Collected into an ArrayList because getLenses sorts the result in place, which
        // Collectors.toList does not promise to allow.
        return lenses.stream().filter(lens -> filterParams.matches(field(lens))).collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * The lens's value of a field of the search's filters and sort clauses.
     */
    private static Function<String, Object> field(ILens lens) {
        return name -> {
            // project and projectId map to one getter, as do both spellings of repositoryUrl. Any
            // other name gives null, so a filter or sort on it sees no value.
            switch (name) {
                case "id":
                    return lens.getId();
                case "luid":
                    return lens.getLuid();
                case "name":
                    return lens.getName();
                case "siteId":
                    return lens.getSiteId();
                case "projectId":
                case "project":
                    return lens.getParentProjectId();
                case "ownerId":
                    return lens.getOwnerId();
                case "datasourceId":
                    return lens.getDatasourceId();
                case "repositoryUrl":
                case "repositoryURL":
                    return lens.getRepositoryUrl();
                case "createdAt":
                    return lens.getCreatedAt();
                case "updatedAt":
                    return lens.getUpdatedAt();
                default:
                    return null;
            }
        };
    }
}
