package com.vallalor.loom.semanticservice.apiWrappers;

import com.vallalor.loom.doc.fileformat.v2019_3_1.SemanticRole;
import com.vallalor.loom.semanticservice.IMaestroSemanticService;
import com.vallalor.loom.semanticservice.MaestroSemanticServiceFactory;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.semantics.api.contract.fieldConcept.DataType;
import com.vallalor.semantics.api.contract.fieldConceptService.FieldConcept;

import java.util.List;

/**
 * Look-ups of data roles by what the flow knows of them.
 */
public final class DataRoleUtils {
    private DataRoleUtils() {
    }

    /**
     * Custom roles are published to a server, so they carry its url; built-in roles don't.
     */
    public static boolean isCustomSemanticRole(SemanticRole role) {
        return role != null && role.getServerUrl() != null;
    }

    /**
     * The uri of the data role of that name in that project, or null when there is none.
     */
    public static String getExistingDataRoleId(IMaestroSemanticService semanticService, String projectName,
                                               String dataRoleName) {
        for (FieldConcept fieldConcept : semanticService.listFieldConcepts(null, false)) {
            if (fieldConcept.dataRoleServerInfo == null || fieldConcept.dataRoleServerInfo.project == null) {
                continue;
            }
            if (dataRoleName.equals(fieldConcept.name)
                    && projectName.equals(fieldConcept.dataRoleServerInfo.project.name)) {
                return fieldConcept.uri;
            }
        }
        return null;
    }

    public static boolean isSemanticRoleStringType(SemanticRole role, VizportalAdaptor vizportalAdaptor) {
        List<FieldConcept> fieldConcepts = MaestroSemanticServiceFactory.getMaestroSemanticService(vizportalAdaptor)
                .listFieldConcepts(role.getId(), false);
        return !fieldConcepts.isEmpty() && fieldConcepts.get(0).dataType == DataType.STRING;
    }
}
