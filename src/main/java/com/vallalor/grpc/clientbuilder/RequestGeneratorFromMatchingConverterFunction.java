package com.vallalor.grpc.clientbuilder;

import java.lang.reflect.Method;

/**
 * RequestGenerator where the converter method is expected to be found on the annotated class,
 * named "to" + the capitalized request method name + "Request", taking the parameters of the
 * request method.
 */
class RequestGeneratorFromMatchingConverterFunction extends RequestGeneratorFromConverterFunction {

  /**
   * @return true if the class declares a fitting converter method with the matching name
   */
  static boolean isApplicable(Class<?> clazz, Method m, Class<?> requestClass) {
    try {
      findConverterMethod(clazz, getConverterFunctionName(m), m, requestClass, m.getName());
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  private static String getConverterFunctionName(Method m) {
    // For example, "getUser" gives "toGetUserRequest".
    return "to" + m.getName().substring(0, 1).toUpperCase() + m.getName().substring(1) + "Request";
  }

  RequestGeneratorFromMatchingConverterFunction(
    Class<?> clazz,
    Method m,
    Class<?> requestClass,
    String requestName
  ) {
    super(clazz, m, getConverterFunctionName(m), requestClass, requestName);
  }
}
