/*
 * Turns a logical-operation query carried as XML into a typed LogicalQueryType tree and works on
 * that tree in two ways. extractRelationsMap walks the tree with RelateTypesExtractor and groups
 * the relations it finds by connection name, so a caller can learn which relations need resolving.
 * resolve takes queries keyed by connection and relation id and lets a TableRelationReplacer build
 * a copy of the tree in which each matching relation is replaced by its mapped query. It then
 * serializes that copy back to XML. Both methods deserialize their input afresh and keep no state
 * between calls.
 */
package com.vallalor.datacomposition.queryresolution.resolution;

import com.google.common.base.Preconditions;
import com.vallalor.datacomposition.queryresolution.api.converters.logicalOp.LogicalOpsMapper;
import com.vallalor.datacomposition.queryresolution.api.converters.logicalOp.SourceMapper;
import com.vallalor.datacomposition.queryresolution.api.exception.expression.FederatedFunctionLoaderException;
import com.vallalor.datacomposition.queryresolution.api.external.ConnectionRelationKey;
import com.vallalor.datacomposition.queryresolution.api.external.LogicalOpQuery;
import com.vallalor.datacomposition.queryresolution.api.external.Relation;
import com.vallalor.datacomposition.queryresolution.api.model.Query;
import com.vallalor.datacomposition.queryresolution.api.model.sources.Source;
import com.vallalor.datacomposition.queryresolution.api.resolution.QueryResolver;
import com.vallalor.datacomposition.queryresolution.api.traversal.QueryMapper;
import com.vallalor.datacomposition.queryresolution.expressions.FilterExpressionCompilerImpl;
import com.vallalor.expressions.aqlFormat.LogicalOpBase;
import com.vallalor.expressions.aqlFormat.LogicalQueryType;
import com.vallalor.expressions.aqlFormat.RelateType;
import com.vallalor.expressions.serialization.JaxbDeserializer;
import com.vallalor.expressions.serialization.JaxbSerializer;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueryResolverImpl implements QueryResolver
{
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryResolverImpl.class);
    private final JaxbDeserializer jaxbDeserializer;
    private final JaxbSerializer jaxbSerializer;
    private final RelateTypesExtractor relateTypesExtractor;
    private final QueryMapper<Source, LogicalOpBase> queryMapper;

    /**
     * Takes every collaborator from the caller, so the serializers, extractor and mapper can be
     * swapped; the public constructor delegates here with default instances.
     */
    QueryResolverImpl(
        JaxbDeserializer jaxbDeserializer,
        JaxbSerializer jaxbSerializer,
        RelateTypesExtractor relateTypesExtractor,
        QueryMapper<Source, LogicalOpBase> queryMapper)
    {
        this.jaxbDeserializer = jaxbDeserializer;
        this.jaxbSerializer = jaxbSerializer;
        this.relateTypesExtractor = relateTypesExtractor;
        this.queryMapper = queryMapper;
    }

    /**
     * Builds the default collaborators, with the mapper composing the filter expression compiler
     * and a SourceMapper; construction may fail with the declared
     * FederatedFunctionLoaderException.
     */
    public QueryResolverImpl() throws FederatedFunctionLoaderException
    {
        this(
            new JaxbDeserializer(),
            new JaxbSerializer(),
            new RelateTypesExtractor(),
            new LogicalOpsMapper(
                FilterExpressionCompilerImpl.getInstance(),
                new SourceMapper()
            )
        );
    }

    /**
     * Fails fast with a NullPointerException on a null query, before parsing its logical-ops XML
     * into the tree that both public methods start from.
     */
    private LogicalQueryType getLogicalQueryType(LogicalOpQuery query)
    {
        Preconditions.checkNotNull(query);
        Preconditions.checkNotNull(this.jaxbDeserializer);
        return this.jaxbDeserializer.deserialize(
            query.getLogicalOpsXml()
        );
    }

    @Override
    public Map<String, List<Relation>> extractRelationsMap(LogicalOpQuery inputQuery)
    {
        // Groups relations by their connection and keeps them in visit order, duplicates included:
        // relations (A, r1), (A, r2), (B, r3) give {A: [r1, r2], B: [r3]}. A relation whose
        // connection is null makes groupingBy throw a NullPointerException.
        LogicalQueryType logicalQueryType = getLogicalQueryType(inputQuery);
        return relateTypesExtractor
            .extractRelateTypes(logicalQueryType)
            .stream()
            .collect(Collectors.groupingBy(
                RelateType::getConnection,
                Collectors.mapping(Relation::buildRelationFromRelateType, Collectors.toList())
                ));
    }


    @Override
    public LogicalOpQuery resolve(
        LogicalOpQuery query,
        Map<ConnectionRelationKey, Query<Source>> resolvedInfo)
    {
        LOGGER.info("Start to resolve the query.");
        LogicalQueryType logicalQueryType = getLogicalQueryType(query);
        // Builds a new replacer for each call because it holds this call's resolvedInfo; relations
        // with no entry in that map are cloned unchanged.
        final TableRelationReplacer tableRelationReplacer = new TableRelationReplacer(
            queryMapper,
            resolvedInfo
        );
        final LogicalQueryType resolvedQuery = (LogicalQueryType) tableRelationReplacer
            .visit(logicalQueryType);
        final String resolvedQueryXML = this.jaxbSerializer.serialize(resolvedQuery);
        LOGGER.info("End to resolve the query");
        return new LogicalOpQuery(resolvedQueryXML);
    }
}
