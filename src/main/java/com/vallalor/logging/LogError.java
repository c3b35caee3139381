/*
 * Describes an error for logging and renders it as JSON. A LogError is filled only through its
 * Builder, whose with* methods write straight into one instance that build hands back. toJson
 * serializes that instance with Jackson, reading the four fields through their public getters.
 */
package com.vallalor.logging;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogError {

    /**
     * Each constant carries a description string that getDesc returns; for AUTH_ERROR that string
     * differs from the constant name.
     */
    public enum Errors {
        UNKNOWN_ERROR("UNKNOWN_ERROR"),
        AUTH_ERROR("AUTHENTICATION_ERROR");

        private String des;

        private Errors(String des) {
            this.des = des;
        }

        public String getDesc() {
            return this.des;
        }

    }
    private String errMessage;
    private String errCode;
    /**
     * Stays 0 unless withHttpErrCode is called.
     */
    private int httpErrorCode;
    private String stackTrace;

    public String getErrMessage() { return errMessage; }
    public String getErrCode() { return errCode; }
    public int getHttpErrorCode() { return httpErrorCode; }
    public String getStackTrace() { return stackTrace; }

    @JsonIgnore
    public String toJson() {
        ObjectMapper mapper = new ObjectMapper();
        try {
            // A new ObjectMapper is made on each call, and any JsonProcessingException yields an
            // empty string, so callers must accept "" in place of JSON.
            return mapper.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            return "";
        }
    }

    public static class Builder {
        /**
         * build returns this same object, not a copy, so with* calls made after build still change
         * the LogError already handed out.
         */
        private LogError logErr = new LogError();

        public LogError build() {
            return logErr;
        }

        public Builder withErrMessage(String msg) {
            logErr.errMessage = msg;
            return this;
        }

        public Builder withErrCode(String errCode) {
            logErr.errCode = errCode;
            return this;
        }

        public Builder withHttpErrCode(int code) {
            logErr.httpErrorCode = code;
            return this;
        }

        public Builder withStackTrace(RuntimeException e) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            // Prints the exception's full trace, including any causes, into the in-memory writer
            // so it can be kept as one string.
            e.printStackTrace(pw);
            logErr.stackTrace = sw.toString();
            return this;
        }
    }
}
