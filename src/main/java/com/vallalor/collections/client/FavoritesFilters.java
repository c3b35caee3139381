package com.vallalor.collections.client;

import com.google.common.collect.Lists;
import com.vallalor.collections.client.data.UseableType;
import com.vallalor.voltron.expressions.utils.FieldFilterEncoder;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Collects field filters for favorites and renders them as one query string. Each add method
 * appends a field name with its list of values, and getQuery writes every entry as
 * field:value1,value2, joined by and in insertion order; adding the same field twice yields two
 * entries.
 */
public class FavoritesFilters {

	List<Pair<String, List<String>>> filters = Lists.newArrayList();

	public boolean isEmpty() {
		return filters.isEmpty();
	}

	/**
	 * Example: a content type X then ids 1 and 2 give content_type:X and id:1,2; an empty id list
	 * gives id: with nothing after the colon.
	 */
	public String getQuery() {
		return filters.stream()
				.map(p -> p.getKey() + ":" +  p.getValue().stream().collect(Collectors.joining(",")))
				.collect(Collectors.joining(" and "));
	}

	public void addContentTypeFilter(UseableType usuableType) {
		filters.add(new ImmutablePair<String, List<String>>("content_type", Lists.newArrayList(usuableType.toString())));
	}

    public void addContentTypesFilter(List<UseableType> useableTypes) {
        List<String> types = useableTypes.stream().map(u -> u.toString()).collect(Collectors.toList());
        filters.add(new ImmutablePair<String, List<String>>("content_type", types));
    }

	public void addIdsFilter(List<Integer> ids) {
		List<String> idss = ids.stream().map(Object::toString).collect(Collectors.toList());
		filters.add(new ImmutablePair<String, List<String>>("id", idss));
	}

	public void addContentIdsFilter(List<Integer> ids) {
		List<String> idss = ids.stream().map(Object::toString).collect(Collectors.toList());
		filters.add(new ImmutablePair<String, List<String>>("content_id", idss));
	}

	public void addNameFilter(String name) {
		// A null name is encoded as an empty string rather than passed through.
		String encodedValue = FieldFilterEncoder.encodeFieldFilterValue(name == null ? "" : name);
        filters.add(new ImmutablePair<String, List<String>>("content_name", Lists.newArrayList(encodedValue)));
	}
}
