/*
 * Defines the reply to a user lookup as a SingularResponse carrying one User. Its Builder can
 * start from an existing response, from a User, or from any number of ZeusError values. The
 * construct step passes the builder to the protected constructor, which defers to the superclass,
 * and the no-argument constructor serves deserialization.
 */
package com.vallalor.zeus.message.user;

import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.domain.user.User;
import com.vallalor.zeus.message.SingularResponse;

/**
 * @see com.vallalor.zeus.message.SingularResponse
 */
public class GetUserResponse
    extends SingularResponse<User>
{
    private static final long serialVersionUID = 1L;

    public static final class Builder extends SingularResponse.Builder<User, GetUserResponse, GetUserResponse.Builder>
    {
        public Builder(GetUserResponse response)
        {
            super(response);
        }

        public Builder(User Record)
        {
            super(Record);
        }

        public Builder(ZeusError... errors)
        {
            super(errors);
        }

        @Override
        protected GetUserResponse construct()
        {
            return new GetUserResponse(this);
        }
    }

    /**
     * Do not remove this constructor.  It provides support for deserialization.
     */
    protected GetUserResponse() {}

    protected GetUserResponse(GetUserResponse.Builder builder)
    {
        super(builder);
    }
}
