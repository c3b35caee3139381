package com.vallalor.grpc.clientbuilder;

import com.google.protobuf.Message;

import io.grpc.stub.StreamObserver;

import java.lang.reflect.Method;

/**
 * RequestGenerator to use if the request method does not take an explicit request message builder parameter,
 * and instead takes the actual request message itself.
 */
class RequestGeneratorDefault implements IRequestGenerator {

  /**
   * Constructor
   *
   * @param clazz the class whose GRPClient is being built
   * @param m the method for which the request generator is being constructed
   * @param methodAnnotation the GrpcRemotableMethod annotation that is present on the method m
   * @param requestName the name of the request that will be declared in error messages,
   *                    as it combines the name of the class and the method
   */
  RequestGeneratorDefault(Class clazz, Method m, GrpcRemotableMethod methodAnnotation, String requestName) {
    // The request method must take exactly one argument, because generate passes args[0] straight
    // through as the whole request.
    if (m.getParameterCount() != 1) {
      throw new IllegalStateException("ProxyClient was used with class '" + clazz.getName() +
        "', and expected exact one argument, however, number of method parameters received: '" +
        m.getParameterCount() + "'.");
    }

    // That single argument must be a protobuf Message or a StreamObserver. Any other type is
    // rejected here, at build time, instead of failing on the first call.
    if (!Message.class.isAssignableFrom(m.getParameterTypes()[0]) &&
        !StreamObserver.class.isAssignableFrom(m.getParameterTypes()[0])) {
      throw new IllegalStateException("ProxyClient was used with class '" + clazz.getName() +
        "', and the type represented by the parameter cannot be converted to the type represented by Class object" +
        " for request method '" + requestName + "'.");
    }
  }

  /**
   * Always just returns the singular parameter that was passed in.
   *
   * @param args the parameters to the GRPC request, in the order in which they were specified
   */
  @Override
  public Object generate(Object... args) {
    // The caller's object becomes the request as is, with no copy or conversion. An empty or null
    // args array throws here.
    return args[0];
  }
}
