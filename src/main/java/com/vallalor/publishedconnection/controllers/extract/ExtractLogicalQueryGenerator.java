/*
 * Produces the resolved logical-operations XML that reads one table of a published connection for
 * an extract. getLogicalQuery builds a logical query that selects the table's columns from a
 * relation named by the table LUID, in a connection named by the published connection's LUID, and
 * serializes it to XML. It then compiles the table against a live-table connection with policy
 * bypassed. Finally, QueryResolver substitutes that compiled query for the relations found in the
 * serialized query. The withStableId flag picks the metadata source, whether columns are
 * referenced by LUID or by name, and is also passed to the compiler.
 */
package com.vallalor.publishedconnection.controllers.extract;

import static com.google.common.base.Preconditions.checkNotNull;

import com.vallalor.datacomposition.queryresolution.api.external.ConnectionRelationKey;
import com.vallalor.datacomposition.queryresolution.api.external.LogicalOpQuery;
import com.vallalor.datacomposition.queryresolution.api.model.Query;
import com.vallalor.datacomposition.queryresolution.api.model.connection.QueryWithConnections;
import com.vallalor.datacomposition.queryresolution.api.model.sources.Source;
import com.vallalor.datacomposition.queryresolution.api.resolution.QueryResolver;
import com.vallalor.datacomposition.queryresolution.api.resolution.QueryResolverFactory;
import com.vallalor.expressions.aqlFormat.Cols;
import com.vallalor.expressions.aqlFormat.LogicalQueryType;
import com.vallalor.expressions.aqlFormat.RelateType;
import com.vallalor.expressions.aqlFormat.RelationType;
import com.vallalor.expressions.aqlFormat.SelectsType;
import com.vallalor.publishedconnection.compilation.PConnTableCompiler;
import com.vallalor.publishedconnection.compilation.ResolutionModes;
import com.vallalor.publishedconnection.compilation.connection.LiveTableForExtractConnectionProvider;
import com.vallalor.publishedconnection.compilation.connection.PhysicalResourceNameProvider;
import com.vallalor.publishedconnection.compilation.connection.TableConnection;
import com.vallalor.publishedconnection.logicalops.ExpressionEncoder;
import com.vallalor.publishedconnection.logicalops.LogicalOpsXmlSerializer;
import com.vallalor.publishedconnection.metadata.MetadataFetcher;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.vallalor.publishedconnection.model.Table;
import com.vallalor.publishedconnection.model.metadata.TableMetadata;
import com.elverel.instrumentation.Instrumented;

import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ExtractLogicalQueryGenerator {
    /**
     * Relation type written into the RelationType built by getRelation.
     */
    private static final String RELATION_TABLE = "table";

    private final ExpressionEncoder expressionEncoder;
    private final LogicalOpsXmlSerializer serializer;
    private final PConnTableCompiler pconnCompiler;
    /**
     * Taken from QueryResolverFactory when the instance is built rather than injected by Spring,
     * so tests cannot swap it through the constructor.
     */
    private final QueryResolver queryResolver = QueryResolverFactory.getInstance();
    private final MetadataFetcher metadataFetcher;
    private final PhysicalResourceNameProvider physicalResourceNameProvider;

    @Autowired
    public ExtractLogicalQueryGenerator(ExpressionEncoder expressionEncoder,
            LogicalOpsXmlSerializer serializer,
            PConnTableCompiler pconnCompiler,
            MetadataFetcher metadataFetcher,
            PhysicalResourceNameProvider physicalResourceNameProvider) {
        this.expressionEncoder = expressionEncoder;
        this.serializer = serializer;
        this.pconnCompiler = pconnCompiler;
        this.metadataFetcher = metadataFetcher;
        this.physicalResourceNameProvider = physicalResourceNameProvider;
    }

    @Instrumented("microservices.publishedconnections.ExtractLogicalQueryGenerator.getLogicalQuery")
    public String getLogicalQuery(PublishedConnection pconn, UUID tableLuid, boolean withStableId) {
        checkNotNull(pconn);
        checkNotNull(tableLuid, "tableLuid must be present");
        // If this yields null, the next check throws NullPointerException with the table LUID in
        // its message.
        Table table = pconn.requireTableWithLuid(tableLuid);
        checkNotNull(table, String.format("table %s must be present", tableLuid));

        // Both the relation name and the relation inside it use the table LUID string, while the
        // connection name is the published connection's LUID string. For example, connection "A"
        // with table "T" yields a relate named T on connection A with relation T.
        LogicalQueryType logicalQuery = new LogicalQueryType()
                .withSelects(getSelects(pconn, table, withStableId))
                .withLogicalOp(getRelation(pconn.getLuid().toString(), tableLuid.toString()));

        String logicalQueryXML = serializer.serialize(logicalQuery);
        LogicalOpQuery logicalOpQuery = new LogicalOpQuery(logicalQueryXML);

        // The live-table connection is built for the target table only and is what the compiler
        // uses to reach the table's data.
        TableConnection liveTableConnection = createLiveTableConnection(pconn, tableLuid);

        // Compile the table without applying any policy.
        QueryWithConnections pConnTableQueryNoPolicy = pconnCompiler.compile(pconn, liveTableConnection, tableLuid,
                ResolutionModes.BYPASS_POLICY, withStableId);

        // Only the underlying query of the compiled result is used; it replaces the relations in
        // the serialized logical query.
        return resolvePConnTable(logicalOpQuery, pConnTableQueryNoPolicy.getUnderlyingQuery());
    }

    private TableConnection createLiveTableConnection(PublishedConnection pconn, UUID targetTable) {
        LiveTableForExtractConnectionProvider liveTableConnectionProvider =
                new LiveTableForExtractConnectionProvider(pconn, physicalResourceNameProvider);
        return liveTableConnectionProvider.getConnection(targetTable);
    }

    /**
     * Builds the map key that the resolver uses to match a connection name and relation id to a
     * replacement query.
     */
    private ConnectionRelationKey getConnectionRelationKey(String connectionName, String relationId) {
        return ConnectionRelationKey.newBuilder()
                .withConnectionName(connectionName)
                .withRelationId(relationId)
                .build();
    }

    /**
     * With withStableId true, pconn metadata is read and columns are referenced by LUID. With
     * false, metadata derived from physical metadata is read and columns are referenced by name.
     */
    private SelectsType getSelects(PublishedConnection pconn, Table table, boolean withStableId) {
        TableMetadata tableMetadata = withStableId
                ? metadataFetcher.fetchTablePConnMetadata(table, pconn)
                : metadataFetcher.fetchTablePConnMetadataFromPhysicalMetadata(table, pconn);

        // The check messages are formatted eagerly with the table's string form, even when the
        // metadata is present.
        checkNotNull(tableMetadata, String.format("tableMetadata of table %s must be present", table));
        checkNotNull(tableMetadata.getColumnsMetadata(),
                String.format("column metadata of table %s must be present", table));

        // Each column becomes one selected field expression, in the same order as the metadata's
        // column list.
        return new SelectsType().withField(tableMetadata.getColumnsMetadata()
                .stream()
                .map(m -> expressionEncoder.nameToExpression(withStableId ? m.getLuid() : m.getName()))
                .collect(Collectors.toList()));
    }

    private String resolvePConnTable(LogicalOpQuery logicalOpQuery, Query<Source> pConnTableQueryNoPolicy) {
        // Each extracted entry is keyed by its connection name plus the id of the first relation
        // in its list, and every key maps to the same compiled query. An empty relation list makes
        // get() throw NoSuchElementException, and two entries with the same key make toMap throw
        // IllegalStateException.
        Map<ConnectionRelationKey, Query<Source>> extractedRelations = queryResolver
                .extractRelationsMap(logicalOpQuery)
                .entrySet()
                .stream()
                .collect(Collectors.toMap(
                        entry -> getConnectionRelationKey(entry.getKey(),
                                entry.getValue().stream().findFirst().get().getId()),
                        entry -> pConnTableQueryNoPolicy
                ));
        // The resolver rewrites the logical query using the key-to-query map, and the XML of the
        // rewritten query is the method's result.
        LogicalOpQuery resolvedQuery = queryResolver.resolve(logicalOpQuery, extractedRelations);
        return resolvedQuery.getLogicalOpsXml();
    }

    /**
     * Builds the relate element that the selects read from, with an empty Cols element.
     */
    private RelateType getRelation(String connectionName, String tableLuid) {
        return new RelateType()
                .withName(tableLuid)
                .withConnection(connectionName)
                .withRelation(new RelationType()
                        .withName(tableLuid)
                        .withType(RELATION_TABLE))
                .withCols(new Cols());
    }
}
