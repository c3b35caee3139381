/*
 * Exposes five queryable-resource resolver RPCs over gRPC and forwards each one to the matching
 * QueryableResourceResolverController method. The five RPCs resolve a table, get connection
 * attributes, list tables, list columns and get security claims. Each RPC fetches a controller
 * from the ObjectFactory, populates thread context from the request through
 * ThreadContextPopulatorFactory, and then lets the ControllerExecutor run the bound method with
 * the request and the response observer. All five share the executor and the context factory. Only
 * the controller method reference and the operation name differ between them, and each operation
 * name equals its RPC method name.
 */
package com.vallalor.publishedconnection.grpc;

import com.vallalor.datacomposition.grpc.ControllerExecutor;
import com.vallalor.datacomposition.grpc.ControllerExecutorParams;
import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceGrpc;
import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceOuterClass;
import com.vallalor.publishedconnection.controllers.queryableresourceresolver.QueryableResourceResolverController;

import io.grpc.stub.StreamObserver;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class QueryableResourceResolverV1GrpcService extends QueryableResourceResolverServiceGrpc.QueryableResourceResolverServiceImplBase {

    private final ControllerExecutor executor;
    private final ThreadContextPopulatorFactory threadContextPopulatorFactory;
    /**
     * Yields the controller used by a single call; no controller is kept across calls.
     */
    private final ObjectFactory<QueryableResourceResolverController> controllerFactory;

    /**
     * Spring injects all three collaborators, and none of them is replaced after construction.
     */
    @Autowired
    public QueryableResourceResolverV1GrpcService(final ControllerExecutor executor,
                                                  final ThreadContextPopulatorFactory threadContextPopulatorFactory,
                                                  final ObjectFactory<QueryableResourceResolverController> controllerFactory) {
        this.executor = executor;
        this.threadContextPopulatorFactory = threadContextPopulatorFactory;
        this.controllerFactory = controllerFactory;
    }

    @Override
    public void resolveTable(final QueryableResourceResolverServiceOuterClass.ResolveTableRequest request, final StreamObserver<QueryableResourceResolverServiceOuterClass.ResolveTableResponse> responseObserver) {
        final QueryableResourceResolverController controller = this.controllerFactory.getObject();
        // Reads the actor carried in the request, so request-scoped values such as session and
        // site are set before the executor is invoked.
        this.threadContextPopulatorFactory.createFrom(request).populate();
        this.executor.executeControllerMethod(ControllerExecutorParams.buildFromFunction(controller::resolveTable)
                .withOperationName("resolveTable").withRequest(request).withResponseObserver(responseObserver).build());
    }

    @Override
    public void getConnectionAttributes(final QueryableResourceResolverServiceOuterClass.GetConnectionAttributesRequest request, final StreamObserver<QueryableResourceResolverServiceOuterClass.GetConnectionAttributesResponse> responseObserver) {
        final QueryableResourceResolverController controller = this.controllerFactory.getObject();
        // Context is populated even when the request carries no actor; in that case only the
        // request id is set.
        this.threadContextPopulatorFactory.createFrom(request).populate();
        this.executor.executeControllerMethod(ControllerExecutorParams.buildFromFunction(controller::getConnectionAttributes)
                .withOperationName("getConnectionAttributes").withRequest(request).withResponseObserver(responseObserver).build());
    }

    @Override
    public void listTables(final QueryableResourceResolverServiceOuterClass.ListTablesRequest request, final StreamObserver<QueryableResourceResolverServiceOuterClass.ListTablesResponse> responseObserver) {
        final QueryableResourceResolverController controller = this.controllerFactory.getObject();
        this.threadContextPopulatorFactory.createFrom(request).populate();
        // Renaming the RPC does not change this string, so it must be updated by hand to stay
        // equal to the method name.
        this.executor.executeControllerMethod(ControllerExecutorParams.buildFromFunction(controller::listTables)
                .withOperationName("listTables").withRequest(request).withResponseObserver(responseObserver).build());
    }

    @Override
    public void listColumns(final QueryableResourceResolverServiceOuterClass.ListColumnsRequest request, final StreamObserver<QueryableResourceResolverServiceOuterClass.ListColumnsResponse> responseObserver) {
        final QueryableResourceResolverController controller = this.controllerFactory.getObject();
        this.threadContextPopulatorFactory.createFrom(request).populate();
        this.executor.executeControllerMethod(ControllerExecutorParams.buildFromFunction(controller::listColumns)
                .withOperationName("listColumns").withRequest(request).withResponseObserver(responseObserver).build());
    }

    @Override
    public void getSecurityClaims(final QueryableResourceResolverServiceOuterClass.GetSecurityClaimsRequest request, final StreamObserver<QueryableResourceResolverServiceOuterClass.GetSecurityClaimsResponse> responseObserver) {
        final QueryableResourceResolverController controller = this.controllerFactory.getObject();
        this.threadContextPopulatorFactory.createFrom(request).populate();
        // The response observer is passed straight to the executor and is not completed here.
        this.executor.executeControllerMethod(ControllerExecutorParams.buildFromFunction(controller::getSecurityClaims)
                .withOperationName("getSecurityClaims").withRequest(request).withResponseObserver(responseObserver).build());
    }
}
