/*
 * Fetches the connection details that the Extract Service holds for one published connection
 * revision and turns them into the local Connection model. The protobuf translator first turns the
 * revision into an extractable resource object, which is sent in a getExtractInfo request. The
 * attributes in the reply are then copied one by one into a ConnectionImpl. The object ID sent in
 * the request is reused to name the resulting connection.
 */
package com.vallalor.publishedconnection.clients.extract;

import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractableResourceObject;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoRequest;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoResponse;
import com.vallalor.publishedconnection.model.Connection;
import com.vallalor.publishedconnection.model.ConnectionAttributeImpl;
import com.vallalor.publishedconnection.model.ConnectionImpl;
import com.vallalor.publishedconnection.model.PublishedConnection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ExtractConnectionRetrieverGrpcBased implements ExtractConnectionRetriever {
    private final Logger logger = LoggerFactory.getLogger(getClass());
    private final ExtractServiceV2GrpcService grpcClient;
    private final ExtractServiceProtobufTranslator protobufTranslator;

    public ExtractConnectionRetrieverGrpcBased(ExtractServiceV2GrpcService grpcClient,
            ExtractServiceProtobufTranslator protobufTranslator) {
        this.grpcClient = grpcClient;
        this.protobufTranslator = protobufTranslator;
    }

    @Override
    public Connection getExtractConnection(PublishedConnection pconn) {
        // The object ID set here is revision-level, so the same revision yields the same ID for
        // both the request and the connection name built below.
        ExtractableResourceObject extractObjectProto = protobufTranslator.toExtractObjectProtobuf(pconn);
        GetExtractInfoRequest request = GetExtractInfoRequest.newBuilder().setObject(extractObjectProto).build();
        logger.info("Getting extract connection: {}", request);
        GetExtractInfoResponse response = grpcClient.getExtractInfo(request);
        Connection conn = translateFromProto(response.getConnection(), extractObjectProto.getObjectId());
        logger.info("Retrieved extract connection: {}", conn);
        return conn;
    }

    private Connection translateFromProto(com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.Connection
            connProtoBuf, String extractObjectId) {
        ConnectionImpl.Builder modelConnBuilder = ConnectionImpl.newBuilder();
        // A revision-level object ID such as "p/r" (pconn LUID, slash, revision LUID) gives the
        // name "extract/p/r".
        modelConnBuilder.withConnectionName("extract/" + extractObjectId);
        connProtoBuf.getConnectionAttributesList().forEach(protoAttr -> {
            ConnectionAttributeImpl.Builder modelAttrBuilder = ConnectionAttributeImpl.newBuilder();
            modelAttrBuilder.setName(protoAttr.getAttributeName());
            // The proto oneof decides whether the value is marked secure. An attribute with
            // neither value set throws, which aborts the whole translation, so no partly built
            // connection is returned.
            switch(protoAttr.getAttributeValueCase()) {
                case SECURED_VALUE:
                    modelAttrBuilder.setValue(protoAttr.getSecuredValue());
                    modelAttrBuilder.setHasSecureValue(true);
                    break;
                case UNSECURED_VALUE:
                    modelAttrBuilder.setValue(protoAttr.getUnsecuredValue());
                    modelAttrBuilder.setHasSecureValue(false);
                    break;
                case ATTRIBUTEVALUE_NOT_SET:
                    throw new IllegalStateException("attribute value case not set");
            }
            // Attributes are added in the order the response lists them.
            modelConnBuilder.addConnectionAttribute(modelAttrBuilder.build());
        });

        return modelConnBuilder.build();
    }
}
