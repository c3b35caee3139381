package com.vallalor.grpc.clientbuilder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * ResponseParser that converts the response with a static method of the annotated interface. The
 * subclasses decide the name of that method and check it when they are built.
 */
abstract class AbstractResponseParserFromConverterFunction implements IResponseParser {

  private final Class<?> m_clazz;
  private final String m_requestName;

  /**
   * @param clazz the interface that declares the converter method
   * @param requestName the name of the request method, used in error messages
   */
  AbstractResponseParserFromConverterFunction(Class<?> clazz, String requestName) {
    m_clazz = clazz;
    m_requestName = requestName;
  }

  /**
   * @return the name of the converter method
   */
  abstract String getResponseConverterFunctionName();

  @Override
  public Object parse(Object response) throws Exception {
    Method converterMethod;
    try {
      converterMethod = m_clazz.getMethod(getResponseConverterFunctionName(), response.getClass());
    } catch (NoSuchMethodException nsme) {
      throw new IllegalStateException("ProxyClient failed to find converter method '" + getResponseConverterFunctionName()
        + "' for the response of request method '" + m_requestName + "'.", nsme);
    }
    try {
      // Converter methods are static members of the interface.
      return converterMethod.invoke(null, response);
    } catch (InvocationTargetException ite) {
      // The converter's own failure is what the caller should see.
      if (ite.getTargetException() instanceof Exception) {
        throw (Exception) ite.getTargetException();
      }
      throw ite;
    }
  }
}
