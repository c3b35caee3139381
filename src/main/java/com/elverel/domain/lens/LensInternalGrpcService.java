/*
 * Serves one gRPC call that deletes a row of the lenses table by id through the shared JDBC
 * template. The update count decides the reply: no affected row ends the call with NOT_FOUND,
 * otherwise it sends one empty message and completes. Any exception is turned into an error status
 * by the status factory, tagged with the method name.
 */
package com.elverel.domain.lens;

import com.google.protobuf.Empty;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.nlp.lens.internalservice.DeleteLensRequest;
import com.vallalor.nlp.lens.internalservice.LensInternalServiceGrpc;
import com.elverel.core.grpc.SharedService;

import io.grpc.Status;
import io.grpc.stub.StreamObserver;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * The lens internal service ("nlp") on the shared server: deletes a lens of the server repository
 * (table lenses) for the lens service.
 */
@SharedService
@Component
public class LensInternalGrpcService extends LensInternalServiceGrpc.LensInternalServiceImplBase {
    private final StatusServerFactory m_statusServerFactory = new StatusServerFactory("monolith_grpc");
    private final NamedParameterJdbcTemplate m_jdbc;

    public LensInternalGrpcService(NamedParameterJdbcTemplate jdbc) {
        m_jdbc = jdbc;
    }

    /**
     * NOT_FOUND when there is no such lens.
     */
    @Override
    public void deleteLens(DeleteLensRequest request, StreamObserver<Empty> responseObserver) {
        try {
            // update returns the number of deleted rows, and the WHERE matches only on id, so 0
            // means no lens has that id and the call ends with NOT_FOUND instead of a reply.
            if (m_jdbc.update("DELETE FROM lenses WHERE id = :id", new MapSqlParameterSource("id", request.getId())) == 0) {
                responseObserver.onError(Status.NOT_FOUND.withDescription("no lens " + request.getId()).asRuntimeException());
                return;
            }
            responseObserver.onNext(Empty.getDefaultInstance());
            responseObserver.onCompleted();
        } catch (Exception e) {
            // Database and other failures end the call with the exception the factory builds,
            // which carries the method name "deleteLens".
            responseObserver.onError(m_statusServerFactory.getProtoException("deleteLens", e));
        }
    }
}
