package com.elverel.nativeapi.serialization;

import com.google.protobuf.ByteString;
import com.elverel.nativeapi.error.IErrorInfo;

import java.util.List;

/**
 * Used to contain data that can be transferred via an exception.
 */
public interface INativeExceptionData
{
    /**
     * NativeExceptionData returns its lists directly, and its payload defaults to the empty
     * string.
     */
    List<String> getExceptionMessages();
    String getExceptionPayload();
    List<ByteString> getExceptionBinaryPayload();

    IErrorInfo getErrorInfo();
}
