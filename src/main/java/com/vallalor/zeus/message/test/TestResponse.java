/*
 * Defines a SingularResponse that carries a TestRecord. The nested Builder starts from an existing
 * response, from one record, or from errors, and its construct step passes the builder to the
 * protected constructor. TestRecord has no fields, and its buildValidationState adds no
 * conditions.
 */
package com.vallalor.zeus.message.test;

import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.message.Response;
import com.vallalor.zeus.message.SingularResponse;
import com.vallalor.zeus.old.common.validation.ValidationState;

/**
 * @see com.vallalor.zeus.message.SingularResponse
 */
public class TestResponse
    extends SingularResponse<TestResponse.TestRecord>
{

    private static final long serialVersionUID = 1L;

    public static final class Builder extends SingularResponse.Builder<TestRecord, TestResponse, TestResponse.Builder>
    {
        public Builder(TestResponse response)
        {
            super(response);
        }

        public Builder(TestRecord record)
        {
            super(record);
        }

        /**
         * The varargs form also accepts zero errors; the array is passed unchanged to the base
         * builder.
         */
        public Builder(ZeusError... errors)
        {
            super(errors);
        }

        @Override
        protected TestResponse construct()
        {
            return new TestResponse(this);
        }
    }

    /**
     * Do not remove this constructor.  It provides support for deserialization.
     */
    protected TestResponse() {}

    /**
     * Reached through Builder.construct, since it is protected and takes the builder; all copying
     * is left to the SingularResponse constructor.
     */
    protected TestResponse(TestResponse.Builder builder)
    {
        super(builder);
    }

    public static final class TestRecord extends Response.Record
    {
        private static final long serialVersionUID = 1L;

        /**
         * @see com.vallalor.zeus.message.Response.Record#buildValidationState()
         */
        @Override
        public ValidationState buildValidationState()
        {
            return ValidationState.forObj(this);
        }
    }
}
