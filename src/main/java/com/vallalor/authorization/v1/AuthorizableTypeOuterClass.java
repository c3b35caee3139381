/*
 * Holds the protobuf file descriptor that AuthorizableType reads its enum descriptor from. The
 * descriptor is parsed once, during class initialization, from a serialized string, with no
 * dependency descriptors. The class cannot be instantiated. Both extension-registration overloads
 * end in an empty body, so they register nothing.
 */
package com.vallalor.authorization.v1;

public final class AuthorizableTypeOuterClass {
  private AuthorizableTypeOuterClass() {
  }

  /**
   * Empty body, so there is nothing to register.
   */
  public static void registerAllExtensions(
          com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
          com.google.protobuf.ExtensionRegistry registry) {
    // The cast selects the lite overload; without it this call would recurse into itself.
    registerAllExtensions(
            (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Assigned exactly once in the static initializer, so getDescriptor never sees it unset once the
   * class is initialized.
   */
  private static com.google.protobuf.Descriptors.FileDescriptor
          descriptor;

  static {
    // Serialized descriptor bytes split across concatenated literals. Any change to them changes
    // or breaks the parsed descriptor.
    String[] descriptorData = {
            "\n/tableau/authorization/v1/AuthorizableT" +
                    "ype.proto\022\030tableau.authorization.v1*\226\003\n\020" +
                    "AuthorizableType\022\014\n\010WORKBOOK\020\000\022\010\n\004VIEW\020" +
                    "\001\022\016\n\nDATASOURCE\020\002\022\013\n\007PROJECT\020\003\022\n\n\006METRIC" +
                    "\020\004\022\010\n\004FLOW\020\005\022\014\n\010DATABASE\020\006\022\t\n\005TABLE\020\007\022\014\n" +
                    "\010DATAROLE\020\010\022\034\n\024PUBLISHED_CONNECTION\020\t\032\002" +
                    "\010\001\022\n\n\006COLUMN\020\n\022\016\n\nCOLLECTION\020\013\022\"\n\032PUBLIS" +
                    "HED_CONNECTION_TABLE\020\014\032\002\010\001\022\033\n\023PUBLISHED" +
                    "CONNECTION\020\r\032\002\010\001\022 \n\030PUBLISHEDCONNECTION" +
                    "TABLE\020\016\032\002\010\001\022\021\n\rPERSONALSPACE\020\017\022\010\n\004LENS\020\020" +
                    "\022\016\n\nFLOW_DRAFT\020\021\022\023\n\017PREDICTIVEMODEL\020\022\022\025\n" +
                    "\021VIRTUALCONNECTION\020\023\022\032\n\026VIRTUALCONNECTIO" +
                    "NTABLE\020\024B{\n\034com.tableau.authorization.v1" +
                    "P\001ZYsource.vendor-corp.example/authoriza" +
                    "tion/authorization-service-go-interface/" +
                    "authorizationb\006proto3"
    };
    // The empty array means this descriptor is built without depending on any other file
    // descriptor.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[]{
    });
  }

  public static com.google.protobuf.Descriptors.FileDescriptor
  getDescriptor() {
    return descriptor;
  }
}
