/*
 * Maps each supported protobuf request type to a function that extracts the request's luid as its
 * resource id. The constructor fills the map once, and resolve looks up the request's exact
 * runtime class and applies the matching function.
 */
package com.vallalor.querypolicy.application.dispatching;

import com.vallalor.querypolicy.requestpipeline.dispatching.ResourceIdResolver;
import com.vallalor.querypolicy.requestpipeline.exceptions.RequestDispatchException;
import com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf;
import com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class QueryPolicyServiceResourceIdResolver<TRequest> implements ResourceIdResolver<TRequest> {

    /**
     * Keyed by exact class, this holds four entries after construction and is only read after
     * that.
     */
    private final Map<Class<?>, Function<Object, String>> requestMap = new HashMap<>();

    public QueryPolicyServiceResourceIdResolver() {
        populateMap();
    }

    @Override
    @SuppressWarnings("unchecked")
    public String resolve(TRequest request) {
        // The lookup uses getClass, so only exact registered types match; any other type throws
        // RequestDispatchException naming its simple class name.
        Class<TRequest> requestType = (Class<TRequest>)request.getClass();
        Function<Object, String> resolver = requestMap.get(requestType);
        if (resolver == null) {
            throw new RequestDispatchException(String.format("Couldn't find resourceId resolver for request type [%s].", requestType.getSimpleName()));
        }
        return resolver.apply(request);
    }

    private void populateMap() {
        // Create requests carry the luid inside the nested collection, and the other three expose
        // it directly.
        putItem(QueryPolicyServiceProtobuf.CreatePolicyCollectionRequest.class, t -> t.getQueryPolicyCollection().getLuid());
        putItem(QueryPolicyServiceProtobuf.DeleteQueryPolicyCollectionRequest.class, t -> t.getLuid());
        putItem(ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionRequest.class, t -> t.getLuid());
        putItem(QueryPolicyServiceProtobuf.GetPolicyCollectionRequest.class, t -> t.getLuid());
    }

    @SuppressWarnings("unchecked")
    private <T> void putItem(Class<T> requestType, Function<T, String> resolver) {
        // The widening cast holds because resolve only passes a function objects whose class is
        // that function's key.
        requestMap.put(requestType, (Function<Object, String>) resolver);
    }
}
