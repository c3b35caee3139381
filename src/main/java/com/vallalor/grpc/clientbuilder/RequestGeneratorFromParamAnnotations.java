package com.vallalor.grpc.clientbuilder;

import com.google.protobuf.Message;
import com.vallalor.grpc.conversion.ConversionUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * RequestGenerator that uses the {@link GrpcRemotableParam} annotation
 * to build parts of the request message.  This will be used if the request/stub method
 * (ie, the method on the proto stub that is called) has parameters that are in fact the fields
 * on the request whose types are compatible with the parameters on the surrounding method,
 * and these parameters have the {@link GrpcRemotableParam} annotation on them.
 */
class RequestGeneratorFromParamAnnotations implements IRequestGenerator {

  /**
   * Returns true if the request method has parameter(s) annotated with an {@link GrpcRemotableParam} annotation,
   * or if the method annotation explicitly specifies a requestMessageClass.
   *
   * @param m the method that will be called on the GRPC stub (a GRPC method that actually performs the remoting)
   * @return true if the request method has parameter(s) annotated with an {@link GrpcRemotableParam} annotation
   *         or the method annotation specifies a requestMessageClass
   */
  static boolean isApplicable(Method m, GrpcRemotableMethod methodAnnotation) {

    // One annotated parameter is enough to pick this generator. The constructor then requires
    // every parameter to be annotated.
    boolean hasRemoteParams = Stream.of(m.getParameters())
      .anyMatch(param -> (param.getAnnotation(GrpcRemotableParam.class) != null));

    // void.class is the annotation's "not set" value for requestMessageClass.
    return (hasRemoteParams || methodAnnotation.requestMessageClass() != void.class);
  }

  private final List<Method> m_paramSetterMethods = new ArrayList<>();
  private final Message.Builder m_builder;
  private final GrpcRemotableMethod m_methodAnnotation;

  /**
   * Constructor
   *
   * @param clazz the class whose GRPC client is being built
   * @param m the method for which the request generator is being constructed
   *          (This is the abstract method on the interface for which a concrete implementation
   *          is being generated.)
   * @param methodAnnotation the GrpcRemotableMethod annotation that is present on the method m
   * @param requestMessageClass the class of the request message to construct
   *
   * @throws java.lang.IllegalStateException if the abstract class that was annotated is not a proper
   * match for the GRPC method that it will be proxying via this {@link IRequestGenerator}
   */
  RequestGeneratorFromParamAnnotations(
    Class clazz,
    Method m,
    GrpcRemotableMethod methodAnnotation,
    Class requestMessageClass,
    String requestName
  ) {
    m_methodAnnotation = methodAnnotation;

    // If the annotation contains an explicitly specified requestMessageClass, use that instead.  This is useful
    // in the case where the actual request message contains a oneof field and the filter/converter
    // methods are intended to work with specific concrete types within that oneof.  Having the annotation
    // contain the specific message class that would go inside the oneof is a useful convenience.
    if (methodAnnotation.requestMessageClass() != void.class) {
      // The override must be the stub's request class itself or a subtype of it, so that the built
      // message still fits the stub method.
      if (!requestMessageClass.isAssignableFrom(methodAnnotation.requestMessageClass())) {
        throw new IllegalStateException("ProxyClient was used with class '" + clazz.getName() +
          "', but was used with an incompatible requestMessageClass for the request method '" + requestName + "'." +
          "  Expected class: " + requestMessageClass.getName());
      }
      requestMessageClass = methodAnnotation.requestMessageClass();
    }

    // Read the requestMessageClass by reflection to instantiate the message builder.
    try {
      // newBuilder is static, so it is invoked with a null receiver. A missing method, a failed
      // invoke or a failed cast all surface as an IllegalStateException that names the request.
      m_builder = (Message.Builder)requestMessageClass.getMethod("newBuilder").invoke(null);
    } catch (Exception e) {
      throw new IllegalStateException("ProxyClient was used with class '" + clazz.getName() +
        "', but failed to instantiate the message builder for the request method '" + requestName + "'.", e);
    }

    // Next, find all the methods to call on the Message.Builder to set the values of all of the
    // stub method parameters.  We search for the method(s) by finding the parameters on the message builder
    // whose names match the string values specified by the method parameter annotations, and then, specifically,
    // we find the *setter* methods that are for those message builder parameters.
    for (Parameter param : m.getParameters()) {

      GrpcRemotableParam paramAnnotation = param.getAnnotation(GrpcRemotableParam.class);

      if (paramAnnotation == null) {
        // Every parameter must carry the annotation.
        throw new IllegalStateException("ProxyClient was used with class '" + clazz.getName() + "' and method '" +
          m.getName() + "' where parameter " + param.getName() + " was not annotated.");
      }
      try {
        // Setters are resolved once here from the annotation's field name and reused on every
        // generate call.
        String setterMethodName = ConversionUtils.getProtobufFieldSetterMethodName(paramAnnotation.value(), m_builder);
        Method paramSetterMethod = getSetterMethodByName(m_builder.getClass(), setterMethodName);
        // Setters are stored in parameter order, so setter i in generate always belongs to
        // argument i.
        m_paramSetterMethods.add(paramSetterMethod);
      } catch (Exception e) {
        throw new IllegalStateException("ProxyClient was used with class '" + clazz.getName() + "' and method '" +
          m.getName() + "', but the field '" + paramAnnotation.value() + "' could not be found on the message builder.", e);
      }
    }
  }

  /**
   * Given the name of the setter method on the Protobuf builder class, find the method in the class, and return it.
   *
   * @param clazz the class object corresponding to the protobuf builder class
   * @param name the name of the Protobuf builder setter method, for example, 'setMapKey'
   * @return the single matching setter method
   */
  private Method getSetterMethodByName(Class clazz, String name) {

    // getMethods returns only public methods, inherited ones included.
    Method[] methods = clazz.getMethods();

    // Protobuf builders overload message-field setters with a variant that takes a Builder, so
    // excluding Builder parameters leaves the value setter. Indexed setters for repeated fields
    // take two parameters, so the count check drops them.
    List<Method> matchingMethods = Arrays.stream(methods)
      .filter(m ->
        name.equals(m.getName()) &&
        m.getParameterCount() == 1 &&
        !Message.Builder.class.isAssignableFrom(m.getParameters()[0].getType()))
      .collect(Collectors.toList());

    // Zero matches and several matches are both rejected; an ambiguous overload is never guessed.
    if (matchingMethods.size() == 1) {
      return matchingMethods.get(0);
    } else {
      throw new IllegalStateException("ProxyClient tried to find a single method '" + name +"' in class '" +
        clazz.getName() + "', but " + matchingMethods.size() + " matches were found.");
    }
  }

  /**
   * Calls abstract, request method to return a request message for the GRPC call being proxied,
   *
   * @param args the parameters to the GRPC request, in the order in which they were specified
   *
   * @return the request message
   * @throws Exception
   */
  @Override
  public Message generate(Object... args) throws Exception {

    // m_builder is only a template and is never modified after construction. Each call works on
    // its own clone, so values from one call never carry into the next.
    Message.Builder builder = m_builder.clone();

    // Invoke all of the method calls against the builder that were previously discovered during construction,
    // passing in the parameter values of the stub method that is called to implement the auto-generated
    // implementation of the annotated method.
    if (args != null) {
      for (int i=0; i < args.length; i++) {

        // Read the value that was passed in, which is either a straight java value, or a proto buf value.
        Object value = args[i];
        // A null argument leaves its field unset, at the protobuf default, instead of being passed
        // to a setter that would reject null.
        if (value == null) {
          continue;
        }

        // If the value is not already a protobuf type, convert it for use as an argument
        // on the gRPC-built stub method call.
        if (ConversionUtils.isConvertibleToProtoBuf(value)) {
          // Only values that ConversionUtils reports as convertible are converted; all other
          // values go to the setter unchanged.
          value = ConversionUtils.convertJavaToProtoBuf(value);
        }

        // Invoke the setter method on the builder object to set the correct value in the correct
        // part of the request message we're constructing.
        Method setterMethod = m_paramSetterMethods.get(i);
        // If the value's type does not match the setter's parameter, invoke throws and the
        // exception propagates from generate.
        setterMethod.invoke(builder, value);
      }
    }

    return builder.build();
  }
}
