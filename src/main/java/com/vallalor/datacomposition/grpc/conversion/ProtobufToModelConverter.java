/*
 * Maps a generated protobuf message into a domain model object.
 */
package com.vallalor.datacomposition.grpc.conversion;

import com.google.protobuf.GeneratedMessageV3;

public interface ProtobufToModelConverter<ProtoT extends GeneratedMessageV3, ModelT> {
    ModelT convert(ProtoT proto);
}
