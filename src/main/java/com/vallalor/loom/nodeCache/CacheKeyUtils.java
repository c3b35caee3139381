/*
 * Static helpers that turn input-union text settings, Excel connection attributes and general
 * connection attributes into key fragments. Parameters are resolved against one shared
 * ParameterScope created with no arguments, not against a caller's scope. The input-union getters
 * are reached through LoadFileInputUnionDefaultLoader by method name.
 */
package com.vallalor.loom.nodeCache;

import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.parameters.BoolParameter;
import com.vallalor.loom.doc.fileformat.parameters.CharParameter;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.LoadFileInputUnion;
import com.vallalor.loom.nodeLoaders.LoadFileInputUnionDefaultLoader;
import com.vallalor.loom.nodeLoaders.TextProperties;

import java.util.Map;
import java.util.stream.Collectors;

/**
 * Function for compiling cache keys
 */
public class CacheKeyUtils {
    /**
     * Shared by every method here; created once with the default constructor and never reassigned.
     */
    private static final ParameterScope ps = new ParameterScope();

    /**
     * Each setting falls back to a fixed value when the node lacks it: separator "", textQualifier
     * the automatic default, charSet "", and locale en_US, also when the locale is set but empty.
     * The separator stays "" when its native text is empty or it equals the automatic separator,
     * so an automatic choice and an absent one share a key. Example: "," with headers true and
     * nothing else set gives separator:,-textQualifier:<automatic
     * default>-charSet:-locale:en_US-hasHeader:1.
     */
    public static String compileCacheKeyFromTextProperties(LoadFileInputUnion csvInputUnion)
            throws MaestroDocumentException {
        String separator = "";
        CharParameter nodeSeparator = (CharParameter) LoadFileInputUnionDefaultLoader
                .invokeInputUnionMethod(csvInputUnion, "getSeparator");
        if (nodeSeparator != null
                && !nodeSeparator.getNativeParameter().isEmpty()
                && !nodeSeparator.equals(TextProperties.DEFAULT_AUTOMATIC_SEPARATOR)) {
            separator = nodeSeparator.getValue(ps).toString();
        }

        String textQualifier = TextProperties.DEFAULT_AUTOMATIC_TEXT_QUALIFIER.getValue(ps);
        StringParameter csvTextQualifier = (StringParameter) LoadFileInputUnionDefaultLoader
                .invokeInputUnionMethod(csvInputUnion, "getTextQualifier");
        if (csvTextQualifier != null) {
            textQualifier = csvTextQualifier.getValue(ps);
        }

        String charSet = "";
        StringParameter csvCharSet = (StringParameter) LoadFileInputUnionDefaultLoader
                .invokeInputUnionMethod(csvInputUnion, "getCharSet");
        if (csvCharSet != null)  {
            charSet = csvCharSet.getValue(ps);
        }

        String locale = "en_US";
        StringParameter csvLocale = (StringParameter) LoadFileInputUnionDefaultLoader
                .invokeInputUnionMethod(csvInputUnion, "getLocale");
        if (csvLocale != null) {
            if (!csvLocale.getValue(ps).isEmpty()) {
                locale = csvLocale.getValue(ps);
            }
        }

        String hasHeader = compileBoolParameter(csvInputUnion.getContainsHeaders());

        return String.format("separator:%s-textQualifier:%s-charSet:%s-locale:%s-hasHeader:%s",
                separator, textQualifier, charSet, locale, hasHeader);
    }

    /**
     * The key is the filename ("" if absent) joined by "-" to the cleaning fragment. For example,
     * /d/b.xlsx with neither setting present gives /d/b.xlsx-cleaning:-interpretationMode:.
     */
    public static String compileCacheKeyFromExcelConnection(Map<String, String> excelConnectionAttrs) {
        String filePath = excelConnectionAttrs.getOrDefault("filename", "");
        String cleaning = compileCleaningCacheKeyFromExcelConnection(excelConnectionAttrs);
        return String.format("%s-%s", filePath, cleaning);
    }

    public static String compileCleaningCacheKeyFromExcelConnection(Map<String, String> excelConnectionAttrs) {
        return String.format("cleaning:%s-interpretationMode:%s",
                excelConnectionAttrs.getOrDefault("cleaning", ""),
                excelConnectionAttrs.getOrDefault("interpretationMode", ""));
    }

    /**
     * Uses a three-state encoding so an unset flag differs from false: null gives "0", true gives
     * "1" and false gives "-1".
     */
    public static String compileBoolParameter(BoolParameter boolParameter)
        throws MaestroDocumentException {
        if (boolParameter == null) {
            return "0";
        } else {
            return boolParameter.getValue(ps) ? "1" : "-1";
        }
    }

    /**
     * Empty-valued attributes are dropped first, so a map with an attribute set to "" yields the
     * same key as a map without it.
     */
    public static String compileCacheKeyFromConnectionAttributes(Map<String, String> connectionAttrs) {
        return filterConnectionAttributes(connectionAttrs).toString();
    }

    /**
     * Builds a new map by streaming the entries; the input map is only read, never changed.
     */
    public static Map<String, String> filterConnectionAttributes(Map<String, String> connectionAttrs) {
        return connectionAttrs
            .entrySet()
            .stream()
            .filter(e -> !e.getValue().isEmpty())
            .collect(Collectors.toMap(e -> e.getKey(),
                                      e -> e.getValue()));
    }
}
