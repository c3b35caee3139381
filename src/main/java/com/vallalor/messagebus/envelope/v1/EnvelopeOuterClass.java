/*
 * Builds the protobuf file descriptor for the envelope message once, when the class loads, from
 * serialized descriptor data and the descriptors of the files it imports. The static block then
 * takes the first message type and pairs it with a field accessor table of six field names.
 * getDescriptor returns the finished descriptor. Both registerAllExtensions overloads add nothing
 * to the registry they receive.
 */
package com.vallalor.messagebus.envelope.v1;

public final class EnvelopeOuterClass {
  private EnvelopeOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Casting to the lite type sends the full registry to the overload above, so both entry points
   * behave the same.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_messagebus_envelope_v1_Envelope_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_messagebus_envelope_v1_Envelope_fieldAccessorTable;

  /**
   * Static initialization finishes before any outside caller reaches this method, so callers never
   * see null.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor bytes written as an escaped Java string, which the runtime parses, so
    // the text must stay byte-for-byte intact.
    java.lang.String[] descriptorData = {
      "\n-tableau/messagebus/envelope/v1/Envelope" +
      ".proto\022\036tableau.messagebus.envelope.v1\032\031g" +
      "oogle/protobuf/any.proto\032\037google/protobu" +
      "f/timestamp.proto\0322tableau/microservices" +
      "/common/v1/RequestTrace.proto\"\332\001\n\010Envelo" +
      "pe\022\025\n\renvelope_uuid\030\001 \001(\t\022/\n\013create_time" +
      "\030\002 \001(\0132\032.google.protobuf.Timestamp\022\016\n\006se" +
      "nder\030\003 \001(\t\022<\n\005trace\030\004 \001(\0132-.tableau.micro" +
      "services.common.v1.RequestTrace\022%\n\007paylo" +
      "ad\030\005 \001(\0132\024.google.protobuf.Any\022\021\n\tsite_l" +
      "uid\030\006 \001(\tB\220\001\n#com.vallalor.messagebus.env" +
      "elope.v1P\001Zggitlab.corpdevh" +
      "ost.example/project-hermes-clients/mess" +
      "age-objects/messagebus-envelope-protobuf/" +
      "envelopeb\006proto3"
    };
    // The array needs a descriptor for each import named in the data; otherwise building fails and
    // the class cannot initialize.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.AnyProto.getDescriptor(),
          com.google.protobuf.TimestampProto.getDescriptor(),
          com.vallalor.microservices.common.v1.RequestTraceOuterClass.getDescriptor(),
        });
    // Must run after descriptor is assigned above, because getDescriptor would return null before
    // that; index 0 is the first top-level message.
    internal_static_tableau_messagebus_envelope_v1_Envelope_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_tableau_messagebus_envelope_v1_Envelope_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_messagebus_envelope_v1_Envelope_descriptor,
        new java.lang.String[] { "EnvelopeUuid", "CreateTime", "Sender", "Trace", "Payload", "SiteLuid", });
    // The return values are thrown away; these calls only make sure the imported files' classes
    // have run their static initialization.
    com.google.protobuf.AnyProto.getDescriptor();
    com.google.protobuf.TimestampProto.getDescriptor();
    com.vallalor.microservices.common.v1.RequestTraceOuterClass.getDescriptor();
  }
}
