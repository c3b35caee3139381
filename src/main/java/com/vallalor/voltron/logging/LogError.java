/*
 * Holds the fields of an error report (id, message, code, HTTP status and stack trace) and turns
 * them into JSON through the shared writer from Json. Instances are filled only through the nested
 * Builder, which writes straight into a single LogError it creates up front. The class itself
 * exposes only getters.
 */
package com.vallalor.voltron.logging;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.vallalor.voltron.datastore.Json;

public class LogError
{
    /**
     * Each constant carries a description string that getDesc returns, and for AUTH_ERROR that
     * string differs from the constant name.
     */
    public static enum Errors
    {
    	UNKNOWN_ERROR("UNKNOWN_ERROR"),
		AUTH_ERROR("AUTHENTICATION_ERROR"),
		QUERY_PARSE_ERROR("QUERY_PARSE_ERROR"),
		UNKNOWN_FIELD_ERROR("UNKNOWN_FIELD_ERROR"),
		TYPE_MISMATCH_ERROR("TYPE_MISMATCH_ERROR"),
		INDEX_MAX_RESULT_WINDOW_ERROR("INDEX_MAX_RESULT_WINDOW_ERROR"),
		CONFLICT_ERROR("CONFLICT_ERROR");

		private String des;

		private Errors(String des)
		{
			this.des = des;
		}

		public String getDesc()
		{
			return this.des;
		}
    }

    private String errId;
    private String errMessage;
    private String errCode;
    private int httpErrorCode;
    private String stackTrace;

    public String getErrId()
    {
        return errId;
    }

    public String getErrMessage()
    {
        return errMessage;
    }

    public String getErrCode()
    {
        return errCode;
    }

    public int getHttpErrorCode()
    {
        return httpErrorCode;
    }

    public String getStackTrace()
    {
        return stackTrace;
    }

    /**
     * Serialization failures are swallowed and yield an empty string, so callers get no exception
     * and must treat an empty result as a failed conversion.
     */
    @JsonIgnore
    public String toJson()
    {
        try
        {
            return Json.writer().writeValueAsString(this);
        }
        catch( JsonProcessingException e )
        {
            return "";
        }
    }

    public static class Builder
    {
        private LogError logErr;

        public Builder()
        {
            this.logErr = new LogError();
        }

        /**
         * Returns the same instance each time, so any with call made after build still changes the
         * object already handed out.
         */
        public LogError build()
        {
            return logErr;
        }

        public Builder withErrId( String errId )
        {
            logErr.errId = errId;
            return this;
        }

        public Builder withErrMessage( String msg )
        {
            logErr.errMessage = msg;
            return this;
        }

        public Builder withErrCode( String errCode )
        {
            logErr.errCode = errCode;
            return this;
        }

        public Builder withHttpErrCode( int code )
        {
            logErr.httpErrorCode = code;
            return this;
        }

        /**
         * Captures the full printStackTrace output of the throwable, causes included, as text; a
         * null throwable raises NullPointerException.
         */
        public Builder withStackTrace( Throwable throwable )
        {
            java.io.StringWriter trace = new java.io.StringWriter();
            throwable.printStackTrace( new java.io.PrintWriter( trace ) );
            logErr.stackTrace = trace.toString();
            return this;
        }
    }
}
