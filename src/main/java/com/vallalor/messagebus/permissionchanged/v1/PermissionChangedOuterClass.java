/*
 * Builds and holds the protobuf file descriptor for the PermissionChanged message when the class
 * loads, from serialized descriptor data plus the descriptors of the resource-identifier and
 * capability files it depends on. A static initializer parses that data, stores the result through
 * an assigner callback, and then derives the message descriptor and its field accessor table from
 * it. getDescriptor returns the stored descriptor, and the extension registration methods add
 * nothing.
 */
package com.vallalor.messagebus.permissionchanged.v1;

// @formatter:off
public final class PermissionChangedOuterClass {
  /**
   * Private so the class is never instantiated; all of its members are static.
   */
  private PermissionChangedOuterClass() {}
  public static void registerAllExtensions(
          com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Widens to the lite overload, which registers nothing because this file declares no extensions.
   */
  public static void registerAllExtensions(
          com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
            (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Descriptor of the single message type, taken at index 0 of the file's message types.
   */
  static final com.google.protobuf.Descriptors.Descriptor
          internal_static_tableau_messagebus_permissionchanged_v1_PermissionChanged_descriptor;
  /**
   * Lets reflective access find the message's get/has methods by the property names listed in the
   * initializer.
   */
  static final
  com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internal_static_tableau_messagebus_permissionchanged_v1_PermissionChanged_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
  getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
          descriptor;
  static {
    // Serialized descriptor split across concatenated literals and handed unchanged to the
    // descriptor builder.
    java.lang.String[] descriptorData = {
            "\n?tableau/messagebus/permissionchanged/" +
                    "v1/PermissionChanged.proto\022\'tableau.mes" +
                    "sagebus.permissionchanged.v1\032:tableau/co" +
                    "mmon/resource/v1/TableauResourceIdentifi" +
                    "er.proto\032)tableau/authorization/v2/Capa" +
                    "bility.proto\"\320\001\n\021PermissionChanged\022G\n\010r" +
                    "esource\030\001 \001(\0132\65.tableau.common.resource." +
                    "v1.TableauResourceIdentifier\022:\n\014capabili" +
                    "ties\030\002 \003(\0162$.tableau.authorization.v2.Ca" +
                    "pability\022\036\n\026isPropagatedFromParent\030\003 \001(\010" +
                    "\022\026\n\016hasRoleChanged\030\004 \001(\010B\254\001\n,com.vallalor" +
                    ".messagebus.permissionchanged.v1P\001Zzgit." +
                    "corp-repo-host.example/project-hermes-cl" +
                    "ients/message-objects/messagebus-permiss" +
                    "ion-changed-protobuf/PermissionChangedb\006" +
                    "proto3"
    };
    // Receives the built file descriptor
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
            new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
              // The builder calls this with the finished descriptor, and returning null supplies
              // no extension registry.
              public com.google.protobuf.ExtensionRegistry assignDescriptors(
                      com.google.protobuf.Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
              }
            };
    // The descriptor field stays null until this call runs the assigner, so the getDescriptor
    // calls below depend on this order.
    com.google.protobuf.Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(descriptorData,
                    new com.google.protobuf.Descriptors.FileDescriptor[] {
                            com.vallalor.common.resource.v1.TableauResourceIdentifierOuterClass.getDescriptor(),
                            com.vallalor.authorization.v2.CapabilityOuterClass.getDescriptor(),
                    }, assigner);
    internal_static_tableau_messagebus_permissionchanged_v1_PermissionChanged_descriptor =
            getDescriptor().getMessageTypes().get(0);
    // These four names must follow the message's field order, resource, capabilities,
    // isPropagatedFromParent and hasRoleChanged, for each accessor to pair with the right field.
    internal_static_tableau_messagebus_permissionchanged_v1_PermissionChanged_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_messagebus_permissionchanged_v1_PermissionChanged_descriptor,
            new java.lang.String[] { "Resource", "Capabilities", "IsPropagatedFromParent", "HasRoleChanged", });
    // Results are discarded; these calls only make sure both dependency classes have initialized.
    com.vallalor.common.resource.v1.TableauResourceIdentifierOuterClass.getDescriptor();
    com.vallalor.authorization.v2.CapabilityOuterClass.getDescriptor();
  }

// @@protoc_insertion_point(outer_class_scope)
}
