package com.vallalor.grpc.methods;

import java.util.function.Function;

/**
 * A gRPC method bound to its stub, called with a request and returning the response.
 */
public class GrpcMethodFunction<TReq, TRes> extends NamedGrpcMethod {
    private final Function<TReq, TRes> m_call;

    public GrpcMethodFunction(NamedGrpcMethod namedMethod, Function<TReq, TRes> call) {
        super(namedMethod);
        m_call = call;
    }

    public TRes call(TReq request) {
        return m_call.apply(request);
    }

    /**
     * @param responseTransform applied to every response; it must return a value of the response type
     * @return a method that returns the transformed responses
     */
    @SuppressWarnings("unchecked")
    public GrpcMethodFunction<TReq, TRes> withResponseTransform(Function<Object, ?> responseTransform) {
        return new GrpcMethodFunction<>(this, request -> (TRes) responseTransform.apply(m_call.apply(request)));
    }
}
