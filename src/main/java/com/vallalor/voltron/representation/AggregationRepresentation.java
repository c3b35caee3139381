/*
 * Describes facet (group-by) requests and their results in one shape. Each Facet names a field, a
 * group limit, a sort key and a direction, and after a search its values list is filled with
 * value/count pairs. The setters for field name and limit reject bad input with
 * InvalidQueryException, so a facet built through them has a non-empty field and a limit from 1 to
 * 1000. Enum constants serialize as lowercase strings such as "by_count" and "desc".
 */
package com.vallalor.voltron.representation;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.google.common.base.Strings;
import com.vallalor.representation.compatibility.Represents;
import com.vallalor.voltron.datastore.InvalidQueryException;

import java.util.ArrayList;
import java.util.List;

@Represents(mediaSubTypeName = "aggregation", version = 1)
public class AggregationRepresentation {

    private List<Facet> facets = new ArrayList<Facet>();

    public List<Facet> getFacets() {
        return facets;
    }

    public void setFacets(List<Facet> facets) {
        this.facets = facets;
    }

    /**
     * Reads through getFacets, so after setFacets(null) this throws NullPointerException instead
     * of reporting empty.
     */
    public boolean isEmpty() {
		return getFacets().size() == 0;
	}

    /**
     * Fixes the JSON key order. "field" is the external name that the annotated accessors below
     * map to fieldName.
     */
    @JsonPropertyOrder({"field", "limit", "sort", "direction", "values"})
    public static class Facet {
        public static final int DEFAULT_GROUP_LIMIT = 1000;
        public static final int MAX_GROUP_LIMIT = 1000;
        public static final ValueSort DEFAULT_SORT = ValueSort.SORT_BY_VALUE;
        public static final ValueSortDirection DEFAULT_SORT_DIRECTION = ValueSortDirection.ASC;

        // Applies when a request omits these values: limit 1000, sort by value, ascending.
        // fieldName stays null unless it is set.
        public Facet() {
            this.limit = DEFAULT_GROUP_LIMIT;
            this.sort = DEFAULT_SORT;
            this.direction = DEFAULT_SORT_DIRECTION;
        }

        private String fieldName;
        private int limit;
        private List<FacetValue> values = new ArrayList<>();
        private ValueSort sort;
        private ValueSortDirection direction;

        @JsonGetter("field")
        public String getFieldName() {
            return fieldName;
        }

        @JsonSetter("field")
        public void setFieldName(String fieldName) {
            // Rejects both null and "" so that a facet never carries an empty field name, which is
            // later used to look up its results.
            if (Strings.isNullOrEmpty(fieldName)) {
                throw new InvalidQueryException("Group by clause field name cannot be null or empty strings.");
            }
            this.fieldName = fieldName;
        }

        public List<FacetValue> getValues() {
            return values;
        }

        public void setValues(List<FacetValue> values) {
            this.values = values;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            // Inclusive range check: 1 and 1000 pass, 0 and 1001 throw. The default and the
            // maximum are both 1000, so the default is the largest allowed limit.
            if (limit < 1 || limit > Facet.MAX_GROUP_LIMIT) {
                throw new InvalidQueryException("Group limit [" + limit + "] outside acceptable range from [1] to [" + Facet.MAX_GROUP_LIMIT + "]");
            }
            this.limit = limit;
        }

        public ValueSort getSort() {
            return sort;
        }

        public void setSort(ValueSort sort) {
            this.sort = sort;
        }

        public ValueSortDirection getDirection() {
            return direction;
        }

        public void setDirection(ValueSortDirection direction) {
            this.direction = direction;
        }
    }

    public enum ValueSort {
        @JsonProperty("by_value")
        SORT_BY_VALUE,
        @JsonProperty("by_count")
        SORT_BY_COUNT
    }

    public enum ValueSortDirection {
        @JsonProperty("asc")
        ASC,
        @JsonProperty("desc")
        DESC
    }

    /**
     * Each result entry serializes as value first, then count.
     */
    @JsonPropertyOrder({"value", "count"})
    public static class FacetValue {
        private String value;
        private long count;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }
    }
}
