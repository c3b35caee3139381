/*
 * Serves lens reads and writes by calling a remote trusted internal lens service over gRPC instead
 * of mapping lenses to local tables; the one exception is fetchStructureInfo, which also runs a
 * native SQL query on the projects table. The constructor builds one service client, and every
 * method shares it. Public finders pass their filters to private wrappers. The wrappers widen
 * Integer id lists to Long, call listLenses, getLens or getLensCount, and turn each returned Lens
 * proto into a LensEntity through convertToLensEntity. Protos that callers asked for as protos are
 * passed through unconverted.
 */
package com.elverel.domain.content.lenses.jpa;

import com.google.protobuf.Timestamp;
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
import com.elverel.domain.content.lenses.grpc.ILensTrustedInternalService;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.persistence.Query;

import org.apache.commons.lang.NotImplementedException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Lazy;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Primary
@ConditionalOnAppConfiguration(key = "nlpservice_enabled", matchIfMissing = true)
public class LensJpa extends BaseSiteSpecificAuthorizableDaoJpa<LensEntity> implements ILensDao, IServerContentDao {
  protected static final Logger LOGGER = LoggerFactory.getLogger(LensJpa.class);

  /**
   * Created once in the constructor; every lens lookup, count and update in this class goes
   * through this client.
   */
  private final ILensTrustedInternalService m_trustedInternalLensService;

  @Override
  public ContentType handledContentType() {
    return ContentType.LENS;
  }

  protected LensJpa(@Lazy ProxyClientFactory clientFactory) {
    super(LensEntity.class);
    m_trustedInternalLensService = clientFactory.createClient(ILensTrustedInternalService.class);
  }

  // IServerContentDao related methods.

  @Transactional(readOnly = true, noRollbackFor = {Exception.class})
  @Override
  public List<Object[]> fetchStructureInfo(Set<Integer> contentIds) {
    // The service takes Long ids, so each content id is widened before the call.
    List<Long> longIds = new ArrayList<>();
    for (Integer id : contentIds) longIds.add((long) id);

    // Only the id filter is set and the default lens is excluded, so only the requested lenses
    // come back.
    List<Lens> lenses = m_trustedInternalLensService.listLenses(longIds, null, null, null, null, null, null, false /*includeDefaultLens*/);
    // The set removes duplicates: three lenses in project 7 add 7 once, so the query binds one
    // value.
    Set<Integer> projectIds = new HashSet<>();
    for (Lens lens : lenses) {
      if (lens == null) continue;
      projectIds.add((int) lens.getProjectId());
    }

    // Returning here skips the database round trip and never binds an empty IN list.
    if (projectIds.isEmpty()) {
      return new ArrayList<>();
    }

    // Look up the owner id and locked state of each project of the lenses.
    Query query = m_entityManager
        .createNativeQuery("SELECT pr.id as project_id, "
        + "pr.owner_id as project_owner_id, "
        + "pr.controlled_permissions_enabled AS locked "
        + "FROM projects AS pr "
        + "WHERE pr.id IN (:projectIds)");
    // The Set is bound to the IN parameter, which the JPA provider expands into one placeholder
    // per project id.
    query.setParameter("projectIds", projectIds);
    List<Object[]> rows = query.getResultList();

    if (rows == null) {
      LOGGER.debug("fetchStructInfo return no rows");
      return new ArrayList<>();
    }

    // Create a map of projectId to the query result from above. This allows fast lookup of the
    // project stuff instead of the otherwise n^2 worse case complexity.
    Map<Integer, Object[]> projectIdToQueryResult = new HashMap<>();
    // row[0] is the project_id column, so each project row is stored under its id; null rows are
    // skipped.
    for (Object[] row : rows) {
      if (row == null) continue;
      projectIdToQueryResult.put((Integer) row[0], row);
    }

    List<Object[]> result = new ArrayList<>();
    for (Lens lens : lenses) {
      if (lens == null) continue;
      // Math.toIntExact throws ArithmeticException if the project id is outside the int range; a
      // lens whose project has no row is left out of the result.
      Object[] projectObject = projectIdToQueryResult.get(Math.toIntExact(lens.getProjectId()));
      if (projectObject == null) continue;
      // Each row holds lens id, lens owner id, project id, project owner id and locked; for
      // example, lens 12 owned by user 5 in project 7 (owner 3, locked) gives [12, 5, 7, 3, true].
      Object[] thisResult = new Object[]{
          Math.toIntExact(lens.getId()),
          Math.toIntExact(lens.getOwnerId()),
          (Integer) projectObject[0],
          (Integer) projectObject[1],
          (Boolean) projectObject[2]};
      result.add(thisResult);
    }

    return result;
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
    // The count comes back as a long from the wrapper and is cast to int for this interface.
    return (int) getLensCountGrpcWrapper(projectIds, null);
  }

  // ILensDao related methods.

  @Override
  public LensEntity findByLuid(int siteId, String luid) {
    return getLensTrustedGrpcWrapper(null, luid, siteId);
  }

  @Override
  public List<Integer> findIdsByLuids(int siteId, List<UUID> luids) {
    // Luids are sent to the service as their string form.
    List<String> stringLuids = new ArrayList<>();
    for (UUID luid : luids) {
      stringLuids.add(luid.toString());
    }
    // No paging arguments are given, so every lens on the site that matches one of the luids is
    // returned.
    List<LensEntity> lensEntities = listLensTrustedGrpcWrapper(null, stringLuids, null, siteId,
      null, null, null);
    List<Integer> resultIds = new ArrayList<>();
    for (LensEntity lensEntity : lensEntities) {
      resultIds.add(lensEntity.getId());
    }
    return resultIds;
  }

  @Override
  public List<LensEntity> findByProjectsPaged(Collection<Integer> projectIds, int startId, int
          maxItems) {
      // startId and maxItems become the service's startLensId and pageSize; no site filter is set,
      // so lenses from every site can match.
      return listLensTrustedGrpcWrapper(null, null, null, null,
              new ArrayList<>(projectIds), startId, maxItems);
  }

  @Override
  public List<LensEntity> findByProjectsPaged(int siteId, Collection<Integer> projectIds,
      int startId, int maxItems) {
    return listLensTrustedGrpcWrapper(null, null, null, siteId,
      new ArrayList<>(projectIds), startId, maxItems);
  }

  @Override
  public List<Integer> findIdsByProjectsPaged(Collection<Integer> projectIds, int startId, int
          maxItems) {
      // The same paged lookup as findByProjectsPaged, reduced to lens ids in the order the service
      // returns them.
      return listLensTrustedGrpcWrapper(null, null, null, null,
              new ArrayList<>(projectIds), startId, maxItems).stream()
              .map(lens -> lens.getId())
              .collect(Collectors.toList());
  }

  @Override
  public LensEntity findByProjectIdAndName(int projectId, String name) {
    throw new NotImplementedException("updateContent not implemented");
  }

  @Override
  public List<Integer> getExistingResourceIds(int siteId, Collection<Integer> ids) {
    // Returns the subset of ids that the service finds on the given site, so ids that are not
    // found, or that belong to another site, are dropped.
    List<LensEntity> lensEntities = listLensTrustedGrpcWrapper(new ArrayList<>(ids), null, null,
      siteId, null, null, null);
    List<Integer> existingIds = new ArrayList<>();
    for (LensEntity entity : lensEntities) {
      existingIds.add(entity.getId());
    }
    return existingIds;
  }

  @Override
  public List<LensEntity> findByIds(Collection<Integer> ids) {
    return listLensTrustedGrpcWrapper(new ArrayList<>(ids), null, null, null, null,
      null, null);
  }

  @Override
  public LensEntity findBySiteIdAndId(int siteId, int id) {
    return getLensTrustedGrpcWrapper(id, null, siteId);
  }

  @Override
  public List<LensEntity> findBySiteIdAndIds(int siteId, Collection<Integer> ids) {
    return listLensTrustedGrpcWrapper(new ArrayList<>(ids), null, null, siteId,
      null, null, null);
  }

  @Override
  public long getAllCount() {
    return getLensCountGrpcWrapper(null, null);
  }

  @Override
  public long getCountBySiteId(int siteId) {
    return getLensCountGrpcWrapper(null, siteId);
  }

  @Override
  public List<LensEntity> findBySitePaged(int siteId, int startId, int maxItems) {
    return listLensTrustedGrpcWrapper(null, null, null, siteId,
      null, startId, maxItems);
  }

  @Override
  public List<Integer> getLensIds(int startId, int maxItems) {
    // The service supplies the ids directly, so no proto conversion is needed.
    return m_trustedInternalLensService.listAllLensIDsAcrossSites(startId, maxItems);
  }

  @Override
  public List<Integer> getLensIdsForSite(int siteId, int startId, int maxItems) {
    return m_trustedInternalLensService.listAllLensIDs(siteId, startId, maxItems);
  }

  @Override
  public List<Integer> findIdsBySitePaged(int siteId, int startId, int maxItems) {
    List<LensEntity> lensEntities = listLensTrustedGrpcWrapper(null, null, null, siteId,
      null, startId, maxItems);
    List<Integer> resultIds = new ArrayList<>();
    for (LensEntity lensEntity : lensEntities) {
      // Null entries are skipped instead of being added as null ids.
      if (lensEntity != null) {
        resultIds.add(lensEntity.getId());
      }
    }
    return resultIds;
  }

  @Override
  public List<Integer> findIdsOwnedByUserIds(Collection<Integer> userIds, int startId,
      int maxItems) {
    List<Integer> ids = new ArrayList<>();
    List<LensEntity> lensEntities = listLensTrustedGrpcWrapper(null, null,
      new ArrayList<>(userIds), null, null,
      startId, maxItems);
    for (LensEntity entity : lensEntities) {
      if (entity != null) {
        ids.add(entity.getId());
      }
    }
    return ids;
  }

  @Override
  public List<LensEntity> findBySiteIdAndLuids(int siteId, Collection<UUID> luids) {
    List<String> stringLuids = new ArrayList<>();
    for (UUID luid : luids) {
      stringLuids.add(luid.toString());
    }
    return listLensTrustedGrpcWrapper(null, stringLuids, null, siteId,
      null, null, null);
  }

  @Override
  public LensEntity findById(int id) {
    return getLensTrustedGrpcWrapper(id, null, null);
  }

  @Override
  public LensEntity findBySiteIdAndLuid(int siteId, UUID luid) {
    return getLensTrustedGrpcWrapper(null, luid.toString(), siteId);
  }

  @Override
  public LensEntity updateLensOwner(int lensID, int newOwnerId) {
    // The service returns the updated lens; a null reply makes convertToLensEntity throw
    // IllegalStateException.
    Lens lensProto = m_trustedInternalLensService.updateLensOwner(lensID, newOwnerId);
    return convertToLensEntity(lensProto);
  }

  @Override
  public LensEntity updateLensProject(int lensId, int newProjectId) {
    Lens lensProto = m_trustedInternalLensService.updateLensProject(lensId, newProjectId);
    return convertToLensEntity(lensProto);
  }

  @Override
  public Lens createLens(Lens inputLens) {
    // Unlike the finders, this returns the service's Lens proto as is, with no LensEntity
    // conversion.
    return m_trustedInternalLensService.createLens(inputLens);
  }

  @Override
  public Lens updateLens(UpdateLensRequest updateRequest) {
    return m_trustedInternalLensService.updateLens(updateRequest);
  }

  @Override
  public void bulkDeleteLens(int projectId) {
    m_trustedInternalLensService.bulkDeleteLens(projectId);
  }

  @Override
  public List<Lens> listLenses(List<Long> lensIds, List<String> lensLuids, List<Long> ownerIds,
      Integer siteId, List<Long> projectIds, Integer startLensId, Integer pageSize,
      boolean includeDefaultLens) {
    // A direct pass-through: every filter, including includeDefaultLens, goes to the service
    // unchanged.
    List<Lens> lensProtos = m_trustedInternalLensService.listLenses(lensIds, lensLuids, ownerIds,
      siteId, projectIds, startLensId, pageSize, includeDefaultLens);
    return lensProtos;
  }

  /**
   * A null list argument leaves that filter unset, while a non-null list is widened to Long with
   * its null elements dropped; for example, [1, null, 3] becomes [1L, 3L]. The default lens is
   * always excluded, and a null reply from the service becomes an empty list.
   */
  private List<LensEntity> listLensTrustedGrpcWrapper(List<Integer> lensIDs, List<String> lensLUIDs,
    List<Integer> ownerIDs, Integer siteID, List<Integer> projectIDs,
    Integer startLensId, Integer pageSize) {
    List<Long> longLensIds = null;
    List<Long> longOwnerIds = null;
    List<Long> longProjectIds = null;
    if (lensIDs != null) {
      longLensIds = new ArrayList<>();
      for (Integer lensID : lensIDs) {
        if (lensID == null) continue;
        longLensIds.add((long) lensID);
      }
    }
    if (ownerIDs != null) {
      longOwnerIds = new ArrayList<>();
      for (Integer ownerID : ownerIDs) {
        if (ownerID == null) continue;
        longOwnerIds.add((long) ownerID);
      }
    }
    if (projectIDs != null) {
      longProjectIds = new ArrayList<>();
      for (Integer projectID : projectIDs) {
        if (projectID == null) continue;
        longProjectIds.add((long) projectID);
      }
    }
    List<Lens> lensProtos = m_trustedInternalLensService.listLenses(longLensIds, lensLUIDs,
      longOwnerIds, siteID, longProjectIds, startLensId, pageSize, false);
    if (lensProtos == null) {
      return new ArrayList<>();
    }
    return convertToLensEntities(lensProtos);
  }

  private LensEntity getLensTrustedGrpcWrapper(Integer lensID, String lensLUID, Integer siteID) {
    // A null reply is logged at debug level and returned as null, so single-lens finders report a
    // missing lens as null rather than throwing.
    Lens lensProto = m_trustedInternalLensService.getLens(lensID, lensLUID, siteID);
    if (lensProto == null) {
      LOGGER.debug("Lens not found for getLensTrustedGrpcWrapper,"
        + " lensID: {}, lensLUID:{}, siteID: {}", lensID, lensLUID, siteID);
      return null;
    }
    return convertToLensEntity(lensProto);
  }

  private long getLensCountGrpcWrapper(List<Integer> projectIds, Integer siteId) {
    // The service's count is narrowed with intValue and then widened back to the long return type.
    return m_trustedInternalLensService.getLensCount(projectIds, siteId).intValue();
  }

  private List<LensEntity> convertToLensEntities(List<Lens> lensProtos) {
    List<LensEntity> lensEntities = new ArrayList<>();
    // A null list gives an empty result, but a null element inside the list makes
    // convertToLensEntity throw.
    if (lensProtos == null) {
      return new ArrayList<>();
    }
    for (Lens lensProto : lensProtos) {
      lensEntities.add(convertToLensEntity(lensProto));
    }
    return lensEntities;
  }

  private LensEntity convertToLensEntity(Lens lensProto) {
    if (lensProto == null) {
      throw new IllegalStateException("lens proto cannot be null");
    }
    Timestamp createdAt = lensProto.getCreatedAt();
    // The proto Timestamp's seconds and nanos build an Instant; Date.from keeps only milliseconds,
    // so seconds 10 and nanos 1_500_000 become 10001 ms.
    Instant createdAtIns = Instant.ofEpochSecond(createdAt.getSeconds(), createdAt.getNanos());
    Timestamp updatedAt = lensProto.getUpdatedAt();
    Instant updatedAtIns = Instant.ofEpochSecond(updatedAt.getSeconds(), updatedAt.getNanos());
    // The long ids from the proto are narrowed with plain int casts, not Math.toIntExact, so no
    // range check is done here.
    return new LensEntity((int)lensProto.getId(), lensProto.getLuid(), lensProto.getDescription(),
      lensProto.getName(), (int)lensProto.getOwnerId(), (int)lensProto.getProjectId(),
      (int)lensProto.getSiteId(), (int)lensProto.getDatasourceId(), lensProto.getRepositoryUrl(),
      Date.from(createdAtIns), Date.from(updatedAtIns));
  }
}
