/*
 * Read-only view shared by the response message and its builder for one optional wrapped-string
 * pool id with a presence check.
 */
package com.vallalor.edgepoolregistry.v1;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.StringValue;
import com.google.protobuf.StringValueOrBuilder;

public abstract interface GetPoolForExtractResponseOrBuilder
        extends MessageOrBuilder {

    public abstract boolean hasPoolId();

    public abstract StringValue getPoolId();

    public abstract StringValueOrBuilder getPoolIdOrBuilder();
}
