/*
 * Turns a modify request for a query policy collection into a command. The collection luid and
 * etag are parsed from the request, the actor comes from the request context, and the listed
 * commands become a list of domain patches. The commands are first sorted by sequence number, then
 * each is dispatched on its oneof case to its own builder method. Every patch except a query
 * policy deletion carries ModificationDetails stamped from the injected DateTimeProvider and the
 * actor. A malformed luid, an unparsable etag or an unsupported case makes the conversion throw,
 * so no command comes out of a partly convertible request.
 */
package com.vallalor.querypolicy.application.converters;

import com.vallalor.querypolicy.application.Actor;
import com.vallalor.querypolicy.application.Etag;
import com.vallalor.querypolicy.application.commands.ModifyQueryPolicyCollectionCommand;
import com.vallalor.querypolicy.domainmodel.Entitlement;
import com.vallalor.querypolicy.domainmodel.Entitlement.Relation.Operation;
import com.vallalor.querypolicy.domainmodel.ModificationDetails;
import com.vallalor.querypolicy.domainmodel.updates.Patch;
import com.vallalor.querypolicy.domainmodel.updates.Patch.CreateEntitlementRelation;
import com.vallalor.querypolicy.domainmodel.updates.Patch.CreateQueryPolicy;
import com.vallalor.querypolicy.domainmodel.updates.Patch.CreateTableAssociation;
import com.vallalor.querypolicy.domainmodel.updates.Patch.DeleteEntitlementRelation;
import com.vallalor.querypolicy.domainmodel.updates.Patch.DeleteQueryPolicy;
import com.vallalor.querypolicy.domainmodel.updates.Patch.DeleteTableAssociation;
import com.vallalor.querypolicy.domainmodel.updates.Patch.UpdateQueryPolicy;
import com.vallalor.querypolicy.domainmodel.updates.Patch.UpdateTableAssociation;
import com.vallalor.querypolicy.persistence.DateTimeProvider;
import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.RequestConverter;
import com.vallalor.querypolicy.requestpipeline.exceptions.ConversionException;
import com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.CommandListItem;
import com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.CreateEntitlementRelationCommand;
import com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.CreateQueryPolicyCommand;
import com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.CreateTableAssociationCommand;
import com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.DeleteEntitlementRelationCommand;
import com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.DeleteQueryPolicyCommand;
import com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.DeleteTableAssociationCommand;
import com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionRequest;
import com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.UpdateQueryPolicyCommand;
import com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.UpdateTableAssociationCommand;
import com.vallalor.querypolicy.v1.QueryPolicyProtobuf.EntitlementRelationOperation;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import static com.google.common.base.Preconditions.checkNotNull;
import static com.vallalor.querypolicy.application.converters.GrpcToDomainMapper.mapColumnMaps;
import static com.vallalor.querypolicy.application.converters.GrpcToDomainMapper.mapEntitlement;
import static com.vallalor.querypolicy.application.converters.GrpcToDomainMapper.mapTableAssociations;
import static com.vallalor.querypolicy.application.converters.GrpcToDomainMapper.mapTableIdentifier;
import static com.vallalor.querypolicy.application.converters.GrpcToDomainMapper.mapTemplate;
import static com.vallalor.querypolicy.application.converters.GrpcToDomainMapper.optionalOf;

public class ModifyQueryPolicyCollectionRequestConverter
            implements RequestConverter<ModifyQueryPolicyCollectionRequest, ModifyQueryPolicyCollectionCommand>
{
    /**
     * Read once per converted command, not once per request, so patches in the same request can
     * carry different timestamps.
     */
    private final DateTimeProvider dateTimeProvider;

    public ModifyQueryPolicyCollectionRequestConverter(DateTimeProvider dateTimeProvider)
    {
        this.dateTimeProvider = dateTimeProvider;
    }

    @Override
    public ModifyQueryPolicyCollectionCommand convert(ModifyQueryPolicyCollectionRequest from, RequestContext requestContext)
    {
        // The patches are built before the collection luid and etag are parsed. A bad command
        // therefore fails the request before a bad luid or etag is ever examined.
        List<Patch> modifications = convertModifications(from.getCommandsList(), requestContext.actor);

        ModifyQueryPolicyCollectionCommand to =
                new ModifyQueryPolicyCollectionCommand(
                        UUID.fromString(from.getLuid()),
                        requestContext.actor,
                        Etag.parse(from.getEtag()),
                        modifications);
        return to;
    }

    private List<Patch> convertModifications(List<CommandListItem> modifications, Actor actor)
    {
        // Stream.sorted is stable on a list's ordered stream. Sequence numbers 3, 1, 2 yield
        // patches in the order 1, 2, 3, and items that share a number keep their request order. An
        // empty command list yields an empty patch list.
        List<Patch> result = modifications.stream()
                .sorted(Comparator.comparingInt(CommandListItem::getSequenceNumber))
                .map(x -> convertCommand(x, actor))
                .collect(Collectors.toList());
        return result;
    }

    private Patch convertCommand(CommandListItem from, Actor actor)
    {
        // The actor is dereferenced for userLuid and username just below, so a missing actor fails
        // here with a NullPointerException. Because this runs per item, it is only reached when
        // the list has at least one command.
        checkNotNull(actor);
        long currentMillis = dateTimeProvider.currentTimestamp();
        String userId = actor.userLuid.toString();
        String createdBy = actor.username;
        // The same timestamp, user id and username triple is passed twice, so both halves of the
        // details start out identical.
        ModificationDetails modificationDetails =
                new ModificationDetails(currentMillis, userId, createdBy, currentMillis, userId, createdBy);

        Patch result;
        // Any case not listed, including an item whose oneof was never set, falls to the default
        // and aborts the whole conversion with a ConversionException.
        switch(from.getCommandOptionCase())
        {
        case CREATE_QUERY_POLICY:
            result = convertCreate(from.getCreateQueryPolicy(), modificationDetails);
            break;
        case UPDATE_QUERY_POLICY:
            result = convertUpdate(from.getUpdateQueryPolicy(), modificationDetails);
            break;
        case DELETE_QUERY_POLICY:
            // A policy deletion carries only the luid; the modification details built above go
            // unused for this case.
            result = convertDelete(from.getDeleteQueryPolicy());
            break;
        case CREATE_TABLE_ASSOCIATION:
            result = convertCreateTable(from.getCreateTableAssociation(), modificationDetails);
            break;
        case UPDATE_TABLE_ASSOCIATION:
            result = convertUpdateTable(from.getUpdateTableAssociation(), modificationDetails);
            break;
        case DELETE_TABLE_ASSOCIATION:
            result = convertDeleteTable(from.getDeleteTableAssociation(), modificationDetails);
            break;
        case CREATE_ENTITLEMENT_RELATION:
            result = convertCreateEntitlementRelation(from.getCreateEntitlementRelation(), modificationDetails);
            break;
        case DELETE_ENTITLEMENT_RELATION:
            result = convertDeleteEntitlementRelation(from.getDeleteEntitlementRelation(), modificationDetails);
            break;
        default:
            throw new ConversionException(
                    "Unexpected or unsupported Command option case: " + from.getCommandOptionCase(), "commandOptionCase");
        }

        return result;
    }

    private Patch convertCreate(CreateQueryPolicyCommand from, ModificationDetails modificationDetails)
    {
        // Presence is tested with hasX() for message fields and with a count above zero for
        // repeated lists. An empty table association list is therefore handled exactly like an
        // absent one.
        Patch result = new CreateQueryPolicy(
                UUID.fromString(from.getLuid()),
                optionalOf(from.hasDisplayName(), () -> from.getDisplayName().getValue()),
                optionalOf(from.hasDescription(), () -> from.getDescription().getValue()),
                optionalOf(from.hasTemplate(), () -> mapTemplate(from.getTemplate())),
                optionalOf(from.getTableAssociationsCount() > 0, () -> mapTableAssociations(from.getTableAssociationsList())),
                optionalOf(from.hasEntitlement(), () -> mapEntitlement(from.getEntitlement())),
                modificationDetails);
        return result;
    }

    private Patch convertUpdate(UpdateQueryPolicyCommand from, ModificationDetails modificationDetails)
    {
        Optional<Entitlement> entitlement = Optional.empty();
        // The nullable oneof gives three distinct outcomes: a mapped entitlement when one is sent,
        // null when the request marks it explicitly null, and an empty Optional when the oneof is
        // not set. Any other case keeps the initial empty Optional.
        switch (from.getNullableEntitlementCase()) {
        case ENTITLEMENT:
            entitlement = optionalOf(from.hasEntitlement(), () -> mapEntitlement(from.getEntitlement()));
            break;
        case ENTITLEMENT_IS_NULL:
            // Null is assigned on purpose here so UpdateQueryPolicy can tell an explicit null
            // apart from an entitlement that was not sent.
            entitlement = null;
            break;
        case NULLABLEENTITLEMENT_NOT_SET:
            entitlement = Optional.empty();
        }

        // Unlike the entitlement, table associations have no explicit-null form, so an update
        // cannot tell an empty list from an omitted one.
        Patch result = new UpdateQueryPolicy(
                UUID.fromString(from.getLuid()),
                optionalOf(from.hasDisplayName(), () -> from.getDisplayName().getValue()),
                optionalOf(from.hasDescription(), () -> from.getDescription().getValue()),
                optionalOf(from.hasTemplate(), () -> mapTemplate(from.getTemplate())),
                optionalOf(from.getTableAssociationsCount() > 0, () -> mapTableAssociations(from.getTableAssociationsList())),
                entitlement,
                modificationDetails);
        return result;
    }

    private Patch convertDelete(DeleteQueryPolicyCommand from)
    {
        return new DeleteQueryPolicy(UUID.fromString(from.getLuid()));
    }

    private Patch convertCreateTable(CreateTableAssociationCommand from, ModificationDetails modificationDetails)
    {
        // Both the association luid and its parent luid must be well-formed UUIDs. The target
        // table and column mappings are optional, and mappings are treated as absent when the list
        // is empty.
        Patch result = new CreateTableAssociation(
                UUID.fromString(from.getLuid()),
                UUID.fromString(from.getParentLuid()),
                optionalOf(from.hasTargetTable(), () -> mapTableIdentifier(from.getTargetTable())),
                optionalOf(from.getMappingsCount() > 0, () -> mapColumnMaps(from.getMappingsList())),
                modificationDetails);
        return result;
    }

    private Patch convertUpdateTable(UpdateTableAssociationCommand from, ModificationDetails modificationDetails)
    {
        Optional<String> targetTable = Optional.empty();
        // Follows the same three-way pattern as the entitlement in convertUpdate: a mapped table
        // identifier, null for an explicit null, or an empty Optional when the oneof is unset.
        switch(from.getNullableTargetTableCase())
        {
        case TARGET_TABLE:
            targetTable = optionalOf(from.hasTargetTable(), () -> mapTableIdentifier(from.getTargetTable()));
            break;
        case NULLABLETARGETTABLE_NOT_SET:
            targetTable = Optional.empty();
            break;
        case TARGET_TABLE_IS_NULL:
            targetTable = null;
            break;
        }

        Patch result = new UpdateTableAssociation(
                UUID.fromString(from.getLuid()),
                UUID.fromString(from.getParentLuid()),
                targetTable,
                optionalOf(from.getMappingsCount() > 0, () -> mapColumnMaps(from.getMappingsList())),
                modificationDetails);
        return result;
    }

    private Patch convertDeleteTable(DeleteTableAssociationCommand from, ModificationDetails modificationDetails)
    {
        Patch result = new DeleteTableAssociation(
                UUID.fromString(from.getLuid()),
                UUID.fromString(from.getParentLuid()),
                modificationDetails);
        return result;
    }

    private Patch convertCreateEntitlementRelation(CreateEntitlementRelationCommand from, ModificationDetails modificationDetails)
    {
        // Three ids are parsed as UUIDs and the two column luids are passed through as raw
        // strings. The operation is converted last and can throw for an unsupported value.
        Patch result = new CreateEntitlementRelation(
                UUID.fromString(from.getLuid()),
                UUID.fromString(from.getParentLuid()),
                UUID.fromString(from.getEntitlementRelationGroupLuid()),
                from.getEntitlementTableColumnLuid(),
                from.getDataTableColumnLuid(),
                convertEntitlementRelationOperation(from.getOperation()),
                modificationDetails);
        return result;
    }

    private Operation convertEntitlementRelationOperation(EntitlementRelationOperation operation)
    {
        Operation result;
        // Only EQUAL and NOT_EQUAL are accepted. Every other constant of the protobuf enum throws
        // a ConversionException that names the "operation" field.
        switch(operation)
        {
        case EQUAL:
            result = Operation.EQUAL;
            break;
        case NOT_EQUAL:
            result = Operation.NOT_EQUAL;
            break;
        default:
            throw new ConversionException(String.format("Unrecognized or unsupported operation [%s].", operation.toString()), "operation");
        }
        return result;
    }

    private Patch convertDeleteEntitlementRelation(DeleteEntitlementRelationCommand from, ModificationDetails modificationDetails)
    {
        // Needs the relation luid, its parent and its group luid, and each is parsed strictly as a
        // UUID.
        Patch result = new DeleteEntitlementRelation(
                UUID.fromString(from.getLuid()),
                UUID.fromString(from.getParentLuid()),
                UUID.fromString(from.getEntitlementRelationGroupLuid()),
                modificationDetails);
        return result;
    }
}
