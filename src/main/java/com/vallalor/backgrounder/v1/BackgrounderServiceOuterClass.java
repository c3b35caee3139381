/*
 * Holds the protobuf file descriptor for the backgrounder messages and service. The static
 * initializer parses it from embedded serialized data that depends on no other files. After that
 * it picks out four message descriptors by position and builds a reflection field-accessor table
 * for each one. The gRPC service class reads this descriptor through getDescriptor.
 */
package com.vallalor.backgrounder.v1;

public final class BackgrounderServiceOuterClass {
  private BackgrounderServiceOuterClass() {}
  /**
   * Empty because this file declares no extensions.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Forwards to the lite overload, which works because ExtensionRegistry extends
   * ExtensionRegistryLite.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Descriptor of the cancel request message. It is set once in the static initializer.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_backgrounder_v1_CancelJobRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_backgrounder_v1_CancelJobRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_backgrounder_v1_CancelJobResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_backgrounder_v1_CancelJobResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_backgrounder_v1_QueueJobForTaskRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_backgrounder_v1_QueueJobForTaskRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_backgrounder_v1_QueueJobForTaskResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_backgrounder_v1_QueueJobForTaskResponse_fieldAccessorTable;

  /**
   * Valid only after the static initializer has run, which the JVM does before any outside call
   * reaches this method.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized form of the proto file, split across string literals. The parsed schema comes
    // from these exact bytes, so they must change only together with the message classes that use
    // them.
    java.lang.String[] descriptorData = {
      "\n1tableau/backgrounder/v1/BackgrounderSe" +
      "rvice.proto\022\027tableau.backgrounder.v1\"3\n\020" +
      "CancelJobRequest\022\016\n\006job_id\030\001 \001(\t\022\017\n\007user" +
      "_id\030\002 \001(\005\",\n\021CancelJobResponse\022\027\n\017willBe" +
      "Cancelled\030\001 \001(\b\":\n\026QueueJobForTaskReques" +
      "t\022\017\n\007task_id\030\001 \001(\t\022\017\n\007site_id\030\002 \001(\005\",\n\027Q" +
      "ueueJobForTaskResponse\022\021\n\tjobQueued\030\001 \001(" +
      "\b2\357\001\n\023BackgrounderService\022b\n\tcancelJob\022)." +
      "tableau.backgrounder.v1.CancelJobRequest" +
      "\032*.tableau.backgrounder.v1.CancelJobResp" +
      "onse\022t\n\017queueJobForTask\022/.tableau.backgr" +
      "ounder.v1.QueueJobForTaskRequest\0320.table" +
      "au.backgrounder.v1.QueueJobForTaskRespons" +
      "eB\037\n\033com.tableau.backgrounder.v1P\001b\006proto" +
      "3"
    };
    // The empty array means the file imports no other descriptors.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // Messages are indexed in the order they are declared in the proto file. Positions 0 to 3 must
    // line up with the order of the four messages, or an accessor table will be bound to the wrong
    // type.
    internal_static_tableau_backgrounder_v1_CancelJobRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names are the camel-case forms of the proto fields. The accessor table uses them to find
    // the getJobId and getUserId accessors by reflection.
    internal_static_tableau_backgrounder_v1_CancelJobRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_backgrounder_v1_CancelJobRequest_descriptor,
        new java.lang.String[] { "JobId", "UserId", });
    internal_static_tableau_backgrounder_v1_CancelJobResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // The single field name must match the response message's accessor.
    internal_static_tableau_backgrounder_v1_CancelJobResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_backgrounder_v1_CancelJobResponse_descriptor,
        new java.lang.String[] { "WillBeCancelled", });
    internal_static_tableau_backgrounder_v1_QueueJobForTaskRequest_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Position 2 is the queue request. Its two names correspond to its two fields in declaration
    // order.
    internal_static_tableau_backgrounder_v1_QueueJobForTaskRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_backgrounder_v1_QueueJobForTaskRequest_descriptor,
        new java.lang.String[] { "TaskId", "SiteId", });
    internal_static_tableau_backgrounder_v1_QueueJobForTaskResponse_descriptor =
      getDescriptor().getMessageTypes().get(3);
    // Position 3 is the last message, the queue response, which has one boolean field.
    internal_static_tableau_backgrounder_v1_QueueJobForTaskResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_backgrounder_v1_QueueJobForTaskResponse_descriptor,
        new java.lang.String[] { "JobQueued", });
  }
}
