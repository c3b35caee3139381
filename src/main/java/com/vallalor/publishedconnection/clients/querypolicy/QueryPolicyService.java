/*
 * Declares the policy resolution client as a gRPC-backed service, with annotations naming the
 * remote service, the request, and the static converters that map between Java arguments and
 * protobuf messages. A call builds a ResolveTablePolicyRequest from the two ids, and the
 * response's query fragment is converted into a template query.
 */
package com.vallalor.publishedconnection.clients.querypolicy;

import com.vallalor.datacomposition.queryresolution.api.converters.protobuf.Converters;
import com.vallalor.datacomposition.queryresolution.api.model.Query;
import com.vallalor.datacomposition.queryresolution.api.model.template.Template;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;
import com.vallalor.querypolicy.v1.QueryPolicyResolverServiceGrpc;
import com.vallalor.querypolicy.v1.QueryPolicyResolverServiceProtobuf;

@GrpcRemotableService(serviceName = "query_policy_service",
    grpcServiceClass = QueryPolicyResolverServiceGrpc.class)
public interface QueryPolicyService {
  /**
   * The converter names are looked up as the static methods below, so renaming either method means
   * changing these strings too.
   */
  @GrpcRemotableMethod(
      requestName = "resolveTablePolicy",
      requestConverterFunctionName = "translateResolveTablePolicyRequest",
      responseConverterFunctionName = "translateResolveTablePolicyResponse")
  Query<Template> resolveTablePolicy(String policyLuid, String tableLuid);

  static Query<Template> translateResolveTablePolicyResponse(QueryPolicyResolverServiceProtobuf.ResolveTablePolicyResponse response) {
    return Converters.convertTemplate(response.getQueryFragment());
  }

  /**
   * The policy id goes into the queryable resource id field and the table id into the table id
   * field; protobuf builder setters reject null, so both ids must be non-null.
   */
  static QueryPolicyResolverServiceProtobuf.ResolveTablePolicyRequest translateResolveTablePolicyRequest(String policyLuid, String tableLuid) {
    return QueryPolicyResolverServiceProtobuf.ResolveTablePolicyRequest.newBuilder()
        .setTableIdentifier(QueryPolicyResolverServiceProtobuf.PolicyTableIdentifier.newBuilder()
            .setQueryableResourceId(policyLuid)
            .setTableId(tableLuid)
            .build())
        .build();
  }
}
