package com.vallalor.grpc.clientbuilder;

import java.lang.reflect.Method;

/**
 * ResponseParser where the converter method is expected to be found on the annotated class,
 * named "from" + the capitalized request method name + "Response".
 */
class ResponseParserFromMatchingConverterFunction extends AbstractResponseParserFromConverterFunction {

  /**
   * Predicate method that returns true if the class has a method with the matching converter function name.
   *
   * @return true if the class declares a method named after the request method's converter function
   */
  static boolean isApplicable(Class clazz, Method m) {

    // Any exception while deriving the name or scanning methods means "not applicable" instead of
    // propagating.
    try {
      String converterFunctionName = getConverterFunctionName(m);

      // Only the name is checked here. A same-named method with the wrong parameter or return type
      // still passes this check and is rejected by the constructor.
      for (Method method : clazz.getMethods()) {
        if (converterFunctionName.equals(method.getName())) {
          return true;
        }
      }
      return false;
    } catch (Exception e) {
      return false;
    }
  }

  private static String getConverterFunctionName(Method m) {

    // Only the first character is uppercased. For example, "getUser" gives "fromGetUserResponse".
    return "from" + m.getName().substring(0, 1).toUpperCase() + m.getName().substring(1) + "Response";
  }

  /**
   * The request method is kept so that the converter name can be derived again whenever it is
   * asked for.
   */
  private final Method m_method;

  /**
   * Constructor
   *
   * @param clazz the Class of the interface for which the ProxyClient is being built
   * @param m the request method whose name determines the converter method name
   * @param requestClassReturnType the type returned (and implemented) by the request method
   * @param grpcReturnType the actual return type of the GRPC method call that's been generated
   * @param requestName the name of the request method, to be used for error messages
   *
   * @throws IllegalStateException if the matching convert method is not defined,
   * or doesn't return a reference that matches the request method (from which it is referenced).
   */
  ResponseParserFromMatchingConverterFunction(
    Class clazz,
    Method m,
    Class requestClassReturnType,
    Class grpcReturnType,
    String requestName
  ) {

    super(clazz, requestName);

    m_method = m;

    // Examine the method called on the stub to determine its return type.
    // Search the annotated interface for the corresponding converter method that has that parameter type,
    // so that it can be used to convert the gRPC object into the corresponding object that the interface
    // request method expects.
    try {
      // getMethod finds only public methods whose single parameter is exactly the stub's return
      // type.
      Method converterMethod = clazz.getMethod(getResponseConverterFunctionName(), grpcReturnType);

      if (converterMethod.getParameterCount() != 1) {
        throw new IllegalStateException("ProxyClient was used with class '" + clazz.getName() +
          "', and expected exact one argument, however, number of method parameters received: '" +
          converterMethod.getParameterCount() + "'.");
      }

      // The converter may return the request method's return type or any subtype of it.
      if (!requestClassReturnType.isAssignableFrom(converterMethod.getReturnType())) {
        throw new IllegalStateException("ProxyClient was used with class '" + clazz.getName() +
          "', but converter method '" + getResponseConverterFunctionName() +
          "' doesn't return a correctly typed object. The request method is: '" + requestName +
          "'. Expected type: '" +requestClassReturnType + " but actual type from converter method: " +
          converterMethod.getReturnType());
      }
    } catch (Exception e) {
      // This also wraps the IllegalStateExceptions thrown above under a "failed to find" message;
      // the specific reason stays in the cause.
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
    return getConverterFunctionName(m_method);
  }
}
