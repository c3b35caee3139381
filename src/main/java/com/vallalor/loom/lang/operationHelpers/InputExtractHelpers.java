/*
 * Decides whether a physical entity needs an input extract by checking its connection's "class"
 * attribute against a fixed set of class names.
 */
package com.vallalor.loom.lang.operationHelpers;

import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.physicalmodel.Connection;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nonnull;

public class InputExtractHelpers {
    
    /**
     * Matching is exact and case-sensitive, so a class must equal one of these strings.
     */
    @Nonnull private static Set<String> ENTITY_CLASSES_REQUIRING_INPUT_EXTRACT = new HashSet<String>() {{
        add("salesforce");
        add("sharepoint");
    }};

    public static boolean isExtractEntity(PhysicalEntity entity) {
        boolean isExtractEntity = false;
        Connection conn = entity.getPhysicalModel().getConnection();
        
        // A connection with no "class" attribute is never an extract entity, so the result stays
        // false.
        if(conn.getConnectionAttributes().containsKey("class")) {
            String connectionClass = conn.getConnectionAttributes().get("class");
            isExtractEntity = ENTITY_CLASSES_REQUIRING_INPUT_EXTRACT.contains(connectionClass);
        }
        
        return isExtractEntity;
    }
    
}
