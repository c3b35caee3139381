package com.vallalor.contentexploration.client.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A group-by on a field, as asked for in a browse and answered with its values and counts. A limit,
 * sort or direction left null is the service's default.
 */
public class Facet
{
    public enum ValueSort
    {
        @SerializedName("by_value")
        BY_VALUE,
        @SerializedName("by_count")
        BY_COUNT
    }

    public enum ValueSortDirection
    {
        @SerializedName("asc")
        ASC,
        @SerializedName("desc")
        DESC
    }

    public static class FacetValue
    {
        private String value;
        private long count;

        public String getValue()
        {
            return value;
        }

        public long getCount()
        {
            return count;
        }
    }

    @SerializedName("field")
    private String fieldName;

    private Integer limit;

    private ValueSort sort;

    private ValueSortDirection direction;

    private List<FacetValue> values = new ArrayList<>();

    public void setFieldName(String fieldName)
    {
        this.fieldName = fieldName;
    }

    public void setLimit(Integer limit)
    {
        this.limit = limit;
    }

    public void setSort(ValueSort sort)
    {
        this.sort = sort;
    }

    public void setDirection(ValueSortDirection direction)
    {
        this.direction = direction;
    }

    public List<FacetValue> getValues()
    {
        return values;
    }
}
