/*
 * getFlow makes two calls in order. First it fetches the flow by luid within the actor's site.
 * Then it fetches that flow's project by the actor's numeric site id and the flow's project id. It
 * merges both into a LoadFlowResponse carrying the flow's luid, name, project metadata and
 * document.
 */
package com.vallalor.loom.floweditor.services.flows;

import com.vallalor.domain.content.v1.ProjectOuterClass;
import com.vallalor.loom.floweditor.config.FlowEditorMode;
import com.vallalor.loom.floweditor.exceptions.UnableToLoadFlowException;
import com.vallalor.loom.floweditor.services.projects.ProjectMetadata;
import com.vallalor.loom.grpc.FlowServiceClient;
import com.vallalor.loom.grpc.ProjectServiceClient;
import com.vallalor.microservices.common.v1.Actor;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Service;

/** Loads a published flow through the flow service, and names its project through the project service. */
@Service
@Conditional(FlowEditorMode.class)
public class FlowLoaderService implements IFlowLoaderService {
    private final FlowServiceClient flowServiceClient;
    private final ProjectServiceClient projectServiceClient;

    public FlowLoaderService(FlowServiceClient flowServiceClient, ProjectServiceClient projectServiceClient) {
        this.flowServiceClient = flowServiceClient;
        this.projectServiceClient = projectServiceClient;
    }

    @Override
    public LoadFlowResponse getFlow(Actor actor, String flowLuid) throws UnableToLoadFlowException {
        Flow flow;
        try {
            // This call takes the site luid, but the project lookup below takes the numeric site
            // id, so the actor must carry both.
            flow = flowServiceClient.getFlowByLuidForDraft(actor.getSiteLuid(), flowLuid);
        } catch (Exception e) {
            // Any failure of the flow lookup is reported with status NOT_FOUND, the flow luid, and
            // the original exception as its cause.
            throw new UnableToLoadFlowException(
                    new ServerStatusInfo(new TableauErrorCode(-1406528377), TableauErrorSource.Content,
                            TableauStatusCode.NOT_FOUND), flowLuid, e);
        }
        // This call sits outside the try, so an exception from the project service reaches the
        // caller as thrown rather than as UnableToLoadFlowException.
        ProjectOuterClass.Project project = projectServiceClient.getProject(actor.getSiteId(), flow.getProjectId());
        // ProjectMetadata joins the flow's numeric project id with the luid and name that the
        // project service returned.
        return new LoadFlowResponse(flow.getLuid(), flow.getName(),
                new ProjectMetadata(flow.getProjectId(), project.getLuid(), project.getName()), flow.getMaestroDocument());
    }
}
