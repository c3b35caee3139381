/*
 * Declares lens data access: lookups of LensEntity records by ids, by site and LUIDs, and by
 * project and name, project-scoped paging and counts, id listings per site, project and owner
 * updates, per-site bulk deletion, and create, update and filtered listing operations that use the
 * Lens type rather than LensEntity.
 */
package com.elverel.domain.content.lenses.dao;

import com.vallalor.nlp.lens.Lens;
import com.vallalor.nlp.lens.trustedinternalservice.UpdateLensRequest;
import com.elverel.core.basedao.IBaseSiteSpecificAuthorizableDao;
import com.elverel.domain.content.dao.IAuthorizableDao;
import com.elverel.domain.content.lenses.entity.LensEntity;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

public interface ILensDao extends IBaseSiteSpecificAuthorizableDao<LensEntity>, IAuthorizableDao<LensEntity> {

    List<LensEntity> findByIds(Collection<Integer> lensIds);

    /**
     * LUIDs are passed as UUIDs here, while LensEntity stores its LUID as a String.
     */
    List<LensEntity> findBySiteIdAndLuids(
            int siteId,
            Collection<UUID> authorizableLuids
    );

    LensEntity findByProjectIdAndName(int projectId, String name);

    List<LensEntity> findByProjectsPaged(Collection<Integer> projects, int pageNumber, int pageSize);

    /**
     * Same paging as the overload above, with an added site id argument.
     */
    List<LensEntity> findByProjectsPaged(int siteId, Collection<Integer> projects, int pageNumber, int pageSize);

    List<Integer> findIdsByProjectsPaged(Collection<Integer> projects, int pageNumber, int pageSize);

    int getCountByProjects(List<Integer> projects);

    /**
     * Both update methods return a LensEntity after changing the lens.
     */
    LensEntity updateLensProject(int lensId, int projectId);

    LensEntity updateLensOwner(int lensId, int ownerId);

    List<Integer> getLensIds(int siteId, int limit);

    List<Integer> getLensIdsForSite(int siteId, int pageNumber, int pageSize);

    Lens createLens(Lens lens);

    Lens updateLens(UpdateLensRequest lens);

    void bulkDeleteLens(int siteId);

    /**
     * projectId, siteId and limit are boxed, so callers can pass null for them, while descending
     * is primitive and always has a value.
     */
    List<Lens> listLenses(
            List<Long> id,
            List<String> luid,
            List<Long> ownerId,
            Integer projectId,
            List<Long> datasourceId,
            Integer siteId,
            Integer limit,
            boolean descending);
}
