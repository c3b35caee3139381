package com.vallalor.extensions.referencedextensions.services;

import com.vallalor.extensions.referencedextensions.ManifestOuterClass;
import com.vallalor.extensions.referencedextensions.ReferencedExtensionOuterClass;
import com.vallalor.extensions.referencedextensions.ViewOuterClass;
import com.vallalor.extensions.referencedextensions.data.domain.ExtensionsInstancesEntity;
import com.vallalor.extensions.referencedextensions.data.domain.ExtensionsMetadataEntity;
import com.vallalor.extensions.referencedextensions.data.respository.ExtensionsInstancesRepository;
import com.vallalor.extensions.referencedextensions.data.respository.ExtensionsMetadataRespository;
import com.vallalor.extensions.referencedextensions.exceptions.InternalErrorException;
import com.vallalor.extensions.referencedextensions.grpc.interfaces.IReferencedExtensionsService;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Syncs one workbook's extension metadata and instance rows with what the referenced extensions
 * service reports. Instances that are no longer reported are flagged inactive rather than deleted.
 */
@Component
public class ExtensionsPersistanceService {

    private static final Logger S_LOGGER = LoggerFactory.getLogger(ExtensionsPersistanceService.class);


    private ProxyClientFactory m_clientFactory;
    private ExtensionsInstancesRepository m_extensionsInstancesRepository;
    private ExtensionsMetadataRespository m_extensionsMetadataRepository;

    @Autowired
    public ExtensionsPersistanceService(ProxyClientFactory clientFactory,
                                        ExtensionsInstancesRepository extensionsInstancesRepository,
                                        ExtensionsMetadataRespository extensionsMetadataRepository) {
        m_clientFactory = clientFactory;
        m_extensionsInstancesRepository = extensionsInstancesRepository;
        m_extensionsMetadataRepository = extensionsMetadataRepository;
    }

    /**
     * Saves Extensions Settings and Instances to DB
     * @param workbookLuid
     * @param siteLuid
     * @param siteId
     * @throws InternalErrorException
     */

    public void save(UUID workbookLuid, UUID siteLuid, Integer siteId) throws InternalErrorException {
        /**
         * get client proxy to call the referenced extensions service.
         */
        IReferencedExtensionsService client = m_clientFactory.createClient(IReferencedExtensionsService.class);


        // Every failure here is rethrown as InternalErrorException naming the workbook and site.
        // This includes the remote call, a malformed view luid and a duplicate map key.
        try {
            /**
             * get the referenced extensions of the workbook as a List<ReferencedExtension>
             */
            List<ReferencedExtensionOuterClass.ReferencedExtension> response = client.getReferencedExtensionsForWorkbook(workbookLuid.toString(),siteLuid.toString());

            /**
             * put saved extensions instances in a lookup map to determine if new instances need to be created or updated
             * if the mapExtensionsInstances is empty, it will populate the mapExtensionsInstances with the new extensions without doing any comparisons
             */
            Collection<ExtensionsInstancesEntity> savedExtensionsInstances =
                    m_extensionsInstancesRepository.getExtensionsInstancesforWorkbook(workbookLuid, siteLuid);
            // The key is "viewLuid~extensionLuid", where the extension part is the metadata row's
            // luid. The lookups in the loop must build the same string. Collectors.toMap throws
            // IllegalStateException if two saved rows share a key.
            Map<String, ExtensionsInstancesEntity> mapExtenstionsInstances = savedExtensionsInstances.stream()
                    .collect(Collectors.toMap(sei -> sei.getViewLuid().toString() + "~" + sei.getExtensionLuid().toString(), Function.identity()));

            /**
             * put saved extensions metadata in a lookup map to determine if new metadata entries need to be created or updated
             */

            Collection<ExtensionsMetadataEntity> savedExtensionsMetadata =
                    m_extensionsMetadataRepository.getExtensionsForSite(siteLuid);
            // Keyed by manifest id, so the site is expected to hold at most one metadata row per
            // extension id. A duplicate makes toMap throw.
            Map<String, ExtensionsMetadataEntity> mapExtensionsMetadata = savedExtensionsMetadata.stream()
                    .collect(Collectors.toMap(ExtensionsMetadataEntity::getExtensionId, Function.identity()));

            /**
             * loop through the extensions and persists the results to the respective tables
             */
            for(ReferencedExtensionOuterClass.ReferencedExtension extension : response){
                ManifestOuterClass.Manifest manifest = extension.getManifest();
                List<ViewOuterClass.View> views = extension.getViewsList();
                ExtensionsMetadataEntity em;
                // A new metadata row gets a random luid. Instance rows reference that luid, not
                // the manifest id.
                if(mapExtensionsMetadata.get(manifest.getId())==null){
                    // need to create the metadataentity
                    em = new ExtensionsMetadataEntity();
                    em.setLuid(UUID.randomUUID());
                }else{
                    // instance already exists and just get the existing entity
                    em = mapExtensionsMetadata.get(manifest.getId());
                }
                // All manifest fields are rewritten on existing rows too, and installed is reset
                // to false on every save.
                populateExtensionsMetadataEntity(manifest, em, siteLuid);
                em.setSiteId(siteId);
                m_extensionsMetadataRepository.persist(em);

                for(ViewOuterClass.View view : views){
                    ExtensionsInstancesEntity ei;
                    // A match depends on view.getLuid() being in the same text form UUID.toString
                    // produces, for example lowercase hex with dashes. Otherwise a new row is
                    // created.
                    if (mapExtenstionsInstances.get(view.getLuid()+"~"+em.getLuid())==null){
                        // this index does not exists need to create the extension instance entity
                        ei = new ExtensionsInstancesEntity();
                        ei.setLuid(UUID.randomUUID());
                    }else{
                        //extension instance already exists
                        ei  = mapExtenstionsInstances.get(view.getLuid()+"~"+em.getLuid());
                    }

                    // Also reactivates a row that an earlier save flagged inactive.
                    ei.setActive(true);
                    ei.setExtensionLuid(em.getLuid());
                    ei.setSiteLuid(siteLuid);
                    // UUID.fromString throws IllegalArgumentException on a malformed luid, which
                    // aborts the whole save.
                    ei.setViewLuid(UUID.fromString(view.getLuid()));
                    ei.setWorkbookLuid(workbookLuid);
                    // The count is replaced with the reported value, not added to it.
                    ei.setCount(view.getInstances());
                    ei.setSiteId(siteId);
                    m_extensionsInstancesRepository.persist(ei);
                    //remove the extension instance that have been found so that any leftover extension instances in the map can be flagged as inactive
                    mapExtenstionsInstances.remove(view.getLuid()+"~"+em.getLuid());
                }
            }
            //from the leftover instances flaged them as inactive
            for(String key : mapExtenstionsInstances.keySet()){
                // The loop only reads the map while iterating its key set, so no concurrent
                // modification occurs.
                ExtensionsInstancesEntity ei = mapExtenstionsInstances.get(key);
                ei.setActive(false);
                // Only the active flag changes. The row keeps its last count and view.
                m_extensionsInstancesRepository.persist(ei);
            }
        }catch(Exception e){
            String error = "An error occured during processing workbook: " + workbookLuid.toString() + " on site: " + siteLuid.toString();
            throw  new InternalErrorException("Extensions", "save", error, e);
        }
    }
    /**
     * Use information from protobuf object to populate an ExtensionsMetadataEntity object
     *
     * @param em ExtensionsMetadataEntity object to be populated
     * @param siteluid
     */
    private void populateExtensionsMetadataEntity(ManifestOuterClass.Manifest manifest, ExtensionsMetadataEntity em, UUID siteluid) {
        em.setSiteLuid(siteluid);
        em.setExtensionId(manifest.getId());
        em.setType(manifest.getType());
        em.setVersion(manifest.getVersion());
        em.setManifestVersion(manifest.getManifestVersion());
        em.setMinApiVersion(manifest.getMinApiVersion());
        em.setDefaultLocale(manifest.getDefaultLocale());
        em.setNameLocaleValue(manifest.getName().getValue());
        em.setNameLocaleResourceid(manifest.getName().getResourceId());
        em.setDescLocaleValue(manifest.getDescription().getValue());
        em.setDecLocaleResourceid(manifest.getDescription().getResourceId());
        em.setAuthorName(manifest.getAuthor().getAuthorName());
        em.setAuthorEmail(manifest.getAuthor().getAuthorEmail());
        em.setAuthorOrg(manifest.getAuthor().getAuthorOrg());
        em.setAuthorWebsite(manifest.getAuthor().getAuthorWebsite());
        em.setIcon(manifest.getIcon());
        em.setUrl(manifest.getUrl());
        em.setInstalled(false);

        //Transform the "resources" dictionary of strings to a dictionary of dictionaries, then serialize to a string before storing in db.
        Map<String, Map<String, String>> resources = manifest.getResourcesMap().entrySet().stream().collect(
                Collectors.toMap(
                        Map.Entry::getKey,
                        e -> e.getValue().getResourceMap()
                )
        );

        // An empty resources map is stored as null rather than "{}".
        String resourcesStr = resources.isEmpty() ? null : new JSONObject(resources).toString();
        em.setResources(resourcesStr);
        //Convert the permissions to a string
        List<String> permissions = manifest.getPermissions().getPermissionList();
        // Permissions are joined with "~", so ["a","b","c"] becomes "a~b~c". No permissions gives
        // an empty string, not null as with resources.
        String delimitedPermissions = "";
        String delimiter = "";
        for (String permission : permissions) {
            delimitedPermissions += delimiter + permission;
            delimiter = "~";
        }

        em.setPermissions(delimitedPermissions);
    }
}
