package com.vallalor.extract.engine.db.hyper;

import com.vallalor.extract.engine.db.DbNameManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Hyper table or column name manager.
 * It contains a mapping from id to extract name
 * The rule to call this class is:
 * If a component named D is going to consume some kinds of name, that name producer P should provide a process to turn names from P as valid name to D,
 *  D should hold a mapping from id to original name, and holds another mapping from original name to extract name. Any component consumes names from D
 *  should only use ID to get extract name use method getExtractName().
 *  D can provide a method called validExtractName(), which can enable user to calculate the extract name when add an original name into this mapping structure,
 *  this method should depends on the (maybe) provided primary name for the id, primary name can be null, it should use id itself as the name
 */
abstract class HyperNameManager implements DbNameManager {

    // id to extract name
    protected final Map<String, String> nameMapping;
    // names which was taken
    protected final Set<String> tookNames;

    /**
     * Neither collection is synchronized.
     */
    public HyperNameManager(){
        this.nameMapping = new HashMap<>();
        this.tookNames = new HashSet<>();
    }

    @Override
    public String validExtractName(String id, String originalName, String originalExtractName){
        // The first call for an id fixes its name; later calls with other names return the stored
        // one.
        return nameMapping.computeIfAbsent(
            id,
            (key)-> getValidExtractName(id,originalName,originalExtractName)
            );
    }

    /**
     * Empty strings count as missing. If "Sales" is taken, the next request gets "Sales_1", then
     * "Sales_2". The suffix is added after getValidExtractName(String), so the sanitized form is
     * the one checked for uniqueness.
     */
    private String getValidExtractName(String id, String originalName, String originalExtractName){
        // prefer the extract name, then the original name, then the id; append a counter until unique
        String baseName = getValidExtractName(
            (originalExtractName != null && !originalExtractName.isEmpty())?originalExtractName:((originalName != null && !originalName.isEmpty())?originalName:id)
        );
        String newName = baseName;
        int count = 1;
        while(tookNames.contains(newName)){
            newName = baseName + "_" + (count++);
        }
        tookNames.add(newName);
        return newName;
    }

    @Override
    public String getExtractName(String id) {
        // Returns null for an id that was never registered.
        return nameMapping.get(id);
    }

    /**
     * Subclass hook for adjusting a name; here the name is returned unchanged.
     */
    protected String getValidExtractName(String originalName){
        return originalName;
    }

}
