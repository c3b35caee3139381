/*
 * Serves a gRPC lookup of one project by a resource URI. getProject parses site and project ids
 * from the URI, gets a service-process user for that site, runs the project lookup through the
 * single-site query handler, and replies with a proto Project. On success it sends one onNext and
 * then onCompleted; each failure path instead makes one onError call carrying a status exception
 * built by the shared StatusServerFactory. The private builders set the error source: Client for
 * bad URIs and missing projects, Configuration for permission denials, System for anything else.
 */
package com.elverel.domain.project;

import com.vallalor.domain.content.v1.ProjectOuterClass;
import com.vallalor.domain.content.v1.ProjectServiceGrpc;
import com.vallalor.domain.content.v1.ProjectServiceOuterClass;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.OperationPermissionDeniedException;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.core.grpc.SharedService;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.projects.IProject;
import com.elverel.domain.content.projects.IProjectService;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.instrumentation.Instrumented;

import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@SharedService
@Component
public class ProjectGrpcService extends ProjectServiceGrpc.ProjectServiceImplBase {
    private final StatusServerFactory m_statusServerFactory;
    /**
     * Used with find() rather than matches(), so the pattern may appear anywhere in the URI; for
     * example "x/sites/3/projects/42/y" yields site 3 and project 42.
     */
    private static final Pattern URI_PATTERN = Pattern.compile("sites/(\\d+)/projects/(\\d+)");
    private IProjectService m_projectService;
    private IAuthorizationService m_authorizationService;
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;

    @Autowired
    public ProjectGrpcService(IProjectService projectService, IAuthorizationService authorizationService, ISingleSiteQueryHandler singleSiteQueryHandler) {
        m_statusServerFactory = new StatusServerFactory("ProjectGrpcService");
        m_projectService = projectService;
        m_authorizationService = authorizationService;
        m_singleSiteQueryHandler = singleSiteQueryHandler;
    }

    @Override
    @Instrumented("grpc.projectService.getProject")
    public void getProject(ProjectServiceOuterClass.GetProjectRequest request, StreamObserver<ProjectOuterClass.Project> responseObserver) {
        final String method = "getProject";
        // request.getUri() should be in the format of sites/{site_id}/projects/{project_id}
        String requestUri = request.getUri();
        Matcher matcher = URI_PATTERN.matcher(requestUri);
        // A URI without the pattern is rejected before any lookup, and the return keeps onNext
        // from also being called.
        if (!matcher.find()) {
            responseObserver.onError(m_statusServerFactory.getProtoException(method,
                createOperationArgumentInvalidException(requestUri, "requestUri", "Invalid requestUri " + requestUri)));
            return;
        }

        try {
            // The \d+ groups guarantee digits but not the int range, so a value such as
            // "9999999999" makes parseInt throw NumberFormatException, which is reported below as
            // an invalid argument.
            int siteId = Integer.parseInt(matcher.group(1));
            int projectId = Integer.parseInt(matcher.group(2));

            // The user is resolved for the parsed site, so the project lookup runs as that site's
            // service-process user rather than as the caller.
            IAuthenticatedUser user = m_authorizationService.getAuthenticatedServiceProcessUser(siteId);
            // The lookup is passed to the handler as a lambda along with the site id; exceptions
            // that propagate out of this call are mapped by the catch blocks below.
            IProject project = m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(siteId, () -> m_projectService.getProject(user, projectId));

            final ProjectOuterClass.Project grpcProject = ProjectOuterClass.Project.newBuilder()
                .setUri(project.getUri())
                .setName(project.getName())
                .setLuid(project.getLuid())
                .setVizportalId(Integer.toString(project.getId()))
                .build();

            // success
            responseObserver.onNext(grpcProject);
            responseObserver.onCompleted();
        } catch (NumberFormatException e) {
            responseObserver.onError(m_statusServerFactory.getProtoException(method,
                createOperationArgumentInvalidException(requestUri, "requestUri", e.getMessage())));
        } catch (NotFoundException nfe) {
            // The resource id reported is the whole request URI, not only the project id.
            responseObserver.onError(m_statusServerFactory.getProtoException(method,
                createNotFoundException(method, requestUri)));
        } catch (PermissionDeniedException e) {
            responseObserver.onError(m_statusServerFactory.getProtoException(method,
                createOperationPermissionDeniedException(method, e)));
        } catch (Exception e) {
            // createInternalError already returns the status exception, so it is not wrapped in
            // getProtoException a second time here.
            responseObserver.onError(createInternalError(method, e));
        }
    }

    /**
     * Keeps the original PermissionDeniedException as the cause and names this class as the
     * service.
     */
    private OperationPermissionDeniedException createOperationPermissionDeniedException(String methodName, Exception e) {
        return new OperationPermissionDeniedException.Builder().
            withErrorSource(ErrorSource.Configuration).
            withOperationName(methodName).
            withServiceName(ProjectGrpcService.class.getName()).
            withCause(e).
            build();
    }

    /**
     * Copies the caught exception's message and keeps the exception as the cause, then converts
     * the result into a StatusRuntimeException for the given method.
     */
    private StatusRuntimeException createInternalError(String method, Exception e) {
        ServiceInternalErrorException objetceError = new ServiceInternalErrorException.Builder().
            withServiceName(ProjectGrpcService.class.getName()).
            withOperationName(method).
            withMessage(e.getMessage()).
            withErrorSource(ErrorSource.System).
            withCause(e).
            build();

        return m_statusServerFactory.getProtoException(method, objetceError);
    }

    /**
     * Carries only the resource id, operation name and source, with no cause or message.
     */
    private ResourceNotFoundException createNotFoundException(String methodName, String resourceId) {
        return new ResourceNotFoundException.Builder().
            withResourceId(resourceId).
            withErrorSource(ErrorSource.Client).
            withOperationName(methodName).
            build();    
    }

    /**
     * Shared by the pattern-mismatch and NumberFormatException paths, which differ only in the
     * message passed in.
     */
    private OperationArgumentInvalidException createOperationArgumentInvalidException(String resourceId, String attributeName, String errorMessage) {
        return new OperationArgumentInvalidException.Builder().
            withResourceId(resourceId).
            withErrorSource(ErrorSource.Client).
            withAttributeName(attributeName).
            withMessage(errorMessage).
            build();        
    }
}
