package com.vallalor.grpc.clientbuilder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * RequestGenerator that builds the request with the static method of the annotated interface named
 * by the requestConverterFunctionName of the {@link GrpcRemotableMethod} annotation. The method
 * takes the same parameters as the request method and returns the request message.
 */
class RequestGeneratorFromConverterFunction implements IRequestGenerator {

  /**
   * @return true if the annotation names a request converter function
   */
  static boolean isApplicable(GrpcRemotableMethod methodAnnotation) {
    return !methodAnnotation.requestConverterFunctionName().isEmpty();
  }

  private final Method m_converterMethod;

  RequestGeneratorFromConverterFunction(
    Class<?> clazz,
    Method m,
    GrpcRemotableMethod methodAnnotation,
    Class<?> requestClass,
    String requestName
  ) {
    this(clazz, m, methodAnnotation.requestConverterFunctionName(), requestClass, requestName);
  }

  RequestGeneratorFromConverterFunction(
    Class<?> clazz,
    Method m,
    String converterFunctionName,
    Class<?> requestClass,
    String requestName
  ) {
    m_converterMethod = findConverterMethod(clazz, converterFunctionName, m, requestClass, requestName);
  }

  /**
   * Finds the static method with the given name whose parameters are those of the request method,
   * and checks that it returns the request class.
   */
  static Method findConverterMethod(Class<?> clazz, String name, Method m, Class<?> requestClass, String requestName) {
    final Method converterMethod;
    try {
      converterMethod = clazz.getMethod(name, m.getParameterTypes());
    } catch (NoSuchMethodException e) {
      throw new IllegalStateException("ProxyClient was used with class '" + clazz.getName() +
        "', but failed to find converter method '" + name + "' with the parameters of the request method '" +
        requestName + "'.", e);
    }
    if (!Modifier.isStatic(converterMethod.getModifiers())) {
      throw new IllegalStateException("ProxyClient was used with class '" + clazz.getName() +
        "', but converter method '" + name + "' is not static.");
    }
    if (!requestClass.isAssignableFrom(converterMethod.getReturnType())) {
      throw new IllegalStateException("ProxyClient was used with class '" + clazz.getName() +
        "', but converter method '" + name + "' doesn't return a correctly typed object. The request method is: '" +
        requestName + "'. Expected type: '" + requestClass + "' but actual type from converter method: " +
        converterMethod.getReturnType());
    }
    return converterMethod;
  }

  @Override
  public Object generate(Object... args) throws Exception {
    try {
      return m_converterMethod.invoke(null, args);
    } catch (InvocationTargetException ite) {
      if (ite.getTargetException() instanceof Exception) {
        throw (Exception) ite.getTargetException();
      }
      throw ite;
    }
  }
}
