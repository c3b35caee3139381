/*
 * Rewrites file and directory paths in flow-document data through
 * ConfigUtils.translateIfLinuxAndUNCPath, and only when running on Linux. One method works on a
 * plain attribute map and returns a changed copy. The other resolves the output-file parameters of
 * known writer nodes against a ParameterScope and replaces them in place on the node.
 * MaestroDocumentSanitizer calls the map method after removing sensitive attributes, and calls the
 * node method for each output node it reaches.
 */
package com.vallalor.loom.common.helpers;

import com.vallalor.loom.common.ConfigUtils;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.FileParameter;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.WriteToCsv;
import com.vallalor.loom.doc.fileformat.v1.WriteToHyper;
import com.vallalor.loom.doc.fileformat.v1.WriteToJson;
import com.vallalor.loom.doc.fileformat.v1.WriteToTde;
import com.vallalor.loom.doc.fileformat.v2021_1_1.WriteToExcel;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.SystemUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles network-path-related tasks for Maestro document processing.
 */
public class NetworkPathHelper {
    private static final Logger logger = LoggerFactory.getLogger(NetworkPathHelper.class);

    /**
     * Called to translate Linux UNC file paths into Linux mount paths.
     * Skips on non-Linux systems.
     * @param connectionAttrs Map of connection attributes to be translated.
     * @return Returns a HashMap of connection attributes with Linux UNC file paths
     * replaced with Linux mount paths.
     */
    public static HashMap<String, String> translateLinuxNetworkPaths(Map<String, String> connectionAttrs) {
        // Copying first means the caller's map is not modified, and every return path, including
        // the non-Linux one, hands back a new HashMap. MaestroDocumentSanitizer returns early for
        // null or empty maps before calling this.
        HashMap<String,String> translatedAttrs = new HashMap<>(connectionAttrs);

        if(! SystemUtils.IS_OS_LINUX) {
            logger.info("Not a Linux system, skipping translation");
            return translatedAttrs;
        }

        // Only the keys filename and directory are examined; a missing key, a null value or an
        // empty string is skipped, so no key is ever added to the map.
        String filename = translatedAttrs.getOrDefault("filename", "");
        if(StringUtils.isNotEmpty( filename )) {
            final String translatedFilename = ConfigUtils.translateIfLinuxAndUNCPath( filename );

            // The entry is replaced and logged only when translation changed the text; otherwise
            // the copy keeps the original value.
            if(!filename.equals( translatedFilename )) {
                translatedAttrs.put( "filename", translatedFilename );
                logger.info("Filename {} translated to {}.", filename, translatedFilename);
            }
        }

        // Handled independently of filename, so a map may have either, both or neither path
        // rewritten.
        String directory = translatedAttrs.getOrDefault("directory", "");
        if(StringUtils.isNotEmpty( directory )) {
            final String translatedDirectory = ConfigUtils.translateIfLinuxAndUNCPath( directory );

            if(!directory.equals( translatedDirectory )) {
                translatedAttrs.put( "directory", translatedDirectory );
                logger.info("Directory {} translated to {}.", directory, translatedDirectory);
            }
        }

        return translatedAttrs;
    }

    /**
     * Called to translate all known Output node file types' file paths to Linux mount paths.
     * Skips on non-Linux systems.
     * @param node Output node to be translated.
     * @param parameterScope Parameters to be resolved
     */
    protected static void translateLinuxOutputNetworkPaths(final Node node, ParameterScope parameterScope) {
        // This check runs before the null test, so on other systems the node is never read.
        if(! SystemUtils.IS_OS_LINUX) {
            logger.info("Not a Linux system, skipping translation");
            return;
        }

        // Branches are tried in order and at most one runs; a node of any other type, or null,
        // passes through untouched.
        if(node != null) {
            if(node instanceof WriteToHyper) {
                try {
                    // getValue resolves the parameter against the scope, so a parameterized path
                    // is read as its current value. When translation changes it, the parameter is
                    // swapped for a new FileParameter holding the literal translated path, which
                    // drops the link to the parameter.
                    String filePath = ((WriteToHyper)node).getHyperOutputFile().getValue( parameterScope ).getPath();
                    String translatedPath = ConfigUtils.translateIfLinuxAndUNCPath( filePath );
                    if(!filePath.equals( translatedPath )) {
                        ((WriteToHyper)node).setHyperOutputFile( new FileParameter(translatedPath) );
                    }

                    // The TDS output is resolved after the Hyper file may already have been
                    // replaced; each is compared and replaced on its own.
                    filePath = ((WriteToHyper)node).getTdsOutput().getValue( parameterScope ).getPath();
                    translatedPath = ConfigUtils.translateIfLinuxAndUNCPath( filePath );
                    if(!filePath.equals( translatedPath )) {
                        ((WriteToHyper)node).setTdsOutput( new FileParameter(translatedPath) );
                    }

                } catch(InvalidMaestroDocumentException e) {
                    // If either resolution fails, both paths are cleared to empty FileParameters,
                    // including a Hyper path that may already have been translated above.
                    logger.error("Invalid parameter found during flow document sanitization.  Stripping file attributes from Hyper Output node.");
                    ((WriteToHyper)node).setHyperOutputFile( new FileParameter("") );
                    ((WriteToHyper)node).setTdsOutput(new FileParameter("")  );
                }
            } else if(node instanceof WriteToTde) {
                try {
                    // Same two-step pattern as the Hyper branch: the TDE file first, then the TDS
                    // output, each replaced only if its text changed.
                    String filePath = ((WriteToTde)node).getTdeOutput().getValue( parameterScope ).getPath();
                    String translatedPath = ConfigUtils.translateIfLinuxAndUNCPath( filePath );
                    if(!filePath.equals( translatedPath )) {
                        ((WriteToTde)node).setTdeOutput( new FileParameter(translatedPath) );
                    }

                    filePath = ((WriteToTde)node).getTdsOutput().getValue( parameterScope ).getPath();
                    translatedPath = ConfigUtils.translateIfLinuxAndUNCPath( filePath );
                    if(!filePath.equals( translatedPath )) {
                        ((WriteToTde)node).setTdsOutput( new FileParameter(translatedPath) );
                    }

                } catch(InvalidMaestroDocumentException e) {
                    // As with Hyper, a failure on either resolution empties both file parameters.
                    logger.error("Invalid parameter found during flow document sanitization.  Stripping file attributes from Tde Output node.");
                    ((WriteToTde)node).setTdeOutput( new FileParameter("") );
                    ((WriteToTde)node).setTdsOutput( new FileParameter("") );
                }
            } else if(node instanceof WriteToExcel) {
                try {
                    // Excel, CSV and JSON writers carry a single output file, so each of these
                    // branches resolves, compares and replaces one parameter.
                    String filePath = ((WriteToExcel)node).getExcelOutputFile().getValue( parameterScope ).getPath();
                    String translatedPath = ConfigUtils.translateIfLinuxAndUNCPath( filePath );
                    if(!filePath.equals( translatedPath )) {
                        ((WriteToExcel)node).setExcelOutputFile( new FileParameter(translatedPath) );
                    }

                } catch(InvalidMaestroDocumentException e) {
                    // A failed resolution leaves the Excel output as an empty path rather than the
                    // unresolved parameter.
                    logger.error("Invalid parameter found during flow document sanitization.  Stripping file attributes from Excel Output node.");
                    ((WriteToExcel)node).setExcelOutputFile( new FileParameter("") );
                }
            } else if(node instanceof WriteToCsv) {
                try {
                    String filePath = ((WriteToCsv)node).getCsvOutputFile().getValue( parameterScope ).getPath();
                    String translatedPath = ConfigUtils.translateIfLinuxAndUNCPath( filePath );
                    if(!filePath.equals( translatedPath )) {
                        ((WriteToCsv)node).setCsvOutputFile( new FileParameter(translatedPath) );
                    }
                } catch(InvalidMaestroDocumentException e) {
                    logger.error("Invalid parameter found during flow document sanitization.  Stripping file attributes from Csv Output node.");
                    ((WriteToCsv)node).setCsvOutputFile( new FileParameter("") );
                }
            } else if(node instanceof WriteToJson) {
                try {
                    String filePath = ((WriteToJson)node).getJsonOutputFile().getValue( parameterScope ).getPath();
                    String translatedPath = ConfigUtils.translateIfLinuxAndUNCPath( filePath );
                    if(!filePath.equals( translatedPath )) {
                        ((WriteToJson)node).setJsonOutputFile( new FileParameter(translatedPath) );
                    }

                } catch(InvalidMaestroDocumentException e) {
                    // On failure the JSON output is set to an empty path, like the other
                    // single-file writers.
                    logger.error("Invalid parameter found during flow document sanitization.  Stripping file attributes from Json Output node.");
                    ((WriteToJson)node).setJsonOutputFile( new FileParameter("") );
                }
            }
        }
    }
}
