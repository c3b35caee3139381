/*
 * Immutable holder for one column's cardinality and mode domain count, plus the version, errors
 * and query context kept by ProfilingResult. One constructor makes a fresh result at version 0,
 * and the other rebuilds it from JSON by property name.
 */
package com.vallalor.dataprofiling.engine.profilers;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.dataprofiling.engine.exceptions.UserException;
import com.vallalor.dataprofiling.engine.model.Field;
import com.vallalor.dataprofiling.engine.query.QueryContext;

import java.util.List;

public class InOutColumnStatisticsQueryResult extends ProfilingResult
{
    /**
     * Shared placeholder with a null context and field and both counts zero.
     */
    public static final InOutColumnStatisticsQueryResult Empty = new InOutColumnStatisticsQueryResult(null, null, 0, 0);

    private final Field field;
    private final int cardinality;
    private final int modeDomainCount;

    /**
     * Cardinality comes before modeDomainCount; both are int, so swapped arguments still compile.
     */
    public InOutColumnStatisticsQueryResult(QueryContext queryContext, final Field field, final int cardinality, final int modeDomainCount) {
        super( queryContext);
        this.field = field;
        this.cardinality = cardinality;
        this.modeDomainCount = modeDomainCount;
    }

    /**
     * Used by Jackson, which binds each argument by its annotated property name rather than by
     * position in the JSON.
     */
    public InOutColumnStatisticsQueryResult(@JsonProperty("version") final long version,
                                            @JsonProperty("errors") final  List<UserException> errors,
                                            @JsonProperty("queryContext") final  QueryContext queryContext,
                                            @JsonProperty("field") final Field field,
                                            @JsonProperty("cardinality") final int cardinality,
                                            @JsonProperty("modeDomainCount") final  int modeDomainCount) {
        super(version, errors, queryContext);
        this.cardinality = cardinality;
        this.modeDomainCount = modeDomainCount;
        this.field = field;
    }

    public Field getField() {
        return field;
    }

    public int getCardinality() {
        return cardinality;
    }

    public int getModeDomainCount() {
        return modeDomainCount;
    }

}
