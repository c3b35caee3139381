/*
 * A single-record response that holds a User, or errors instead, for a create-notification
 * exchange. Its Builder can start from an existing response, one User, or error values. construct
 * builds the response by passing the builder to the protected constructor, which hands it on to
 * SingularResponse.
 */
package com.vallalor.zeus.message.user.notification;

import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.domain.user.User;
import com.vallalor.zeus.message.SingularResponse;

public class CreateUserNotificationResponse extends SingularResponse<User> {

	private static final long serialVersionUID = 1L;

	protected CreateUserNotificationResponse(Builder bldr) {
        super(bldr);
    }

	@SuppressWarnings("unused")
    protected CreateUserNotificationResponse() {
	}

    public static final class Builder extends SingularResponse.Builder<User, CreateUserNotificationResponse, Builder> {

        public Builder(CreateUserNotificationResponse response) {
            super(response);
        }

        public Builder(User record) {
            super(record);
        }

        public Builder(ZeusError... errors) {
            super(errors);
        }

        @Override
        protected CreateUserNotificationResponse construct() {
            return new CreateUserNotificationResponse(this);
        }
    }
}
