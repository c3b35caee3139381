/*
 * Holds a protocol-buffers response message whose only declared field, number 1, maps string keys
 * to LicenseInfo messages, together with the mutable Builder that assembles it. Data enters in one
 * of two ways: PARSER calls the stream constructor, which reads each length-delimited map entry
 * into a MapField, or Builder puts fill a MapField that buildPartial then freezes into the
 * message. Both the message and the Builder read the map through a private getter that returns a
 * shared empty MapField while the field is null, so readers never see null. Writing, sizing,
 * equality and hashing all walk that same map plus any unknown fields kept from parsing.
 */
package com.vallalor.laas.v1;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

public final class LookupCapacitiesAndFilterDuplicatesResponse extends GeneratedMessageV3
		implements LookupCapacitiesAndFilterDuplicatesResponseOrBuilder {
	private static final long serialVersionUID = 0L;

	/**
	 * Only the superclass state, such as unknown fields, comes from the builder here; buildPartial
	 * assigns the map field right after this constructor returns.
	 */
	private LookupCapacitiesAndFilterDuplicatesResponse(GeneratedMessageV3.Builder<?> builder) {
		super((GeneratedMessageV3.Builder) builder);
	}

	/**
	 * Leaves the map field null, which every read path treats as an empty map; DEFAULT_INSTANCE
	 * and newInstance both start from this state.
	 */
	private LookupCapacitiesAndFilterDuplicatesResponse() {
	}

	@Override
	protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
		return new LookupCapacitiesAndFilterDuplicatesResponse();
	}

	@Override
	public final UnknownFieldSet getUnknownFields() {
		return unknownFields;
	}

	/**
	 * Reads tags until readTag returns 0 at end of input, or until parseUnknownField returns
	 * false, which ends the loop. Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3)
	 * | 2 = 10.
	 */
	private LookupCapacitiesAndFilterDuplicatesResponse(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		this();
		// The registry must be non-null even though the loop below reads no extensions itself; it
		// is passed on to parseUnknownField and readMessage.
		if (extensionRegistry == null) {
			throw new NullPointerException();
		}
		// Bit 0 records whether this parse has already allocated the map, so the MapField is
		// created only on the first entry and then reused for later ones.
		int mutable_bitField0_ = 0;
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet
				.newBuilder();
		try {
			boolean done = false;
			while (!done) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					done = true;
					break;
				default: {
					// Unrecognized tags are kept in unknownFields, so writeTo emits them again and
					// round-trips preserve fields this class does not declare.
					if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
						done = true;
					}
					break;
				}
				case 10: {
					// The map is allocated only when a first entry arrives. A message with no
					// entries keeps a null field, which the getter turns into an empty map.
					if ((mutable_bitField0_ & 0x00000001) == 0) {
						mapSerialToLicenseInfoOfCapacityType_ = MapField.newMapField(
								MapSerialToLicenseInfoOfCapacityTypeDefaultEntryHolder.defaultEntry);
						mutable_bitField0_ |= 0x00000001;
					}
					// Each map entry is its own nested message holding a key and a value. If
					// either part is absent on the wire, it takes the defaultEntry default: "" for
					// the key, or the LicenseInfo default instance for the value.
					MapEntry<String, LicenseInfo> mapSerialToLicenseInfoOfCapacityType__ = input
							.readMessage(
									MapSerialToLicenseInfoOfCapacityTypeDefaultEntryHolder.defaultEntry
											.getParserForType(),
									extensionRegistry);
					// A repeated key overwrites the earlier value, so the last occurrence in the
					// input wins.
					mapSerialToLicenseInfoOfCapacityType_.getMutableMap().put(
							mapSerialToLicenseInfoOfCapacityType__.getKey(),
							mapSerialToLicenseInfoOfCapacityType__.getValue());
					break;
				}
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// Attaches the partly built message, so callers such as Builder.mergeFrom can still
			// recover the entries read before the error.
			throw e.setUnfinishedMessage(this);
		} catch (IOException e) {
			throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
		} finally {
			// This runs on failure as well, so unknown fields collected before an error stay on
			// the unfinished message.
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return LaasService.internal_static_tableau_laas_v1_LookupCapacitiesAndFilterDuplicatesResponse_descriptor;
	}

	/**
	 * Lets reflection-based access reach the map by field number. Only number 1 is a map here, and
	 * any other number throws.
	 */
	@SuppressWarnings({ "rawtypes" })
	@Override
	protected MapField internalGetMapField(int number) {
		switch (number) {
		case 1:
			return internalGetMapSerialToLicenseInfoOfCapacityType();
		default:
			throw new RuntimeException("Invalid map field number: " + number);
		}
	}

	@Override
	protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
		return LaasService.internal_static_tableau_laas_v1_LookupCapacitiesAndFilterDuplicatesResponse_fieldAccessorTable
				.ensureFieldAccessorsInitialized(
						LookupCapacitiesAndFilterDuplicatesResponse.class,
						LookupCapacitiesAndFilterDuplicatesResponse.Builder.class);
	}

	public static final int MAPSERIALTOLICENSEINFOOFCAPACITYTYPE_FIELD_NUMBER = 1;

	/**
	 * Describes the entry layout, a string key defaulting to "" and a LicenseInfo message value,
	 * and is shared by parsing, by empty map creation and by size computation. Putting it in a
	 * nested class delays building it until its first use.
	 */
	private static final class MapSerialToLicenseInfoOfCapacityTypeDefaultEntryHolder {
		static final MapEntry<String, LicenseInfo> defaultEntry = MapEntry
				.<String, LicenseInfo>newDefaultInstance(
						LaasService.internal_static_tableau_laas_v1_LookupCapacitiesAndFilterDuplicatesResponse_MapSerialToLicenseInfoOfCapacityTypeEntry_descriptor,
						WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, LicenseInfo.getDefaultInstance());
	}

	@SuppressWarnings("serial")
	private MapField<String, LicenseInfo> mapSerialToLicenseInfoOfCapacityType_;

	/**
	 * When the field is null, returns a shared empty MapField, so callers must only read from the
	 * result.
	 */
	private MapField<String, LicenseInfo> internalGetMapSerialToLicenseInfoOfCapacityType() {
		if (this.mapSerialToLicenseInfoOfCapacityType_ == null) {
			return MapField.emptyMapField(MapSerialToLicenseInfoOfCapacityTypeDefaultEntryHolder.defaultEntry);
		}
		return this.mapSerialToLicenseInfoOfCapacityType_;

	}

	@Override
	public int getMapSerialToLicenseInfoOfCapacityTypeCount() {
		return internalGetMapSerialToLicenseInfoOfCapacityType().getMap().size();
	}

	/**
	 * A null key throws NullPointerException instead of returning false.
	 */
	@Override
	public boolean containsMapSerialToLicenseInfoOfCapacityType(String key) {
		if (key == null) {
			throw new NullPointerException();
		}
		return internalGetMapSerialToLicenseInfoOfCapacityType().getMap().containsKey(key);
	}

	@Override
	@Deprecated
	public Map<String, LicenseInfo> getMapSerialToLicenseInfoOfCapacityType() {
		return getMapSerialToLicenseInfoOfCapacityTypeMap();
	}

	@Override
	public Map<String, LicenseInfo> getMapSerialToLicenseInfoOfCapacityTypeMap() {
		return internalGetMapSerialToLicenseInfoOfCapacityType().getMap();
	}

	/**
	 * Checks containsKey before calling get, so a present key returns its stored value and
	 * defaultValue is returned only for an absent key.
	 */
	@Override
	public LicenseInfo getMapSerialToLicenseInfoOfCapacityTypeOrDefault(String key, LicenseInfo defaultValue) {
		if (key == null) {
			throw new NullPointerException();
		}
		Map<String, LicenseInfo> map = internalGetMapSerialToLicenseInfoOfCapacityType().getMap();
		return map.containsKey(key) ? map.get(key) : defaultValue;
	}

	/**
	 * An absent key throws IllegalArgumentException rather than returning null.
	 */
	@Override
	public LicenseInfo getMapSerialToLicenseInfoOfCapacityTypeOrThrow(String key) {
		if (key == null) {
			throw new NullPointerException();
		}
		Map<String, LicenseInfo> map = internalGetMapSerialToLicenseInfoOfCapacityType().getMap();
		if (!map.containsKey(key)) {
			throw new IllegalArgumentException();
		}
		return map.get(key);
	}

	/**
	 * Caches the result of isInitialized: -1 means not yet computed and 1 means true. No required
	 * fields are checked, so the first call stores 1.
	 */
	private byte memoizedIsInitialized = -1;

	@Override
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized == 1)
			return true;
		if (isInitialized == 0)
			return false;

		memoizedIsInitialized = 1;
		return true;
	}

	/**
	 * Writes every map entry as field 1 and then appends the unknown fields, which is the order
	 * the stream constructor reads them back in.
	 */
	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		GeneratedMessageV3.serializeStringMapTo(output, internalGetMapSerialToLicenseInfoOfCapacityType(),
				MapSerialToLicenseInfoOfCapacityTypeDefaultEntryHolder.defaultEntry, 1);
		unknownFields.writeTo(output);
	}

	/**
	 * memoizedSize of -1 means the size is not yet computed. The cached value stays valid because
	 * a built message's map has been made immutable.
	 */
	@Override
	public int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1)
			return size;

		size = 0;
		for (Map.Entry<String, LicenseInfo> entry : internalGetMapSerialToLicenseInfoOfCapacityType().getMap()
				.entrySet()) {
			// A temporary MapEntry is built for each pair only so that it can be measured.
			// computeMessageSize adds the tag, the length prefix and the entry's own bytes.
			MapEntry<String, LicenseInfo> mapSerialToLicenseInfoOfCapacityType__ = MapSerialToLicenseInfoOfCapacityTypeDefaultEntryHolder.defaultEntry
					.newBuilderForType().setKey(entry.getKey()).setValue(entry.getValue()).build();
			size += CodedOutputStream.computeMessageSize(1, mapSerialToLicenseInfoOfCapacityType__);
		}
		size += unknownFields.getSerializedSize();
		memoizedSize = size;
		return size;
	}

	/**
	 * Objects of another type are handed to super.equals. Two messages of this type are equal when
	 * both their map contents and their unknown fields match.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof LookupCapacitiesAndFilterDuplicatesResponse)) {
			return super.equals(obj);
		}
		LookupCapacitiesAndFilterDuplicatesResponse other = (LookupCapacitiesAndFilterDuplicatesResponse) obj;

		if (!internalGetMapSerialToLicenseInfoOfCapacityType()
				.equals(other.internalGetMapSerialToLicenseInfoOfCapacityType())) {
			return false;
		}
		if (!unknownFields.equals(other.unknownFields))
			return false;
		return true;
	}

	/**
	 * A memoized value of 0 means the hash is not yet computed. For example, with an empty map the
	 * hash is 29 * (19 * 41 + descriptorHash) + unknownFieldsHash, because the map step is
	 * skipped.
	 */
	@Override
	public int hashCode() {
		if (memoizedHashCode != 0) {
			return memoizedHashCode;
		}
		int hash = 41;
		hash = (19 * hash) + getDescriptor().hashCode();
		// An empty map adds nothing, so a null field and an empty MapField, which equals treats as
		// equal, also give the same hash.
		if (!internalGetMapSerialToLicenseInfoOfCapacityType().getMap().isEmpty()) {
			hash = (37 * hash) + MAPSERIALTOLICENSEINFOOFCAPACITYTYPE_FIELD_NUMBER;
			hash = (53 * hash) + internalGetMapSerialToLicenseInfoOfCapacityType().hashCode();
		}
		hash = (29 * hash) + unknownFields.hashCode();
		memoizedHashCode = hash;
		return hash;
	}

	/**
	 * All in-memory overloads delegate to PARSER and report malformed input as
	 * InvalidProtocolBufferException.
	 */
	public static LookupCapacitiesAndFilterDuplicatesResponse parseFrom(ByteBuffer data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static LookupCapacitiesAndFilterDuplicatesResponse parseFrom(ByteBuffer data,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static LookupCapacitiesAndFilterDuplicatesResponse parseFrom(ByteString data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static LookupCapacitiesAndFilterDuplicatesResponse parseFrom(ByteString data,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static LookupCapacitiesAndFilterDuplicatesResponse parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static LookupCapacitiesAndFilterDuplicatesResponse parseFrom(byte[] data,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	/**
	 * The stream overloads go through parseWithIOException, so a read failure in the underlying
	 * stream reaches the caller as an IOException.
	 */
	public static LookupCapacitiesAndFilterDuplicatesResponse parseFrom(InputStream input) throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input);
	}

	public static LookupCapacitiesAndFilterDuplicatesResponse parseFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
	}

	/**
	 * Reads a varint length prefix before the message, so several messages can follow one another
	 * in a single stream.
	 */
	public static LookupCapacitiesAndFilterDuplicatesResponse parseDelimitedFrom(InputStream input)
			throws IOException {
		return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
	}

	public static LookupCapacitiesAndFilterDuplicatesResponse parseDelimitedFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return GeneratedMessageV3.parseDelimitedWithIOException(PARSER,
				input, extensionRegistry);
	}

	public static LookupCapacitiesAndFilterDuplicatesResponse parseFrom(CodedInputStream input) throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input);
	}

	public static LookupCapacitiesAndFilterDuplicatesResponse parseFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
	}

	@Override
	public LookupCapacitiesAndFilterDuplicatesResponse.Builder newBuilderForType() {
		return newBuilder();
	}

	/**
	 * Starting from DEFAULT_INSTANCE gives a Builder with an empty map.
	 */
	public static LookupCapacitiesAndFilterDuplicatesResponse.Builder newBuilder() {
		return DEFAULT_INSTANCE.toBuilder();
	}

	public static LookupCapacitiesAndFilterDuplicatesResponse.Builder newBuilder(
			LookupCapacitiesAndFilterDuplicatesResponse prototype) {
		// Entries of prototype are merged into the fresh builder, so later puts change only the
		// builder and leave prototype untouched.
		return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
	}

	/**
	 * The default instance has nothing to copy, so it skips the merge. Any other message is merged
	 * into a new Builder.
	 */
	@Override
	public LookupCapacitiesAndFilterDuplicatesResponse.Builder toBuilder() {
		return this == DEFAULT_INSTANCE
				? new LookupCapacitiesAndFilterDuplicatesResponse.Builder() : new LookupCapacitiesAndFilterDuplicatesResponse.Builder().mergeFrom(this);
	}

	/**
	 * Used when this message is nested inside another builder; the parent is notified through
	 * onChanged when this builder changes.
	 */
	@Override
	protected LookupCapacitiesAndFilterDuplicatesResponse.Builder newBuilderForType(BuilderParent parent) {
		LookupCapacitiesAndFilterDuplicatesResponse.Builder builder = new LookupCapacitiesAndFilterDuplicatesResponse.Builder(
				parent);
		return builder;
	}

	/**
	 * Accumulates map entries and unknown fields, then produces an immutable message through build
	 * or buildPartial. A frozen map is never edited in place, because every mutation goes through
	 * the copy-on-write mutable getter.
	 */
	public static final class Builder
			extends GeneratedMessageV3.Builder<LookupCapacitiesAndFilterDuplicatesResponse.Builder>
			implements LookupCapacitiesAndFilterDuplicatesResponseOrBuilder {
		public static final Descriptors.Descriptor getDescriptor() {
			return LaasService.internal_static_tableau_laas_v1_LookupCapacitiesAndFilterDuplicatesResponse_descriptor;
		}

		@SuppressWarnings({ "rawtypes" })
		protected MapField internalGetMapField(int number) {
			switch (number) {
			case 1:
				return internalGetMapSerialToLicenseInfoOfCapacityType();
			default:
				throw new RuntimeException("Invalid map field number: " + number);
			}
		}

		/**
		 * The reflection write path. It returns the mutable MapField, which also marks the builder
		 * as changed.
		 */
		@SuppressWarnings({ "rawtypes" })
		protected MapField internalGetMutableMapField(int number) {
			switch (number) {
			case 1:
				return internalGetMutableMapSerialToLicenseInfoOfCapacityType();
			default:
				throw new RuntimeException("Invalid map field number: " + number);
			}
		}

		@Override
		protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
			return LaasService.internal_static_tableau_laas_v1_LookupCapacitiesAndFilterDuplicatesResponse_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							LookupCapacitiesAndFilterDuplicatesResponse.class,
							LookupCapacitiesAndFilterDuplicatesResponse.Builder.class);
		}

		private Builder() {
			maybeForceBuilderInitialization();
		}

		private Builder(BuilderParent parent) {
			super(parent);
			maybeForceBuilderInitialization();
		}

		private void maybeForceBuilderInitialization() {
			if (LookupCapacitiesAndFilterDuplicatesResponse.alwaysUseFieldBuilders) {
			}
		}

		/**
		 * super.clear resets the unknown fields. The map is then emptied through the mutable
		 * getter, which allocates or copies the field when needed.
		 */
		@Override
		public LookupCapacitiesAndFilterDuplicatesResponse.Builder clear() {
			super.clear();
			internalGetMutableMapSerialToLicenseInfoOfCapacityType().clear();
			return this;
		}

		@Override
		public Descriptors.Descriptor getDescriptorForType() {
			return LaasService.internal_static_tableau_laas_v1_LookupCapacitiesAndFilterDuplicatesResponse_descriptor;
		}

		@Override
		public LookupCapacitiesAndFilterDuplicatesResponse getDefaultInstanceForType() {
			return LookupCapacitiesAndFilterDuplicatesResponse.getDefaultInstance();
		}

		/**
		 * isInitialized on the result always returns true here, so build does not throw for
		 * missing fields.
		 */
		@Override
		public LookupCapacitiesAndFilterDuplicatesResponse build() {
			LookupCapacitiesAndFilterDuplicatesResponse result = buildPartial();
			if (!result.isInitialized()) {
				throw newUninitializedMessageException(result);
			}
			return result;
		}

		/**
		 * The message takes the builder's MapField object itself and then freezes it. A later
		 * builder edit first finds the field immutable and copies it, so the built message does
		 * not change.
		 */
		@Override
		public LookupCapacitiesAndFilterDuplicatesResponse buildPartial() {
			LookupCapacitiesAndFilterDuplicatesResponse result = new LookupCapacitiesAndFilterDuplicatesResponse(
					this);
			int from_bitField0_ = bitField0_;
			result.mapSerialToLicenseInfoOfCapacityType_ = internalGetMapSerialToLicenseInfoOfCapacityType();
			result.mapSerialToLicenseInfoOfCapacityType_.makeImmutable();
			onBuilt();
			return result;
		}

		@Override
		public LookupCapacitiesAndFilterDuplicatesResponse.Builder clone() {
			return (LookupCapacitiesAndFilterDuplicatesResponse.Builder) super.clone();
		}

		@Override
		public LookupCapacitiesAndFilterDuplicatesResponse.Builder setField(Descriptors.FieldDescriptor field,
				Object value) {
			return (LookupCapacitiesAndFilterDuplicatesResponse.Builder) super.setField(field,
					value);
		}

		@Override
		public LookupCapacitiesAndFilterDuplicatesResponse.Builder clearField(Descriptors.FieldDescriptor field) {
			return (LookupCapacitiesAndFilterDuplicatesResponse.Builder) super.clearField(field);
		}

		@Override
		public LookupCapacitiesAndFilterDuplicatesResponse.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
			return (LookupCapacitiesAndFilterDuplicatesResponse.Builder) super.clearOneof(oneof);
		}

		@Override
		public LookupCapacitiesAndFilterDuplicatesResponse.Builder setRepeatedField(Descriptors.FieldDescriptor field,
				int index, Object value) {
			return (LookupCapacitiesAndFilterDuplicatesResponse.Builder) super.setRepeatedField(field, index,
					value);
		}

		@Override
		public LookupCapacitiesAndFilterDuplicatesResponse.Builder addRepeatedField(Descriptors.FieldDescriptor field,
				Object value) {
			return (LookupCapacitiesAndFilterDuplicatesResponse.Builder) super.addRepeatedField(field, value);
		}

		/**
		 * A message of the same type takes the typed merge below. Any other Message goes through
		 * the descriptor-based merge in the superclass.
		 */
		@Override
		public LookupCapacitiesAndFilterDuplicatesResponse.Builder mergeFrom(Message other) {
			if (other instanceof LookupCapacitiesAndFilterDuplicatesResponse) {
				return mergeFrom((LookupCapacitiesAndFilterDuplicatesResponse) other);
			} else {
				super.mergeFrom(other);
				return this;
			}
		}

		/**
		 * Merging the default instance returns early, since it carries no entries and no unknown
		 * fields.
		 */
		public LookupCapacitiesAndFilterDuplicatesResponse.Builder mergeFrom(
				LookupCapacitiesAndFilterDuplicatesResponse other) {
			if (other == LookupCapacitiesAndFilterDuplicatesResponse.getDefaultInstance()) {
				return this;
			}
			// Entries from other are added to this builder's map, and for keys present in both,
			// other's value replaces the existing one.
			internalGetMutableMapSerialToLicenseInfoOfCapacityType()
					.mergeFrom(other.internalGetMapSerialToLicenseInfoOfCapacityType());
			this.mergeUnknownFields(other.unknownFields);
			onChanged();
			return this;
		}

		@Override
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * If parsing fails, the finally block still merges the unfinished message taken from the
		 * exception before the error propagates, so entries read before the failure stay in this
		 * builder. unwrapIOException rethrows the underlying IOException when the failure came
		 * from the stream.
		 */
		@Override
		public LookupCapacitiesAndFilterDuplicatesResponse.Builder mergeFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			LookupCapacitiesAndFilterDuplicatesResponse parsedMessage = null;
			try {
				parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
			} catch (InvalidProtocolBufferException e) {
				parsedMessage = (LookupCapacitiesAndFilterDuplicatesResponse) e.getUnfinishedMessage();
				throw e.unwrapIOException();
			} finally {
				if (parsedMessage != null) {
					mergeFrom(parsedMessage);
				}
			}
			return this;
		}

		private int bitField0_;

		@SuppressWarnings("serial")
		private MapField<String, LicenseInfo> mapSerialToLicenseInfoOfCapacityType_;

		/**
		 * Read-only view that follows the same rule as the message: a null field reads as a shared
		 * empty map.
		 */
		private MapField<String, LicenseInfo> internalGetMapSerialToLicenseInfoOfCapacityType() {
			if (this.mapSerialToLicenseInfoOfCapacityType_ == null) {
				return MapField.emptyMapField(MapSerialToLicenseInfoOfCapacityTypeDefaultEntryHolder.defaultEntry);
			}
			return this.mapSerialToLicenseInfoOfCapacityType_;

		}

		/**
		 * Calls onChanged first, so any parent builder learns of the edit. It then allocates the
		 * field if it is null, and copies it if buildPartial or a merge left it immutable, so a
		 * built message's map is never changed.
		 */
		private MapField<String, LicenseInfo> internalGetMutableMapSerialToLicenseInfoOfCapacityType() {
			onChanged();
			if (this.mapSerialToLicenseInfoOfCapacityType_ == null) {
				this.mapSerialToLicenseInfoOfCapacityType_ = MapField.newMapField(
						MapSerialToLicenseInfoOfCapacityTypeDefaultEntryHolder.defaultEntry);
			}
			if (!this.mapSerialToLicenseInfoOfCapacityType_.isMutable()) {
				this.mapSerialToLicenseInfoOfCapacityType_ = this.mapSerialToLicenseInfoOfCapacityType_.copy();
			}

			return this.mapSerialToLicenseInfoOfCapacityType_;

		}

		@Override
		public int getMapSerialToLicenseInfoOfCapacityTypeCount() {
			return internalGetMapSerialToLicenseInfoOfCapacityType().getMap().size();
		}

		@Override
		public boolean containsMapSerialToLicenseInfoOfCapacityType(String key) {
			if (key == null) {
				throw new NullPointerException();
			}
			return internalGetMapSerialToLicenseInfoOfCapacityType().getMap().containsKey(key);
		}

		@Override
		@Deprecated
		public Map<String, LicenseInfo> getMapSerialToLicenseInfoOfCapacityType() {
			return getMapSerialToLicenseInfoOfCapacityTypeMap();
		}

		@Override
		public Map<String, LicenseInfo> getMapSerialToLicenseInfoOfCapacityTypeMap() {
			return internalGetMapSerialToLicenseInfoOfCapacityType().getMap();
		}

		@Override
		public LicenseInfo getMapSerialToLicenseInfoOfCapacityTypeOrDefault(String key, LicenseInfo defaultValue) {
			if (key == null) {
				throw new NullPointerException();
			}
			Map<String, LicenseInfo> map = internalGetMapSerialToLicenseInfoOfCapacityType().getMap();
			return map.containsKey(key) ? map.get(key) : defaultValue;
		}

		@Override
		public LicenseInfo getMapSerialToLicenseInfoOfCapacityTypeOrThrow(String key) {
			if (key == null) {
				throw new NullPointerException();
			}
			Map<String, LicenseInfo> map = internalGetMapSerialToLicenseInfoOfCapacityType().getMap();
			if (!map.containsKey(key)) {
				throw new IllegalArgumentException();
			}
			return map.get(key);
		}

		/**
		 * Even when nothing is stored yet, this allocates an empty mutable map through the mutable
		 * getter.
		 */
		public LookupCapacitiesAndFilterDuplicatesResponse.Builder clearMapSerialToLicenseInfoOfCapacityType() {
			internalGetMutableMapSerialToLicenseInfoOfCapacityType().getMutableMap().clear();
			return this;
		}

		/**
		 * Removing a key that is absent leaves the map unchanged.
		 */
		public LookupCapacitiesAndFilterDuplicatesResponse.Builder removeMapSerialToLicenseInfoOfCapacityType(
				String key) {
			if (key == null) {
				throw new NullPointerException();
			}
			internalGetMutableMapSerialToLicenseInfoOfCapacityType().getMutableMap().remove(key);
			return this;
		}

		/**
		 * The returned map is live, so writes through it change this builder directly.
		 */
		@Deprecated
		public Map<String, LicenseInfo> getMutableMapSerialToLicenseInfoOfCapacityType() {
			return internalGetMutableMapSerialToLicenseInfoOfCapacityType().getMutableMap();
		}

		/**
		 * Both key and value are checked for null, and an existing key has its value replaced.
		 */
		public LookupCapacitiesAndFilterDuplicatesResponse.Builder putMapSerialToLicenseInfoOfCapacityType(
				String key,
				LicenseInfo value) {
			if (key == null) {
				throw new NullPointerException();
			}
			if (value == null) {
				throw new NullPointerException();
			}
			internalGetMutableMapSerialToLicenseInfoOfCapacityType().getMutableMap().put(key, value);
			return this;
		}

		/**
		 * Passes values straight to the mutable map's putAll, so keys already present take the new
		 * values.
		 */
		public LookupCapacitiesAndFilterDuplicatesResponse.Builder putAllMapSerialToLicenseInfoOfCapacityType(
				Map<String, LicenseInfo> values) {
			internalGetMutableMapSerialToLicenseInfoOfCapacityType().getMutableMap().putAll(values);
			return this;
		}

		@Override
		public final LookupCapacitiesAndFilterDuplicatesResponse.Builder setUnknownFields(
				final UnknownFieldSet unknownFields) {
			return (LookupCapacitiesAndFilterDuplicatesResponse.Builder) super.setUnknownFields(unknownFields);
		}

		@Override
		public final LookupCapacitiesAndFilterDuplicatesResponse.Builder mergeUnknownFields(
				final UnknownFieldSet unknownFields) {
			return (LookupCapacitiesAndFilterDuplicatesResponse.Builder) super.mergeUnknownFields(unknownFields);
		}

	}

	/**
	 * An empty message with a null map. It serves as the identity checked by toBuilder and by
	 * mergeFrom.
	 */
	private static final LookupCapacitiesAndFilterDuplicatesResponse DEFAULT_INSTANCE;
	static {
		DEFAULT_INSTANCE = new LookupCapacitiesAndFilterDuplicatesResponse();
	}

	public static LookupCapacitiesAndFilterDuplicatesResponse getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * Every parse path creates messages through the stream constructor above. The parseFrom
	 * helpers inherited from AbstractParser wrap parsePartialFrom.
	 */
	private static final Parser<LookupCapacitiesAndFilterDuplicatesResponse> PARSER = new AbstractParser<LookupCapacitiesAndFilterDuplicatesResponse>() {
		@Override
		public LookupCapacitiesAndFilterDuplicatesResponse parsePartialFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return new LookupCapacitiesAndFilterDuplicatesResponse(input, extensionRegistry);
		}
	};

	public static Parser<LookupCapacitiesAndFilterDuplicatesResponse> parser() {
		return PARSER;
	}

	@Override
	public Parser<LookupCapacitiesAndFilterDuplicatesResponse> getParserForType() {
		return PARSER;
	}

	@Override
	public LookupCapacitiesAndFilterDuplicatesResponse getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

}
