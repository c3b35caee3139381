/*
 * Converts protobuf messages from the persistence gRPC services into the REST model types:
 * published connections with their attributes and tables, column metadata, extract properties,
 * extract results, and paged id or count responses. A public translate overload hands nested
 * messages to private overloads, which are chosen by parameter type. A connection therefore flows
 * through the revision-type, attribute, table and tag overloads, and each table through the
 * physical-resource switch. The only shared state is the injected object-id translator, which is
 * used when an extract result's object id is built. Unset protobuf strings arrive empty, so
 * helpers turn them into absent or null model values, while malformed luids and unset oneofs
 * throw.
 */
package com.vallalor.publishedconnection.clients.persistence;

import com.google.common.base.Preconditions;
import com.google.protobuf.ProtocolStringList;
import com.vallalor.publishedconnection.clients.extract.ExtractObjectIdTranslator;
import com.vallalor.publishedconnection.model.ConnectionAttribute;
import com.vallalor.publishedconnection.model.ConnectionAttributeImpl;
import com.vallalor.publishedconnection.model.CustomSql;
import com.vallalor.publishedconnection.model.ExtractProperties;
import com.vallalor.publishedconnection.model.ExtractPropertiesImpl;
import com.vallalor.publishedconnection.model.ExtractResultImpl;
import com.vallalor.publishedconnection.model.ExtractResultWithRevisionInfo;
import com.vallalor.publishedconnection.model.ExtractResultWithRevisionInfoImpl;
import com.vallalor.publishedconnection.model.PhysicalResource;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.vallalor.publishedconnection.model.PublishedConnectionImpl;
import com.vallalor.publishedconnection.model.Table;
import com.vallalor.publishedconnection.model.TableExtractPropertiesImpl;
import com.vallalor.publishedconnection.model.TableImpl;
import com.vallalor.publishedconnection.model.TablePhysicalIdentifier;
import com.vallalor.publishedconnection.model.metadata.FieldType;
import com.vallalor.publishedconnection.model.metadata.PublishedConnectionColumnMetadata;
import com.vallalor.publishedconnection.publishedconnectionprovider.PublishedConnectionDataCatalogInfo;
import com.vallalor.publishedconnection.v1.ColumnProtobuf;
import com.vallalor.publishedconnection.v1.ConnectionAttributeProtobuf;
import com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf;
import com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf;
import com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf;
import com.vallalor.publishedconnection.v1.TableProtobuf;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Class that translate between the rest api {@link PublishedConnection} class
 * and the protobuf representation of a {@link PublishedConnectionProtobuf} given
 * when calling the Tableau Persistence Service over GRPC.
 */
@Component
public class PublishedConnectionModelTranslator {


    /**
     * Used only by the extract-result overload, which turns a connection luid into an extract
     * object id, together with a revision luid for revisions that are not active.
     */
    private final ExtractObjectIdTranslator extractObjectIdTranslator;

    /**
     * Spring supplies the single dependency through this constructor, and no other state is kept.
     */
    @Autowired
    public PublishedConnectionModelTranslator(final ExtractObjectIdTranslator extractObjectIdTranslator) {
        this.extractObjectIdTranslator = extractObjectIdTranslator;
    }

    /**
     * A null message fails at once with a NullPointerException carrying the given text, instead of
     * failing deeper in the builder chain.
     */
    public PublishedConnection translate(PublishedConnectionProtobuf.PublishedConnection protobufPconn) {
        Preconditions.checkNotNull(protobufPconn,
                "Published connection from persistence service must not be " +
                        "null");

        // Luid, site, revision and owner strings go through UUID.fromString, which throws
        // IllegalArgumentException on a malformed or empty value, so these four fields must be
        // populated. Name and extract-enabled read wrapper values, which give the wrapper's
        // default when unset. The revision-type, attribute, table and tag calls resolve to the
        // private overloads by argument type.
        PublishedConnectionImpl.Builder builder = PublishedConnectionImpl.newBuilder()
                .withLuid(UUID.fromString(protobufPconn.getLuid()))
                .withSiteLuid(UUID.fromString(protobufPconn.getParentSiteLuid()))
                .withRevisionLuid(UUID.fromString((protobufPconn.getRevisionLuid())))
                .withRevisionType(translate(protobufPconn.getRevisionType()))
                .withName(protobufPconn.getRevisableProperties().getDisplayName().getValue())
                .withExtractEnabled(protobufPconn.getRevisableProperties().getExtractEnabled().getValue())
                .withConnectionAttributes(translate(protobufPconn.getRevisableProperties().getConnectionAttributes()))
                .withTables(translate(protobufPconn.getRevisableProperties().getTables()))
                .withOwnerLuid(UUID.fromString(protobufPconn.getOwnerLuid()))
                .withVizportalId(protobufPconn.getVizportalId())
                .withTags(translate(protobufPconn.getTags()));

        // The parent project is optional. An unset proto3 string reads as empty and parsing it
        // would throw, so in that case the field is left unset on the model.
        if (!protobufPconn.getParentProjectLuid().isEmpty()) {
            builder.withParentProjectLuid(UUID.fromString(protobufPconn.getParentProjectLuid()));
        }

        // The policy luid is a wrapper, so presence is tested with hasPolicyLuid rather than by
        // its value, and only a present value is parsed.
        if (protobufPconn.getRevisableProperties().hasPolicyLuid()) {
            builder.withPolicyLuid(UUID.fromString(protobufPconn.getRevisableProperties().getPolicyLuid().getValue()));
        }

        return builder.build();
    }

    /**
     * Maps the three known revision types one to one. Any other value, including an enum number
     * this client has no constant for, throws IllegalStateException and aborts the whole
     * connection translation.
     */
    private PublishedConnection.RevisionType translate(PublishedConnectionProtobuf.PublishedConnection.RevisionType in) {
        switch (in) {
            case ACTIVE:
                return PublishedConnection.RevisionType.ACTIVE;
            case IN_FLIGHT:
                return PublishedConnection.RevisionType.IN_FLIGHT;
            case HISTORICAL:
                return PublishedConnection.RevisionType.HISTORICAL;
            default:
                throw new IllegalStateException("Unknown Revision Type");
        }
    }

    /**
     * Keeps the attribute order from the message, and an empty collection gives an empty list.
     */
    private List<ConnectionAttribute> translate(ConnectionAttributeProtobuf.ConnectionAttributeCollection protobufAttrs) {
        return protobufAttrs.getAttributesList()
                .stream()
                .map(this::translate)
                .collect(Collectors.toList());
    }

    /**
     * The attribute value is a oneof. A secured value sets the secure flag to true and an
     * unsecured one sets it to false; both go through the same value setter, so only the flag
     * tells them apart. A message with neither case set throws.
     */
    private ConnectionAttribute translate(ConnectionAttributeProtobuf.ConnectionAttribute protobufAttr) {
        ConnectionAttributeImpl.Builder builder = ConnectionAttributeImpl.newBuilder();
        builder.setName(protobufAttr.getAttributeName());
        switch (protobufAttr.getAttributeValueCase()) {
            case SECURED_VALUE: {
                builder.setValue(protobufAttr.getSecuredValue());
                builder.setHasSecureValue(true);
                break;
            }
            case UNSECURED_VALUE: {
                builder.setValue(protobufAttr.getUnsecuredValue());
                builder.setHasSecureValue(false);
                break;
            }
            default:
                throw new IllegalStateException("Connection attribute value case is not set");
        }
        return builder.build();
    }

    /**
     * Translates tables one by one in message order, so a single table with an unset physical
     * source makes the whole call throw.
     */
    private List<Table> translate(TableProtobuf.TableCollection protobufTables) {
        return protobufTables.getTablesList()
                .stream()
                .map(this::translate)
                .collect(Collectors.toList());
    }

    /**
     * A table without revisable properties is built with nothing set, not even its luid. Luid,
     * alias, visibility, physical resource, id and tags are copied only when the properties are
     * present.
     */
    private Table translate(TableProtobuf.Table protobufTable) {
        TableImpl.Builder builder = TableImpl.newBuilder();

        TableProtobuf.TableRevisableProperties props = protobufTable.getRevisableProperties();

        if (protobufTable.hasRevisableProperties()) {
            TableProtobuf.TableRevisableProperties protobufProps = protobufTable.getRevisableProperties();
            builder.withLuid(UUID.fromString(protobufTable.getLuid()));

            if (props.hasAlias()) {
                builder.withAlias(props.getAlias().getValue());
            }
            // Visibility defaults to true when its wrapper is absent, so a missing flag never
            // hides a table.
            if (props.hasVisible()) {
                builder.withVisible(props.getVisible().getValue());
            } else {
                // default value
                builder.withVisible(true);
            }

            // This call can throw, so a table that has properties but no physical source fails the
            // whole connection translation.
            builder.withPhysicalResource(getPhysicalResourceFromTableRevisablePropsProto(protobufProps));
            builder.withVizportalId(protobufTable.getVizportalId());
            builder.withTags(translate(protobufTable.getTags()));
        }
        return builder.build();
    }

    /**
     * Chooses the resource by oneof case. An identifier yields a TablePhysicalIdentifier and
     * custom SQL yields a CustomSql. An unset choice throws IllegalArgumentException, and any
     * other case throws UnsupportedOperationException naming that case.
     */
    private PhysicalResource getPhysicalResourceFromTableRevisablePropsProto(
            final TableProtobuf.TableRevisableProperties protobufProps) {
        switch (protobufProps.getPhysicalSourceChoiceCase()) {
            case PHYSICAL_IDENTIFIER:
                final TableProtobuf.TablePhysicalIdentifier protobufPhysId =
                        protobufProps.getPhysicalIdentifier();
                final TablePhysicalIdentifier.Builder modelPhysIdBuilder =
                        TablePhysicalIdentifier.newBuilder();

                // Plain strings cannot signal absence, so an empty qualified name or caption is
                // left unset. Database and schema names are wrappers and are tested with their has
                // methods instead.
                if (isNonDefaultProtobufValue(protobufPhysId.getQualifiedName())) {
                    modelPhysIdBuilder.withQualifiedName(protobufPhysId.getQualifiedName());
                }
                if (isNonDefaultProtobufValue(protobufPhysId.getCaption())) {
                    modelPhysIdBuilder.withCaption(protobufPhysId.getCaption());
                }

                if (protobufPhysId.hasDatabaseName()) {
                    modelPhysIdBuilder.withDbName(protobufPhysId.getDatabaseName().getValue());
                }
                if (protobufPhysId.hasSchemaName()) {
                    modelPhysIdBuilder.withSchemaName(protobufPhysId.getSchemaName().getValue());
                }
                return modelPhysIdBuilder.build();
            case CUSTOM_SQL:
                final TableProtobuf.CustomSQL customSQL = protobufProps.getCustomSql();

                CustomSql.Builder builder = new CustomSql.Builder();
                // An empty query leaves the query unset on the model rather than storing an empty
                // string.
                if (isNonDefaultProtobufValue(customSQL.getQuery())) {
                    builder.withQuery(customSQL.getQuery());
                }
                return builder.build();
            case PHYSICALSOURCECHOICE_NOT_SET:
                throw new IllegalArgumentException("Physical resource not set for " +
                        "TableRevisableProperties");
            default:
                throw new UnsupportedOperationException("Un supported physical resource " +
                        protobufProps.getPhysicalSourceChoiceCase());
        }
    }

    /**
     * Wraps one page of connection luids with the token for the next page. Copying the luids into
     * a HashSet drops duplicates and the order the server sent them in.
     */
    public PublishedConnectionDataCatalogInfo getPublishedConnectionIdsFromResponse(PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsResponse response) {
        ProtocolStringList protobufList = response.getPconnLuidsList();
        return new PublishedConnectionDataCatalogInfo(
                response.getNextPageToken(),
                new HashSet<String>(protobufList)
        );
    }

    /**
     * The count is autoboxed from the response's numeric field.
     */
    public Integer getPublishedConnectionCountFromResponse(PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountResponse response) {
        return response.getPublishedConnectionCount();
    }

    /**
     * Derives both the invalid-table list and the full per-table map from the same map field. For
     * example, entries a (valid) and b (invalid) give the invalid luids [b] and a map holding both
     * a and b. The list order follows the map's iteration order.
     */
    public ExtractProperties translate(ExtractPropertiesProtobuf.ExtractProperties protobuf) {
        List<String> invalidExtractTableLuidsList = protobuf.getTablePropertiesByLuidMap().entrySet().stream()
                .flatMap(entry -> {
                    if (entry.getValue().getExtractValid()) {
                        return Stream.empty();
                    }
                    return Stream.of(entry.getKey());
                })
                .collect(Collectors.toList());

        Map<String, TableExtractPropertiesImpl> allExtractTableLuidsMap = translate(protobuf.getTablePropertiesByLuidMap());

        // Empty extract and pending-command ids become null, and the result version is null when
        // its wrapper is absent. Stable column ids are used only when the extract version equals
        // EXTRACT_USE_STABLE_COLUMN_IDS.
        return ExtractPropertiesImpl.newBuilder()
                .setExtractId(nullIfDefaultProtobufValue(protobuf.getExtractId()))
                .setExtractPendingCommandId(nullIfDefaultProtobufValue(protobuf.getExtractPendingCommandId()))
                .setExtractResultVersion(protobuf.hasExtractResultVersion() ? protobuf.getExtractResultVersion().getValue() : null)
                .setInvalidExtractTableLuids(invalidExtractTableLuidsList)
                .setExtractImmutable(protobuf.getImmutable())
                .setUseStableColumnIds(protobuf.getExtractVersion() == ExtractPropertiesProtobuf.ExtractVersion.EXTRACT_USE_STABLE_COLUMN_IDS)
                .setExtractPropertiesByTableLuid(allExtractTableLuidsMap)
                .build();
    }

    /**
     * Returns the message's own tag list rather than building a new collection.
     */
    private Collection<String> translate(TableProtobuf.TagCollection tags) {
        if (tags != null && tags.getTagList() != null) {
            return tags.getTagList();
        } else {
            return Collections.EMPTY_LIST;
        }
    }

    /**
     * Treats only the empty string as the protobuf default, so any other string, whitespace
     * included, counts as set.
     */
    private static boolean isNonDefaultProtobufValue(String val) {
        return !"".equals(val);
    }

    /**
     * Maps the empty default to null, so "" becomes null and "x" stays "x".
     */
    private static String nullIfDefaultProtobufValue(String val) {
        return isNonDefaultProtobufValue(val) ? val : null;
    }

    /**
     * Translates columns in list order, and an empty list gives an empty result.
     */
    public List<PublishedConnectionColumnMetadata> translateColumnsProtobufToModel(final List<ColumnProtobuf.Column> protobuf) {
        return protobuf.stream().map(this::translateColumnProtobufToModel)
                .collect(Collectors.toList());
    }

    /**
     * Data types are copied into FieldType as enum numbers, and remote and aggregation types as
     * raw enum values, so numbers this client has no constant for still pass through. The ordinal
     * is set only when its wrapper is present.
     */
    public PublishedConnectionColumnMetadata translateColumnProtobufToModel(final ColumnProtobuf.Column column) {
        ColumnProtobuf.ColumnRevisableProperties revisableProperties =
                column.getRevisableProperties();
        ColumnProtobuf.ColumnImmutableProperties immutableProperties =
                column.getImmutableProperties();

        final PublishedConnectionColumnMetadata.Builder builder =
                PublishedConnectionColumnMetadata.newBuilder()
                        .withLuid(column.getLuid())
                        .withName(revisableProperties.getName())
                        .withFieldType(new FieldType(revisableProperties.getDataType()
                                .getNumber()))
                        .withIsExclude(revisableProperties.getExcluded())
                        .withPhysicalColumnName(revisableProperties.getPhysicalColumnName())
                        .withPhysicalColumnFieldType(
                                new FieldType(immutableProperties
                                        .getPhysicalColumnDataType().getNumber()))
                        .withPrimaryKey(immutableProperties.getPrimaryKey())
                        .withPrimaryKeyTableName(immutableProperties.getPrimaryKeyTableName())
                        .withPrimaryKeyFieldName(immutableProperties.getPrimaryKeyFieldName())
                        .withCollation(immutableProperties.getCollation())
                        .withWidth(immutableProperties.getWidth().getValue())
                        .withRemoteDataTypeByValue(immutableProperties.getRemoteTypeValue())
                        .withAggTypeByValue(immutableProperties.getAggTypeValue());

        if (immutableProperties.hasWidth()) {
            builder.withWidth(immutableProperties.getWidth().getValue());
        }
        if (immutableProperties.hasOrdinal()) {
            builder.withOrdinal(immutableProperties.getOrdinal().getValue());
        }

        return builder.build();
    }

    /**
     * Builds the extract object id from luids. An active revision uses the connection-level id
     * built from the connection luid alone, and any other revision uses the revision-level id
     * built from both luids. Each luid is parsed with UUID.fromString, which throws if it is
     * malformed, so the revision luid must be valid whenever the revision is not active.
     */
    public ExtractResultWithRevisionInfo translate(PublishedConnectionPersistenceSystemServiceProtobuf.ExtractResult protobuf) {
        String objectId;
        if (protobuf.getIsActiveRevision()) {
            objectId = extractObjectIdTranslator.toPconnLevelObjectId(
                    UUID.fromString(protobuf.getPconnLuid()));
        } else {
            objectId = extractObjectIdTranslator.toRevisionLevelObjectId(
                    UUID.fromString(protobuf.getPconnLuid()),
                    UUID.fromString(protobuf.getRevisionLuid())
            );
        }
        return ExtractResultWithRevisionInfoImpl.newBuilder()
                .withExtractResult(new ExtractResultImpl(protobuf.getExtractId(),
                        protobuf.getResultVersion()))
                .withSiteLuid(UUID.fromString(protobuf.getSiteLuid()))
                .withExtractObjectId(objectId)
                .build();
    }

    /**
     * Translates each table's protobuf extract properties into the model type, keyed by table luid.
     */
    public Map<String, TableExtractPropertiesImpl> translate(Map<String,
            ExtractPropertiesProtobuf.TableExtractProperties> tableExtractPropertiesMap) {

        // Builds a fresh map keyed by the same table luids, where each value keeps only the
        // refresh epoch and the validity flag. An empty input gives an empty map.
        Map<String, TableExtractPropertiesImpl> translatedTableExtractPropertiesImplMap = new HashMap<>();
        Iterator<Map.Entry<String, ExtractPropertiesProtobuf.TableExtractProperties>> itr = tableExtractPropertiesMap.entrySet().iterator();

        while (itr.hasNext()) {
            Map.Entry<String, ExtractPropertiesProtobuf.TableExtractProperties> tableExtractPropertiesMapEntry = itr.next();
            TableExtractPropertiesImpl translatedTableExtractPropertiesImpl =
                    TableExtractPropertiesImpl.newBuilder()
                            .setExtractRefreshedAtEpoch(tableExtractPropertiesMapEntry.getValue()
                                    .getExtractRefreshedAtEpoch())
                            .setExtractValid(tableExtractPropertiesMapEntry.getValue().getExtractValid())
                            .build();

            translatedTableExtractPropertiesImplMap.put(tableExtractPropertiesMapEntry.getKey(),
                    translatedTableExtractPropertiesImpl);
        }

        return translatedTableExtractPropertiesImplMap;
    }
}
