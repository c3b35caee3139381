/*
 * Translates between the engine's domain model and the protobuf messages of the extract service,
 * the extractable-resource service and the query gateway, in both directions. Enum mappings pair
 * constants by numeric value, not by name, so both sides must keep matching numbers. Message
 * conversions are built from these enum and attribute converters: a table's columns are converted
 * before its incremental spec, which is then resolved against them, and converted table statuses
 * feed the extract-status request. The only state is the injected SiteService, used when a
 * resource object is read from either protobuf form to turn its site LUID string into a Site.
 */
package com.vallalor.extract.engine.util;

import com.google.protobuf.Duration;
import com.google.protobuf.Int32Value;
import com.google.protobuf.StringValue;
import com.google.protobuf.Timestamp;
import com.vallalor.datacomposition.querygateway.v1.ConnectionInfoProtobuf;
import com.vallalor.extract.engine.model.Column;
import com.vallalor.extract.engine.model.ExtractObjectWithResult;
import com.vallalor.extract.engine.model.ExtractResult;
import com.vallalor.extract.engine.model.IncrementalSpec;
import com.vallalor.extract.engine.model.RemoteDataType;
import com.vallalor.extract.engine.model.Table;
import com.vallalor.extract.engine.model.TableQuery;
import com.vallalor.extract.engine.model.TableStatus;
import com.vallalor.extract.engine.model.TableauDataType;
import com.vallalor.extract.engine.model.TransactionLevel;
import com.vallalor.extract.engine.model.VersionedResult;
import com.vallalor.extract.engine.site.SiteService;
import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.CommandState;
import com.vallalor.extract.entity.CommandStatus;
import com.vallalor.extract.entity.Connection;
import com.vallalor.extract.entity.ConnectionAttribute;
import com.vallalor.extract.entity.ExtractableResourceObject;
import com.vallalor.extract.entity.ExtractableResourceType;
import com.vallalor.extract.entity.Operation;
import com.vallalor.extract.entity.Site;
import com.vallalor.extract.extractableresource.v2.ColumnProtobuf;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * This is a collection of utilities for converting entity objects from one
 * representation to another.
 *
 */
@Component
public class EntityConverterUtils {
	private static final Logger LOGGER = LoggerFactory.getLogger(EntityConverterUtils.class);

	private final SiteService siteService;

	@Autowired
	public EntityConverterUtils(SiteService siteService) {
		this.siteService = siteService;
	}

	/**
	 * Maps by number through ExtractableResourceType.fromValue, so the extract-service enum and
	 * the resource-service enum (next overload) both land on the same domain enum.
	 */
	public ExtractableResourceType convert(ExtractServiceProtobuf.ExtractableResourceType type) {
		Objects.requireNonNull(type, "Extractable resource type is mandatory");
		return ExtractableResourceType.fromValue(type.getNumber());
	}

	public ExtractableResourceType convert(ExtractableResourceServiceProtobuf.ExtractableResourceType type) {
		Objects.requireNonNull(type, "Extractable resource type is mandatory");
		return ExtractableResourceType.fromValue(type.getNumber());
	}


	/**
	 * Protobuf forNumber returns null when no constant of the generated enum carries the given
	 * number, so the domain values and the protobuf numbering must stay aligned for this to yield
	 * a constant.
	 */
	public ExtractServiceProtobuf.ExtractableResourceType convertToESClient(ExtractableResourceType type) {
		Objects.requireNonNull(type, "Extractable resource type is mandatory");
		return ExtractServiceProtobuf.ExtractableResourceType.forNumber(type.getValue());
	}

	public ExtractableResourceServiceProtobuf.ExtractableResourceType convertToERSP(ExtractableResourceType type) {
		Objects.requireNonNull(type, "Extractable resource type is mandatory");
		return ExtractableResourceServiceProtobuf.ExtractableResourceType.forNumber(type.getValue());
	}

	public ExtractableResourceServiceProtobuf.ExtractOperation convertToERSP(Operation operation) {
		Objects.requireNonNull(operation, "Operation is mandatory");
		return ExtractableResourceServiceProtobuf.ExtractOperation.forNumber(operation.getValue());
	}

	public ExtractServiceProtobuf.ExtractOperation convertToESClient(Operation operation) {
		Objects.requireNonNull(operation, "Operation is mandatory");
		return ExtractServiceProtobuf.ExtractOperation.forNumber(operation.getValue());
	}


	/**
	 * Same numeric pairing as the type converters; both protobuf operation enums feed the single
	 * domain Operation.
	 */
	public Operation convert(ExtractServiceProtobuf.ExtractOperation operation) {
		Objects.requireNonNull(operation, "Extract operation is mandatory");
		return Operation.fromValue(operation.getNumber());
	}

	public Operation convert(ExtractableResourceServiceProtobuf.ExtractOperation operation) {
		Objects.requireNonNull(operation, "Extract operation is mandatory");
		return Operation.fromValue(operation.getNumber());
	}

	public TransactionLevel convert(ExtractServiceProtobuf.TransactionalLevel level) {
		Objects.requireNonNull(level, "Transaction level is mandatory");
		return TransactionLevel.fromValue(level.getNumber());
	}

	public ExtractServiceProtobuf.TransactionalLevel convert(TransactionLevel level) {
		Objects.requireNonNull(level, "Transaction level is mandatory");
		return ExtractServiceProtobuf.TransactionalLevel.forNumber(level.getValue());
	}

	/**
	 * Data types pair by number, e.g. a protobuf data type numbered 5 is passed as 5 to
	 * TableauDataType.fromValue.
	 */
	public TableauDataType convert(ColumnProtobuf.DataType dataType) {
		Objects.requireNonNull(dataType, "Data type is mandatory");
		return TableauDataType.fromValue(dataType.getNumber());
	}

	public ColumnProtobuf.DataType convert(TableauDataType dataType) {
		Objects.requireNonNull(dataType, "Data type is mandatory");
		return ColumnProtobuf.DataType.forNumber(dataType.getValue());
	}

	public RemoteDataType convert(ColumnProtobuf.RemoteDataType remoteDataType) {
		Objects.requireNonNull(remoteDataType, "Remote data type is mandatory");
		return RemoteDataType.fromValue(remoteDataType.getNumber());
	}

	public ColumnProtobuf.RemoteDataType convert(RemoteDataType remoteDataType) {
		Objects.requireNonNull(remoteDataType, "Remote data type is mandatory");
		return ColumnProtobuf.RemoteDataType.forNumber(remoteDataType.getValue());
	}

	/**
	 * Both protobuf command-state enums map to one CommandState, which is also reused for table
	 * states further down.
	 */
	public CommandState convert(ExtractServiceProtobuf.ExtractCommandState state) {
		Objects.requireNonNull(state, "State is mandatory");
		return CommandState.fromValue(state.getNumber());
	}

	public CommandState convert(ExtractableResourceServiceProtobuf.ExtractCommandState state) {
		Objects.requireNonNull(state, "State is mandatory");
		return CommandState.fromValue(state.getNumber());
	}

	public ExtractServiceProtobuf.ExtractCommandState convertToESClient(CommandState state) {
		Objects.requireNonNull(state, "State is mandatory");
		return ExtractServiceProtobuf.ExtractCommandState.forNumber(state.getValue());
	}

	public ExtractableResourceServiceProtobuf.ExtractCommandState convertToERSP(CommandState state) {
		Objects.requireNonNull(state, "State is mandatory");
		return ExtractableResourceServiceProtobuf.ExtractCommandState.forNumber(state.getValue());
	}

	/**
	 * Generated protobuf setters throw NullPointerException on null, so each optional domain field
	 * is set only when present and otherwise left at the protobuf default (empty string or the
	 * zero enum constant). The id is set unconditionally, so a column with a null id fails here.
	 */
	public ColumnProtobuf.Column convert(Column column) {
		Objects.requireNonNull(column, "Column is mandatory");
		ColumnProtobuf.Column.Builder builder = ColumnProtobuf.Column.newBuilder()
				.setId(column.getId());
		if (column.getName() != null) {
			builder.setName(column.getName());
		}
		if (column.getExtractedName() != null) {
			builder.setExtractedName(column.getExtractedName());
		}
		if (column.getType() != null) {
			builder.setDataType(convert(column.getType()));
		}
		if (column.getRemoteType() != null) {
			builder.setRemoteType(convert(column.getRemoteType()));
		}
		builder.setWidth(column.getWidth());
		if (column.getCollation() != null) {
			builder.setCollation(column.getCollation());
		}
		return builder.build();
	}

	/**
	 * Reverses the defaults: empty strings become null, and an UNRECOGNIZED enum (a number unknown
	 * to the generated code) becomes null instead of reaching the domain lookup. The zero enum
	 * constant is not treated as absent and is converted like any other value.
	 */
	public Column convert(ColumnProtobuf.Column column) {
		Objects.requireNonNull(column, "Column is mandatory");
		return Column.newBuilder()
				.withId(column.getId())
				.withName(column.getName().isEmpty() ? null : column.getName())
				.withExtractName(column.getExtractedName().isEmpty() ? null : column.getExtractedName())
				.withType(ColumnProtobuf.DataType.UNRECOGNIZED.equals(column.getDataType()) ? null : convert(column.getDataType()))
				.withRemoteType(ColumnProtobuf.RemoteDataType.UNRECOGNIZED.equals(column.getRemoteType()) ? null : convert(column.getRemoteType()))
				.withCollation(column.getCollation().isEmpty() ? null : column.getCollation())
				.withWidth(column.getWidth())
				.build();
	}

	/**
	 * UUID.fromString throws IllegalArgumentException on a malformed site LUID; the Site itself
	 * comes from SiteService and the type goes through the matching enum overload.
	 */
	public ExtractableResourceObject convert(ExtractServiceProtobuf.ExtractableResourceObject object) {
		Objects.requireNonNull(object, "Extractable resource object is mandatory");
		Site site = siteService.lookupSiteByLuid(UUID.fromString(object.getSiteLuid()));
		return new ExtractableResourceObject(site, convert(object.getType()), object.getObjectId());
	}

	public ExtractableResourceObject convert(ExtractableResourceServiceProtobuf.ExtractableResourceObject object) {
		Objects.requireNonNull(object, "Extractable resource object is mandatory");
		Site site = siteService.lookupSiteByLuid(UUID.fromString(object.getSiteLuid()));
		return new ExtractableResourceObject(site, convert(object.getType()), object.getObjectId());
	}

	/**
	 * Writes the site back as its LUID string, the inverse of the lookup done when reading a
	 * resource object.
	 */
	public ExtractableResourceServiceProtobuf.ExtractableResourceObject convertToERSP(
			ExtractableResourceObject object) {
		Objects.requireNonNull(object, "Extractable resource object is mandatory");
		return ExtractableResourceServiceProtobuf.ExtractableResourceObject.newBuilder()
				.setSiteLuid(object.getSite().getLuid().toString())
				.setObjectId(object.getId())
				.setType(convertToERSP(object.getType()))
				.build();
	}

	/**
	 * The secured flag chooses which branch of the value oneof is filled, so the receiver can tell
	 * secured from plain values; the name is copied unchanged.
	 */
	public ExtractServiceProtobuf.ConnectionAttribute convertToESClient(ConnectionAttribute attribute) {
		Objects.requireNonNull(attribute, "Connection attribute is mandatory");
		ExtractServiceProtobuf.ConnectionAttribute.Builder builder = ExtractServiceProtobuf.ConnectionAttribute.newBuilder();
		builder.setAttributeName(attribute.getName());
		if (attribute.isSecured()) {
			builder.setSecuredValue(attribute.getValue());
		} else {
			builder.setUnsecuredValue(attribute.getValue());
		}
		return builder.build();
	}

	public ExtractableResourceServiceProtobuf.ConnectionAttribute convertToERSP(ConnectionAttribute attribute) {
		Objects.requireNonNull(attribute, "Connection attribute is mandatory");
		ExtractableResourceServiceProtobuf.ConnectionAttribute.Builder builder =
				ExtractableResourceServiceProtobuf.ConnectionAttribute.newBuilder();
		builder.setAttributeName(attribute.getName());
		if (attribute.isSecured()) {
			builder.setSecuredValue(attribute.getValue());
		} else {
			builder.setUnsecuredValue(attribute.getValue());
		}
		return builder.build();
	}

	/**
	 * Reads the oneof back; an attribute with neither branch set falls to the default case and
	 * throws, so a name without a value cannot be converted.
	 */
	public ConnectionAttribute convert(ExtractableResourceServiceProtobuf.ConnectionAttribute attribute) {
		Objects.requireNonNull(attribute, "Connection attribute is mandatory");
		switch (attribute.getAttributeValueCase()) {
		case SECURED_VALUE:
			return new ConnectionAttribute(attribute.getAttributeName(), attribute.getSecuredValue(), true);
		case UNSECURED_VALUE:
			return new ConnectionAttribute(attribute.getAttributeName(), attribute.getUnsecuredValue(), false);
		default:
			throw new IllegalArgumentException("Unrecognized attribute value case.");
		}
	}

	/**
	 * Each attribute goes through the oneof reader above, so a single attribute without a value
	 * makes the whole connection conversion throw.
	 */
	public Connection convert(ExtractableResourceServiceProtobuf.Connection connection) {
		Objects.requireNonNull(connection, "Connection is mandatory");
		return new Connection(
				connection.getConnectionName(),
				connection.getConnectionAttributesList().stream().map(this::convert).collect(Collectors.toList()));
	}

	public ExtractServiceProtobuf.Connection convertToESClient(Connection connection) {
		Objects.requireNonNull(connection, "Connection is mandatory");
		return ExtractServiceProtobuf.Connection.newBuilder()
				.addAllConnectionAttributes(connection.getAttributes().stream()
						.map(this::convertToESClient)
						.collect(Collectors.toList()))
				.build();
	}

	/**
	 * The name is optional and left at the protobuf default when null; attributes keep their
	 * secured/unsecured split via convertToERSP.
	 */
	public ExtractableResourceServiceProtobuf.Connection convertToERSP(Connection connection) {
		Objects.requireNonNull(connection, "Connection is mandatory");
		ExtractableResourceServiceProtobuf.Connection.Builder builder =
				ExtractableResourceServiceProtobuf.Connection.newBuilder();
		if (connection.getName() != null) {
			builder.setConnectionName(connection.getName());
		}
		builder.addAllConnectionAttributes(connection.getAttributes().stream()
				.map(this::convertToERSP)
				.collect(Collectors.toList()));
		return builder.build();
	}

	/**
	 * Produces only the attribute list, using the same secured/unsecured split as the other
	 * attribute converters; a null connection throws NullPointerException at getAttributes().
	 */
	public List<ConnectionInfoProtobuf.ConnectionAttribute> convertToQGS(Connection connection) {
		return connection.getAttributes().stream().map(attr -> {
			ConnectionInfoProtobuf.ConnectionAttribute.Builder
					attrBuilder = ConnectionInfoProtobuf.ConnectionAttribute.newBuilder();
			attrBuilder.setAttributeName(attr.getName());
			if (attr.isSecured()) {
				attrBuilder.setSecuredValue(attr.getValue());
			} else {
				attrBuilder.setUnsecuredValue(attr.getValue());
			}
			return attrBuilder.build();
		}).collect(Collectors.toList());
	}

	/**
	 * Command LUID, site LUID, operation and transaction level are set unconditionally, so a null
	 * in any of them throws. Optional values are wrapped in StringValue, Int32Value, Timestamp or
	 * Duration messages so a receiver can tell an absent value from an empty or zero one. Times
	 * carry whole seconds only: create and modify times go through toEpochSecond and the duration
	 * through getSeconds, so any fraction of a second is dropped.
	 */
	public ExtractServiceProtobuf.ExtractCommand convert(Command command) {
		Objects.requireNonNull(command, "Command is mandatory");
		ExtractServiceProtobuf.ExtractCommand.Builder builder = ExtractServiceProtobuf.ExtractCommand.newBuilder()
				.setCommandId(command.getLuid().toString())
				.setSiteId(command.getSite().getLuid().toString())
				.setOperation(convertToESClient(command.getOperation()))
				.setTransactionLevel(convert(command.getTransactionLevel()));
		if (command.getOwner() != null) {
			builder.setOwnerId(StringValue.newBuilder().setValue(command.getOwner().getLuid().toString()).build());
		}
		if (command.getExecuteNode() != null) {
			builder.setExecuteNodeId(StringValue.newBuilder().setValue(command.getExecuteNode().toString()).build());
		}
		if (command.getCreatedAt() != null) {
			builder.setCreateTime(Timestamp.newBuilder().setSeconds(command.getCreatedAt().toEpochSecond()).build());
		}
		if (command.getUpdatedAt() != null) {
			builder.setLastModifyTime(Timestamp.newBuilder().setSeconds(command.getUpdatedAt().toEpochSecond()).build());
		}
		if (command.getDuration() != null) {
			builder.setDuration(Duration.newBuilder().setSeconds(command.getDuration().getSeconds()).build());
		}
		if (command.getState() != null) {
			builder.setState(convertToESClient(command.getState()));
		}
		if (command.getMessage() != null) {
			builder.setMessage(StringValue.newBuilder().setValue(command.getMessage()).build());
		}
		if (command.getExtractId() != null) {
			builder.setExtractId(StringValue.newBuilder().setValue(command.getExtractId().toString()).build());
		}
		if (command.getResultVersion() != null) {
			builder.setResultVersion(Int32Value.newBuilder().setValue(command.getResultVersion().intValue()).build());
		}
		return builder.build();
	}

	/**
	 * Progress counters are narrowed to int with a cast before being set. Table counts are folded
	 * into two buckets: queued plus updating count as updating, and completed, failed and canceled
	 * all count as completed; e.g. 2 queued, 1 updating, 4 completed, 1 failed and 0 canceled give
	 * 3 updating and 5 completed tables.
	 */
	public ExtractServiceProtobuf.ExtractCommandStatus convert(CommandStatus commandStatus) {
		Objects.requireNonNull(commandStatus, "Command status is mandatory");
		ExtractServiceProtobuf.ExtractCommandStatus.Builder builder = ExtractServiceProtobuf.ExtractCommandStatus.newBuilder();
		builder.setCommand(convert(commandStatus.getCommand()));
		builder.setNumberOfPagesRead((int) commandStatus.getNumberOfRead());
		builder.setNumberOfRecordsConverted((int) commandStatus.getNumberOfConverted());
		builder.setNumberOfRecordsWrote((int) commandStatus.getNumberOfWrote());
		builder.setNumberOfUpdatingTables(commandStatus.getNumberOfTableQueued() + commandStatus.getNumberOfTableUpdating());
		builder.setNumberOfCompletedTables(commandStatus.getNumberOfTableCompleted() + commandStatus.getNumberOfTableFailed() +
				commandStatus.getNumberOfTableCanceled());
		// Unlike the command duration, run time keeps its nanosecond part as well as its seconds.
		if (commandStatus.getRunTime() != null) {
			builder.setRunTime(Duration.newBuilder().setSeconds(commandStatus.getRunTime().getSeconds()).setNanos(commandStatus.getRunTime().getNano()).build());
		}
		return builder.build();
	}

	/**
	 * Wraps the first column in list order whose id equals the spec's column id, so the spec
	 * refers to a Column from the list the caller passes in; if no column matches,
	 * IllegalArgumentException is thrown.
	 */
	public IncrementalSpec convert(ExtractableResourceServiceProtobuf.IncrementalSpec incrementalSpec, List<Column> columns) {
		Objects.requireNonNull(incrementalSpec, "Incremental spec is mandatory");
		Objects.requireNonNull(columns, "Columns is mandatory");
		String columnId = incrementalSpec.getColumnId();
		Optional<Column> column = columns.stream().filter(c -> c.getId().equals(columnId)).findFirst();
		if (column.isEmpty()) {
			throw new IllegalArgumentException("Cannot find column by id: " + columnId);
		}
		return new IncrementalSpec(column.get());
	}

	/**
	 * Columns are converted first because the incremental spec, when present, is resolved by id
	 * against this same list. Empty physical or extracted names become null, and
	 * hasIncrementalSpec keeps a table without a spec from getting a default one.
	 */
	public Table convert(ExtractableResourceServiceProtobuf.ExtractTable table) {
		Objects.requireNonNull(table, "Extract table is mandatory");
		LOGGER.debug("Table id: {}, name: {} has {} columns", table.getId(), table.getPhysicalName(), table.getFieldsCount());
		List<Column> columns = table.getFieldsList().stream().map(this::convert).collect(Collectors.toList());
		Table.Builder builder = Table.newBuilder();
		builder.withId(table.getId())
				.withName(table.getPhysicalName().isEmpty() ? null : table.getPhysicalName())
				.withExtractedName(table.getExtractedName().isEmpty() ? null : table.getExtractedName())
				.withFields(columns);

		if (table.hasIncrementalSpec()) {
			builder.withIncrementalSpec(convert(table.getIncrementalSpec(), columns));
		}
		return builder.build();
	}

	/**
	 * Pairs the response with the first table of the same id in the given list and keeps its
	 * logic-op XML as it is; an unknown id throws IllegalArgumentException.
	 */
	public TableQuery convert(ExtractableResourceServiceProtobuf.TableQueryResponse tableQuery, List<Table> tables) {
		Objects.requireNonNull(tableQuery, "Table query is mandatory");
		Objects.requireNonNull(tables, "Tables is mandatory");
		String tableId = tableQuery.getId();
		Optional<Table> table = tables.stream().filter(t -> t.getId().equals(tableId)).findFirst();
		if (table.isEmpty()) {
			throw new IllegalArgumentException("Cannot find table by id: " + tableId);
		}
		return new TableQuery(table.get(), tableQuery.getLogicOpXml());
	}

	/**
	 * The timestamp is sent as epoch milliseconds. Extracted name and fields are sent only for the
	 * COMPLETED state; any other state carries just id, state, timestamp and the optional message.
	 * A null table, state or timestamp throws.
	 */
	public ExtractableResourceServiceProtobuf.ExtractTableStatus convert(
			TableStatus tableStatus) {
		Objects.requireNonNull(tableStatus, "Table status is mandatory");
		ExtractableResourceServiceProtobuf.ExtractTableStatus.Builder builder =
				ExtractableResourceServiceProtobuf.ExtractTableStatus.newBuilder();
		builder.setId(tableStatus.getTable().getId())
				.setState(convertToERSP(tableStatus.getState()))
				.setTimestamp(tableStatus.getTimestamp().toEpochMilli());
		if (tableStatus.getMessage() != null) {
			builder.setMessage(tableStatus.getMessage());
		}
		if (CommandState.COMPLETED.equals(tableStatus.getState())){
			if (tableStatus.getTable().getExtractedName() != null) {
				builder.setExtractedName(tableStatus.getTable().getExtractedName());
			}
			if (tableStatus.getTable().getFields() != null) {
				builder.addAllFields(tableStatus.getTable().getFields().stream()
						.map(this::convert)
						.collect(Collectors.toList()));
			}
		}
		return builder.build();
	}

	/**
	 * Command id, object, operation and state are required. Extract result, connection attributes,
	 * extract size and table results are added only when the state reports success, and each only
	 * if non-null. Table results are keyed by table id through Collectors.toMap, which throws
	 * IllegalStateException if two statuses share an id.
	 */
	public ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest convert(ExtractResult result) {
		Objects.requireNonNull(result, "Extract result is mandatory");
		ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest.Builder builder =
				ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest.newBuilder();
		builder.setCommandId(result.getCommand().getLuid().toString())
				.setObject(convertToERSP(result.getObject()))
				.setOperation(convertToERSP(result.getOperation()))
				.setState(convertToERSP(result.getState()));
		if (result.getMessage() != null) {
			builder.setMessage(result.getMessage());
		}
		if (result.getState().isSuccess()) {
			if (result.getExtractId() != null) {
				builder.setExtractResult(ExtractableResourceServiceProtobuf.ExtractResult.newBuilder()
						.setExtractId(result.getExtractId().toString())
						.setResultVersion(result.getResultVersion()).build());
			}
			if (result.getConnectionAttributes() != null) {
				builder.setConnection(ExtractableResourceServiceProtobuf.ConnectionAttributeCollection.newBuilder()
						.addAllAttributes(result.getConnectionAttributes().stream()
								.map(this::convertToERSP).collect(Collectors.toList())));
			}
			if (result.getExtractSize() != null) {
				builder.setExtractSize(result.getExtractSize());
			}
			if (result.getTableResults() != null) {
				builder.putAllTableResults(result.getTableResults().stream()
						.map(this::convert)
						.collect(Collectors.toMap(ExtractableResourceServiceProtobuf.ExtractTableStatus::getId, Function.identity())));
			}
		}
		return builder.build();
	}

	/**
	 * An empty extract id is the proto3 default for an unset string and maps to null; any other
	 * value must be a valid UUID string or UUID.fromString throws.
	 */
	public VersionedResult convert(
			ExtractableResourceServiceProtobuf.ExtractResult result) {
		if (result.getExtractId().isEmpty()) {
			return null;
		}
		return new VersionedResult(UUID.fromString(result.getExtractId()), result.getResultVersion());
	}

	/**
	 * Returns null unless both the object and the extract-result submessages are present. Even
	 * then the VersionedResult inside may be null when the extract id is empty, and converting the
	 * object performs a site lookup through SiteService.
	 */
	public ExtractObjectWithResult convert(ExtractableResourceServiceProtobuf.ExtractResultWithObject result){
		if (result.hasExtractResult() && result.hasObject()) {
			ExtractableResourceObject object = convert(result.getObject());
			VersionedResult vr = convert(result.getExtractResult());
			return new ExtractObjectWithResult(object, vr);
		}
		return null;
	}

}
