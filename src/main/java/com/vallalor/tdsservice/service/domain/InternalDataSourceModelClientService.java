/*
 * Wraps three blocking gRPC calls to an internal data source model service: fetching a model,
 * updating a drill path and updating a field, each addressed by a TDS file path. Every method
 * builds a protobuf request from its arguments and asks the injected method factory for a
 * callable. The factory gets the service name, a supplier of blocking stubs and a lambda that
 * invokes the matching RPC, and the callable is then run with the request. The only shared state
 * is the factory and the constant service name, so the methods can be called in any order.
 */
package com.vallalor.tdsservice.service.domain;

import com.google.protobuf.FieldMask;
import com.newrelic.api.agent.Trace;
import com.vallalor.datasourcemodel.internal.v1.InternalDataSourceModelServiceGrpc;
import com.vallalor.datasourcemodel.internal.v1.InternalDataSourceModelServiceGrpc.InternalDataSourceModelServiceBlockingStub;
import com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelRequest;
import com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse;
import com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathRequest;
import com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse;
import com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldRequest;
import com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse;
import com.vallalor.datasourcemodel.v1.fields.DataSourceFieldEditModel;
import com.vallalor.datasourcemodel.v1.fields.DrillPathEditModel;
import com.vallalor.grpc.methods.ChannelCacheGrpcMethodFactory;
import com.vallalor.tdsservice.grpc.utils.FieldNameValues;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Slf4j
class InternalDataSourceModelClientService {

    private final ChannelCacheGrpcMethodFactory methodFactory;

    /**
     * Passed as the net name to every createMethod call, so all three RPCs target the same
     * service.
     */
    public static final String TDS_INTERNAL_SERVICE_NAME = "tdsnativeservice";

    @Autowired
    public InternalDataSourceModelClientService(final ChannelCacheGrpcMethodFactory methodFactory) {
        this.methodFactory = methodFactory;
    }

    @Trace
    public InternalGetDataSourceModelResponse getDataSourceModel(final String filePath) {
        // Only the TDS file path is set; the response is whatever the blocking RPC returns for
        // that path.
        final InternalGetDataSourceModelRequest request = InternalGetDataSourceModelRequest.newBuilder().setTdsFilePath(filePath).build();
        // The request and response types are fixed by the lambda's parameter types, so this
        // callable only accepts an InternalGetDataSourceModelRequest.
        return methodFactory
                .createMethod(
                        /* netName */             TDS_INTERNAL_SERVICE_NAME,
                        /* clientSupplier */      InternalDataSourceModelServiceGrpc::newBlockingStub,
                        /* callerWithFixedArgs */ (InternalDataSourceModelServiceBlockingStub client, InternalGetDataSourceModelRequest grpcRequest) -> client.internalGetDataSourceModel(grpcRequest)
                )
                .call(request);
    }

    @Trace
    public InternalUpdateDrillPathResponse updateDrillPath(final String filePath, final String drillPathId, final DrillPathEditModel drillPathEditModel, final FieldMask updateMask) {
        // The drillPathId argument is sent in the drill path name field, alongside the edit model
        // and the mask that limits which of its parts apply.
        final InternalUpdateDrillPathRequest request = InternalUpdateDrillPathRequest.newBuilder()
                .setDrillPathName(drillPathId)
                .setDrillPathEditModel(drillPathEditModel)
                .setTdsFilePath(filePath)
                .setUpdateMask(updateMask)
                .build();
        return methodFactory
                .createMethod(
                        /* netName */             TDS_INTERNAL_SERVICE_NAME,
                        /* clientSupplier */      InternalDataSourceModelServiceGrpc::newBlockingStub,
                        /* callerWithFixedArgs */ (InternalDataSourceModelServiceBlockingStub client, InternalUpdateDrillPathRequest grpcRequest) -> client.internalUpdateDrillPath(grpcRequest)
                )
                .call(request);
    }

    /**
     * Same call pattern as the other methods; the only difference is how the field is named in the
     * request.
     */
    @Trace
    public InternalUpdateFieldResponse updateDataSourceField(final String filePath, final FieldNameValues fieldNames, final DataSourceFieldEditModel dataSourceFieldEditModel, final FieldMask updateMask) {
        InternalUpdateFieldRequest.Builder requestBuilder = InternalUpdateFieldRequest.newBuilder()
                .setFieldEditModel(dataSourceFieldEditModel)
                .setTdsFilePath(filePath)
                .setUpdateMask(updateMask);

        // Exactly one of the two name fields is set: a qualified name takes precedence, and the
        // fully qualified name is sent only when no qualified name is present.
        if (fieldNames.hasQualifiedName()) {
            requestBuilder.setFieldName(fieldNames.getQualifiedName());
        } else {
            requestBuilder.setFullyQualifiedFieldName(fieldNames.getFullyQualifiedName());
        }

        final InternalUpdateFieldRequest request = requestBuilder.build();

        return methodFactory
                .createMethod(
                        /* netName */ TDS_INTERNAL_SERVICE_NAME,
                        /* clientSupplier */ InternalDataSourceModelServiceGrpc::newBlockingStub,
                        /* callerWithFixedArgs */ (InternalDataSourceModelServiceBlockingStub client, InternalUpdateFieldRequest grpcRequest) -> client.internalUpdateField(grpcRequest)
                )
                .call(request);
    }
}
