/*
 * Turns a query tree over sources into a serialized logical query. The shared mapper builds the
 * logical-op tree. That tree and a selects list made from the requested field names go into a
 * LogicalQueryType. The JAXB serializer renders the whole object to XML, which is returned wrapped
 * in a LogicalOpQuery. Both helpers are static and shared by all calls.
 */
package com.vallalor.datacomposition.queryresolution.api.converters.logicalOp;

import com.vallalor.datacomposition.queryresolution.api.external.LogicalOpQuery;
import com.vallalor.datacomposition.queryresolution.api.model.Query;
import com.vallalor.datacomposition.queryresolution.api.model.sources.Source;
import com.vallalor.datacomposition.queryresolution.expressions.FilterExpressionCompilerImpl;
import com.vallalor.expressions.aqlFormat.LogicalOpBase;
import com.vallalor.expressions.aqlFormat.LogicalQueryType;
import com.vallalor.expressions.aqlFormat.SelectsType;
import com.vallalor.expressions.lang.expressions.NamingUtils;
import com.vallalor.expressions.serialization.JaxbSerializer;

import java.util.Collection;
import java.util.stream.Collectors;

public final class Converters {
    private static final JaxbSerializer SERIALIZER = new JaxbSerializer();
    /**
     * Built once with the compiler singleton and a SourceMapper, so each leaf source becomes a
     * relation op.
     */
    private static final LogicalOpsMapper LOGICAL_OPS_MAPPER = new LogicalOpsMapper(FilterExpressionCompilerImpl.getInstance(), new SourceMapper());

    private Converters() {
        // no instances
    }

    /**
     * The tree is mapped before the selects are built, and selects keep the iteration order of
     * fieldsToSelect. An empty collection still yields an empty selects element, while a null one
     * fails at stream().
     */
    public static LogicalOpQuery convertSource(Query<Source> query, Collection<String> fieldsToSelect) {
        // build out the logical-ops
        LogicalOpBase logicalOp = LOGICAL_OPS_MAPPER.map(query);
        // build out query
        LogicalQueryType logicalQuery = new LogicalQueryType();
        logicalQuery.setLogicalOp(logicalOp);
        // build out selects
        Collection<String> fieldsAsExpressions = fieldsToSelect.stream().map(NamingUtils::nameToExpression).collect(Collectors.toList());
        SelectsType selects = new SelectsType();
        selects.withField(fieldsAsExpressions);
        logicalQuery.setSelects(selects);
        // The XML holds both the logical-op tree and the selects, because both are set on the same
        // LogicalQueryType before serialization.
        String resolvedQueryXML = SERIALIZER.serialize(logicalQuery);
        return new LogicalOpQuery(resolvedQueryXML);
    }
}
