package com.vallalor.predictivemodelcontroller.v1;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 */
@javax.annotation.Generated(
    value = "by gRPC proto compiler (version 1.64.0)",
    comments = "Source: tableau/predictivemodelcontroller/v1/PredictiveModelControllerService.proto")
@io.grpc.stub.annotations.GrpcGenerated
public final class PredictiveModelControllerServiceGrpc {

  private PredictiveModelControllerServiceGrpc() {}

  public static final java.lang.String SERVICE_NAME = "tableau.predictivemodelcontroller.v1.PredictiveModelControllerService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.SayHelloRequest,
      com.vallalor.predictivemodelcontroller.v1.SayHelloResponse> getSayHelloMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SayHello",
      requestType = com.vallalor.predictivemodelcontroller.v1.SayHelloRequest.class,
      responseType = com.vallalor.predictivemodelcontroller.v1.SayHelloResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.SayHelloRequest,
      com.vallalor.predictivemodelcontroller.v1.SayHelloResponse> getSayHelloMethod() {
    io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.SayHelloRequest, com.vallalor.predictivemodelcontroller.v1.SayHelloResponse> getSayHelloMethod;
    if ((getSayHelloMethod = PredictiveModelControllerServiceGrpc.getSayHelloMethod) == null) {
      synchronized (PredictiveModelControllerServiceGrpc.class) {
        if ((getSayHelloMethod = PredictiveModelControllerServiceGrpc.getSayHelloMethod) == null) {
          PredictiveModelControllerServiceGrpc.getSayHelloMethod = getSayHelloMethod =
              io.grpc.MethodDescriptor.<com.vallalor.predictivemodelcontroller.v1.SayHelloRequest, com.vallalor.predictivemodelcontroller.v1.SayHelloResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "SayHello"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.SayHelloRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.SayHelloResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PredictiveModelControllerServiceMethodDescriptorSupplier("SayHello"))
              .build();
        }
      }
    }
    return getSayHelloMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.predictivemodelcontroller.v1.SalesForceAuthenticationStatusResponse> getGetSalesforceAuthStatusMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetSalesforceAuthStatus",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.vallalor.predictivemodelcontroller.v1.SalesForceAuthenticationStatusResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.vallalor.predictivemodelcontroller.v1.SalesForceAuthenticationStatusResponse> getGetSalesforceAuthStatusMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.vallalor.predictivemodelcontroller.v1.SalesForceAuthenticationStatusResponse> getGetSalesforceAuthStatusMethod;
    if ((getGetSalesforceAuthStatusMethod = PredictiveModelControllerServiceGrpc.getGetSalesforceAuthStatusMethod) == null) {
      synchronized (PredictiveModelControllerServiceGrpc.class) {
        if ((getGetSalesforceAuthStatusMethod = PredictiveModelControllerServiceGrpc.getGetSalesforceAuthStatusMethod) == null) {
          PredictiveModelControllerServiceGrpc.getGetSalesforceAuthStatusMethod = getGetSalesforceAuthStatusMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.vallalor.predictivemodelcontroller.v1.SalesForceAuthenticationStatusResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetSalesforceAuthStatus"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.SalesForceAuthenticationStatusResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PredictiveModelControllerServiceMethodDescriptorSupplier("GetSalesforceAuthStatus"))
              .build();
        }
      }
    }
    return getGetSalesforceAuthStatusMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest,
      com.vallalor.predictivemodelcontroller.v1.StartTrainingModelResponse> getStartTrainingMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "StartTraining",
      requestType = com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest.class,
      responseType = com.vallalor.predictivemodelcontroller.v1.StartTrainingModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest,
      com.vallalor.predictivemodelcontroller.v1.StartTrainingModelResponse> getStartTrainingMethod() {
    io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest, com.vallalor.predictivemodelcontroller.v1.StartTrainingModelResponse> getStartTrainingMethod;
    if ((getStartTrainingMethod = PredictiveModelControllerServiceGrpc.getStartTrainingMethod) == null) {
      synchronized (PredictiveModelControllerServiceGrpc.class) {
        if ((getStartTrainingMethod = PredictiveModelControllerServiceGrpc.getStartTrainingMethod) == null) {
          PredictiveModelControllerServiceGrpc.getStartTrainingMethod = getStartTrainingMethod =
              io.grpc.MethodDescriptor.<com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest, com.vallalor.predictivemodelcontroller.v1.StartTrainingModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "StartTraining"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.StartTrainingModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PredictiveModelControllerServiceMethodDescriptorSupplier("StartTraining"))
              .build();
        }
      }
    }
    return getStartTrainingMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusRequest,
      com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusResponse> getGetTrainingStatusMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetTrainingStatus",
      requestType = com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusRequest.class,
      responseType = com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusRequest,
      com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusResponse> getGetTrainingStatusMethod() {
    io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusRequest, com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusResponse> getGetTrainingStatusMethod;
    if ((getGetTrainingStatusMethod = PredictiveModelControllerServiceGrpc.getGetTrainingStatusMethod) == null) {
      synchronized (PredictiveModelControllerServiceGrpc.class) {
        if ((getGetTrainingStatusMethod = PredictiveModelControllerServiceGrpc.getGetTrainingStatusMethod) == null) {
          PredictiveModelControllerServiceGrpc.getGetTrainingStatusMethod = getGetTrainingStatusMethod =
              io.grpc.MethodDescriptor.<com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusRequest, com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetTrainingStatus"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PredictiveModelControllerServiceMethodDescriptorSupplier("GetTrainingStatus"))
              .build();
        }
      }
    }
    return getGetTrainingStatusMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsRequest,
      com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsResponse> getGetTrainingResultsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetTrainingResults",
      requestType = com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsRequest.class,
      responseType = com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsRequest,
      com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsResponse> getGetTrainingResultsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsRequest, com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsResponse> getGetTrainingResultsMethod;
    if ((getGetTrainingResultsMethod = PredictiveModelControllerServiceGrpc.getGetTrainingResultsMethod) == null) {
      synchronized (PredictiveModelControllerServiceGrpc.class) {
        if ((getGetTrainingResultsMethod = PredictiveModelControllerServiceGrpc.getGetTrainingResultsMethod) == null) {
          PredictiveModelControllerServiceGrpc.getGetTrainingResultsMethod = getGetTrainingResultsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsRequest, com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetTrainingResults"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PredictiveModelControllerServiceMethodDescriptorSupplier("GetTrainingResults"))
              .build();
        }
      }
    }
    return getGetTrainingResultsMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.SetModelThresholdRequest,
      com.vallalor.predictivemodelcontroller.v1.SetModelThresholdResponse> getSetModelThresholdMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SetModelThreshold",
      requestType = com.vallalor.predictivemodelcontroller.v1.SetModelThresholdRequest.class,
      responseType = com.vallalor.predictivemodelcontroller.v1.SetModelThresholdResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.SetModelThresholdRequest,
      com.vallalor.predictivemodelcontroller.v1.SetModelThresholdResponse> getSetModelThresholdMethod() {
    io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.SetModelThresholdRequest, com.vallalor.predictivemodelcontroller.v1.SetModelThresholdResponse> getSetModelThresholdMethod;
    if ((getSetModelThresholdMethod = PredictiveModelControllerServiceGrpc.getSetModelThresholdMethod) == null) {
      synchronized (PredictiveModelControllerServiceGrpc.class) {
        if ((getSetModelThresholdMethod = PredictiveModelControllerServiceGrpc.getSetModelThresholdMethod) == null) {
          PredictiveModelControllerServiceGrpc.getSetModelThresholdMethod = getSetModelThresholdMethod =
              io.grpc.MethodDescriptor.<com.vallalor.predictivemodelcontroller.v1.SetModelThresholdRequest, com.vallalor.predictivemodelcontroller.v1.SetModelThresholdResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "SetModelThreshold"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.SetModelThresholdRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.SetModelThresholdResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PredictiveModelControllerServiceMethodDescriptorSupplier("SetModelThreshold"))
              .build();
        }
      }
    }
    return getSetModelThresholdMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.DeployModelRequest,
      com.vallalor.predictivemodelcontroller.v1.DeployModelResponse> getDeployModelMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeployModel",
      requestType = com.vallalor.predictivemodelcontroller.v1.DeployModelRequest.class,
      responseType = com.vallalor.predictivemodelcontroller.v1.DeployModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.DeployModelRequest,
      com.vallalor.predictivemodelcontroller.v1.DeployModelResponse> getDeployModelMethod() {
    io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.DeployModelRequest, com.vallalor.predictivemodelcontroller.v1.DeployModelResponse> getDeployModelMethod;
    if ((getDeployModelMethod = PredictiveModelControllerServiceGrpc.getDeployModelMethod) == null) {
      synchronized (PredictiveModelControllerServiceGrpc.class) {
        if ((getDeployModelMethod = PredictiveModelControllerServiceGrpc.getDeployModelMethod) == null) {
          PredictiveModelControllerServiceGrpc.getDeployModelMethod = getDeployModelMethod =
              io.grpc.MethodDescriptor.<com.vallalor.predictivemodelcontroller.v1.DeployModelRequest, com.vallalor.predictivemodelcontroller.v1.DeployModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeployModel"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.DeployModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.DeployModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PredictiveModelControllerServiceMethodDescriptorSupplier("DeployModel"))
              .build();
        }
      }
    }
    return getDeployModelMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainRequest,
      com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainResponse> getStartTransferAndTrainMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "StartTransferAndTrain",
      requestType = com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainRequest.class,
      responseType = com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainRequest,
      com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainResponse> getStartTransferAndTrainMethod() {
    io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainRequest, com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainResponse> getStartTransferAndTrainMethod;
    if ((getStartTransferAndTrainMethod = PredictiveModelControllerServiceGrpc.getStartTransferAndTrainMethod) == null) {
      synchronized (PredictiveModelControllerServiceGrpc.class) {
        if ((getStartTransferAndTrainMethod = PredictiveModelControllerServiceGrpc.getStartTransferAndTrainMethod) == null) {
          PredictiveModelControllerServiceGrpc.getStartTransferAndTrainMethod = getStartTransferAndTrainMethod =
              io.grpc.MethodDescriptor.<com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainRequest, com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "StartTransferAndTrain"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PredictiveModelControllerServiceMethodDescriptorSupplier("StartTransferAndTrain"))
              .build();
        }
      }
    }
    return getStartTransferAndTrainMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusRequest,
      com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusResponse> getGetTransferAndTrainStatusMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetTransferAndTrainStatus",
      requestType = com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusRequest.class,
      responseType = com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusRequest,
      com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusResponse> getGetTransferAndTrainStatusMethod() {
    io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusRequest, com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusResponse> getGetTransferAndTrainStatusMethod;
    if ((getGetTransferAndTrainStatusMethod = PredictiveModelControllerServiceGrpc.getGetTransferAndTrainStatusMethod) == null) {
      synchronized (PredictiveModelControllerServiceGrpc.class) {
        if ((getGetTransferAndTrainStatusMethod = PredictiveModelControllerServiceGrpc.getGetTransferAndTrainStatusMethod) == null) {
          PredictiveModelControllerServiceGrpc.getGetTransferAndTrainStatusMethod = getGetTransferAndTrainStatusMethod =
              io.grpc.MethodDescriptor.<com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusRequest, com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetTransferAndTrainStatus"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PredictiveModelControllerServiceMethodDescriptorSupplier("GetTransferAndTrainStatus"))
              .build();
        }
      }
    }
    return getGetTransferAndTrainStatusMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.GetJobResultRequest,
      com.vallalor.predictivemodelcontroller.v1.GetJobResultResponse> getGetJobResultMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetJobResult",
      requestType = com.vallalor.predictivemodelcontroller.v1.GetJobResultRequest.class,
      responseType = com.vallalor.predictivemodelcontroller.v1.GetJobResultResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.GetJobResultRequest,
      com.vallalor.predictivemodelcontroller.v1.GetJobResultResponse> getGetJobResultMethod() {
    io.grpc.MethodDescriptor<com.vallalor.predictivemodelcontroller.v1.GetJobResultRequest, com.vallalor.predictivemodelcontroller.v1.GetJobResultResponse> getGetJobResultMethod;
    if ((getGetJobResultMethod = PredictiveModelControllerServiceGrpc.getGetJobResultMethod) == null) {
      synchronized (PredictiveModelControllerServiceGrpc.class) {
        if ((getGetJobResultMethod = PredictiveModelControllerServiceGrpc.getGetJobResultMethod) == null) {
          PredictiveModelControllerServiceGrpc.getGetJobResultMethod = getGetJobResultMethod =
              io.grpc.MethodDescriptor.<com.vallalor.predictivemodelcontroller.v1.GetJobResultRequest, com.vallalor.predictivemodelcontroller.v1.GetJobResultResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetJobResult"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.GetJobResultRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.predictivemodelcontroller.v1.GetJobResultResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PredictiveModelControllerServiceMethodDescriptorSupplier("GetJobResult"))
              .build();
        }
      }
    }
    return getGetJobResultMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static PredictiveModelControllerServiceStub newStub(io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<PredictiveModelControllerServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PredictiveModelControllerServiceStub>() {
        @java.lang.Override
        public PredictiveModelControllerServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new PredictiveModelControllerServiceStub(channel, callOptions);
        }
      };
    return PredictiveModelControllerServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static PredictiveModelControllerServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<PredictiveModelControllerServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PredictiveModelControllerServiceBlockingStub>() {
        @java.lang.Override
        public PredictiveModelControllerServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new PredictiveModelControllerServiceBlockingStub(channel, callOptions);
        }
      };
    return PredictiveModelControllerServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static PredictiveModelControllerServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<PredictiveModelControllerServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PredictiveModelControllerServiceFutureStub>() {
        @java.lang.Override
        public PredictiveModelControllerServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new PredictiveModelControllerServiceFutureStub(channel, callOptions);
        }
      };
    return PredictiveModelControllerServiceFutureStub.newStub(factory, channel);
  }

  /**
   */
  public interface AsyncService {

    /**
     */
    default void sayHello(com.vallalor.predictivemodelcontroller.v1.SayHelloRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.SayHelloResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSayHelloMethod(), responseObserver);
    }

    /**
     */
    default void getSalesforceAuthStatus(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.SalesForceAuthenticationStatusResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetSalesforceAuthStatusMethod(), responseObserver);
    }

    /**
     */
    default void startTraining(com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.StartTrainingModelResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getStartTrainingMethod(), responseObserver);
    }

    /**
     */
    default void getTrainingStatus(com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetTrainingStatusMethod(), responseObserver);
    }

    /**
     */
    default void getTrainingResults(com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetTrainingResultsMethod(), responseObserver);
    }

    /**
     */
    default void setModelThreshold(com.vallalor.predictivemodelcontroller.v1.SetModelThresholdRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.SetModelThresholdResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetModelThresholdMethod(), responseObserver);
    }

    /**
     */
    default void deployModel(com.vallalor.predictivemodelcontroller.v1.DeployModelRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.DeployModelResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeployModelMethod(), responseObserver);
    }

    /**
     */
    default void startTransferAndTrain(com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getStartTransferAndTrainMethod(), responseObserver);
    }

    /**
     */
    default void getTransferAndTrainStatus(com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetTransferAndTrainStatusMethod(), responseObserver);
    }

    /**
     */
    default void getJobResult(com.vallalor.predictivemodelcontroller.v1.GetJobResultRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.GetJobResultResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetJobResultMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service PredictiveModelControllerService.
   */
  public static abstract class PredictiveModelControllerServiceImplBase
      implements io.grpc.BindableService, AsyncService {

    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return PredictiveModelControllerServiceGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service PredictiveModelControllerService.
   */
  public static final class PredictiveModelControllerServiceStub
      extends io.grpc.stub.AbstractAsyncStub<PredictiveModelControllerServiceStub> {
    private PredictiveModelControllerServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected PredictiveModelControllerServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new PredictiveModelControllerServiceStub(channel, callOptions);
    }

    /**
     */
    public void sayHello(com.vallalor.predictivemodelcontroller.v1.SayHelloRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.SayHelloResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSayHelloMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     */
    public void getSalesforceAuthStatus(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.SalesForceAuthenticationStatusResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetSalesforceAuthStatusMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     */
    public void startTraining(com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.StartTrainingModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getStartTrainingMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     */
    public void getTrainingStatus(com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetTrainingStatusMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     */
    public void getTrainingResults(com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetTrainingResultsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     */
    public void setModelThreshold(com.vallalor.predictivemodelcontroller.v1.SetModelThresholdRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.SetModelThresholdResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetModelThresholdMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     */
    public void deployModel(com.vallalor.predictivemodelcontroller.v1.DeployModelRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.DeployModelResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeployModelMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     */
    public void startTransferAndTrain(com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getStartTransferAndTrainMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     */
    public void getTransferAndTrainStatus(com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetTransferAndTrainStatusMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     */
    public void getJobResult(com.vallalor.predictivemodelcontroller.v1.GetJobResultRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.GetJobResultResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetJobResultMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service PredictiveModelControllerService.
   */
  public static final class PredictiveModelControllerServiceBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<PredictiveModelControllerServiceBlockingStub> {
    private PredictiveModelControllerServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected PredictiveModelControllerServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new PredictiveModelControllerServiceBlockingStub(channel, callOptions);
    }

    /**
     */
    public com.vallalor.predictivemodelcontroller.v1.SayHelloResponse sayHello(com.vallalor.predictivemodelcontroller.v1.SayHelloRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSayHelloMethod(), getCallOptions(), request);
    }

    /**
     */
    public com.vallalor.predictivemodelcontroller.v1.SalesForceAuthenticationStatusResponse getSalesforceAuthStatus(com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetSalesforceAuthStatusMethod(), getCallOptions(), request);
    }

    /**
     */
    public com.vallalor.predictivemodelcontroller.v1.StartTrainingModelResponse startTraining(com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStartTrainingMethod(), getCallOptions(), request);
    }

    /**
     */
    public com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusResponse getTrainingStatus(com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetTrainingStatusMethod(), getCallOptions(), request);
    }

    /**
     */
    public com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsResponse getTrainingResults(com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetTrainingResultsMethod(), getCallOptions(), request);
    }

    /**
     */
    public com.vallalor.predictivemodelcontroller.v1.SetModelThresholdResponse setModelThreshold(com.vallalor.predictivemodelcontroller.v1.SetModelThresholdRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetModelThresholdMethod(), getCallOptions(), request);
    }

    /**
     */
    public com.vallalor.predictivemodelcontroller.v1.DeployModelResponse deployModel(com.vallalor.predictivemodelcontroller.v1.DeployModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeployModelMethod(), getCallOptions(), request);
    }

    /**
     */
    public com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainResponse startTransferAndTrain(com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStartTransferAndTrainMethod(), getCallOptions(), request);
    }

    /**
     */
    public com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusResponse getTransferAndTrainStatus(com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetTransferAndTrainStatusMethod(), getCallOptions(), request);
    }

    /**
     */
    public com.vallalor.predictivemodelcontroller.v1.GetJobResultResponse getJobResult(com.vallalor.predictivemodelcontroller.v1.GetJobResultRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetJobResultMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service PredictiveModelControllerService.
   */
  public static final class PredictiveModelControllerServiceFutureStub
      extends io.grpc.stub.AbstractFutureStub<PredictiveModelControllerServiceFutureStub> {
    private PredictiveModelControllerServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected PredictiveModelControllerServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new PredictiveModelControllerServiceFutureStub(channel, callOptions);
    }

    /**
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.predictivemodelcontroller.v1.SayHelloResponse> sayHello(
        com.vallalor.predictivemodelcontroller.v1.SayHelloRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSayHelloMethod(), getCallOptions()), request);
    }

    /**
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.predictivemodelcontroller.v1.SalesForceAuthenticationStatusResponse> getSalesforceAuthStatus(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetSalesforceAuthStatusMethod(), getCallOptions()), request);
    }

    /**
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.predictivemodelcontroller.v1.StartTrainingModelResponse> startTraining(
        com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getStartTrainingMethod(), getCallOptions()), request);
    }

    /**
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusResponse> getTrainingStatus(
        com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetTrainingStatusMethod(), getCallOptions()), request);
    }

    /**
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsResponse> getTrainingResults(
        com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetTrainingResultsMethod(), getCallOptions()), request);
    }

    /**
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.predictivemodelcontroller.v1.SetModelThresholdResponse> setModelThreshold(
        com.vallalor.predictivemodelcontroller.v1.SetModelThresholdRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetModelThresholdMethod(), getCallOptions()), request);
    }

    /**
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.predictivemodelcontroller.v1.DeployModelResponse> deployModel(
        com.vallalor.predictivemodelcontroller.v1.DeployModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeployModelMethod(), getCallOptions()), request);
    }

    /**
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainResponse> startTransferAndTrain(
        com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getStartTransferAndTrainMethod(), getCallOptions()), request);
    }

    /**
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusResponse> getTransferAndTrainStatus(
        com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetTransferAndTrainStatusMethod(), getCallOptions()), request);
    }

    /**
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.predictivemodelcontroller.v1.GetJobResultResponse> getJobResult(
        com.vallalor.predictivemodelcontroller.v1.GetJobResultRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetJobResultMethod(), getCallOptions()), request);
    }
  }

  private static final int METHODID_SAY_HELLO = 0;
  private static final int METHODID_GET_SALESFORCE_AUTH_STATUS = 1;
  private static final int METHODID_START_TRAINING = 2;
  private static final int METHODID_GET_TRAINING_STATUS = 3;
  private static final int METHODID_GET_TRAINING_RESULTS = 4;
  private static final int METHODID_SET_MODEL_THRESHOLD = 5;
  private static final int METHODID_DEPLOY_MODEL = 6;
  private static final int METHODID_START_TRANSFER_AND_TRAIN = 7;
  private static final int METHODID_GET_TRANSFER_AND_TRAIN_STATUS = 8;
  private static final int METHODID_GET_JOB_RESULT = 9;

  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final AsyncService serviceImpl;
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_SAY_HELLO:
          serviceImpl.sayHello((com.vallalor.predictivemodelcontroller.v1.SayHelloRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.SayHelloResponse>) responseObserver);
          break;
        case METHODID_GET_SALESFORCE_AUTH_STATUS:
          serviceImpl.getSalesforceAuthStatus((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.SalesForceAuthenticationStatusResponse>) responseObserver);
          break;
        case METHODID_START_TRAINING:
          serviceImpl.startTraining((com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.StartTrainingModelResponse>) responseObserver);
          break;
        case METHODID_GET_TRAINING_STATUS:
          serviceImpl.getTrainingStatus((com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusResponse>) responseObserver);
          break;
        case METHODID_GET_TRAINING_RESULTS:
          serviceImpl.getTrainingResults((com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsResponse>) responseObserver);
          break;
        case METHODID_SET_MODEL_THRESHOLD:
          serviceImpl.setModelThreshold((com.vallalor.predictivemodelcontroller.v1.SetModelThresholdRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.SetModelThresholdResponse>) responseObserver);
          break;
        case METHODID_DEPLOY_MODEL:
          serviceImpl.deployModel((com.vallalor.predictivemodelcontroller.v1.DeployModelRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.DeployModelResponse>) responseObserver);
          break;
        case METHODID_START_TRANSFER_AND_TRAIN:
          serviceImpl.startTransferAndTrain((com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainResponse>) responseObserver);
          break;
        case METHODID_GET_TRANSFER_AND_TRAIN_STATUS:
          serviceImpl.getTransferAndTrainStatus((com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusResponse>) responseObserver);
          break;
        case METHODID_GET_JOB_RESULT:
          serviceImpl.getJobResult((com.vallalor.predictivemodelcontroller.v1.GetJobResultRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.predictivemodelcontroller.v1.GetJobResultResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getSayHelloMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.predictivemodelcontroller.v1.SayHelloRequest,
              com.vallalor.predictivemodelcontroller.v1.SayHelloResponse>(
                service, METHODID_SAY_HELLO)))
        .addMethod(
          getGetSalesforceAuthStatusMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.google.protobuf.Empty,
              com.vallalor.predictivemodelcontroller.v1.SalesForceAuthenticationStatusResponse>(
                service, METHODID_GET_SALESFORCE_AUTH_STATUS)))
        .addMethod(
          getStartTrainingMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest,
              com.vallalor.predictivemodelcontroller.v1.StartTrainingModelResponse>(
                service, METHODID_START_TRAINING)))
        .addMethod(
          getGetTrainingStatusMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusRequest,
              com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusResponse>(
                service, METHODID_GET_TRAINING_STATUS)))
        .addMethod(
          getGetTrainingResultsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsRequest,
              com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsResponse>(
                service, METHODID_GET_TRAINING_RESULTS)))
        .addMethod(
          getSetModelThresholdMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.predictivemodelcontroller.v1.SetModelThresholdRequest,
              com.vallalor.predictivemodelcontroller.v1.SetModelThresholdResponse>(
                service, METHODID_SET_MODEL_THRESHOLD)))
        .addMethod(
          getDeployModelMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.predictivemodelcontroller.v1.DeployModelRequest,
              com.vallalor.predictivemodelcontroller.v1.DeployModelResponse>(
                service, METHODID_DEPLOY_MODEL)))
        .addMethod(
          getStartTransferAndTrainMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainRequest,
              com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainResponse>(
                service, METHODID_START_TRANSFER_AND_TRAIN)))
        .addMethod(
          getGetTransferAndTrainStatusMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusRequest,
              com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusResponse>(
                service, METHODID_GET_TRANSFER_AND_TRAIN_STATUS)))
        .addMethod(
          getGetJobResultMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.predictivemodelcontroller.v1.GetJobResultRequest,
              com.vallalor.predictivemodelcontroller.v1.GetJobResultResponse>(
                service, METHODID_GET_JOB_RESULT)))
        .build();
  }

  private static abstract class PredictiveModelControllerServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    PredictiveModelControllerServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.predictivemodelcontroller.v1.PredictiveModelControllerServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("PredictiveModelControllerService");
    }
  }

  private static final class PredictiveModelControllerServiceFileDescriptorSupplier
      extends PredictiveModelControllerServiceBaseDescriptorSupplier {
    PredictiveModelControllerServiceFileDescriptorSupplier() {}
  }

  private static final class PredictiveModelControllerServiceMethodDescriptorSupplier
      extends PredictiveModelControllerServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final java.lang.String methodName;

    PredictiveModelControllerServiceMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (PredictiveModelControllerServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new PredictiveModelControllerServiceFileDescriptorSupplier())
              .addMethod(getSayHelloMethod())
              .addMethod(getGetSalesforceAuthStatusMethod())
              .addMethod(getStartTrainingMethod())
              .addMethod(getGetTrainingStatusMethod())
              .addMethod(getGetTrainingResultsMethod())
              .addMethod(getSetModelThresholdMethod())
              .addMethod(getDeployModelMethod())
              .addMethod(getStartTransferAndTrainMethod())
              .addMethod(getGetTransferAndTrainStatusMethod())
              .addMethod(getGetJobResultMethod())
              .build();
        }
      }
    }
    return result;
  }
}
