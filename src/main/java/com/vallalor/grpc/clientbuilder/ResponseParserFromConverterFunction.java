package com.vallalor.grpc.clientbuilder;

import java.lang.reflect.Method;

/**
 * ResponseParser for response objects that are converted from the GRPC proto/data object
 * to java object of the caller's choosing by method call to a method whose name is given
 * by the responseConverterFunctionName of the {@link GrpcRemotableMethod} annotation.
 * The method must be declared on the annotated interface and take the GRPC return type as its
 * single parameter.
 */
class ResponseParserFromConverterFunction extends AbstractResponseParserFromConverterFunction {

  /**
   * Predicate method that returns true if the request method annotation has responseConverterFunctionName set.
   *
   * @return true if the request method annotation has responseConverterFunctionName set
   */
  static boolean isApplicable(GrpcRemotableMethod methodAnnotation) {
    // An empty name is the annotation's "not set" value.
    return !methodAnnotation.responseConverterFunctionName().isEmpty();
  }

  private final GrpcRemotableMethod m_methodAnnotation;

  /**
   * Constructor
   *
   * @param clazz the Class of the interface for which the ProxyClient is being built
   * @param requestClassReturnType the type returned (and implemented) by the request method
   * @param methodAnnotation the GrpcRemotableMethod annotation on the method calling the GRPC stub
   * @param grpcReturnType the actual return type of the GRPC method call that's been generated
   * @param requestName the name of the request method, to be used for error messages
   *
   * @throws IllegalStateException if the convert method specified in the annotation is not defined,
   * or doesn't return a reference that matches the request method (from which it is referenced).
   */
  ResponseParserFromConverterFunction(
    Class clazz,
    Class requestClassReturnType,
    GrpcRemotableMethod methodAnnotation,
    Class grpcReturnType,
    String requestName
  ) {

    super(clazz, requestName);
    m_methodAnnotation = methodAnnotation;

    // Examine the method called on the stub to determine its return type.
    // Search the annotated interface for the corresponding converter method that has that parameter type,
    // so that it can be used to convert the gRPC object into the corresponding object that the interface
    // request method expects.
    try {
      // getMethod finds only public methods, inherited ones included, whose single parameter is
      // exactly the stub's return type. A converter that takes a supertype of that type is not
      // found.
      Method converterMethod = clazz.getMethod(getResponseConverterFunctionName(), grpcReturnType);

      if (converterMethod.getParameterCount() != 1) {
        throw new IllegalStateException("ProxyClient was used with class '" + clazz.getName() +
          "', and expected exact one argument, however, number of method parameters received: '" +
          converterMethod.getParameterCount() + "'.");
      }

      // The converter may return the request method's return type or any subtype of it. For
      // example, a converter returning a subclass of the declared return type is accepted.
      if (!requestClassReturnType.isAssignableFrom(converterMethod.getReturnType())) {
        throw new IllegalStateException("ProxyClient was used with class '" + clazz.getName() +
          "', but converter method '" + getResponseConverterFunctionName() +
          "' doesn't return a correctly typed object. The request method is: '" + requestName +
          "'. Expected type: '" +requestClassReturnType + " but actual type from converter method: " +
          converterMethod.getReturnType());
      }
    } catch (Exception e) {
      // This also catches the IllegalStateExceptions thrown above, so every failure is reported as
      // "failed to find". The specific message stays in the cause.
      throw new IllegalStateException("ProxyClient was used with class '" + clazz.getName() +
        "', but failed to find converter method '" + getResponseConverterFunctionName() + "' with parameter type '" +
        grpcReturnType.getTypeName() + "' for the request method '" + requestName + "'.", e);
    }
  }

  /**
   * Get the name of the protobuf to pojo converter function.
   *
   * @return the name of the method in the annotated class to use to convert
   * the gRPC proto/data object into an object this gets returned by the request method.
   */
  @Override
  String getResponseConverterFunctionName() {
    // The name comes from the annotation as given; no prefix, suffix or case change is applied.
    return m_methodAnnotation.responseConverterFunctionName();
  }
}
