package com.vallalor.voltron.datastore.elastic.pipeline;

import com.vallalor.voltron.datastore.InvalidQueryException;
import com.vallalor.voltron.types.registration.ContentFieldType;

/**
 * A field that can be aggregated, with whether string collation applies and whether it holds
 * multiple values.
 */
public class AggregationField
{
    private final String elasticField;
    private final boolean collated;
    private final boolean isList;

    private AggregationField(String elasticField, boolean collated, boolean isList)
    {
        this.elasticField = elasticField;
        this.collated = collated;
        this.isList = isList;
    }

    /**
     * Returns an AggregationField.  Includes provisioning for STRING and WHOLE_NUMBER fields
     * and multi-value fields. Throws an InvalidQueryException if an unsupported field is
     * specified.
     *
     * @param type         - field type, ie: STRING, WHOLE_NUMBER
     * @param elasticField - ElasticSearch mapped field name
     * @param isList       - indicates if a field was set up to handle multiple values
     * @return - An AggregationField implemented to suit the capability of the provided type.
     */
    public static AggregationField create(ContentFieldType type, String elasticField, boolean isList)
    {
        // Only STRING (collated) and WHOLE_NUMBER (not collated) are accepted; every other type
        // throws InvalidQueryException. A null type throws NullPointerException from the switch.
        switch (type)
        {
            case STRING:
                return new AggregationField(elasticField, true, isList);

            case WHOLE_NUMBER:
                return new AggregationField(elasticField, false, isList);

            default:
                // The message names the mapped Elasticsearch field.
                throw new InvalidQueryException("Field [" + elasticField + "] is type [" + type + "]. " +
                        "Only string and Number type fields can be aggregated.");
        }
    }

    public String getElasticField()
    {
        return elasticField;
    }

    boolean isCollated()
    {
        return collated;
    }

    boolean isList()
    {
        return isList;
    }
}
