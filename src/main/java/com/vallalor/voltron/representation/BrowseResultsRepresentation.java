/*
 * Assembles the browse reply. It echoes the request's terms, filter and order, and pages the
 * stored hits through Paginator with a per-item mapper that rebuilds content and can keep only the
 * requested fields. It then fills each requested facet with its aggregation values. Null fields
 * are left out of the JSON, and facets are also left out when empty.
 */
package com.vallalor.voltron.representation;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.vallalor.representation.compatibility.Represents;
import com.vallalor.voltron.datastore.ContentData;
import com.vallalor.voltron.datastore.SearchResults;
import com.vallalor.voltron.location.IUriProvider;
import com.vallalor.voltron.types.registration.IContentRegistration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

@Represents(mediaSubTypeName = "browse-results", version = 1)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BrowseResultsRepresentation
{
	private String terms;

	private String filter;

	private String sort;

	private PageOf<ContentResponse> hits;

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
	private List<AggregationRepresentation.Facet> facets;

	/**
	 * Only hits is set, to an empty page, so the JSON holds a hits object and nothing else.
	 */
	public static BrowseResultsRepresentation empty()
	{
		BrowseResultsRepresentation empty = new BrowseResultsRepresentation();
		empty.setHits(new PageOf<ContentResponse>());
		return empty;
	}

	public static BrowseResultsRepresentation from(SearchResults searchResults, BrowseRepresentation browse, IUriProvider uriProvider, IContentRegistration contentRegistration)
	{
		BrowseResultsRepresentation representation = new BrowseResultsRepresentation();
		representation.setTerms(browse.getTerms());
		representation.setFilter(browse.getFilter());
		// The request's order_by string is echoed back under the name sort.
		representation.setSort(browse.getOrderBy());

		Function<ContentData, ContentResponse> representItem = doc -> {
			ContentResponse response = ContentResponse.fromPersistedContent(doc, uriProvider, contentRegistration);

			// are projections required?
			if (browse.getFields() != null && browse.getFields().size() > 0) {
				response.setContent(
						response.getContent()
								.entrySet()
								.stream()
								.filter(entry -> browse.getFields().contains(entry.getKey()))
								.collect(HashMap::new, (m, entry) -> m.put(entry.getKey(), entry.getValue()), Map::putAll));
			}

			return response;
		};

		// The mapper closes over this request, so each hit is projected with this request's field
		// set.
		Paginator<ContentData, ContentResponse> paginator = new Paginator<>(uriProvider, representItem);
		representation.setHits(paginator.represent(searchResults.getDocs()));

        for (AggregationRepresentation.Facet facet : browse.getFacets()) {
            // Values are appended to the facet objects taken from the request, so the request
            // itself carries the results afterwards, and they are returned below.
            searchResults.getAggregationData().getResults().get(facet.getFieldName()).forEach(r -> {
                AggregationRepresentation.FacetValue value = new AggregationRepresentation.FacetValue();
                value.setValue(r.getValue());
                value.setCount(r.getCount());
                facet.getValues().add(value);
            });
        }

        // Include the input facet list and the populated result list.
		representation.setFacets(browse.getFacets());

		return representation;
	}

	public String getTerms()
	{
		return this.terms;
	}

	public void setTerms(String terms)
	{
		this.terms = terms;
	}

	public String getFilter()
	{
		return this.filter;
	}

	public void setFilter(String filter)
	{
		this.filter = filter;
	}

	public String getSort()
	{
		return this.sort;
	}

	public void setSort(String sort)
	{
		this.sort = sort;
	}

	public List<AggregationRepresentation.Facet> getFacets()
	{
		return this.facets;
	}

	public void setFacets(List<AggregationRepresentation.Facet> facets)
	{
		this.facets = facets;
	}

	public PageOf<ContentResponse> getHits()
	{
		return this.hits;
	}

	public void setHits(PageOf<ContentResponse> hits)
	{
		this.hits = hits;
	}
}
