package com.vallalor.grpc.clientbuilder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the field of the request message that a parameter of a {@link GrpcRemotableMethod} sets.
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface GrpcRemotableParam {
    /**
     * The protobuf field name, e.g. "site_luid".
     */
    String value();
}
