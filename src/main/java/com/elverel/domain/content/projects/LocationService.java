/*
 * Finds and changes the project that holds a piece of content. It loads the item through
 * IServerContentService and the project, on the user's site, through IProjectService, then runs
 * one UPDATE statement per movable type. Moving into a project sets the item's project_id, and
 * removing from a container sets it to null. Both paths first check that the type is movable and
 * that the user may move the item.
 */
package com.elverel.domain.content.projects;

import com.elverel.domain.containerservice.ContainerType;
import com.elverel.domain.containerservice.IContainer;
import com.elverel.domain.content.ContentParams;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.content.IContentItem;
import com.elverel.domain.content.IServerContentService;
import com.elverel.domain.exceptions.InvalidParameterException;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.exceptions.errorcodes.CommonErrorCode;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Which project holds a workbook, data source or flow of the server repository, and moving it.
 * A view is in the project of its workbook and moves with it.
 */
@Service
public class LocationService implements ILocationService {
    /**
     * Only workbooks, data sources and flows have an UPDATE here, and update() rejects every other
     * type. Each statement binds the project id, the item id and the site id, in that order. The
     * site condition keeps the write on the user's site.
     */
    private static final Map<ContentType, String> MOVABLE = new EnumMap<>(ContentType.class);

    static {
        MOVABLE.put(ContentType.WORKBOOK, "UPDATE workbooks SET project_id = ? WHERE id = ? AND site_id = ?");
        MOVABLE.put(ContentType.DATASOURCE, "UPDATE datasources SET project_id = ? WHERE id = ? AND site_id = ?");
        MOVABLE.put(ContentType.FLOW, "UPDATE flows SET project_id = ? WHERE id = ? AND site_id = ?");
    }

    private final JdbcTemplate m_jdbc;
    private final IServerContentService m_contentService;
    private final IProjectService m_projectService;

    public LocationService(JdbcTemplate jdbc, IServerContentService contentService, IProjectService projectService) {
        m_jdbc = jdbc;
        m_contentService = contentService;
        m_projectService = projectService;
    }

    @Override
    public IContainer getContainerForContent(IAuthenticatedUser user, ContentParams contentParams) {
        IContentItem item = m_contentService.getItemById(user, contentParams.getContentType(), contentParams.getId());
        // Content with a null project id has no container. The project lookup after it also throws
        // NotFoundException when the project is not on the user's site.
        if (item.getProjectId() == null) {
            throw new NotFoundException(CommonErrorCode.CONTAINER_NOT_FOUND, "Content is in no container", String.valueOf(item.getId()));
        }
        return m_projectService.getProject(user, item.getProjectId()).getProjectContainerObject();
    }

    @Override
    public IContainer addContentToContainer(IAuthenticatedUser user, IContainerParams containerParams, ContentParams contentParams,
                                            boolean notifyOwners, String reason) {
        if (containerParams.getContainerType() != ContainerType.PROJECT) {
            throw new InvalidParameterException(CommonErrorCode.UNEXPECTED_PARAMETER_VALUE, "Content moves into projects only");
        }
        // The project is loaded before the permission check, so a missing project, or one of
        // another site, fails with NotFoundException before the item is read or written.
        IProject project = m_projectService.getProject(user, containerParams.getId());
        IContentItem item = checkMayMove(user, contentParams);
        m_jdbc.update(update(contentParams.getContentType()), project.getId(), item.getId(), user.getSiteId());
        return project.getProjectContainerObject();
    }

    @Override
    public void deleteContentFromContainer(IAuthenticatedUser user, ContentParams contentParams) {
        IContentItem item = checkMayMove(user, contentParams);
        // Binding null for the project id leaves the item in no project, which
        // getContainerForContent then reports as CONTAINER_NOT_FOUND.
        m_jdbc.update(update(contentParams.getContentType()), null, item.getId(), user.getSiteId());
    }

    /**
     * Content is moved by the service process user, administrators and the content's owner.
     */
    private IContentItem checkMayMove(IAuthenticatedUser user, ContentParams contentParams) {
        // Called to reject an unmovable type before the item is fetched; its return value is not
        // needed here.
        update(contentParams.getContentType());
        IContentItem item = m_contentService.getItemById(user, contentParams.getContentType(), contentParams.getId());
        // Service process users, system administrators and site administrators pass outright.
        // Anyone else must hold the item's owner id, compared with Objects.equals so that a null
        // owner id does not throw.
        if (!user.isServiceProcessUser() && !user.isSystemAdmin() && !user.isSiteAdmin()
                && !Objects.equals(user.getUserId(), item.getOwnerId())) {
            throw new PermissionDeniedException(CommonErrorCode.CALLING_USER_INSUFFICIENT_PERMISSIONS,
                    "Only its owner or an administrator moves content", String.valueOf(item.getId()));
        }
        return item;
    }

    private static String update(ContentType contentType) {
        String update = MOVABLE.get(contentType);
        if (update == null) {
            throw new InvalidParameterException(CommonErrorCode.UNEXPECTED_PARAMETER_VALUE, "Content of this type is not moved on its own", contentType.name());
        }
        return update;
    }

    @Override
    public com.elverel.domain.authorization.ContainerType getAuthorizationContainerType(ContainerType containerType) {
        // Any value other than PROJECT, null included, maps to PersonalSpace.
        return containerType == ContainerType.PROJECT ? com.elverel.domain.authorization.ContainerType.Project
                : com.elverel.domain.authorization.ContainerType.PersonalSpace;
    }
}
