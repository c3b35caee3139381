package com.vallalor.laas.v1;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

/**
 * <pre>
 * Definition of the LAAS grpc calls
 * </pre>
 */
public final class LAASServiceGrpc {

  /**
   * No instances. The class only holds static descriptors, stub factories and the nested stub and
   * base classes.
   */
  private LAASServiceGrpc() {}

  /**
   * Fully qualified proto service name, package plus service. It prefixes every full method name
   * and names the ServiceDescriptor. The descriptor builders repeat the same text as a literal, so
   * renaming the service means changing it in every place.
   */
  public static final String SERVICE_NAME = "tableau.laas.v1.LAASService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.laas.v1.LicenseKey,
      com.google.protobuf.Empty> getActivateMethod;

  /**
   * Repeats the full name, message types and call type of the descriptor built below. Any change
   * to one must be made to the other.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "activate",
      requestType = com.vallalor.laas.v1.LicenseKey.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.laas.v1.LicenseKey,
      com.google.protobuf.Empty> getActivateMethod() {
    // The volatile field is read once into this local. After setup, the fast path then costs a
    // single volatile read and returns exactly the value that was checked.
    io.grpc.MethodDescriptor<com.vallalor.laas.v1.LicenseKey, com.google.protobuf.Empty> getActivateMethod;
    // Double-checked lazy initialisation. The first check skips the lock once the descriptor
    // exists. The field is volatile, so a thread that sees a non-null value also sees a fully
    // built descriptor published by another thread.
    if ((getActivateMethod = LAASServiceGrpc.getActivateMethod) == null) {
      synchronized (LAASServiceGrpc.class) {
        // Checked again under the lock because another thread may have built the descriptor
        // between the first check and taking the lock. Without this check two descriptors could be
        // built, and callers could keep different instances.
        if ((getActivateMethod = LAASServiceGrpc.getActivateMethod) == null) {
          // Three names must all equal the rpc name in the proto file: the method name given to
          // generateFullMethodName, the one in the RpcMethod annotation, and the one passed to the
          // schema supplier. Otherwise the server registers a path clients never call, or the
          // schema lookup returns null. The full name is the service name, a slash, then the
          // method, for example SERVICE_NAME followed by "/activate". Each marshaller uses the
          // message's default instance as a prototype to parse incoming bytes. Local tracing
          // sampling is switched on for this method.
          LAASServiceGrpc.getActivateMethod = getActivateMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.laas.v1.LicenseKey, com.google.protobuf.Empty>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.laas.v1.LAASService", "activate"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.laas.v1.LicenseKey.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.google.protobuf.Empty.getDefaultInstance()))
                  .setSchemaDescriptor(new LAASServiceMethodDescriptorSupplier("activate"))
                  .build();
          }
        }
     }
     // Holds either the descriptor read on the fast path or the one just built under the lock,
     // never null.
     return getActivateMethod;
  }

  /**
   * Same lazily built, double-checked pattern as activate, with an Empty request and an Empty
   * response. The request carries no fields, so the call itself is the whole message.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.google.protobuf.Empty> getActivateTrialMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "activateTrial",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.google.protobuf.Empty> getActivateTrialMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.google.protobuf.Empty> getActivateTrialMethod;
    if ((getActivateTrialMethod = LAASServiceGrpc.getActivateTrialMethod) == null) {
      synchronized (LAASServiceGrpc.class) {
        if ((getActivateTrialMethod = LAASServiceGrpc.getActivateTrialMethod) == null) {
          LAASServiceGrpc.getActivateTrialMethod = getActivateTrialMethod = 
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.google.protobuf.Empty>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.laas.v1.LAASService", "activateTrial"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.google.protobuf.Empty.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.google.protobuf.Empty.getDefaultInstance()))
                  .setSchemaDescriptor(new LAASServiceMethodDescriptorSupplier("activateTrial"))
                  .build();
          }
        }
     }
     return getActivateTrialMethod;
  }

  /**
   * Takes a LicenseKey like activate and answers with Empty. Success is signalled only by an OK
   * status, and failures arrive as a non-OK status.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.laas.v1.LicenseKey,
      com.google.protobuf.Empty> getReturnLicenseMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "returnLicense",
      requestType = com.vallalor.laas.v1.LicenseKey.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.laas.v1.LicenseKey,
      com.google.protobuf.Empty> getReturnLicenseMethod() {
    io.grpc.MethodDescriptor<com.vallalor.laas.v1.LicenseKey, com.google.protobuf.Empty> getReturnLicenseMethod;
    if ((getReturnLicenseMethod = LAASServiceGrpc.getReturnLicenseMethod) == null) {
      synchronized (LAASServiceGrpc.class) {
        if ((getReturnLicenseMethod = LAASServiceGrpc.getReturnLicenseMethod) == null) {
          LAASServiceGrpc.getReturnLicenseMethod = getReturnLicenseMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.laas.v1.LicenseKey, com.google.protobuf.Empty>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.laas.v1.LAASService", "returnLicense"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.laas.v1.LicenseKey.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.google.protobuf.Empty.getDefaultInstance()))
                  .setSchemaDescriptor(new LAASServiceMethodDescriptorSupplier("returnLicense"))
                  .build();
          }
        }
     }
     return getReturnLicenseMethod;
  }

  /**
   * The response type here and in the RpcMethod annotation must match the builder's response
   * marshaller, or replies are parsed as the wrong message.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.laas.v1.GetLicenseInfoResponse> getGetLicenseInfoMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getLicenseInfo",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.laas.v1.GetLicenseInfoResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.laas.v1.GetLicenseInfoResponse> getGetLicenseInfoMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.laas.v1.GetLicenseInfoResponse> getGetLicenseInfoMethod;
    if ((getGetLicenseInfoMethod = LAASServiceGrpc.getGetLicenseInfoMethod) == null) {
      synchronized (LAASServiceGrpc.class) {
        if ((getGetLicenseInfoMethod = LAASServiceGrpc.getGetLicenseInfoMethod) == null) {
          LAASServiceGrpc.getGetLicenseInfoMethod = getGetLicenseInfoMethod = 
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.laas.v1.GetLicenseInfoResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.laas.v1.LAASService", "getLicenseInfo"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.google.protobuf.Empty.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.laas.v1.GetLicenseInfoResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new LAASServiceMethodDescriptorSupplier("getLicenseInfo"))
                  .build();
          }
        }
     }
     return getGetLicenseInfoMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.laas.v1.IsOEMLicenseResponse> getIsOEMLicenseMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "isOEMLicense",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.laas.v1.IsOEMLicenseResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.laas.v1.IsOEMLicenseResponse> getIsOEMLicenseMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.laas.v1.IsOEMLicenseResponse> getIsOEMLicenseMethod;
    if ((getIsOEMLicenseMethod = LAASServiceGrpc.getIsOEMLicenseMethod) == null) {
      synchronized (LAASServiceGrpc.class) {
        if ((getIsOEMLicenseMethod = LAASServiceGrpc.getIsOEMLicenseMethod) == null) {
          LAASServiceGrpc.getIsOEMLicenseMethod = getIsOEMLicenseMethod = 
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.laas.v1.IsOEMLicenseResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.laas.v1.LAASService", "isOEMLicense"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.google.protobuf.Empty.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.laas.v1.IsOEMLicenseResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new LAASServiceMethodDescriptorSupplier("isOEMLicense"))
                  .build();
          }
        }
     }
     return getIsOEMLicenseMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.laas.v1.NeedValidLicenseResponse> getNeedValidLicenseMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "needValidLicense",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.laas.v1.NeedValidLicenseResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.laas.v1.NeedValidLicenseResponse> getNeedValidLicenseMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.laas.v1.NeedValidLicenseResponse> getNeedValidLicenseMethod;
    if ((getNeedValidLicenseMethod = LAASServiceGrpc.getNeedValidLicenseMethod) == null) {
      synchronized (LAASServiceGrpc.class) {
        if ((getNeedValidLicenseMethod = LAASServiceGrpc.getNeedValidLicenseMethod) == null) {
          LAASServiceGrpc.getNeedValidLicenseMethod = getNeedValidLicenseMethod = 
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.laas.v1.NeedValidLicenseResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.laas.v1.LAASService", "needValidLicense"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.google.protobuf.Empty.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.laas.v1.NeedValidLicenseResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new LAASServiceMethodDescriptorSupplier("needValidLicense"))
                  .build();
          }
        }
     }
     return getNeedValidLicenseMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.laas.v1.IsTrialResponse> getIsTrialMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "isTrial",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.laas.v1.IsTrialResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.laas.v1.IsTrialResponse> getIsTrialMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.laas.v1.IsTrialResponse> getIsTrialMethod;
    if ((getIsTrialMethod = LAASServiceGrpc.getIsTrialMethod) == null) {
      synchronized (LAASServiceGrpc.class) {
        if ((getIsTrialMethod = LAASServiceGrpc.getIsTrialMethod) == null) {
          LAASServiceGrpc.getIsTrialMethod = getIsTrialMethod = 
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.laas.v1.IsTrialResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.laas.v1.LAASService", "isTrial"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.google.protobuf.Empty.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.laas.v1.IsTrialResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new LAASServiceMethodDescriptorSupplier("isTrial"))
                  .build();
          }
        }
     }
     return getIsTrialMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.laas.v1.LookupCapacitiesAndFilterDuplicatesResponse> getLookupCapacitiesAndFilterDuplicatesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "lookupCapacitiesAndFilterDuplicates",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.laas.v1.LookupCapacitiesAndFilterDuplicatesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.laas.v1.LookupCapacitiesAndFilterDuplicatesResponse> getLookupCapacitiesAndFilterDuplicatesMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.laas.v1.LookupCapacitiesAndFilterDuplicatesResponse> getLookupCapacitiesAndFilterDuplicatesMethod;
    if ((getLookupCapacitiesAndFilterDuplicatesMethod = LAASServiceGrpc.getLookupCapacitiesAndFilterDuplicatesMethod) == null) {
      synchronized (LAASServiceGrpc.class) {
        if ((getLookupCapacitiesAndFilterDuplicatesMethod = LAASServiceGrpc.getLookupCapacitiesAndFilterDuplicatesMethod) == null) {
          LAASServiceGrpc.getLookupCapacitiesAndFilterDuplicatesMethod = getLookupCapacitiesAndFilterDuplicatesMethod = 
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.laas.v1.LookupCapacitiesAndFilterDuplicatesResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.laas.v1.LAASService", "lookupCapacitiesAndFilterDuplicates"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.google.protobuf.Empty.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.laas.v1.LookupCapacitiesAndFilterDuplicatesResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new LAASServiceMethodDescriptorSupplier("lookupCapacitiesAndFilterDuplicates"))
                  .build();
          }
        }
     }
     return getLookupCapacitiesAndFilterDuplicatesMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.laas.v1.LookupServersAndFilterDuplicatesResponse> getLookupServersAndFilterDuplicatesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "lookupServersAndFilterDuplicates",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.laas.v1.LookupServersAndFilterDuplicatesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.laas.v1.LookupServersAndFilterDuplicatesResponse> getLookupServersAndFilterDuplicatesMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.laas.v1.LookupServersAndFilterDuplicatesResponse> getLookupServersAndFilterDuplicatesMethod;
    if ((getLookupServersAndFilterDuplicatesMethod = LAASServiceGrpc.getLookupServersAndFilterDuplicatesMethod) == null) {
      synchronized (LAASServiceGrpc.class) {
        if ((getLookupServersAndFilterDuplicatesMethod = LAASServiceGrpc.getLookupServersAndFilterDuplicatesMethod) == null) {
          LAASServiceGrpc.getLookupServersAndFilterDuplicatesMethod = getLookupServersAndFilterDuplicatesMethod = 
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.laas.v1.LookupServersAndFilterDuplicatesResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.laas.v1.LAASService", "lookupServersAndFilterDuplicates"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.google.protobuf.Empty.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.laas.v1.LookupServersAndFilterDuplicatesResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new LAASServiceMethodDescriptorSupplier("lookupServersAndFilterDuplicates"))
                  .build();
          }
        }
     }
     return getLookupServersAndFilterDuplicatesMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.laas.v1.GetProductKeySerialsResponse> getGetProductKeySerialsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "getProductKeySerials",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.laas.v1.GetProductKeySerialsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.laas.v1.GetProductKeySerialsResponse> getGetProductKeySerialsMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.laas.v1.GetProductKeySerialsResponse> getGetProductKeySerialsMethod;
    if ((getGetProductKeySerialsMethod = LAASServiceGrpc.getGetProductKeySerialsMethod) == null) {
      synchronized (LAASServiceGrpc.class) {
        if ((getGetProductKeySerialsMethod = LAASServiceGrpc.getGetProductKeySerialsMethod) == null) {
          LAASServiceGrpc.getGetProductKeySerialsMethod = getGetProductKeySerialsMethod = 
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.laas.v1.GetProductKeySerialsResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.laas.v1.LAASService", "getProductKeySerials"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.google.protobuf.Empty.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.laas.v1.GetProductKeySerialsResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new LAASServiceMethodDescriptorSupplier("getProductKeySerials"))
                  .build();
          }
        }
     }
     return getGetProductKeySerialsMethod;
  }

  /**
   * One of only three rpcs with a non-Empty request; it takes a LookupByProductKeyRequest.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.laas.v1.LookupByProductKeyRequest,
      com.vallalor.laas.v1.LookupByProductKeyResponse> getLookupByProductKeyMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "lookupByProductKey",
      requestType = com.vallalor.laas.v1.LookupByProductKeyRequest.class,
      responseType = com.vallalor.laas.v1.LookupByProductKeyResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.laas.v1.LookupByProductKeyRequest,
      com.vallalor.laas.v1.LookupByProductKeyResponse> getLookupByProductKeyMethod() {
    io.grpc.MethodDescriptor<com.vallalor.laas.v1.LookupByProductKeyRequest, com.vallalor.laas.v1.LookupByProductKeyResponse> getLookupByProductKeyMethod;
    if ((getLookupByProductKeyMethod = LAASServiceGrpc.getLookupByProductKeyMethod) == null) {
      synchronized (LAASServiceGrpc.class) {
        if ((getLookupByProductKeyMethod = LAASServiceGrpc.getLookupByProductKeyMethod) == null) {
          LAASServiceGrpc.getLookupByProductKeyMethod = getLookupByProductKeyMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.laas.v1.LookupByProductKeyRequest, com.vallalor.laas.v1.LookupByProductKeyResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(generateFullMethodName(
                      "tableau.laas.v1.LAASService", "lookupByProductKey"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.laas.v1.LookupByProductKeyRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                      com.vallalor.laas.v1.LookupByProductKeyResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new LAASServiceMethodDescriptorSupplier("lookupByProductKey"))
                  .build();
          }
        }
     }
     return getLookupByProductKeyMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static LAASServiceStub newStub(io.grpc.Channel channel) {
    // AbstractStub.newStub uses this factory to make the first stub with default call options.
    // Later copies come from the stub's own build method.
    io.grpc.stub.AbstractStub.StubFactory<LAASServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<LAASServiceStub>() {
        @java.lang.Override
        public LAASServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new LAASServiceStub(channel, callOptions);
        }
      };
    return LAASServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static LAASServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory arrangement as newStub, producing blocking stubs.
    io.grpc.stub.AbstractStub.StubFactory<LAASServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<LAASServiceBlockingStub>() {
        @java.lang.Override
        public LAASServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new LAASServiceBlockingStub(channel, callOptions);
        }
      };
    return LAASServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static LAASServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory arrangement as newStub, producing future stubs.
    io.grpc.stub.AbstractStub.StubFactory<LAASServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<LAASServiceFutureStub>() {
        @java.lang.Override
        public LAASServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new LAASServiceFutureStub(channel, callOptions);
        }
      };
    return LAASServiceFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * Definition of the LAAS grpc calls
   * </pre>
   */
  public static abstract class LAASServiceImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     * Activate a license key
     * </pre>
     */
    public void activate(com.vallalor.laas.v1.LicenseKey request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Default for an rpc the subclass does not override. The call is closed with an
      // UNIMPLEMENTED status instead of being left open. The other rpcs below use the same
      // default.
      asyncUnimplementedUnaryCall(getActivateMethod(), responseObserver);
    }

    /**
     * <pre>
     * Activate a trial license
     * </pre>
     */
    public void activateTrial(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      asyncUnimplementedUnaryCall(getActivateTrialMethod(), responseObserver);
    }

    /**
     * <pre>
     * Return a license
     * </pre>
     */
    public void returnLicense(com.vallalor.laas.v1.LicenseKey request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      asyncUnimplementedUnaryCall(getReturnLicenseMethod(), responseObserver);
    }

    /**
     * <pre>
     * Provides information about the current license
     * </pre>
     */
    public void getLicenseInfo(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.laas.v1.GetLicenseInfoResponse> responseObserver) {
      asyncUnimplementedUnaryCall(getGetLicenseInfoMethod(), responseObserver);
    }

    /**
     * <pre>
     * Specifies whether the current license is an OEM license
     * </pre>
     */
    public void isOEMLicense(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.laas.v1.IsOEMLicenseResponse> responseObserver) {
      asyncUnimplementedUnaryCall(getIsOEMLicenseMethod(), responseObserver);
    }

    /**
     * Request is Empty. A subclass that does not override this answers UNIMPLEMENTED, like the
     * others.
     */
    public void needValidLicense(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.laas.v1.NeedValidLicenseResponse> responseObserver) {
      asyncUnimplementedUnaryCall(getNeedValidLicenseMethod(), responseObserver);
    }

    /**
     * <pre>
     * Specifies whether the current license is a trial
     * </pre>
     */
    public void isTrial(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.laas.v1.IsTrialResponse> responseObserver) {
      asyncUnimplementedUnaryCall(getIsTrialMethod(), responseObserver);
    }

    public void lookupCapacitiesAndFilterDuplicates(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.laas.v1.LookupCapacitiesAndFilterDuplicatesResponse> responseObserver) {
      asyncUnimplementedUnaryCall(getLookupCapacitiesAndFilterDuplicatesMethod(), responseObserver);
    }

    public void lookupServersAndFilterDuplicates(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.laas.v1.LookupServersAndFilterDuplicatesResponse> responseObserver) {
      asyncUnimplementedUnaryCall(getLookupServersAndFilterDuplicatesMethod(), responseObserver);
    }

    public void getProductKeySerials(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.laas.v1.GetProductKeySerialsResponse> responseObserver) {
      asyncUnimplementedUnaryCall(getGetProductKeySerialsMethod(), responseObserver);
    }

    public void lookupByProductKey(com.vallalor.laas.v1.LookupByProductKeyRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.laas.v1.LookupByProductKeyResponse> responseObserver) {
      asyncUnimplementedUnaryCall(getLookupByProductKeyMethod(), responseObserver);
    }

    /**
     * Final, so subclasses override only the rpc methods and cannot change this routing table.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // The server definition is built from getServiceDescriptor, and
      // ServerServiceDefinition.build checks that every method in that descriptor has exactly one
      // handler added here. A method added to the descriptor without a matching addMethod here, or
      // the reverse, makes binding fail with an exception instead of leaving a path unanswered.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getActivateMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.laas.v1.LicenseKey,
                com.google.protobuf.Empty>(
                  this, METHODID_ACTIVATE)))
          .addMethod(
            getActivateTrialMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.google.protobuf.Empty>(
                  this, METHODID_ACTIVATE_TRIAL)))
          .addMethod(
            getReturnLicenseMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.laas.v1.LicenseKey,
                com.google.protobuf.Empty>(
                  this, METHODID_RETURN_LICENSE)))
          .addMethod(
            getGetLicenseInfoMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.laas.v1.GetLicenseInfoResponse>(
                  this, METHODID_GET_LICENSE_INFO)))
          .addMethod(
            getIsOEMLicenseMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.laas.v1.IsOEMLicenseResponse>(
                  this, METHODID_IS_OEMLICENSE)))
          .addMethod(
            getNeedValidLicenseMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.laas.v1.NeedValidLicenseResponse>(
                  this, METHODID_NEED_VALID_LICENSE)))
          .addMethod(
            getIsTrialMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.laas.v1.IsTrialResponse>(
                  this, METHODID_IS_TRIAL)))
          .addMethod(
            getLookupCapacitiesAndFilterDuplicatesMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.laas.v1.LookupCapacitiesAndFilterDuplicatesResponse>(
                  this, METHODID_LOOKUP_CAPACITIES_AND_FILTER_DUPLICATES)))
          .addMethod(
            getLookupServersAndFilterDuplicatesMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.laas.v1.LookupServersAndFilterDuplicatesResponse>(
                  this, METHODID_LOOKUP_SERVERS_AND_FILTER_DUPLICATES)))
          .addMethod(
            getGetProductKeySerialsMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.vallalor.laas.v1.GetProductKeySerialsResponse>(
                  this, METHODID_GET_PRODUCT_KEY_SERIALS)))
          .addMethod(
            getLookupByProductKeyMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.laas.v1.LookupByProductKeyRequest,
                com.vallalor.laas.v1.LookupByProductKeyResponse>(
                  this, METHODID_LOOKUP_BY_PRODUCT_KEY)))
          .build();
    }
  }

  /**
   * <pre>
   * Definition of the LAAS grpc calls
   * </pre>
   */
  public static final class LAASServiceStub extends io.grpc.stub.AbstractAsyncStub<LAASServiceStub> {
    /**
     * Private, so stubs are created only through newStub, or through build when call options
     * change.
     */
    private LAASServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this from its with-methods, such as withDeadline or withInterceptors, to
     * make a copy carrying the new options. The original stub keeps its own options.
     */
    @java.lang.Override
    protected LAASServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LAASServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * Activate a license key
     * </pre>
     */
    public void activate(com.vallalor.laas.v1.LicenseKey request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Returns at once. The single response and completion, or a failing status, are delivered
      // later to responseObserver. The request is sent as the only message of the call.
      asyncUnaryCall(
          getChannel().newCall(getActivateMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Activate a trial license
     * </pre>
     */
    public void activateTrial(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getActivateTrialMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Return a license
     * </pre>
     */
    public void returnLicense(com.vallalor.laas.v1.LicenseKey request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getReturnLicenseMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Provides information about the current license
     * </pre>
     */
    public void getLicenseInfo(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.laas.v1.GetLicenseInfoResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getGetLicenseInfoMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Specifies whether the current license is an OEM license
     * </pre>
     */
    public void isOEMLicense(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.laas.v1.IsOEMLicenseResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getIsOEMLicenseMethod(), getCallOptions()), request, responseObserver);
    }

    public void needValidLicense(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.laas.v1.NeedValidLicenseResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getNeedValidLicenseMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Specifies whether the current license is a trial
     * </pre>
     */
    public void isTrial(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.laas.v1.IsTrialResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getIsTrialMethod(), getCallOptions()), request, responseObserver);
    }

    public void lookupCapacitiesAndFilterDuplicates(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.laas.v1.LookupCapacitiesAndFilterDuplicatesResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getLookupCapacitiesAndFilterDuplicatesMethod(), getCallOptions()), request, responseObserver);
    }

    public void lookupServersAndFilterDuplicates(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.laas.v1.LookupServersAndFilterDuplicatesResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getLookupServersAndFilterDuplicatesMethod(), getCallOptions()), request, responseObserver);
    }

    public void getProductKeySerials(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.laas.v1.GetProductKeySerialsResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getGetProductKeySerialsMethod(), getCallOptions()), request, responseObserver);
    }

    public void lookupByProductKey(com.vallalor.laas.v1.LookupByProductKeyRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.laas.v1.LookupByProductKeyResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getLookupByProductKeyMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * Definition of the LAAS grpc calls
   * </pre>
   */
  public static final class LAASServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<LAASServiceBlockingStub> {
    /**
     * Private for the same reason as the async stub; obtain instances from newBlockingStub.
     */
    private LAASServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Copy hook used when call options change, as in the async stub.
     */
    @java.lang.Override
    protected LAASServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LAASServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Activate a license key
     * </pre>
     */
    public com.google.protobuf.Empty activate(com.vallalor.laas.v1.LicenseKey request) {
      // Blocks the calling thread until the server answers. A non-OK status is thrown as
      // StatusRuntimeException instead of being returned, so callers that expect failures must
      // catch it.
      return blockingUnaryCall(
          getChannel(), getActivateMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Activate a trial license
     * </pre>
     */
    public com.google.protobuf.Empty activateTrial(com.google.protobuf.Empty request) {
      return blockingUnaryCall(
          getChannel(), getActivateTrialMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Return a license
     * </pre>
     */
    public com.google.protobuf.Empty returnLicense(com.vallalor.laas.v1.LicenseKey request) {
      return blockingUnaryCall(
          getChannel(), getReturnLicenseMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Provides information about the current license
     * </pre>
     */
    public com.vallalor.laas.v1.GetLicenseInfoResponse getLicenseInfo(com.google.protobuf.Empty request) {
      return blockingUnaryCall(
          getChannel(), getGetLicenseInfoMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Specifies whether the current license is an OEM license
     * </pre>
     */
    public com.vallalor.laas.v1.IsOEMLicenseResponse isOEMLicense(com.google.protobuf.Empty request) {
      return blockingUnaryCall(
          getChannel(), getIsOEMLicenseMethod(), getCallOptions(), request);
    }

    public com.vallalor.laas.v1.NeedValidLicenseResponse needValidLicense(com.google.protobuf.Empty request) {
      return blockingUnaryCall(
          getChannel(), getNeedValidLicenseMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Specifies whether the current license is a trial
     * </pre>
     */
    public com.vallalor.laas.v1.IsTrialResponse isTrial(com.google.protobuf.Empty request) {
      return blockingUnaryCall(
          getChannel(), getIsTrialMethod(), getCallOptions(), request);
    }

    public com.vallalor.laas.v1.LookupCapacitiesAndFilterDuplicatesResponse lookupCapacitiesAndFilterDuplicates(com.google.protobuf.Empty request) {
      return blockingUnaryCall(
          getChannel(), getLookupCapacitiesAndFilterDuplicatesMethod(), getCallOptions(), request);
    }

    public com.vallalor.laas.v1.LookupServersAndFilterDuplicatesResponse lookupServersAndFilterDuplicates(com.google.protobuf.Empty request) {
      return blockingUnaryCall(
          getChannel(), getLookupServersAndFilterDuplicatesMethod(), getCallOptions(), request);
    }

    public com.vallalor.laas.v1.GetProductKeySerialsResponse getProductKeySerials(com.google.protobuf.Empty request) {
      return blockingUnaryCall(
          getChannel(), getGetProductKeySerialsMethod(), getCallOptions(), request);
    }

    public com.vallalor.laas.v1.LookupByProductKeyResponse lookupByProductKey(com.vallalor.laas.v1.LookupByProductKeyRequest request) {
      return blockingUnaryCall(
          getChannel(), getLookupByProductKeyMethod(), getCallOptions(), request);
    }
  }

  /**
   * <pre>
   * Definition of the LAAS grpc calls
   * </pre>
   */
  public static final class LAASServiceFutureStub extends io.grpc.stub.AbstractFutureStub<LAASServiceFutureStub> {
    /**
     * Private for the same reason as the other stubs; obtain instances from newFutureStub.
     */
    private LAASServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Copy hook used when call options change, as in the other stubs.
     */
    @java.lang.Override
    protected LAASServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LAASServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Activate a license key
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> activate(
        com.vallalor.laas.v1.LicenseKey request) {
      // Returns before the call completes. A failing status completes the future exceptionally
      // instead of throwing here.
      return futureUnaryCall(
          getChannel().newCall(getActivateMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Activate a trial license
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> activateTrial(
        com.google.protobuf.Empty request) {
      return futureUnaryCall(
          getChannel().newCall(getActivateTrialMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Return a license
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> returnLicense(
        com.vallalor.laas.v1.LicenseKey request) {
      return futureUnaryCall(
          getChannel().newCall(getReturnLicenseMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Provides information about the current license
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.laas.v1.GetLicenseInfoResponse> getLicenseInfo(
        com.google.protobuf.Empty request) {
      return futureUnaryCall(
          getChannel().newCall(getGetLicenseInfoMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Specifies whether the current license is an OEM license
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.laas.v1.IsOEMLicenseResponse> isOEMLicense(
        com.google.protobuf.Empty request) {
      return futureUnaryCall(
          getChannel().newCall(getIsOEMLicenseMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.laas.v1.NeedValidLicenseResponse> needValidLicense(
        com.google.protobuf.Empty request) {
      return futureUnaryCall(
          getChannel().newCall(getNeedValidLicenseMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Specifies whether the current license is a trial
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.laas.v1.IsTrialResponse> isTrial(
        com.google.protobuf.Empty request) {
      return futureUnaryCall(
          getChannel().newCall(getIsTrialMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.laas.v1.LookupCapacitiesAndFilterDuplicatesResponse> lookupCapacitiesAndFilterDuplicates(
        com.google.protobuf.Empty request) {
      return futureUnaryCall(
          getChannel().newCall(getLookupCapacitiesAndFilterDuplicatesMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.laas.v1.LookupServersAndFilterDuplicatesResponse> lookupServersAndFilterDuplicates(
        com.google.protobuf.Empty request) {
      return futureUnaryCall(
          getChannel().newCall(getLookupServersAndFilterDuplicatesMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.laas.v1.GetProductKeySerialsResponse> getProductKeySerials(
        com.google.protobuf.Empty request) {
      return futureUnaryCall(
          getChannel().newCall(getGetProductKeySerialsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.laas.v1.LookupByProductKeyResponse> lookupByProductKey(
        com.vallalor.laas.v1.LookupByProductKeyRequest request) {
      return futureUnaryCall(
          getChannel().newCall(getLookupByProductKeyMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dispatch keys used only inside this class, between bindService and MethodHandlers. They are
   * never sent on the wire, so they only need to be distinct. They run from 0 to 10 in the order
   * the rpcs are declared, and changing one means changing its case and its bindService entry too.
   */
  private static final int METHODID_ACTIVATE = 0;
  private static final int METHODID_ACTIVATE_TRIAL = 1;
  private static final int METHODID_RETURN_LICENSE = 2;
  private static final int METHODID_GET_LICENSE_INFO = 3;
  private static final int METHODID_IS_OEMLICENSE = 4;
  private static final int METHODID_NEED_VALID_LICENSE = 5;
  private static final int METHODID_IS_TRIAL = 6;
  private static final int METHODID_LOOKUP_CAPACITIES_AND_FILTER_DUPLICATES = 7;
  private static final int METHODID_LOOKUP_SERVERS_AND_FILTER_DUPLICATES = 8;
  private static final int METHODID_GET_PRODUCT_KEY_SERIALS = 9;
  private static final int METHODID_LOOKUP_BY_PRODUCT_KEY = 10;

  /**
   * One handler class serves every rpc. bindService creates one instance per method, and each
   * holds the service implementation and a method id. It implements all four ServerCalls method
   * interfaces so the same class fits any call type. Only the unary path is reached for this
   * service.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final LAASServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(LAASServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary entry point. The server calls it once per call with the single decoded request. The
     * casts hold only because of the id and descriptor pairing made in bindService.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The id given in bindService picks the branch here. Each METHODID constant must have
      // exactly one case, and bindService must pair it with the descriptor whose request and
      // response types match the casts in that case. If the pairing is wrong, the compiler does
      // not catch it; the error appears only when a call arrives, as a ClassCastException.
      switch (methodId) {
        case METHODID_ACTIVATE:
          serviceImpl.activate((com.vallalor.laas.v1.LicenseKey) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_ACTIVATE_TRIAL:
          serviceImpl.activateTrial((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_RETURN_LICENSE:
          serviceImpl.returnLicense((com.vallalor.laas.v1.LicenseKey) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_GET_LICENSE_INFO:
          serviceImpl.getLicenseInfo((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.laas.v1.GetLicenseInfoResponse>) responseObserver);
          break;
        case METHODID_IS_OEMLICENSE:
          serviceImpl.isOEMLicense((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.laas.v1.IsOEMLicenseResponse>) responseObserver);
          break;
        case METHODID_NEED_VALID_LICENSE:
          serviceImpl.needValidLicense((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.laas.v1.NeedValidLicenseResponse>) responseObserver);
          break;
        case METHODID_IS_TRIAL:
          serviceImpl.isTrial((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.laas.v1.IsTrialResponse>) responseObserver);
          break;
        case METHODID_LOOKUP_CAPACITIES_AND_FILTER_DUPLICATES:
          serviceImpl.lookupCapacitiesAndFilterDuplicates((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.laas.v1.LookupCapacitiesAndFilterDuplicatesResponse>) responseObserver);
          break;
        case METHODID_LOOKUP_SERVERS_AND_FILTER_DUPLICATES:
          serviceImpl.lookupServersAndFilterDuplicates((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.laas.v1.LookupServersAndFilterDuplicatesResponse>) responseObserver);
          break;
        case METHODID_GET_PRODUCT_KEY_SERIALS:
          serviceImpl.getProductKeySerials((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.laas.v1.GetProductKeySerialsResponse>) responseObserver);
          break;
        case METHODID_LOOKUP_BY_PRODUCT_KEY:
          serviceImpl.lookupByProductKey((com.vallalor.laas.v1.LookupByProductKeyRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.laas.v1.LookupByProductKeyResponse>) responseObserver);
          break;
        default:
          // Reached only if a MethodHandlers is built with an id that has no case. bindService
          // never does this with the constants defined below, so hitting it means the ids and the
          // cases have drifted apart.
          throw new AssertionError();
      }
    }

    /**
     * Entry point required by the three streaming interfaces. It returns the observer for incoming
     * request messages.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Every rpc of this service is unary, so gRPC never routes a call to this streaming form of
      // invoke. The switch has no cases and any call ends in AssertionError. A new client, server
      // or bidirectional streaming rpc would need its case here, not in the unary switch.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Exposes the proto descriptors to reflection and other tooling. Every supplier resolves through
   * the same file descriptor from LaasService.
   */
  private static abstract class LAASServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    LAASServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.laas.v1.LaasService.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looked up by simple name, not by SERVICE_NAME. It returns null if the proto file declares
      // no service with this name.
      return getFileDescriptor().findServiceByName("LAASService");
    }
  }

  /**
   * Attached to the ServiceDescriptor as its schema. It adds nothing to the base; its own type
   * marks it as the file-level supplier.
   */
  private static final class LAASServiceFileDescriptorSupplier
      extends LAASServiceBaseDescriptorSupplier {
    LAASServiceFileDescriptorSupplier() {}
  }

  /**
   * One instance per rpc, attached to each MethodDescriptor as its schema.
   */
  private static final class LAASServiceMethodDescriptorSupplier
      extends LAASServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    /**
     * Stores the simple rpc name used for the lookup; it carries no service prefix.
     */
    LAASServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolved on every call, not cached. findMethodByName returns null when no rpc has this
      // name, so the name passed to the constructor must match the proto exactly.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Volatile for the same publication reason as the method descriptor fields above.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    // Null only until the first call finishes building. After that the field is never reassigned.
    if (result == null) {
      // Each getXxxMethod is called while this thread already holds the class lock. Those getters
      // take the same lock, and Java monitors are re-entrant, so this cannot deadlock. The
      // descriptors added here are the same instances that stubs and bindService use.
      synchronized (LAASServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // All eleven rpcs are listed once. ServiceDescriptor checks that each method's full name
          // belongs to SERVICE_NAME and that no name appears twice. bindService must add a handler
          // for every method listed here.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new LAASServiceFileDescriptorSupplier())
              .addMethod(getActivateMethod())
              .addMethod(getActivateTrialMethod())
              .addMethod(getReturnLicenseMethod())
              .addMethod(getGetLicenseInfoMethod())
              .addMethod(getIsOEMLicenseMethod())
              .addMethod(getNeedValidLicenseMethod())
              .addMethod(getIsTrialMethod())
              .addMethod(getLookupCapacitiesAndFilterDuplicatesMethod())
              .addMethod(getLookupServersAndFilterDuplicatesMethod())
              .addMethod(getGetProductKeySerialsMethod())
              .addMethod(getLookupByProductKeyMethod())
              .build();
        }
      }
    }
    return result;
  }
}
