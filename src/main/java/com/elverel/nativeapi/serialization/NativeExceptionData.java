package com.elverel.nativeapi.serialization;

import com.google.protobuf.ByteString;
import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExceptions;
import com.elverel.nativeapi.error.ErrorInfo;
import com.elverel.nativeapi.error.IErrorInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Used to contain data that can be transferred via an exception.
 */
public final class NativeExceptionData implements INativeExceptionData
{
    private final List<String> m_exceptionMessages;
    private final List<ByteString> m_binaryPayload;
    private final IErrorInfo m_errorInfo;
    private final String m_payload;

    /**
     * The lists are stored as given, without copying.
     */
    private NativeExceptionData(String payload, List<String> exceptionMessages, List<ByteString> binaryPayload, IErrorInfo errorInfo)
    {
        m_payload = payload;
        m_exceptionMessages = exceptionMessages;
        m_binaryPayload = binaryPayload;
        m_errorInfo = errorInfo;
    }

    /**
     * Returns the list of exception messages.
     */
    @Override
    public List<String> getExceptionMessages()
    {
        return m_exceptionMessages;
    }

    /**
     * An arbitrary payload that can be used to convey additional exception data.
     */
    @Override
    public String getExceptionPayload()
    {
        return m_payload;
    }

    /**
     * An arbitrary binary payload that can be used to convey additional exception data.
     */
    @Override
    public List<ByteString> getExceptionBinaryPayload()
    {
        return m_binaryPayload;
    }

    /**
     * Gets the error info
     */
    @Override
    public IErrorInfo getErrorInfo()
    {
        return m_errorInfo;
    }

    /**
     * Factory for a new {@code NativeExceptionData.Builder}
     */
    public static Builder newBuilder()
    {
        return new Builder();
    }

    /**
     * Builder used to construct a {@code NativeExceptionData}.
     */
    public static final class Builder
    {
        /**
         * One shared instance with no fields set serves every builder whose error info is never
         * set.
         */
        private static final IErrorInfo S_DEFAULT_ERROR_INFO = ErrorInfo.newBuilder().build();

        private String m_payload = "";
        private final List<String> m_exceptionMessages = new ArrayList<>();
        private final List<ByteString> m_binaryPayload = new ArrayList<>();
        /**
         * This is never null, because setErrorInfo rejects null.
         */
        private IErrorInfo m_errorInfo = S_DEFAULT_ERROR_INFO;

        private Builder()
        {
        }

        /**
         * Adds an additional message to the list of messages that will be
         * provided to callers of the produced exception.
         *
         * @return this {@code Builder}
         */
        public Builder addMessage(String message)
        {
            // A null message throws NullPointerException.
            m_exceptionMessages.add(Objects.requireNonNull(message));
            return this;
        }

        /**
         * Sets the arbitrary payload string that the exception can convey additional
         * data to callers. If not provided, the empty string will be assumed.
         *
         * @return this {@code Builder}
         */
        public Builder setPayload(String payload)
        {
            m_payload = Objects.requireNonNull(payload);
            return this;
        }

        /**
         * Adds an arbitrary binary payload that the exception can convey additional
         * data to callers.
         *
         * @return this {@code Builder}
         */
        public Builder addBinaryPayload(ByteString binaryPayload)
        {
            m_binaryPayload.add(Objects.requireNonNull(binaryPayload));
            return this;
        }

        /**
         * Sets the error info that adheres to the error model.
         *
         * @return this {@code Builder}
         */
        public Builder setErrorInfo(IErrorInfo errorInfo)
        {
            m_errorInfo = Objects.requireNonNull(errorInfo);
            return this;
        }

        /**
         * Builds a {@code NativeExceptionData} with the state of this builder.
         * @return the exception data
         */
        public INativeExceptionData build()
        {
            // The builder's own lists are passed in, so adding to this builder after build() also
            // changes the data already built.
            return new NativeExceptionData(m_payload, m_exceptionMessages, m_binaryPayload, m_errorInfo);
        }
    }

    /**
     * Protobuf string getters return "" when a field is unset, so setPayload never receives null
     * here.
     */
    static Builder newBuilder(VizqlWorkerExceptions.TableauException proto){
        Builder builder = newBuilder();
        for(String msg : proto.getMessagesList()){
            builder.addMessage(msg);
        }
        builder.setPayload(proto.getPayload());
        for(ByteString binaryPayload : proto.getBinaryPayloadList()){
            builder.addBinaryPayload(binaryPayload);
        }

        // Without an error info field, the shared empty default stays in place.
        if(proto.hasErrorInfo()){
            builder.setErrorInfo(ErrorInfo.newBuilder(proto.getErrorInfo()).build());
        }
        return builder;
    }
}
