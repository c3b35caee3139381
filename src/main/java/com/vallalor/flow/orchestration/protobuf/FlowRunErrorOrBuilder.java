/*
 * Read-only view of an error record that both the built message and its builder satisfy, so
 * callers can read error details from either. Each text field comes as a String and as its
 * ByteString form; the repeated parameter list has list, count and indexed access; the two codes
 * are plain ints.
 */
package com.vallalor.flow.orchestration.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface FlowRunErrorOrBuilder extends MessageOrBuilder {
   String getErrorType();

   /**
    * Same value as getErrorType(), as UTF-8 bytes.
    */
   ByteString getErrorTypeBytes();

   String getErrorMessage();

   ByteString getErrorMessageBytes();

   String getErrorConnectionId();

   ByteString getErrorConnectionIdBytes();

   String getErrorConnectionName();

   ByteString getErrorConnectionNameBytes();

   String getErrorNodeId();

   ByteString getErrorNodeIdBytes();

   String getErrorNodeName();

   ByteString getErrorNodeNameBytes();

   String getErrorExceptionClass();

   ByteString getErrorExceptionClassBytes();

   String getErrorStackTrace();

   ByteString getErrorStackTraceBytes();

   List<String> getErrorMessageParamsList();

   int getErrorMessageParamsCount();

   /**
    * Valid indices run from 0 up to getErrorMessageParamsCount() minus one.
    */
   String getErrorMessageParams(int index);

   ByteString getErrorMessageParamsBytes(int index);

   String getErrorSource();

   ByteString getErrorSourceBytes();

   int getStatusCode();

   int getErrorCode();
}
