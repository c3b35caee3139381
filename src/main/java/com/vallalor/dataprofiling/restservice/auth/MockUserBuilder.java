package com.vallalor.dataprofiling.restservice.auth;

import com.vallalor.dataprofiling.engine.model.ImmutableSite;
import com.vallalor.dataprofiling.engine.model.ImmutableUser;
import com.vallalor.dataprofiling.engine.model.User;

import java.util.UUID;

/**
 * The user of requests that carry no session (authentication off): one local user of site 1.
 */
public class MockUserBuilder {
  private static final User MOCK_USER = ImmutableUser.builder()
      .site(ImmutableSite.builder()
          .id(1)
          .luid(UUID.nameUUIDFromBytes("dataprofiling-site".getBytes()))
          .build())
      .luid(UUID.nameUUIDFromBytes("dataprofiling-user".getBytes()))
      .username("dataprofiling")
      .sessionId("dataprofiling-local-session")
      .build();

  public static User getMockUser() {
    return MOCK_USER;
  }
}
