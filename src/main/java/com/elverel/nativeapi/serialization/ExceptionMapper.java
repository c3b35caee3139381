/*
 * Turns VizqlWorker exceptions carried over gRPC into Java RuntimeExceptions. The byte-array,
 * ByteString and gRPC-trailer entry points each get a parsed VizqlWorkerException and pass it to
 * one dispatcher, which picks the mapper for whichever exception case the message holds.
 */
package com.elverel.nativeapi.serialization;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExceptions;
import com.elverel.nativeapi.exceptions.TableauException;

import io.grpc.Metadata;
import io.grpc.StatusRuntimeException;
import io.grpc.protobuf.ProtoUtils;

import java.lang.reflect.Constructor;

/**
 * Maps serialized VizqlWorker exceptions into Java exceptions.
 */
public final class ExceptionMapper
{
    public static RuntimeException mapStatusRuntimeException(StatusRuntimeException sre)
    {
        // The "-bin" suffix marks a binary trailer, and the proto marshaller decodes its bytes
        // straight into a VizqlWorkerException.
        Metadata.Key<VizqlWorkerExceptions.VizqlWorkerException> key = Metadata.Key.of(
                "grpc-status-details-bin",
                ProtoUtils.metadataMarshaller(VizqlWorkerExceptions.VizqlWorkerException.getDefaultInstance())
        );
        VizqlWorkerExceptions.VizqlWorkerException statusProto = sre.getTrailers()
                .get(key);
        // Without that trailer the caller gets back the original gRPC exception unchanged.
        if (statusProto == null)
        {
            return sre;
        }
        return mapVizqlWorkerException(statusProto);
    }

    public static RuntimeException mapVizqlWorkerException(VizqlWorkerExceptions.VizqlWorkerException proto)
    {
        // Dispatch on which case of the worker-exception oneof is set.
        switch (proto.getWorkerExceptionCase())
        {
            case STD_EXCEPTION:return mapStdException(proto.getStdException());
            case TABLEAU_EXCEPTION:return mapTableauException(proto.getTableauException());
        }
        // Reached when no case is set, so callers of any overload must handle a null result.
        return null;
    }

    public static RuntimeException mapVizqlWorkerException(byte[] proto)
    {
        try{
            VizqlWorkerExceptions.VizqlWorkerException statusProto = VizqlWorkerExceptions.VizqlWorkerException.parseFrom(proto);
            return mapVizqlWorkerException(statusProto);
        }
        catch (InvalidProtocolBufferException e)
        {
            // Bytes that fail to parse also give null rather than an exception.
            return null;
        }
    }

    public static RuntimeException mapVizqlWorkerException(ByteString proto)
    {
        try{
            VizqlWorkerExceptions.VizqlWorkerException statusProto = VizqlWorkerExceptions.VizqlWorkerException.parseFrom(proto);
            return mapVizqlWorkerException(statusProto);
        }
        catch (InvalidProtocolBufferException e)
        {
            return null;
        }
    }

    /**
     * Maps a protobuf TableauException to a corresponding TableauException
     */
    public static TableauException mapTableauException(VizqlWorkerExceptions.TableauException proto)
    {
        // Messages, payload, binary payloads and, when present, error info are copied from the
        // proto.
        INativeExceptionData nativeExceptionData = NativeExceptionData.newBuilder(proto).build();

        // Transform the string type name into a class type and create an instance using reflection
        try
        {
            // A type of "X" resolves to com.elverel.nativeapi.exceptions.X, which needs a public
            // constructor taking INativeExceptionData.
            String className = "com.elverel.nativeapi.exceptions." + proto.getType();
            Class<?> classDefinition = Class.forName(className);
            Constructor<?> ctor = classDefinition.getConstructor(INativeExceptionData.class);
            // A missing class or constructor, or a class that is not a TableauException, ends in
            // the catch below.
            return (TableauException) ctor.newInstance(nativeExceptionData);
        }
        catch (Throwable t)
        {
            // Default to returning a TableauException if any exceptions occurred during reflection
            return new TableauException(nativeExceptionData);
        }
    }

    public static RuntimeException mapStdException(VizqlWorkerExceptions.StdException e){
        // Only the what() text is kept.
        return new RuntimeException(e.getWhat());
    }
}
