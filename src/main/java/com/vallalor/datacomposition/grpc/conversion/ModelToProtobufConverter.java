/*
 * Maps a domain model object into its generated protobuf message type.
 */
package com.vallalor.datacomposition.grpc.conversion;

import com.google.protobuf.GeneratedMessageV3;

public interface ModelToProtobufConverter<ProtoT extends GeneratedMessageV3, ModelT> {
    ProtoT convert(ModelT model);
}
