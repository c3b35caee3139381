/*
 * Parses one serialized protobuf file descriptor in its static initializer and returns it from
 * getDescriptor; unlike the other descriptor classes in this package, it sets up no per-message
 * descriptors or accessor tables.
 */
package com.vallalor.metrics.models.p4;

public final class DateGranularityOuterClass {
  private DateGranularityOuterClass() {}

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast selects the Lite overload, so this call does not recurse into itself.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n-tableau/metrics/models/date_granularit" +
      "y.proto\022\031tableau.metrics.models.p4*\216\002\n\017D" +
      "ateGranularity\022\034\n\030DATE_GRANULARITY_UNKNO" +
      "WN\020\000\022\033\n\027DATE_GRANULARITY_SECOND\020\001\022\033\n\027DAT" +
      "E_GRANULARITY_MINUTE\020\002\022\031\n\025DATE_GRANULARI" +
      "TY_HOUR\020\003\022\030\n\024DATE_GRANULARITY_DAY\020\004\022\031\n\025D" +
      "ATE_GRANULARITY_WEEK\020\005\022\032\n\026DATE_GRANULARI" +
      "TY_MONTH\020\006\022\034\n\030DATE_GRANULARITY_QUARTER\020\007" +
      "\022\031\n\025DATE_GRANULARITY_YEAR\020\bB!\n\035com.table" +
      "au.metrics.models.p4P\001b\006proto3"
    };
    // Built with an empty dependency array, so this descriptor refers to no other file's types and
    // can be parsed without first initializing any other class.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
  }
}
