package com.vallalor.grpc.clientbuilder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation used for indicating that an interface is used for remotely calling 
 * a grpc microservice.
 * 
 * - 'serviceName' indicates the string "constant" used to represent this service 
 *   when dealing with microservices.
 * - 'grpcServiceClass' the class that generated through grpc plugins. This is 
 *   usually a nested class with the name XXXGrpc.
 *    
 *   @see {@link <a href="https://github.com/grpc/grpc-java#code-generation">Java code generation</a>} 
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface GrpcRemotableService {
	/**
	 * This value should be the String "constant" used when creating the 
	 * IServiceLocation.  This value is usually derived from protobuf definitions.
	 */
	String serviceName();
	
	/**
	 * This value should be a class that takes one argument, which is likely a 
	 * io.grpc.Channel, and returns a class that derives from 
	 * io.grpc.stub.AbstractStub<T>.
	 */
	Class<?> grpcServiceClass();
}
