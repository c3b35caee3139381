/*
 * Implements the same lens and server-content data access interfaces as LensJpa, but without any
 * service calls or database queries. It is registered when the nlpservice_enabled setting is
 * "false". Every lookup returns an empty list, zero or null, and every write returns null or does
 * nothing. Callers therefore see the same interface whichever bean is active, and must treat these
 * results as "no lenses".
 */
package com.elverel.domain.content.lenses.jpa;

import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.nlp.lens.Lens;
import com.vallalor.nlp.lens.trustedinternalservice.UpdateLensRequest;
import com.elverel.core.basedao.BaseSiteSpecificAuthorizableDaoJpa;
import com.elverel.core.spring.ConditionalOnAppConfiguration;
import com.elverel.domain.content.AuthorizableType;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.content.dao.IServerContentDao;
import com.elverel.domain.content.lenses.dao.ILensDao;
import com.elverel.domain.content.lenses.entity.LensEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

/**
 * The condition requires nlpservice_enabled to be "false", the value at which LensJpa's condition
 * on the same key does not match.
 */
@Repository
@ConditionalOnAppConfiguration(key = "nlpservice_enabled", value = "false")
public class LensJpaProxy extends BaseSiteSpecificAuthorizableDaoJpa<LensEntity> implements ILensDao, IServerContentDao {
  protected static final Logger LOGGER = LoggerFactory.getLogger(LensJpaProxy.class);

  @Override
  public ContentType handledContentType() {
    return ContentType.LENS;
  }

  protected LensJpaProxy(@Lazy ProxyClientFactory clientFactory) {
    super(LensEntity.class);
  }

  // IServerContentDao related methods.

  @Override
  public List<Object[]> fetchStructureInfo(Set<Integer> contentIds) {
    // With no rows returned, callers get no structure or permission data for any content id.
    return new ArrayList<>();
  }

  // IAuthorizableDao related methods.

  @Override
  public AuthorizableType getAuthorizableType() {
    return AuthorizableType.Lens;
  }

  @Override
  public Class<LensEntity> getEntityClass() {
    return m_type;
  }

  @Override
  public int getCountByProjects(List<Integer> projectIds) {
    // Always zero, whatever project ids are given, so callers see every project as having no
    // lenses.
    return 0;
  }

  // ILensDao related methods.

  @Override
  public LensEntity findByLuid(int siteId, String luid) {
    // Null is the same "not found" result LensJpa gives when the service has no matching lens.
    return null;
  }

  @Override
  public List<Integer> findIdsByLuids(int siteId, List<UUID> luids) {
    return new ArrayList<>();
  }

  @Override
  public List<LensEntity> findByProjectsPaged(final Collection<Integer> projectIds, int startId, int
          maxItems) {
      return new ArrayList<>();
  }

  @Override
  public List<LensEntity> findByProjectsPaged(int siteId, Collection<Integer> projectIds,
      int startId, int maxItems) {
    return new ArrayList<>();
  }

  @Override
  public List<Integer> findIdsByProjectsPaged(final Collection<Integer> projectIds, int startId, int
          maxItems) {
      return new ArrayList<>();
  }

  @Override
  public LensEntity findByProjectIdAndName(int projectId, String name) {
    // Null here means "no lens", where LensJpa throws NotImplementedException for the same call.
    return null;
  }

  @Override
  public List<Integer> getExistingResourceIds(int siteId, Collection<Integer> ids) {
    return new ArrayList<>();
  }

  @Override
  public List<LensEntity> findByIds(Collection<Integer> ids) {
    return new ArrayList<>();
  }

  @Override
  public LensEntity findBySiteIdAndId(int siteId, int id) {
    return null;
  }

  @Override
  public List<LensEntity> findBySiteIdAndIds(int siteId, Collection<Integer> ids) {
    return new ArrayList<>();
  }

  @Override
  public long getAllCount() {
    // Both totals are fixed at zero, matching the empty paged lists below.
    return 0;
  }

  @Override
  public long getCountBySiteId(int siteId) {
    return 0;
  }

  @Override
  public List<LensEntity> findBySitePaged(int siteId, int startId, int maxItems) {
    return new ArrayList<>();
  }

  @Override
  public List<Integer> findIdsBySitePaged(int siteId, int startId, int maxItems) {
    return new ArrayList<>();
  }

  @Override
  public List<Integer> findIdsOwnedByUserIds(Collection<Integer> userIds, int startId,
      int maxItems) {
    return new ArrayList<>();
  }

  @Override
  public List<LensEntity> findBySiteIdAndLuids(int siteId, Collection<UUID> luids) {
    return new ArrayList<>();
  }

  @Override
  public LensEntity findById(int id) {
    return null;
  }

  @Override
  public LensEntity findBySiteIdAndLuid(int siteId, UUID luid) {
    return null;
  }

  @Override
  public LensEntity updateLensOwner(int lensID, int newOwnerId) {
    // No owner change is made; null is returned, whereas LensJpa always returns an entity or
    // throws.
    return null;
  }

  @Override
  public LensEntity updateLensProject(int lensId, int newProjectId) {
    return null;
  }

  @Override
  public List<Integer> getLensIds(int startId, int maxItems) {
    return new ArrayList<>();
  }

  @Override
  public List<Integer> getLensIdsForSite(int startId, int maxItems, int siteId) {
    return new ArrayList<>();
  }

  @Override
  public Lens createLens(Lens inputLens) {
    // Nothing is created or updated, and callers get null instead of a Lens proto.
    return null;
  }

  @Override
  public Lens updateLens(UpdateLensRequest updateRequest) {
    return null;
  }

  @Override
  public void bulkDeleteLens(int projectId) {

  }

  @Override
  public List<Lens> listLenses(List<Long> lensIds, List<String> lensLuids, List<Long> ownerIds,
      Integer siteId, List<Long> projectIds, Integer startLensId, Integer pageSize,
      boolean includeDefaultLens) {
    // Every filter, including includeDefaultLens, is ignored, and an empty list is always
    // returned.
    return new ArrayList<>();
  }

}
