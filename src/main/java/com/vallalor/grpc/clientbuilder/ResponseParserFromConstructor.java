package com.vallalor.grpc.clientbuilder;

import java.lang.reflect.Constructor;

/**
 * ResponseParser for response messages that must be passed into a constructor on another class
 * in order to parse the response.
 */
class ResponseParserFromConstructor implements IResponseParser {

  /**
   * Predicate method for determining if this parser should be used.
   *
   * @param methodAnnotation the {@link GrpcRemotableMethod} annotation specified on the annotated method.
   * @return true if the GrpcRemotableMethod annotation has the responseClass field set explicitly
   */
  static boolean isApplicable(GrpcRemotableMethod methodAnnotation) {
    // void.class is the annotation's "not set" value for responseClass.
    return (methodAnnotation.responseClass() != void.class);
  }

  private final Class m_responseClass;

  ResponseParserFromConstructor(GrpcRemotableMethod methodAnnotation) {
    m_responseClass = methodAnnotation.responseClass();
  }

  @Override
  public Object parse(Object response) throws Exception {

    Constructor ctor = null;
    try {
      // The lookup uses the exact runtime class of the response and public constructors only. A
      // constructor declared for a supertype of the response is not found, and the lookup is
      // repeated on every parse.
      ctor = m_responseClass.getConstructor(response.getClass());
    } catch (NoSuchMethodException nsme) {
      throw new IllegalStateException("ProxyClient failed to find a suitable constructor on the response class '" + m_responseClass.getName() + "'", nsme);
    }
    return ctor.newInstance(response);
  }
}
