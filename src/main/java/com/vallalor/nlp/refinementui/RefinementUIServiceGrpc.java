/*
 * Describes a unary RPC service of nineteen request/response calls and supplies both the client
 * and the server side of it. Each call has a MethodDescriptor that is built lazily and cached in a
 * volatile static field; it names the call, fixes its type as unary and holds the protobuf
 * marshallers. The stubs, the server binding and the service descriptor all read these objects
 * through their getters. Clients get async, blocking or future stubs over a Channel, and each stub
 * method opens a call with the matching descriptor. Servers subclass RefinementUIServiceImplBase,
 * whose bindService pairs each descriptor with a MethodHandlers instance whose integer id routes
 * each request back to the overriding method.
 */
package com.vallalor.nlp.refinementui;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * All state here is static: nineteen volatile descriptor caches plus one for the service
 * descriptor. Each is filled on first use while holding the monitor of this class object. After
 * that, any stub or server that uses the class reads it without locking.
 */
public final class RefinementUIServiceGrpc {

  /**
   * The private constructor means no instance is ever made, so callers reach everything through
   * the static getters, the three stub factories and the nested types.
   */
  private RefinementUIServiceGrpc() {}

  /**
   * Qualified service name that prefixes every method's full name; getEchoMethod, for example,
   * builds SERVICE_NAME + "/Echo". Client and server match a call by this full string, so changing
   * the name here or any method name below breaks calls with peers that still use the old strings.
   * getServiceDescriptor also uses it, and the library checks that each method added there carries
   * this same service prefix.
   */
  public static final String SERVICE_NAME = "tableau.nlp.refinementui.RefinementUIService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EchoRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EchoResponse> getEchoMethod;

  /**
   * The annotation repeats the full name, message types and call type as metadata readable through
   * reflection or annotation processing. Nothing here compares it with the builder below, so a
   * change to one must be copied by hand to the other.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Echo",
      requestType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EchoRequest.class,
      responseType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EchoResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EchoRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EchoResponse> getEchoMethod() {
    // Reads the volatile field into a local once, so the fast path costs a single volatile read
    // and returns exactly the reference it tested, even if another thread writes the field in
    // between. The local has the same name as the static field, which is why every write to the
    // cache is spelled with the class name in front.
    io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EchoRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EchoResponse> getEchoMethod;
    // Unlocked first check: once the descriptor exists, callers return from here without touching
    // the class monitor, so steady-state calls from all stubs do not contend.
    if ((getEchoMethod = RefinementUIServiceGrpc.getEchoMethod) == null) {
      // Locks the class object, the same monitor used by the other eighteen descriptor getters and
      // by getServiceDescriptor, so at most one descriptor is under construction at a time. Java
      // monitors are reentrant, which lets getServiceDescriptor call this getter while it already
      // holds the lock without deadlocking.
      synchronized (RefinementUIServiceGrpc.class) {
        // Second check under the lock. Trace: threads A and B both read null at the outer check; A
        // takes the lock, builds and stores; B then takes the lock, re-reads a non-null value and
        // skips the builder. The field is therefore assigned at most once and all callers share
        // one instance.
        if ((getEchoMethod = RefinementUIServiceGrpc.getEchoMethod) == null) {
          // Chained assignment stores the result in both the static cache and the local. The
          // volatile write happens only after build() returns, so another thread sees either null
          // or a complete descriptor, never one half configured. If build() throws, nothing is
          // stored and the next call tries again.
          RefinementUIServiceGrpc.getEchoMethod = getEchoMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EchoRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EchoResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "Echo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EchoRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EchoResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RefinementUIServiceMethodDescriptorSupplier("Echo"))
              .build();
        }
      }
    }
    // Whichever branch ran, the local holds the non-null descriptor at this point, and it is the
    // same object later calls will get.
    return getEchoMethod;
  }

  /**
   * Cache for the GetVizType descriptor. It is null until getGetVizTypeMethod first runs and is
   * then fixed for the life of the class. It is volatile so that the unlocked read in the getter
   * sees either null or a fully built descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetVizTypeRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetVizTypeResponse> getGetVizTypeMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetVizType",
      requestType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetVizTypeRequest.class,
      responseType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetVizTypeResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetVizTypeRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetVizTypeResponse> getGetVizTypeMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetVizTypeRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetVizTypeResponse> getGetVizTypeMethod;
    // When this read finds the cache filled, the getter returns without locking; only the first
    // callers, racing on a null field, pay for synchronization.
    if ((getGetVizTypeMethod = RefinementUIServiceGrpc.getGetVizTypeMethod) == null) {
      synchronized (RefinementUIServiceGrpc.class) {
        if ((getGetVizTypeMethod = RefinementUIServiceGrpc.getGetVizTypeMethod) == null) {
          // The builder makes each marshaller from the message's default instance. ProtoUtils uses
          // that instance as the prototype that parses incoming bytes into the request or response
          // type, so swapping in another message class here would decode the wire data as the
          // wrong type.
          RefinementUIServiceGrpc.getGetVizTypeMethod = getGetVizTypeMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetVizTypeRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetVizTypeResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetVizType"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetVizTypeRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetVizTypeResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RefinementUIServiceMethodDescriptorSupplier("GetVizType"))
              .build();
        }
      }
    }
    // Later calls return this same instance, so the stubs, bindService and getServiceDescriptor
    // all share one GetVizType descriptor.
    return getGetVizTypeMethod;
  }

  /**
   * Cache for the Phrases descriptor. Its getter is used by phrases in all three stubs on every
   * call, by the default server method, by bindService under METHODID_PHRASES (2) and by
   * getServiceDescriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.PhrasesRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.PhrasesResponse> getPhrasesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Phrases",
      requestType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.PhrasesRequest.class,
      responseType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.PhrasesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.PhrasesRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.PhrasesResponse> getPhrasesMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.PhrasesRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.PhrasesResponse> getPhrasesMethod;
    // Fast path: a non-null cache is returned at once. The assignment inside the condition fills
    // the local that the method returns at the end.
    if ((getPhrasesMethod = RefinementUIServiceGrpc.getPhrasesMethod) == null) {
      synchronized (RefinementUIServiceGrpc.class) {
        if ((getPhrasesMethod = RefinementUIServiceGrpc.getPhrasesMethod) == null) {
          // As in the other getters, setSampledToLocalTracing(true) marks calls to this method as
          // eligible for sampling into the library's local tracing store. The flag is part of the
          // shared descriptor, so it applies to client and server calls alike.
          RefinementUIServiceGrpc.getPhrasesMethod = getPhrasesMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.PhrasesRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.PhrasesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "Phrases"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.PhrasesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.PhrasesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RefinementUIServiceMethodDescriptorSupplier("Phrases"))
              .build();
        }
      }
    }
    // Returns the cached Phrases descriptor; repeated calls give the identical object.
    return getPhrasesMethod;
  }

  /**
   * Cache for the RemovePhrase descriptor, written at most once under the class lock by
   * getRemovePhraseMethod.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.RemovePhraseRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.RemovePhraseResponse> getRemovePhraseMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RemovePhrase",
      requestType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.RemovePhraseRequest.class,
      responseType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.RemovePhraseResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.RemovePhraseRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.RemovePhraseResponse> getRemovePhraseMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.RemovePhraseRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.RemovePhraseResponse> getRemovePhraseMethod;
    if ((getRemovePhraseMethod = RefinementUIServiceGrpc.getRemovePhraseMethod) == null) {
      // Same class-wide monitor as every other descriptor getter, so building RemovePhrase waits
      // for any other descriptor or the service descriptor that is being built at the same moment.
      synchronized (RefinementUIServiceGrpc.class) {
        if ((getRemovePhraseMethod = RefinementUIServiceGrpc.getRemovePhraseMethod) == null) {
          // The schema descriptor supplier holds the bare method name "RemovePhrase" and later
          // looks it up in the proto service with findMethodByName. The string must match the
          // proto method name exactly; if it does not, that lookup returns null even though the
          // call itself still works, because routing uses only the full name.
          RefinementUIServiceGrpc.getRemovePhraseMethod = getRemovePhraseMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.RemovePhraseRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.RemovePhraseResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "RemovePhrase"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.RemovePhraseRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.RemovePhraseResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RefinementUIServiceMethodDescriptorSupplier("RemovePhrase"))
              .build();
        }
      }
    }
    // Returns the RemovePhrase descriptor, freshly built or cached.
    return getRemovePhraseMethod;
  }

  /**
   * Cache for the SelectTerm descriptor, null until getSelectTermMethod builds it.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SelectTermRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SelectTermResponse> getSelectTermMethod;

  /**
   * The methodType here and setType in the builder both say UNARY. The stubs call unary-only
   * client helpers and bindService wraps this call with asyncUnaryCall, so turning it into a
   * streaming call would need edits in all of those places as well.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SelectTerm",
      requestType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SelectTermRequest.class,
      responseType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SelectTermResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SelectTermRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SelectTermResponse> getSelectTermMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SelectTermRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SelectTermResponse> getSelectTermMethod;
    if ((getSelectTermMethod = RefinementUIServiceGrpc.getSelectTermMethod) == null) {
      synchronized (RefinementUIServiceGrpc.class) {
        if ((getSelectTermMethod = RefinementUIServiceGrpc.getSelectTermMethod) == null) {
          // The type arguments on newBuilder tie the request and response classes together, so
          // passing a marshaller for the wrong message class here fails to compile instead of
          // failing at run time.
          RefinementUIServiceGrpc.getSelectTermMethod = getSelectTermMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SelectTermRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SelectTermResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "SelectTerm"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SelectTermRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SelectTermResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RefinementUIServiceMethodDescriptorSupplier("SelectTerm"))
              .build();
        }
      }
    }
    // Returns the shared SelectTerm descriptor.
    return getSelectTermMethod;
  }

  /**
   * Cache for the SetVizType descriptor. Once set it does not change, and the library treats a
   * built MethodDescriptor as immutable, which is why one instance can be shared across threads
   * with no further locking.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SetVizTypeRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SetVizTypeResponse> getSetVizTypeMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SetVizType",
      requestType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SetVizTypeRequest.class,
      responseType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SetVizTypeResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SetVizTypeRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SetVizTypeResponse> getSetVizTypeMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SetVizTypeRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SetVizTypeResponse> getSetVizTypeMethod;
    // Reads the cache once into the local; a non-null value skips the locked block entirely.
    if ((getSetVizTypeMethod = RefinementUIServiceGrpc.getSetVizTypeMethod) == null) {
      synchronized (RefinementUIServiceGrpc.class) {
        if ((getSetVizTypeMethod = RefinementUIServiceGrpc.getSetVizTypeMethod) == null) {
          // Writes the field through its qualified name. The local of the same name shadows the
          // static field, so an unqualified assignment would store only into the local and leave
          // the cache null, rebuilding the descriptor on every call.
          RefinementUIServiceGrpc.getSetVizTypeMethod = getSetVizTypeMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SetVizTypeRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SetVizTypeResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "SetVizType"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SetVizTypeRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SetVizTypeResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RefinementUIServiceMethodDescriptorSupplier("SetVizType"))
              .build();
        }
      }
    }
    // Returns the SetVizType descriptor that every later call will share.
    return getSetVizTypeMethod;
  }

  /**
   * Cache for the Suggestions descriptor, used by suggestions in each stub and by bindService
   * under METHODID_SUGGESTIONS (6).
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SuggestionsRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SuggestionsResponse> getSuggestionsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Suggestions",
      requestType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SuggestionsRequest.class,
      responseType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SuggestionsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SuggestionsRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SuggestionsResponse> getSuggestionsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SuggestionsRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SuggestionsResponse> getSuggestionsMethod;
    if ((getSuggestionsMethod = RefinementUIServiceGrpc.getSuggestionsMethod) == null) {
      synchronized (RefinementUIServiceGrpc.class) {
        if ((getSuggestionsMethod = RefinementUIServiceGrpc.getSuggestionsMethod) == null) {
          // The full name built here, SERVICE_NAME + "/Suggestions", is the routing key a server
          // matches incoming calls against. It must equal the string in the annotation above and
          // the proto method name used by the schema supplier.
          RefinementUIServiceGrpc.getSuggestionsMethod = getSuggestionsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SuggestionsRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SuggestionsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "Suggestions"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SuggestionsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SuggestionsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RefinementUIServiceMethodDescriptorSupplier("Suggestions"))
              .build();
        }
      }
    }
    // Returns the shared Suggestions descriptor.
    return getSuggestionsMethod;
  }

  /**
   * Cache for the CategorizedSuggestions descriptor. The server and stub methods for this call are
   * marked deprecated, but this getter is not, so the descriptor is still built, bound by
   * bindService and listed in getServiceDescriptor like the other eighteen.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.CategorizedSuggestionsRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.CategorizedSuggestionsResponse> getCategorizedSuggestionsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CategorizedSuggestions",
      requestType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.CategorizedSuggestionsRequest.class,
      responseType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.CategorizedSuggestionsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.CategorizedSuggestionsRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.CategorizedSuggestionsResponse> getCategorizedSuggestionsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.CategorizedSuggestionsRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.CategorizedSuggestionsResponse> getCategorizedSuggestionsMethod;
    if ((getCategorizedSuggestionsMethod = RefinementUIServiceGrpc.getCategorizedSuggestionsMethod) == null) {
      synchronized (RefinementUIServiceGrpc.class) {
        if ((getCategorizedSuggestionsMethod = RefinementUIServiceGrpc.getCategorizedSuggestionsMethod) == null) {
          // The chained write fills the cache only after the whole builder chain succeeds; a
          // failure anywhere in the chain leaves the field null so a later call can retry.
          RefinementUIServiceGrpc.getCategorizedSuggestionsMethod = getCategorizedSuggestionsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.CategorizedSuggestionsRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.CategorizedSuggestionsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CategorizedSuggestions"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.CategorizedSuggestionsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.CategorizedSuggestionsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RefinementUIServiceMethodDescriptorSupplier("CategorizedSuggestions"))
              .build();
        }
      }
    }
    // Returns the CategorizedSuggestions descriptor.
    return getCategorizedSuggestionsMethod;
  }

  /**
   * Cache for the UpdateTerm descriptor. Its getter is called by updateTerm in each of the three
   * stubs on every call, by the default server method for its UNIMPLEMENTED reply, by bindService
   * under METHODID_UPDATE_TERM (8) and by getServiceDescriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.UpdateTermRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.UpdateTermResponse> getUpdateTermMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdateTerm",
      requestType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.UpdateTermRequest.class,
      responseType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.UpdateTermResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.UpdateTermRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.UpdateTermResponse> getUpdateTermMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.UpdateTermRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.UpdateTermResponse> getUpdateTermMethod;
    if ((getUpdateTermMethod = RefinementUIServiceGrpc.getUpdateTermMethod) == null) {
      synchronized (RefinementUIServiceGrpc.class) {
        // The re-read under the lock is what keeps a second thread that waited here from building
        // a second UpdateTerm descriptor.
        if ((getUpdateTermMethod = RefinementUIServiceGrpc.getUpdateTermMethod) == null) {
          RefinementUIServiceGrpc.getUpdateTermMethod = getUpdateTermMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.UpdateTermRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.UpdateTermResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "UpdateTerm"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.UpdateTermRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.UpdateTermResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RefinementUIServiceMethodDescriptorSupplier("UpdateTerm"))
              .build();
        }
      }
    }
    // Returns the UpdateTerm descriptor.
    return getUpdateTermMethod;
  }

  /**
   * Cache for the Validate descriptor; bindService pairs it with METHODID_VALIDATE (9), so a
   * Validate request reaches the server's validate override.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ValidateRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ValidateResponse> getValidateMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Validate",
      requestType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ValidateRequest.class,
      responseType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ValidateResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ValidateRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ValidateResponse> getValidateMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ValidateRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ValidateResponse> getValidateMethod;
    if ((getValidateMethod = RefinementUIServiceGrpc.getValidateMethod) == null) {
      synchronized (RefinementUIServiceGrpc.class) {
        if ((getValidateMethod = RefinementUIServiceGrpc.getValidateMethod) == null) {
          // Builds the Validate descriptor once and stores it in both the field and the local.
          RefinementUIServiceGrpc.getValidateMethod = getValidateMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ValidateRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ValidateResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "Validate"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ValidateRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ValidateResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RefinementUIServiceMethodDescriptorSupplier("Validate"))
              .build();
        }
      }
    }
    // Returns the shared Validate descriptor.
    return getValidateMethod;
  }

  /**
   * Cache for the GetFieldOptions descriptor, paired in bindService with
   * METHODID_GET_FIELD_OPTIONS (10).
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetFieldOptionsRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetFieldOptionsResponse> getGetFieldOptionsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetFieldOptions",
      requestType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetFieldOptionsRequest.class,
      responseType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetFieldOptionsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetFieldOptionsRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetFieldOptionsResponse> getGetFieldOptionsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetFieldOptionsRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetFieldOptionsResponse> getGetFieldOptionsMethod;
    // Unlocked check of the GetFieldOptions cache; only a null result leads into the synchronized
    // block.
    if ((getGetFieldOptionsMethod = RefinementUIServiceGrpc.getGetFieldOptionsMethod) == null) {
      synchronized (RefinementUIServiceGrpc.class) {
        if ((getGetFieldOptionsMethod = RefinementUIServiceGrpc.getGetFieldOptionsMethod) == null) {
          // The request marshaller parses incoming GetFieldOptionsRequest bytes on the server side
          // and serializes them on the client side; the response marshaller does the reverse for
          // GetFieldOptionsResponse.
          RefinementUIServiceGrpc.getGetFieldOptionsMethod = getGetFieldOptionsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetFieldOptionsRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetFieldOptionsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetFieldOptions"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetFieldOptionsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetFieldOptionsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RefinementUIServiceMethodDescriptorSupplier("GetFieldOptions"))
              .build();
        }
      }
    }
    // Returns the GetFieldOptions descriptor.
    return getGetFieldOptionsMethod;
  }

  /**
   * Cache for the GetBlueprint descriptor, paired in bindService with METHODID_GET_BLUEPRINT (11).
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetBlueprintRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetBlueprintResponse> getGetBlueprintMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetBlueprint",
      requestType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetBlueprintRequest.class,
      responseType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetBlueprintResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetBlueprintRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetBlueprintResponse> getGetBlueprintMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetBlueprintRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetBlueprintResponse> getGetBlueprintMethod;
    if ((getGetBlueprintMethod = RefinementUIServiceGrpc.getGetBlueprintMethod) == null) {
      synchronized (RefinementUIServiceGrpc.class) {
        if ((getGetBlueprintMethod = RefinementUIServiceGrpc.getGetBlueprintMethod) == null) {
          // Same builder steps as the other calls. Only the message types, the method name in the
          // full name and the name given to the schema supplier differ, and all three must say
          // GetBlueprint.
          RefinementUIServiceGrpc.getGetBlueprintMethod = getGetBlueprintMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetBlueprintRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetBlueprintResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetBlueprint"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetBlueprintRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetBlueprintResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RefinementUIServiceMethodDescriptorSupplier("GetBlueprint"))
              .build();
        }
      }
    }
    // Returns the GetBlueprint descriptor.
    return getGetBlueprintMethod;
  }

  /**
   * Cache for the KeepOnlyOrExclude descriptor, paired in bindService with
   * METHODID_KEEP_ONLY_OR_EXCLUDE (12).
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.KeepOnlyOrExcludeRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.KeepOnlyOrExcludeResponse> getKeepOnlyOrExcludeMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "KeepOnlyOrExclude",
      requestType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.KeepOnlyOrExcludeRequest.class,
      responseType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.KeepOnlyOrExcludeResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.KeepOnlyOrExcludeRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.KeepOnlyOrExcludeResponse> getKeepOnlyOrExcludeMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.KeepOnlyOrExcludeRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.KeepOnlyOrExcludeResponse> getKeepOnlyOrExcludeMethod;
    // A filled cache returns here at once; the lock is taken only while the field is still null.
    if ((getKeepOnlyOrExcludeMethod = RefinementUIServiceGrpc.getKeepOnlyOrExcludeMethod) == null) {
      synchronized (RefinementUIServiceGrpc.class) {
        if ((getKeepOnlyOrExcludeMethod = RefinementUIServiceGrpc.getKeepOnlyOrExcludeMethod) == null) {
          // Stores the new KeepOnlyOrExclude descriptor in the class-wide field that the stubs and
          // the server binding read.
          RefinementUIServiceGrpc.getKeepOnlyOrExcludeMethod = getKeepOnlyOrExcludeMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.KeepOnlyOrExcludeRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.KeepOnlyOrExcludeResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "KeepOnlyOrExclude"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.KeepOnlyOrExcludeRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.KeepOnlyOrExcludeResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RefinementUIServiceMethodDescriptorSupplier("KeepOnlyOrExclude"))
              .build();
        }
      }
    }
    // Returns the KeepOnlyOrExclude descriptor.
    return getKeepOnlyOrExcludeMethod;
  }

  /**
   * Cache for the EntitySearch descriptor, paired in bindService with METHODID_ENTITY_SEARCH (13).
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EntitySearchRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EntitySearchResponse> getEntitySearchMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "EntitySearch",
      requestType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EntitySearchRequest.class,
      responseType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EntitySearchResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EntitySearchRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EntitySearchResponse> getEntitySearchMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EntitySearchRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EntitySearchResponse> getEntitySearchMethod;
    if ((getEntitySearchMethod = RefinementUIServiceGrpc.getEntitySearchMethod) == null) {
      synchronized (RefinementUIServiceGrpc.class) {
        // Second read under the monitor; if another thread built EntitySearch while this one
        // waited, that result is reused.
        if ((getEntitySearchMethod = RefinementUIServiceGrpc.getEntitySearchMethod) == null) {
          // Creates the EntitySearch descriptor; build() is reached at most once per successful
          // initialization.
          RefinementUIServiceGrpc.getEntitySearchMethod = getEntitySearchMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EntitySearchRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EntitySearchResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "EntitySearch"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EntitySearchRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EntitySearchResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RefinementUIServiceMethodDescriptorSupplier("EntitySearch"))
              .build();
        }
      }
    }
    // Returns the EntitySearch descriptor.
    return getEntitySearchMethod;
  }

  /**
   * Cache for the InterpretationParser descriptor, paired in bindService with
   * METHODID_INTERPRETATION_PARSER (14).
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.InterpretationParserRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.InterpretationParserResponse> getInterpretationParserMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "InterpretationParser",
      requestType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.InterpretationParserRequest.class,
      responseType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.InterpretationParserResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.InterpretationParserRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.InterpretationParserResponse> getInterpretationParserMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.InterpretationParserRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.InterpretationParserResponse> getInterpretationParserMethod;
    if ((getInterpretationParserMethod = RefinementUIServiceGrpc.getInterpretationParserMethod) == null) {
      synchronized (RefinementUIServiceGrpc.class) {
        if ((getInterpretationParserMethod = RefinementUIServiceGrpc.getInterpretationParserMethod) == null) {
          // The schema supplier created here is kept inside the descriptor and consulted only when
          // something asks for the proto method definition; ordinary calls use the name and the
          // marshallers alone.
          RefinementUIServiceGrpc.getInterpretationParserMethod = getInterpretationParserMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.InterpretationParserRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.InterpretationParserResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "InterpretationParser"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.InterpretationParserRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.InterpretationParserResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RefinementUIServiceMethodDescriptorSupplier("InterpretationParser"))
              .build();
        }
      }
    }
    // Returns the InterpretationParser descriptor.
    return getInterpretationParserMethod;
  }

  /**
   * Cache for the AddPhrase descriptor, paired in bindService with METHODID_ADD_PHRASE (15).
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.AddPhraseRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.AddPhraseResponse> getAddPhraseMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AddPhrase",
      requestType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.AddPhraseRequest.class,
      responseType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.AddPhraseResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.AddPhraseRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.AddPhraseResponse> getAddPhraseMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.AddPhraseRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.AddPhraseResponse> getAddPhraseMethod;
    if ((getAddPhraseMethod = RefinementUIServiceGrpc.getAddPhraseMethod) == null) {
      synchronized (RefinementUIServiceGrpc.class) {
        if ((getAddPhraseMethod = RefinementUIServiceGrpc.getAddPhraseMethod) == null) {
          // Publishes the AddPhrase descriptor through the volatile field, so threads that read
          // the field without the lock later still see every setting made by the builder.
          RefinementUIServiceGrpc.getAddPhraseMethod = getAddPhraseMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.AddPhraseRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.AddPhraseResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "AddPhrase"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.AddPhraseRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.AddPhraseResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RefinementUIServiceMethodDescriptorSupplier("AddPhrase"))
              .build();
        }
      }
    }
    // Returns the AddPhrase descriptor.
    return getAddPhraseMethod;
  }

  /**
   * Cache for the GetPhraseBuilderFieldsAndOptions descriptor, paired in bindService with
   * METHODID_GET_PHRASE_BUILDER_FIELDS_AND_OPTIONS (16).
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetPhraseBuilderFieldsAndOptionsRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetPhraseBuilderFieldsAndOptionsResponse> getGetPhraseBuilderFieldsAndOptionsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetPhraseBuilderFieldsAndOptions",
      requestType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetPhraseBuilderFieldsAndOptionsRequest.class,
      responseType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetPhraseBuilderFieldsAndOptionsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetPhraseBuilderFieldsAndOptionsRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetPhraseBuilderFieldsAndOptionsResponse> getGetPhraseBuilderFieldsAndOptionsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetPhraseBuilderFieldsAndOptionsRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetPhraseBuilderFieldsAndOptionsResponse> getGetPhraseBuilderFieldsAndOptionsMethod;
    if ((getGetPhraseBuilderFieldsAndOptionsMethod = RefinementUIServiceGrpc.getGetPhraseBuilderFieldsAndOptionsMethod) == null) {
      synchronized (RefinementUIServiceGrpc.class) {
        if ((getGetPhraseBuilderFieldsAndOptionsMethod = RefinementUIServiceGrpc.getGetPhraseBuilderFieldsAndOptionsMethod) == null) {
          // The long method name appears four times for this call: in the annotation, in the full
          // name, in the supplier name and, as a Java name, in the stubs. Renaming the proto
          // method means updating every one of them together.
          RefinementUIServiceGrpc.getGetPhraseBuilderFieldsAndOptionsMethod = getGetPhraseBuilderFieldsAndOptionsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetPhraseBuilderFieldsAndOptionsRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetPhraseBuilderFieldsAndOptionsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetPhraseBuilderFieldsAndOptions"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetPhraseBuilderFieldsAndOptionsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetPhraseBuilderFieldsAndOptionsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RefinementUIServiceMethodDescriptorSupplier("GetPhraseBuilderFieldsAndOptions"))
              .build();
        }
      }
    }
    // Returns the GetPhraseBuilderFieldsAndOptions descriptor.
    return getGetPhraseBuilderFieldsAndOptionsMethod;
  }

  /**
   * Cache for the ListCategoricalValues descriptor, paired in bindService with
   * METHODID_LIST_CATEGORICAL_VALUES (17).
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ListCategoricalValuesRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ListCategoricalValuesResponse> getListCategoricalValuesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListCategoricalValues",
      requestType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ListCategoricalValuesRequest.class,
      responseType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ListCategoricalValuesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ListCategoricalValuesRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ListCategoricalValuesResponse> getListCategoricalValuesMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ListCategoricalValuesRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ListCategoricalValuesResponse> getListCategoricalValuesMethod;
    if ((getListCategoricalValuesMethod = RefinementUIServiceGrpc.getListCategoricalValuesMethod) == null) {
      synchronized (RefinementUIServiceGrpc.class) {
        if ((getListCategoricalValuesMethod = RefinementUIServiceGrpc.getListCategoricalValuesMethod) == null) {
          // Builds the ListCategoricalValues descriptor while holding the class lock and stores it
          // once.
          RefinementUIServiceGrpc.getListCategoricalValuesMethod = getListCategoricalValuesMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ListCategoricalValuesRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ListCategoricalValuesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ListCategoricalValues"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ListCategoricalValuesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ListCategoricalValuesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RefinementUIServiceMethodDescriptorSupplier("ListCategoricalValues"))
              .build();
        }
      }
    }
    // Returns the ListCategoricalValues descriptor.
    return getListCategoricalValuesMethod;
  }

  /**
   * Cache for the SearchFieldsAndValues descriptor, the last of the nineteen; bindService pairs it
   * with METHODID_SEARCH_FIELDS_AND_VALUES (18), the highest id.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SearchFieldsAndValuesRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SearchFieldsAndValuesResponse> getSearchFieldsAndValuesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SearchFieldsAndValues",
      requestType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SearchFieldsAndValuesRequest.class,
      responseType = com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SearchFieldsAndValuesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SearchFieldsAndValuesRequest,
      com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SearchFieldsAndValuesResponse> getSearchFieldsAndValuesMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SearchFieldsAndValuesRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SearchFieldsAndValuesResponse> getSearchFieldsAndValuesMethod;
    if ((getSearchFieldsAndValuesMethod = RefinementUIServiceGrpc.getSearchFieldsAndValuesMethod) == null) {
      synchronized (RefinementUIServiceGrpc.class) {
        if ((getSearchFieldsAndValuesMethod = RefinementUIServiceGrpc.getSearchFieldsAndValuesMethod) == null) {
          // Stores the SearchFieldsAndValues descriptor; getServiceDescriptor adds it last in its
          // list of methods.
          RefinementUIServiceGrpc.getSearchFieldsAndValuesMethod = getSearchFieldsAndValuesMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SearchFieldsAndValuesRequest, com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SearchFieldsAndValuesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "SearchFieldsAndValues"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SearchFieldsAndValuesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SearchFieldsAndValuesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new RefinementUIServiceMethodDescriptorSupplier("SearchFieldsAndValues"))
              .build();
        }
      }
    }
    // Returns the SearchFieldsAndValues descriptor.
    return getSearchFieldsAndValuesMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static RefinementUIServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory is the only code outside the stub that can reach its private
    // constructor; AbstractStub.newStub calls it with the channel and default call options.
    io.grpc.stub.AbstractStub.StubFactory<RefinementUIServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<RefinementUIServiceStub>() {
        @java.lang.Override
        public RefinementUIServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new RefinementUIServiceStub(channel, callOptions);
        }
      };
    // Returns a stub with default call options; callers add deadlines or other options through the
    // stub's with- methods, which create copies through build().
    return RefinementUIServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static RefinementUIServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Factory for the blocking stub, built the same way as the async one; its newStub forwards the
    // channel and call options to the private constructor.
    io.grpc.stub.AbstractStub.StubFactory<RefinementUIServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<RefinementUIServiceBlockingStub>() {
        @java.lang.Override
        public RefinementUIServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new RefinementUIServiceBlockingStub(channel, callOptions);
        }
      };
    // The returned blocking stub shares the given channel; many stubs may be built over one
    // channel at low cost because they hold only the channel and their options.
    return RefinementUIServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static RefinementUIServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the future stub; AbstractFutureStub.newStub calls it with default call options.
    io.grpc.stub.AbstractStub.StubFactory<RefinementUIServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<RefinementUIServiceFutureStub>() {
        @java.lang.Override
        public RefinementUIServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new RefinementUIServiceFutureStub(channel, callOptions);
        }
      };
    // Returns a future stub whose calls hand back ListenableFuture results instead of blocking or
    // taking an observer.
    return RefinementUIServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server base class. Each method defaults to replying with an UNIMPLEMENTED status, so a
   * subclass overrides only the calls it supports and any other call fails cleanly at the client
   * instead of hanging.
   */
  public static abstract class RefinementUIServiceImplBase implements io.grpc.BindableService {

    /**
     * Default Echo handler: replies UNIMPLEMENTED through getEchoMethod and sends no response.
     * bindService routes METHODID_ECHO (0) here, so overriding this method is what makes Echo
     * work.
     */
    public void echo(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EchoRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EchoResponse> responseObserver) {
      // asyncUnimplementedUnaryCall closes the call with the UNIMPLEMENTED status on
      // responseObserver; the request argument is ignored.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getEchoMethod(), responseObserver);
    }

    /**
     * Default GetVizType handler; requests arrive here through METHODID_GET_VIZ_TYPE (1) and get
     * UNIMPLEMENTED unless a subclass overrides it.
     */
    public void getVizType(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetVizTypeRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetVizTypeResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetVizTypeMethod(), responseObserver);
    }

    /**
     * Default Phrases handler, reached through METHODID_PHRASES (2). An override should finish by
     * calling onNext once and then onCompleted, or onError, on responseObserver.
     */
    public void phrases(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.PhrasesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.PhrasesResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getPhrasesMethod(), responseObserver);
    }

    /**
     * Default RemovePhrase handler, reached through METHODID_REMOVE_PHRASE (3); replies
     * UNIMPLEMENTED until overridden.
     */
    public void removePhrase(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.RemovePhraseRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.RemovePhraseResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRemovePhraseMethod(), responseObserver);
    }

    /**
     * Default SelectTerm handler, reached through METHODID_SELECT_TERM (4).
     */
    public void selectTerm(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SelectTermRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SelectTermResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSelectTermMethod(), responseObserver);
    }

    /**
     * Default SetVizType handler, reached through METHODID_SET_VIZ_TYPE (5).
     */
    public void setVizType(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SetVizTypeRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SetVizTypeResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetVizTypeMethod(), responseObserver);
    }

    /**
     * Default Suggestions handler, reached through METHODID_SUGGESTIONS (6).
     */
    public void suggestions(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SuggestionsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SuggestionsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSuggestionsMethod(), responseObserver);
    }

    /**
     * Marked deprecated, yet bindService still registers CategorizedSuggestions under
     * METHODID_CATEGORIZED_SUGGESTIONS (7), so clients can still call it and get UNIMPLEMENTED or
     * whatever an override returns.
     */
    @java.lang.Deprecated()
    public void categorizedSuggestions(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.CategorizedSuggestionsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.CategorizedSuggestionsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCategorizedSuggestionsMethod(), responseObserver);
    }

    /**
     * Default UpdateTerm handler, reached through METHODID_UPDATE_TERM (8).
     */
    public void updateTerm(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.UpdateTermRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.UpdateTermResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateTermMethod(), responseObserver);
    }

    /**
     * Default Validate handler, reached through METHODID_VALIDATE (9).
     */
    public void validate(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ValidateRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ValidateResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getValidateMethod(), responseObserver);
    }

    /**
     * Default GetFieldOptions handler, reached through METHODID_GET_FIELD_OPTIONS (10).
     */
    public void getFieldOptions(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetFieldOptionsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetFieldOptionsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetFieldOptionsMethod(), responseObserver);
    }

    /**
     * Default GetBlueprint handler, reached through METHODID_GET_BLUEPRINT (11).
     */
    public void getBlueprint(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetBlueprintRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetBlueprintResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetBlueprintMethod(), responseObserver);
    }

    /**
     * Default KeepOnlyOrExclude handler, reached through METHODID_KEEP_ONLY_OR_EXCLUDE (12).
     */
    public void keepOnlyOrExclude(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.KeepOnlyOrExcludeRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.KeepOnlyOrExcludeResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getKeepOnlyOrExcludeMethod(), responseObserver);
    }

    /**
     * Default EntitySearch handler, reached through METHODID_ENTITY_SEARCH (13).
     */
    public void entitySearch(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EntitySearchRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EntitySearchResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getEntitySearchMethod(), responseObserver);
    }

    /**
     * Default InterpretationParser handler, reached through METHODID_INTERPRETATION_PARSER (14).
     */
    public void interpretationParser(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.InterpretationParserRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.InterpretationParserResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getInterpretationParserMethod(), responseObserver);
    }

    /**
     * Default AddPhrase handler, reached through METHODID_ADD_PHRASE (15).
     */
    public void addPhrase(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.AddPhraseRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.AddPhraseResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAddPhraseMethod(), responseObserver);
    }

    /**
     * Default GetPhraseBuilderFieldsAndOptions handler, reached through
     * METHODID_GET_PHRASE_BUILDER_FIELDS_AND_OPTIONS (16).
     */
    public void getPhraseBuilderFieldsAndOptions(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetPhraseBuilderFieldsAndOptionsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetPhraseBuilderFieldsAndOptionsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetPhraseBuilderFieldsAndOptionsMethod(), responseObserver);
    }

    /**
     * Default ListCategoricalValues handler, reached through METHODID_LIST_CATEGORICAL_VALUES
     * (17).
     */
    public void listCategoricalValues(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ListCategoricalValuesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ListCategoricalValuesResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListCategoricalValuesMethod(), responseObserver);
    }

    /**
     * Default SearchFieldsAndValues handler, reached through METHODID_SEARCH_FIELDS_AND_VALUES
     * (18), the last id in the routing table.
     */
    public void searchFieldsAndValues(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SearchFieldsAndValuesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SearchFieldsAndValuesResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSearchFieldsAndValuesMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change the routing table; they change behavior only by
     * overriding the nineteen handler methods. The server calls this when the service is
     * registered.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Starts from the shared service descriptor and adds one entry per call, pairing its
      // descriptor with a MethodHandlers that holds this instance and the call's id. The library's
      // build() checks that the handlers and the descriptor list the same methods, so adding a
      // call to one and not the other fails at registration.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getEchoMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EchoRequest,
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EchoResponse>(
                  this, METHODID_ECHO)))
          .addMethod(
            getGetVizTypeMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetVizTypeRequest,
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetVizTypeResponse>(
                  this, METHODID_GET_VIZ_TYPE)))
          .addMethod(
            getPhrasesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.PhrasesRequest,
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.PhrasesResponse>(
                  this, METHODID_PHRASES)))
          .addMethod(
            getRemovePhraseMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.RemovePhraseRequest,
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.RemovePhraseResponse>(
                  this, METHODID_REMOVE_PHRASE)))
          .addMethod(
            getSelectTermMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SelectTermRequest,
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SelectTermResponse>(
                  this, METHODID_SELECT_TERM)))
          .addMethod(
            getSetVizTypeMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SetVizTypeRequest,
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SetVizTypeResponse>(
                  this, METHODID_SET_VIZ_TYPE)))
          .addMethod(
            getSuggestionsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SuggestionsRequest,
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SuggestionsResponse>(
                  this, METHODID_SUGGESTIONS)))
          .addMethod(
            getCategorizedSuggestionsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.CategorizedSuggestionsRequest,
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.CategorizedSuggestionsResponse>(
                  this, METHODID_CATEGORIZED_SUGGESTIONS)))
          .addMethod(
            getUpdateTermMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.UpdateTermRequest,
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.UpdateTermResponse>(
                  this, METHODID_UPDATE_TERM)))
          .addMethod(
            getValidateMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ValidateRequest,
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ValidateResponse>(
                  this, METHODID_VALIDATE)))
          .addMethod(
            getGetFieldOptionsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetFieldOptionsRequest,
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetFieldOptionsResponse>(
                  this, METHODID_GET_FIELD_OPTIONS)))
          .addMethod(
            getGetBlueprintMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetBlueprintRequest,
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetBlueprintResponse>(
                  this, METHODID_GET_BLUEPRINT)))
          .addMethod(
            getKeepOnlyOrExcludeMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.KeepOnlyOrExcludeRequest,
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.KeepOnlyOrExcludeResponse>(
                  this, METHODID_KEEP_ONLY_OR_EXCLUDE)))
          .addMethod(
            getEntitySearchMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EntitySearchRequest,
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EntitySearchResponse>(
                  this, METHODID_ENTITY_SEARCH)))
          .addMethod(
            getInterpretationParserMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.InterpretationParserRequest,
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.InterpretationParserResponse>(
                  this, METHODID_INTERPRETATION_PARSER)))
          .addMethod(
            getAddPhraseMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.AddPhraseRequest,
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.AddPhraseResponse>(
                  this, METHODID_ADD_PHRASE)))
          .addMethod(
            getGetPhraseBuilderFieldsAndOptionsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetPhraseBuilderFieldsAndOptionsRequest,
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetPhraseBuilderFieldsAndOptionsResponse>(
                  this, METHODID_GET_PHRASE_BUILDER_FIELDS_AND_OPTIONS)))
          .addMethod(
            getListCategoricalValuesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ListCategoricalValuesRequest,
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ListCategoricalValuesResponse>(
                  this, METHODID_LIST_CATEGORICAL_VALUES)))
          .addMethod(
            getSearchFieldsAndValuesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SearchFieldsAndValuesRequest,
                com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SearchFieldsAndValuesResponse>(
                  this, METHODID_SEARCH_FIELDS_AND_VALUES)))
          .build();
    }
  }

  /**
   * Async client stub: each method starts a call and returns at once, with the outcome delivered
   * to the caller's StreamObserver on a library thread.
   */
  public static final class RefinementUIServiceStub extends io.grpc.stub.AbstractAsyncStub<RefinementUIServiceStub> {
    /**
     * Private so that only the factory in newStub and the build override can create stubs.
     */
    private RefinementUIServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by the library whenever a with- method such as a deadline or executor change needs a
     * copy of this stub with new call options; the channel is reused.
     */
    @java.lang.Override
    protected RefinementUIServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new RefinementUIServiceStub(channel, callOptions);
    }

    /**
     * Starts Echo: getChannel().newCall creates a fresh call carrying this stub's options, and
     * asyncUnaryCall sends the single request and half-closes. The observer then sees one onNext
     * followed by onCompleted, or a single onError.
     */
    public void echo(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EchoRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EchoResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getEchoMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async GetVizType: a new call is created on every invocation, so a deadline in the stub's
     * options is applied per call rather than shared across calls.
     */
    public void getVizType(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetVizTypeRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetVizTypeResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetVizTypeMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async Phrases; errors, including UNIMPLEMENTED from a server that has not overridden
     * phrases, arrive only through responseObserver.onError.
     */
    public void phrases(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.PhrasesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.PhrasesResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getPhrasesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async RemovePhrase, built on the cached RemovePhrase descriptor.
     */
    public void removePhrase(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.RemovePhraseRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.RemovePhraseResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRemovePhraseMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async SelectTerm, built on the cached SelectTerm descriptor.
     */
    public void selectTerm(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SelectTermRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SelectTermResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSelectTermMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async SetVizType; the request is serialized by the descriptor's request marshaller before
     * sending.
     */
    public void setVizType(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SetVizTypeRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SetVizTypeResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetVizTypeMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async Suggestions, built on the cached Suggestions descriptor.
     */
    public void suggestions(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SuggestionsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SuggestionsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSuggestionsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Deprecated client call kept so existing callers still compile; it still goes to the server
     * under the CategorizedSuggestions full name.
     */
    @java.lang.Deprecated()
    public void categorizedSuggestions(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.CategorizedSuggestionsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.CategorizedSuggestionsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCategorizedSuggestionsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async UpdateTerm, built on the cached UpdateTerm descriptor.
     */
    public void updateTerm(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.UpdateTermRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.UpdateTermResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateTermMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async Validate, built on the cached Validate descriptor.
     */
    public void validate(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ValidateRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ValidateResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getValidateMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async GetFieldOptions, built on the cached GetFieldOptions descriptor.
     */
    public void getFieldOptions(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetFieldOptionsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetFieldOptionsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetFieldOptionsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async GetBlueprint, built on the cached GetBlueprint descriptor.
     */
    public void getBlueprint(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetBlueprintRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetBlueprintResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetBlueprintMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async KeepOnlyOrExclude, built on the cached KeepOnlyOrExclude descriptor.
     */
    public void keepOnlyOrExclude(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.KeepOnlyOrExcludeRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.KeepOnlyOrExcludeResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getKeepOnlyOrExcludeMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async EntitySearch, built on the cached EntitySearch descriptor.
     */
    public void entitySearch(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EntitySearchRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EntitySearchResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getEntitySearchMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async InterpretationParser, built on the cached InterpretationParser descriptor.
     */
    public void interpretationParser(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.InterpretationParserRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.InterpretationParserResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getInterpretationParserMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async AddPhrase, built on the cached AddPhrase descriptor.
     */
    public void addPhrase(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.AddPhraseRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.AddPhraseResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAddPhraseMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async GetPhraseBuilderFieldsAndOptions, built on the cached descriptor of the same name.
     */
    public void getPhraseBuilderFieldsAndOptions(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetPhraseBuilderFieldsAndOptionsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetPhraseBuilderFieldsAndOptionsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetPhraseBuilderFieldsAndOptionsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async ListCategoricalValues, built on the cached ListCategoricalValues descriptor.
     */
    public void listCategoricalValues(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ListCategoricalValuesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ListCategoricalValuesResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListCategoricalValuesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Async SearchFieldsAndValues, built on the cached SearchFieldsAndValues descriptor.
     */
    public void searchFieldsAndValues(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SearchFieldsAndValuesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SearchFieldsAndValuesResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSearchFieldsAndValuesMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub: each method holds the calling thread until the response arrives or the
   * call fails, so a deadline in its call options is the way to bound the wait.
   */
  public static final class RefinementUIServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<RefinementUIServiceBlockingStub> {
    /**
     * Private so that only newBlockingStub's factory and build create instances.
     */
    private RefinementUIServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by the library to create copies with changed call options, such as a deadline, while
     * keeping the same channel.
     */
    @java.lang.Override
    protected RefinementUIServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new RefinementUIServiceBlockingStub(channel, callOptions);
    }

    /**
     * blockingUnaryCall waits for the single EchoResponse and returns it. A non-OK status, such as
     * UNIMPLEMENTED or DEADLINE_EXCEEDED, is thrown as a StatusRuntimeException instead of being
     * returned.
     */
    public com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EchoResponse echo(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EchoRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getEchoMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetVizType; on failure it throws StatusRuntimeException and never returns a null
     * response.
     */
    public com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetVizTypeResponse getVizType(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetVizTypeRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetVizTypeMethod(), getCallOptions(), request);
    }

    /**
     * Blocking Phrases, waiting on the caller's thread.
     */
    public com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.PhrasesResponse phrases(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.PhrasesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getPhrasesMethod(), getCallOptions(), request);
    }

    /**
     * Blocking RemovePhrase, waiting on the caller's thread.
     */
    public com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.RemovePhraseResponse removePhrase(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.RemovePhraseRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRemovePhraseMethod(), getCallOptions(), request);
    }

    /**
     * Blocking SelectTerm, waiting on the caller's thread.
     */
    public com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SelectTermResponse selectTerm(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SelectTermRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSelectTermMethod(), getCallOptions(), request);
    }

    /**
     * Blocking SetVizType, waiting on the caller's thread.
     */
    public com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SetVizTypeResponse setVizType(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SetVizTypeRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetVizTypeMethod(), getCallOptions(), request);
    }

    /**
     * Blocking Suggestions, waiting on the caller's thread.
     */
    public com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SuggestionsResponse suggestions(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SuggestionsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSuggestionsMethod(), getCallOptions(), request);
    }

    /**
     * Deprecated blocking form of CategorizedSuggestions, still sent under the same full name.
     */
    @java.lang.Deprecated()
    public com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.CategorizedSuggestionsResponse categorizedSuggestions(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.CategorizedSuggestionsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCategorizedSuggestionsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking UpdateTerm, waiting on the caller's thread.
     */
    public com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.UpdateTermResponse updateTerm(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.UpdateTermRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateTermMethod(), getCallOptions(), request);
    }

    /**
     * Blocking Validate, waiting on the caller's thread.
     */
    public com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ValidateResponse validate(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ValidateRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getValidateMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetFieldOptions, waiting on the caller's thread.
     */
    public com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetFieldOptionsResponse getFieldOptions(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetFieldOptionsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetFieldOptionsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetBlueprint, waiting on the caller's thread.
     */
    public com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetBlueprintResponse getBlueprint(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetBlueprintRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetBlueprintMethod(), getCallOptions(), request);
    }

    /**
     * Blocking KeepOnlyOrExclude, waiting on the caller's thread.
     */
    public com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.KeepOnlyOrExcludeResponse keepOnlyOrExclude(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.KeepOnlyOrExcludeRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getKeepOnlyOrExcludeMethod(), getCallOptions(), request);
    }

    /**
     * Blocking EntitySearch, waiting on the caller's thread.
     */
    public com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EntitySearchResponse entitySearch(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EntitySearchRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getEntitySearchMethod(), getCallOptions(), request);
    }

    /**
     * Blocking InterpretationParser, waiting on the caller's thread.
     */
    public com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.InterpretationParserResponse interpretationParser(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.InterpretationParserRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getInterpretationParserMethod(), getCallOptions(), request);
    }

    /**
     * Blocking AddPhrase, waiting on the caller's thread.
     */
    public com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.AddPhraseResponse addPhrase(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.AddPhraseRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAddPhraseMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetPhraseBuilderFieldsAndOptions, waiting on the caller's thread.
     */
    public com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetPhraseBuilderFieldsAndOptionsResponse getPhraseBuilderFieldsAndOptions(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetPhraseBuilderFieldsAndOptionsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetPhraseBuilderFieldsAndOptionsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking ListCategoricalValues, waiting on the caller's thread.
     */
    public com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ListCategoricalValuesResponse listCategoricalValues(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ListCategoricalValuesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListCategoricalValuesMethod(), getCallOptions(), request);
    }

    /**
     * Blocking SearchFieldsAndValues, waiting on the caller's thread.
     */
    public com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SearchFieldsAndValuesResponse searchFieldsAndValues(com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SearchFieldsAndValuesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSearchFieldsAndValuesMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future client stub: each method starts the call and returns a ListenableFuture at once;
   * cancelling that future cancels the underlying call.
   */
  public static final class RefinementUIServiceFutureStub extends io.grpc.stub.AbstractFutureStub<RefinementUIServiceFutureStub> {
    /**
     * Private so that only newFutureStub's factory and build create instances.
     */
    private RefinementUIServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Creates a copy with new call options, used by the stub's with- methods.
     */
    @java.lang.Override
    protected RefinementUIServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new RefinementUIServiceFutureStub(channel, callOptions);
    }

    /**
     * futureUnaryCall sends the request and returns a future that completes with the EchoResponse,
     * or fails with the call's status error, which get() reports inside an ExecutionException.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EchoResponse> echo(
        com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EchoRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getEchoMethod(), getCallOptions()), request);
    }

    /**
     * Future GetVizType; listeners added to the returned future run when the call finishes.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetVizTypeResponse> getVizType(
        com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetVizTypeRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetVizTypeMethod(), getCallOptions()), request);
    }

    /**
     * Future Phrases over the shared Phrases descriptor.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.PhrasesResponse> phrases(
        com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.PhrasesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getPhrasesMethod(), getCallOptions()), request);
    }

    /**
     * Future RemovePhrase over the shared RemovePhrase descriptor.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.RemovePhraseResponse> removePhrase(
        com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.RemovePhraseRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRemovePhraseMethod(), getCallOptions()), request);
    }

    /**
     * Future SelectTerm over the shared SelectTerm descriptor.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SelectTermResponse> selectTerm(
        com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SelectTermRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSelectTermMethod(), getCallOptions()), request);
    }

    /**
     * Future SetVizType over the shared SetVizType descriptor.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SetVizTypeResponse> setVizType(
        com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SetVizTypeRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetVizTypeMethod(), getCallOptions()), request);
    }

    /**
     * Future Suggestions over the shared Suggestions descriptor.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SuggestionsResponse> suggestions(
        com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SuggestionsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSuggestionsMethod(), getCallOptions()), request);
    }

    /**
     * Deprecated future form of CategorizedSuggestions; the call is still sent and routed like the
     * others.
     */
    @java.lang.Deprecated()
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.CategorizedSuggestionsResponse> categorizedSuggestions(
        com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.CategorizedSuggestionsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCategorizedSuggestionsMethod(), getCallOptions()), request);
    }

    /**
     * Future UpdateTerm over the shared UpdateTerm descriptor.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.UpdateTermResponse> updateTerm(
        com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.UpdateTermRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateTermMethod(), getCallOptions()), request);
    }

    /**
     * Future Validate over the shared Validate descriptor.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ValidateResponse> validate(
        com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ValidateRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getValidateMethod(), getCallOptions()), request);
    }

    /**
     * Future GetFieldOptions over the shared GetFieldOptions descriptor.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetFieldOptionsResponse> getFieldOptions(
        com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetFieldOptionsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetFieldOptionsMethod(), getCallOptions()), request);
    }

    /**
     * Future GetBlueprint over the shared GetBlueprint descriptor.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetBlueprintResponse> getBlueprint(
        com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetBlueprintRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetBlueprintMethod(), getCallOptions()), request);
    }

    /**
     * Future KeepOnlyOrExclude over the shared KeepOnlyOrExclude descriptor.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.KeepOnlyOrExcludeResponse> keepOnlyOrExclude(
        com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.KeepOnlyOrExcludeRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getKeepOnlyOrExcludeMethod(), getCallOptions()), request);
    }

    /**
     * Future EntitySearch over the shared EntitySearch descriptor.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EntitySearchResponse> entitySearch(
        com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EntitySearchRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getEntitySearchMethod(), getCallOptions()), request);
    }

    /**
     * Future InterpretationParser over the shared InterpretationParser descriptor.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.InterpretationParserResponse> interpretationParser(
        com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.InterpretationParserRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getInterpretationParserMethod(), getCallOptions()), request);
    }

    /**
     * Future AddPhrase over the shared AddPhrase descriptor.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.AddPhraseResponse> addPhrase(
        com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.AddPhraseRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAddPhraseMethod(), getCallOptions()), request);
    }

    /**
     * Future GetPhraseBuilderFieldsAndOptions over its shared descriptor.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetPhraseBuilderFieldsAndOptionsResponse> getPhraseBuilderFieldsAndOptions(
        com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetPhraseBuilderFieldsAndOptionsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetPhraseBuilderFieldsAndOptionsMethod(), getCallOptions()), request);
    }

    /**
     * Future ListCategoricalValues over the shared ListCategoricalValues descriptor.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ListCategoricalValuesResponse> listCategoricalValues(
        com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ListCategoricalValuesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListCategoricalValuesMethod(), getCallOptions()), request);
    }

    /**
     * Future SearchFieldsAndValues over the shared SearchFieldsAndValues descriptor.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SearchFieldsAndValuesResponse> searchFieldsAndValues(
        com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SearchFieldsAndValuesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSearchFieldsAndValuesMethod(), getCallOptions()), request);
    }
  }

  /**
   * Routing ids numbered 0 to 18 in declaration order. Each one is used in two places: bindService
   * stores it in a MethodHandlers, and MethodHandlers.invoke switches on it to pick the target
   * method. The values only need to be distinct and to agree between those two places; they are
   * never sent over the wire.
   */
  private static final int METHODID_ECHO = 0;
  private static final int METHODID_GET_VIZ_TYPE = 1;
  private static final int METHODID_PHRASES = 2;
  private static final int METHODID_REMOVE_PHRASE = 3;
  private static final int METHODID_SELECT_TERM = 4;
  private static final int METHODID_SET_VIZ_TYPE = 5;
  private static final int METHODID_SUGGESTIONS = 6;
  /**
   * CategorizedSuggestions keeps id 7 despite its deprecation, so the ids after it stay unchanged.
   */
  private static final int METHODID_CATEGORIZED_SUGGESTIONS = 7;
  private static final int METHODID_UPDATE_TERM = 8;
  private static final int METHODID_VALIDATE = 9;
  private static final int METHODID_GET_FIELD_OPTIONS = 10;
  private static final int METHODID_GET_BLUEPRINT = 11;
  private static final int METHODID_KEEP_ONLY_OR_EXCLUDE = 12;
  private static final int METHODID_ENTITY_SEARCH = 13;
  private static final int METHODID_INTERPRETATION_PARSER = 14;
  private static final int METHODID_ADD_PHRASE = 15;
  private static final int METHODID_GET_PHRASE_BUILDER_FIELDS_AND_OPTIONS = 16;
  private static final int METHODID_LIST_CATEGORICAL_VALUES = 17;
  /**
   * Highest id; a new call would take 19 and needs a matching case in invoke and an entry in
   * bindService.
   */
  private static final int METHODID_SEARCH_FIELDS_AND_VALUES = 18;

  /**
   * Adapter between the library's call interfaces and the service base class. One instance exists
   * per bound call, holding the implementation and the call's id. It implements all four call
   * shapes, but this service binds it only through asyncUnaryCall, so only the unary invoke below
   * is reached in practice.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The implementation that bindService passed as this; every routed request goes to one of its
     * nineteen methods.
     */
    private final RefinementUIServiceImplBase serviceImpl;
    /**
     * Id from the METHODID constants that chooses which method of serviceImpl invoke calls.
     */
    private final int methodId;

    /**
     * Package-private constructor used only by bindService, which pairs each id with the
     * descriptor of matching types.
     */
    MethodHandlers(RefinementUIServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary entry point called by the library for each request. The unchecked casts are sound only
     * because bindService gives each id the descriptor whose request and response classes match
     * the case; a mismatched pairing would raise ClassCastException here.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Example: a GetVizType request reaches the handler built with METHODID_GET_VIZ_TYPE (1),
      // takes the case for 1 and calls serviceImpl.getVizType with the cast request and observer.
      switch (methodId) {
        case METHODID_ECHO:
          serviceImpl.echo((com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EchoRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EchoResponse>) responseObserver);
          break;
        case METHODID_GET_VIZ_TYPE:
          serviceImpl.getVizType((com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetVizTypeRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetVizTypeResponse>) responseObserver);
          break;
        case METHODID_PHRASES:
          serviceImpl.phrases((com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.PhrasesRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.PhrasesResponse>) responseObserver);
          break;
        case METHODID_REMOVE_PHRASE:
          serviceImpl.removePhrase((com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.RemovePhraseRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.RemovePhraseResponse>) responseObserver);
          break;
        case METHODID_SELECT_TERM:
          serviceImpl.selectTerm((com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SelectTermRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SelectTermResponse>) responseObserver);
          break;
        case METHODID_SET_VIZ_TYPE:
          serviceImpl.setVizType((com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SetVizTypeRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SetVizTypeResponse>) responseObserver);
          break;
        case METHODID_SUGGESTIONS:
          serviceImpl.suggestions((com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SuggestionsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SuggestionsResponse>) responseObserver);
          break;
        case METHODID_CATEGORIZED_SUGGESTIONS:
          serviceImpl.categorizedSuggestions((com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.CategorizedSuggestionsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.CategorizedSuggestionsResponse>) responseObserver);
          break;
        case METHODID_UPDATE_TERM:
          serviceImpl.updateTerm((com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.UpdateTermRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.UpdateTermResponse>) responseObserver);
          break;
        case METHODID_VALIDATE:
          serviceImpl.validate((com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ValidateRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ValidateResponse>) responseObserver);
          break;
        case METHODID_GET_FIELD_OPTIONS:
          serviceImpl.getFieldOptions((com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetFieldOptionsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetFieldOptionsResponse>) responseObserver);
          break;
        case METHODID_GET_BLUEPRINT:
          serviceImpl.getBlueprint((com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetBlueprintRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetBlueprintResponse>) responseObserver);
          break;
        case METHODID_KEEP_ONLY_OR_EXCLUDE:
          serviceImpl.keepOnlyOrExclude((com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.KeepOnlyOrExcludeRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.KeepOnlyOrExcludeResponse>) responseObserver);
          break;
        case METHODID_ENTITY_SEARCH:
          serviceImpl.entitySearch((com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EntitySearchRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.EntitySearchResponse>) responseObserver);
          break;
        case METHODID_INTERPRETATION_PARSER:
          serviceImpl.interpretationParser((com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.InterpretationParserRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.InterpretationParserResponse>) responseObserver);
          break;
        case METHODID_ADD_PHRASE:
          serviceImpl.addPhrase((com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.AddPhraseRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.AddPhraseResponse>) responseObserver);
          break;
        case METHODID_GET_PHRASE_BUILDER_FIELDS_AND_OPTIONS:
          serviceImpl.getPhraseBuilderFieldsAndOptions((com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetPhraseBuilderFieldsAndOptionsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.GetPhraseBuilderFieldsAndOptionsResponse>) responseObserver);
          break;
        case METHODID_LIST_CATEGORICAL_VALUES:
          serviceImpl.listCategoricalValues((com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ListCategoricalValuesRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.ListCategoricalValuesResponse>) responseObserver);
          break;
        case METHODID_SEARCH_FIELDS_AND_VALUES:
          serviceImpl.searchFieldsAndValues((com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SearchFieldsAndValuesRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.SearchFieldsAndValuesResponse>) responseObserver);
          break;
        // An id with no case means a handler was built with an unknown value; the AssertionError
        // makes that mistake fail loudly instead of dropping the request.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point required by the client-, server- and bidi-streaming interfaces. All
     * nineteen calls are unary, so no id has a case here.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // With only a default branch, any call into this method throws AssertionError; adding a
      // streaming call would need its own case here that returns a request observer.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Gives reflection-style tooling access to the protobuf definitions: the file descriptor of the
   * proto and the service definition inside it. Both subclasses reuse these lookups.
   */
  private static abstract class RefinementUIServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    RefinementUIServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Returns the file descriptor held by the outer protobuf class for these messages.
      return com.vallalor.nlp.refinementui.RefinementUIServiceProtobuf.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its simple name, without the package prefix that SERVICE_NAME
      // carries. findServiceByName returns null when no service has that name, and
      // getMethodDescriptor would then fail with a NullPointerException.
      return getFileDescriptor().findServiceByName("RefinementUIService");
    }
  }

  /**
   * File-level supplier with no extra state; getServiceDescriptor attaches it as the schema of the
   * whole service.
   */
  private static final class RefinementUIServiceFileDescriptorSupplier
      extends RefinementUIServiceBaseDescriptorSupplier {
    RefinementUIServiceFileDescriptorSupplier() {}
  }

  /**
   * Method-level supplier; each descriptor getter makes one with its bare method name so the proto
   * definition of that single method can be found on demand.
   */
  private static final class RefinementUIServiceMethodDescriptorSupplier
      extends RefinementUIServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Bare proto method name such as "Echo", not the full name with the service prefix.
     */
    private final String methodName;

    RefinementUIServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    /**
     * Resolves the method on each call instead of caching it. findMethodByName returns null when
     * the service has no method of that name, so the name given to the constructor must match the
     * proto spelling exactly.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the whole-service descriptor, filled once by getServiceDescriptor under the same
   * class lock as the method descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds, once, the descriptor listing all nineteen methods. bindService starts from it, and the
   * library checks it against the handlers bound there.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Reads the volatile cache once; the local is what is tested and returned, so a concurrent
    // write cannot change the outcome halfway.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    // Fast path: a filled cache is returned without locking.
    if (result == null) {
      // Same monitor as the method descriptor getters. They are called from inside this block, and
      // reentrant locking lets them acquire it again without blocking.
      synchronized (RefinementUIServiceGrpc.class) {
        // Second read under the lock; a thread that waited while another built the descriptor
        // reuses that result.
        result = serviceDescriptor;
        if (result == null) {
          // Adds each method through its getter, which builds any descriptor not yet cached. The
          // library rejects a method whose full name has a different service prefix and rejects
          // duplicate names, so each getter must appear once and use SERVICE_NAME. If any step
          // throws, the cache stays null and a later call tries again.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new RefinementUIServiceFileDescriptorSupplier())
              .addMethod(getEchoMethod())
              .addMethod(getGetVizTypeMethod())
              .addMethod(getPhrasesMethod())
              .addMethod(getRemovePhraseMethod())
              .addMethod(getSelectTermMethod())
              .addMethod(getSetVizTypeMethod())
              .addMethod(getSuggestionsMethod())
              .addMethod(getCategorizedSuggestionsMethod())
              .addMethod(getUpdateTermMethod())
              .addMethod(getValidateMethod())
              .addMethod(getGetFieldOptionsMethod())
              .addMethod(getGetBlueprintMethod())
              .addMethod(getKeepOnlyOrExcludeMethod())
              .addMethod(getEntitySearchMethod())
              .addMethod(getInterpretationParserMethod())
              .addMethod(getAddPhraseMethod())
              .addMethod(getGetPhraseBuilderFieldsAndOptionsMethod())
              .addMethod(getListCategoricalValuesMethod())
              .addMethod(getSearchFieldsAndValuesMethod())
              .build();
        }
      }
    }
    // Returns the service descriptor, newly built or cached; later calls get this same instance.
    return result;
  }
}
