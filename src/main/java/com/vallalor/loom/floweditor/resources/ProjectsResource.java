/*
 * Looks up project metadata by numeric id, or the user's default project, under /api/projects. It
 * converts backend failures into the editor's own exceptions. getProjectById asks ProjectService
 * for the project as the authenticated actor. Not-found conditions from the remote client or from
 * gRPC become NotFoundException, and other failures are logged and wrapped as
 * UnrecoverableServiceException. getDefaultProject gets the default id from a Vizportal adaptor
 * and then reuses getProjectById. A 403 from Vizportal becomes OperationNotAllowedException.
 */
package com.vallalor.loom.floweditor.resources;

import com.codahale.metrics.annotation.Timed;
import com.vallalor.domain.content.v1.ProjectOuterClass;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.floweditor.config.FlowEditorMode;
import com.vallalor.loom.floweditor.services.exceptions.NotFoundException;
import com.vallalor.loom.floweditor.services.exceptions.OperationNotAllowedException;
import com.vallalor.loom.floweditor.services.exceptions.UnrecoverableServiceException;
import com.vallalor.loom.floweditor.services.projects.ProjectMetadata;
import com.vallalor.loom.rest.impl.ProjectService;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;
import com.vallalor.microservices.common.v1.Actor;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;
import com.elverel.instrumentation.Instrumented;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import javax.ws.rs.ClientErrorException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "projects")
@RequestMapping("/api/projects")
@RestController
@Conditional(FlowEditorMode.class)
public class ProjectsResource {

    private static Logger logger = LoggerFactory.getLogger(ProjectsResource.class);

    private final ProjectService projectService;
    private final PrepAppContext appContext;
    private final VizportalAdaptorFactory adaptorFactory;

    public ProjectsResource(ProjectService projectService,
                            PrepAppContext appContext,
                            VizportalAdaptorFactory adaptorFactory) {
        this.projectService = projectService;
        this.appContext = appContext;
        this.adaptorFactory = adaptorFactory;
    }

    @Timed
    @Operation(summary = "getProjectById", operationId = "getProjectById")
    @RequestMapping(value = "/id/{projectId}", method = RequestMethod.GET)
    public ProjectMetadata getProjectById(@PathVariable("projectId") int projectId)  {
        // The project is fetched on behalf of the caller's actor, so access depends on who is
        // signed in.
        Actor actor = appContext.getAuthenticationInfo().getActor();
        try {
            ProjectOuterClass.Project project = projectService.getProject(actor, projectId);
            // The returned metadata combines the numeric id from the path with the project's luid
            // and name.
            return new ProjectMetadata(projectId, project.getLuid(), project.getName());
        } catch (RemoteResourceNotFoundException e) {
            throw new NotFoundException("ProjectNotFoundError", projectId);
        } catch(StatusRuntimeException e) {
            // A gRPC NOT_FOUND is reported the same way as RemoteResourceNotFoundException, so
            // callers see one not-found shape for both.
            if(e.getStatus().getCode() == Status.Code.NOT_FOUND) {
                throw new NotFoundException("ProjectNotFoundError", projectId);
            }
            logger.error("Error on Grpc side", e);
            throw new UnrecoverableServiceException(e);
        } catch (OperationNotAllowedException e) {
            throw e;
        } catch (Exception e) {
            logger.error("Unknown error", e);
            throw new UnrecoverableServiceException(e);
        }
    }

    @Timed
    @Operation(summary = "getDefaultProject", operationId = "getDefaultProject")
    @RequestMapping(value = "/default", method = RequestMethod.GET)
    @Instrumented("getDefaultProject.default")
    public ProjectMetadata getDefaultProject() throws VizportalApiException  {
        try {
            // A new adaptor is created for each call; a null id means no default project is
            // configured for the user.
            Integer defaultProjectId = adaptorFactory.create().getDefaultProjectId();
            if (defaultProjectId == null) {
                throw new NotFoundException("ProjectNotFoundError");
            } else {
                // Delegates to getProjectById, so the default project goes through the same error
                // mapping.
                return getProjectById(defaultProjectId);
            }
        } catch (ClientErrorException ex) {
            // Only a 403 becomes a permission error; any other client error status is wrapped as
            // unrecoverable.
            if (ex.getResponse().getStatus() == 403) {
                throw new OperationNotAllowedException("PermissionDenied");
            }
            throw new UnrecoverableServiceException(ex);
        }
    }
}
