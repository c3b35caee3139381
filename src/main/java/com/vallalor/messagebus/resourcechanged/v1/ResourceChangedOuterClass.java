/*
 * Builds, once at class load, the protobuf file descriptor for a resource-change message from
 * serialized descriptor data plus the descriptors of its two imported files. The static block
 * pulls the first message type from the result and wraps it in a field accessor table keyed by six
 * field names. getDescriptor hands that descriptor to callers, and both registerAllExtensions
 * overloads leave the registry unchanged.
 */
package com.vallalor.messagebus.resourcechanged.v1;

public final class ResourceChangedOuterClass {
  private ResourceChangedOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast selects the lite overload, whose body is empty, so passing a full registry also
    // registers nothing.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_messagebus_resourcechanged_v1_ResourceChanged_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_messagebus_resourcechanged_v1_ResourceChanged_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final, but it is assigned only once, inside the static block below, before anything reads
   * it.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Escaped serialized bytes; changing any character changes what the runtime decodes, so leave
    // the string as it is.
    java.lang.String[] descriptorData = {
      "\n;tableau/messagebus/resourcechanged/v1/Resour" +
      "ceChanged.proto\022%tableau.messagebus.resou" +
      "rcechanged.v1\032\031google/protobuf/any.proto" +
      "\032:tableau/common/resource/v1/TableauReso" +
      "urceIdentifier.proto\"\335\002\n\017ResourceChanged" +
      "\022\014\n\004name\030\001 \001(\t\022V\n\013change_type\030\002 \001(\0162A.tab" +
      "leau.messagebus.resourcechanged.v1.Resou" +
      "rceChanged.ChangeType\022G\n\010resource\030\003 \001(\0132" +
      "5.tableau.common.resource.v1.TableauReso" +
      "urceIdentifier\022\036\n\026resource_friendly_name\030" +
      "\004 \001(\t\022\022\n\nevent_type\030\005 \001(\t\022%\n\007payload\030\006 \001" +
      "(\0132\024.google.protobuf.Any\"@\n\nChangeType\022\013" +
      "\n\007UNKNOWN\020\000\022\013\n\007CREATED\020\001\022\013\n\007UPDATED\020\002\022\013\n" +
      "\007DELETED\020\003B\246\001\n*com.vallalor.messagebus.res" +
      "ourcechanged.v1P\001Zvgitlab.corpdevh" +
      "ost.example/project-hermes-clients/mess" +
      "age-objects/messagebus-resource-changed-p" +
      "rotobuf/resourcechangedb\006proto3"
    };
    // Each import listed in the data must be matched by a descriptor in this array, or class
    // initialization throws.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.AnyProto.getDescriptor(),
          com.vallalor.common.resource.v1.TableauResourceIdentifierOuterClass.getDescriptor(),
        });
    internal_static_tableau_messagebus_resourcechanged_v1_ResourceChanged_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Names are paired by position with the message's fields in declaration order, the first name
    // with the first field, and so on for all six.
    internal_static_tableau_messagebus_resourcechanged_v1_ResourceChanged_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_messagebus_resourcechanged_v1_ResourceChanged_descriptor,
        new java.lang.String[] { "Name", "ChangeType", "Resource", "ResourceFriendlyName", "EventType", "Payload", });
    // Calls made only for their side effect of initializing the dependency classes; their results
    // are unused.
    com.google.protobuf.AnyProto.getDescriptor();
    com.vallalor.common.resource.v1.TableauResourceIdentifierOuterClass.getDescriptor();
  }
}
