/*
 * Project client that builds projects locally: any site and project id yield a project named
 * "Default" whose luid is the id as text, so 42 gives "42".
 */
package com.vallalor.loom.floweditor.mock;

import com.vallalor.domain.content.v1.ProjectOuterClass;
import com.vallalor.loom.grpc.ProjectServiceClient;

public class MockProjectServiceClient extends ProjectServiceClient {

  public MockProjectServiceClient() {
    super(null, null);
  }

  @Override
  public ProjectOuterClass.Project getProject(final int siteId, final int projectId) {
    return ProjectOuterClass.Project.newBuilder()
        .setName("Default")
        .setLuid(String.valueOf(projectId))
        .build();
  }
}
