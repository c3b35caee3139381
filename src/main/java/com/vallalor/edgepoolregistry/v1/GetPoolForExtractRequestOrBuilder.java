/*
 * Read-only view shared by a message and its builder for a repeated list of connection attribute
 * collections, readable by index, by count or as a whole list.
 */
package com.vallalor.edgepoolregistry.v1;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface GetPoolForExtractRequestOrBuilder
        extends MessageOrBuilder {

    public abstract List<ConnectionAttributeProtobuf.ConnectionAttributeCollection> getConnectionsList();

    public abstract ConnectionAttributeProtobuf.ConnectionAttributeCollection getConnections(int index);

    public abstract int getConnectionsCount();

    /**
     * The OrBuilder forms let a builder hand out live views of its elements without building each
     * one into an immutable message first.
     */
    public abstract List<? extends ConnectionAttributeProtobuf.ConnectionAttributeCollectionOrBuilder> getConnectionsOrBuilderList();

    public abstract ConnectionAttributeProtobuf.ConnectionAttributeCollectionOrBuilder getConnectionsOrBuilder(int index);
}
