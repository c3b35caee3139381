package com.vallalor.datarole.v1;

/**
 * Read view shared by Project and its builder; under proto3 an unset id reads as 0.
 */
public interface ProjectOrBuilder extends
    // @@protoc_insertion_point(interface_extends:tableau.datarole.v1.Project)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>int64 id = 1;</code>
   * @return The id.
   */
  long getId();

  /**
   * <code>string name = 2;</code>
   * @return The name.
   */
  java.lang.String getName();
  /**
   * <code>string name = 2;</code>
   * @return The bytes for name.
   */
  com.google.protobuf.ByteString
      getNameBytes();
}
