/*
 * Converts between the internal published connection model and the query gateway protobuf types:
 * connection attributes go out to protobuf, and column metadata comes back as
 * PhysicalColumnMetadata. Each list is mapped element by element with streams, so an empty input
 * gives an empty result and order is kept. On the way back, protobuf defaults such as an empty
 * string, zero or an unrecognized enum are treated as unset and left off the builder.
 */
package com.vallalor.publishedconnection.clients.querygateway;

import com.vallalor.datacomposition.querygateway.v1.ColumnProtobuf;
import com.vallalor.datacomposition.querygateway.v1.ConnectionInfoProtobuf;
import com.vallalor.publishedconnection.model.ConnectionAttribute;
import com.vallalor.publishedconnection.model.metadata.FieldType;
import com.vallalor.publishedconnection.model.metadata.PhysicalColumnMetadata;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

/**
 * translates between the querygateway grpc clients object model and the internal published connection model
 */
@Component
public class QueryGatewayMetadataModelTranslator {
    public Collection<ConnectionInfoProtobuf.ConnectionAttribute> translateConnectionAttributesModelToProtobuf(Collection<ConnectionAttribute> model) {
        return model.stream().map(this::translateConnectionAttributeModelToProtobuf).collect(Collectors.toList());
    }

    private ConnectionInfoProtobuf.ConnectionAttribute translateConnectionAttributeModelToProtobuf(ConnectionAttribute model) {
        ConnectionInfoProtobuf.ConnectionAttribute.Builder builder = ConnectionInfoProtobuf.ConnectionAttribute.newBuilder();
        // The value goes into either the secured or the unsecured field, depending on the model's
        // secure flag, and the name is set in both cases.
        if (model.isSecure()) {
            builder.setSecuredValue(model.getAttributeValue());
        } else {
            builder.setUnsecuredValue(model.getAttributeValue());
        }
        builder.setAttributeName(model.getAttributeName());
        return builder.build();
    }

    public List<PhysicalColumnMetadata> translateColumnsProtobufToModel(List<ColumnProtobuf.Column> protobuf) {
        return protobuf.stream().map(this::translateColumnProtobufToModel).collect(Collectors.toList());
    }

    /**
     * Name, field type, uniqueness and primary-key flag are always copied, with the field type
     * built from the data type's enum number; the remaining fields are optional and checked one by
     * one below.
     */
    private PhysicalColumnMetadata translateColumnProtobufToModel(ColumnProtobuf.Column protobuf) {
        // fields with default protobuf values are ignored

        PhysicalColumnMetadata.Builder builder =
                PhysicalColumnMetadata.newBuilder()
                        .withName(protobuf.getName())
                        .withFieldType(new FieldType(protobuf.getDataType().getNumber()))
                        .withHasUniquenessConstraint(protobuf.getHasUniquenessConstraint())
                        .withIsPrimaryKey(protobuf.getPrimaryKey());

        if(!isDefaultProtobufValue(protobuf.getCollation())) {
            builder.withCollation(protobuf.getCollation());
        }

        if(!isDefaultProtobufValue(protobuf.getPrimaryKeyTableName())) {
            builder.withPrimaryKeyTableName(protobuf.getPrimaryKeyTableName());
        }

        if(!isDefaultProtobufValue(protobuf.getPrimaryKeyFieldName())) {
            builder.withPrimaryKeyFieldName(protobuf.getPrimaryKeyFieldName());
        }

        if(!isDefaultProtobufValue(protobuf.getConstraintName())) {
            builder.withConstraintName(protobuf.getConstraintName());
        }

        if(!isDefaultProtobufValue(protobuf.getCaption())) {
            builder.withCaption(protobuf.getCaption());
        }

        // getRemoteType() returns UNRECOGNIZED for a wire number the enum does not know, and such
        // values are skipped; every known value, including zero, is passed on as its raw number.
        if(protobuf.getRemoteType() != ColumnProtobuf.RemoteDataType.UNRECOGNIZED) {
            builder.withRemoteTypeByValue(protobuf.getRemoteTypeValue());
        }

        // Zero counts as absent for width and ordinal, so a column reporting ordinal 0 reaches the
        // model without an ordinal.
        if(!isDefaultProtobufValue(protobuf.getWidth())) {
            builder.withWidth(protobuf.getWidth());
        }

        if(!isDefaultProtobufValue(protobuf.getOrdinal())) {
            builder.withOrdinal(protobuf.getOrdinal());
        }

        if(protobuf.getAggType() != ColumnProtobuf.AggType.UNRECOGNIZED) {
            builder.withAggTypeByValue(protobuf.getAggTypeValue());
        }

        return builder.build();
    }

    private boolean isDefaultProtobufValue(int val) {
        return val == 0;
    }

    private boolean isDefaultProtobufValue(String val) {
        return "".equals(val);
    }
}
