/*
 * Read-only view shared by a message and its builder: an optional pool collection with a presence
 * check, plus a repeated list of blocked domain strings, each readable by index as text or as raw
 * bytes.
 */
package com.vallalor.edgepoolregistry.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface GetAllPoolsResponseOrBuilder
        extends MessageOrBuilder {

    public abstract boolean hasAllPools();

    public abstract PoolModelProtobuf.PoolModelCollection getAllPools();

    public abstract PoolModelProtobuf.PoolModelCollectionOrBuilder getAllPoolsOrBuilder();

    public abstract List<String> getBlockedDomainsList();

    public abstract int getBlockedDomainsCount();

    public abstract String getBlockedDomains(int index);

    public abstract ByteString getBlockedDomainsBytes(int index);
}
