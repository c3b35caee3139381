package com.vallalor.messagebus.collectionschanged.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.common.resource.v1.TableauResourceIdentifierOrBuilder;

/**
 * Read accessors shared by the message and its builder. The resource field can be checked with
 * hasResource, but collection_id has no presence check. getChangeTypeValue gives the raw wire
 * number even when it matches no known ChangeType.
 */
public interface CollectionsChangedOrBuilder
        extends
        // @@protoc_insertion_point(interface_extends:tableau.messagebus.collectionschanged.v1.CollectionsChanged)
        MessageOrBuilder {

    /**
     * <code>.tableau.common.resource.v1.TableauResourceIdentifier resource = 1;</code>
     * @return Whether the resource field is set.
     */
    boolean hasResource();
    /**
     * <code>.tableau.common.resource.v1.TableauResourceIdentifier resource = 1;</code>
     * @return The resource.
     */
    TableauResourceIdentifier getResource();
    /**
     * <code>.tableau.common.resource.v1.TableauResourceIdentifier resource = 1;</code>
     */
    TableauResourceIdentifierOrBuilder getResourceOrBuilder();

    /**
     * <code>.tableau.messagebus.collectionschanged.v1.CollectionsChanged.ChangeType change_type = 2;</code>
     * @return The enum numeric value on the wire for changeType.
     */
    int getChangeTypeValue();
    /**
     * <code>.tableau.messagebus.collectionschanged.v1.CollectionsChanged.ChangeType change_type = 2;</code>
     * @return The changeType.
     */
    CollectionsChanged.ChangeType getChangeType();

    /**
     * <code>string collection_id = 3;</code>
     * @return The collectionId.
     */
    String getCollectionId();
    /**
     * <code>string collection_id = 3;</code>
     * @return The bytes for collectionId.
     */
    ByteString getCollectionIdBytes();
}
