/*
 * Builds query gateway describe-columns requests for a physical resource, with one overload per
 * resource kind. Both overloads copy the session and connection ids from the ConnectionInfo, then
 * set either the table's qualified name or the custom SQL text as the request's resource.
 */
package com.vallalor.publishedconnection.clients.querygateway;

import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.DescribeColumnsWithSessionRequest;
import com.vallalor.publishedconnection.functions.PhysicalResourceFunction;
import com.vallalor.publishedconnection.model.ConnectionInfo;
import com.vallalor.publishedconnection.model.CustomSql;
import com.vallalor.publishedconnection.model.TablePhysicalIdentifier;

import org.springframework.stereotype.Component;

@Component
public class MetadataRequestGenerator implements PhysicalResourceFunction<ConnectionInfo, DescribeColumnsWithSessionRequest> {
    @Override
    public DescribeColumnsWithSessionRequest apply(TablePhysicalIdentifier physicalIdentifier, ConnectionInfo connectionInfo) {
        return DescribeColumnsWithSessionRequest.newBuilder()
                .setSessionId(connectionInfo.getSessionId())
                .setConnectionId(connectionInfo.getConnectionId())
                .setTable(physicalIdentifier.getQualifiedName())
                .build();
    }

    @Override
    public DescribeColumnsWithSessionRequest apply(CustomSql customSql, ConnectionInfo connectionInfo) {

        return DescribeColumnsWithSessionRequest.newBuilder()
                .setSessionId(connectionInfo.getSessionId())
                .setConnectionId(connectionInfo.getConnectionId())
                .setCustomSql(customSql.getQuery())
                .build();
    }
}
