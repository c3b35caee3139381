/*
 * Defines the reply to a user creation as a SingularResponse carrying one User. Its Builder can
 * start from an existing response, from a User, or from any number of ZeusError values. Its
 * construct step passes the builder to the protected constructor, which hands it to the
 * superclass, and the no-argument constructor serves deserialization.
 */
package com.vallalor.zeus.message.user;

import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.domain.user.User;
import com.vallalor.zeus.message.SingularResponse;

public class CreateUserResponse extends SingularResponse<User>
{

    private static final long serialVersionUID = 1L;

    public static final class Builder extends SingularResponse.Builder<User, CreateUserResponse, CreateUserResponse.Builder>
    {
        public Builder(CreateUserResponse response)
        {
            super(response);
        }

        public Builder(User record)
        {
            super(record);
        }

        public Builder(ZeusError... errors)
        {
            super(errors);
        }

        @Override
        protected CreateUserResponse construct()
        {
            return new CreateUserResponse(this);
        }
    }

    /**
     * Do not remove this constructor.  It provides support for deserialization.
     */
    protected CreateUserResponse() {}

    protected CreateUserResponse(CreateUserResponse.Builder builder)
    {
        super(builder);
    }

}
