/*
 * Resolves where the application's repository folder and its Logs, Datasources and Recovered Flows
 * subfolders live, and which repository language to use. The sources are a static override, JVM
 * system properties and a default under the user's Documents folder. getLocation picks the
 * repository root. Each subfolder getter returns its own decoded system property when that
 * property is set, and otherwise appends a fixed folder name to the root, so moving the root moves
 * every default subfolder. Path properties go through decode, which URL-decodes them but keeps
 * literal plus signs; all state is static and the class cannot be instantiated.
 */
package com.vallalor.loom.common;

import com.google.common.base.Strings;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.file.Paths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MaestroRepository {
	
    ///////////////////////////////////////////
    //               MEMBERS                 //
    ///////////////////////////////////////////

    private static final Logger logger = LoggerFactory.getLogger(MaestroRepository.class);
    
    private static final String REPOSITORY_NAME = "My Tableau Prep Repository";
    
    /**
     * Computed once at class load from user.home, so later changes to that property do not move
     * the default.
     */
    private static final String DEFAULT_LOCATION = Paths.get(System.getProperty("user.home"), "Documents", REPOSITORY_NAME).toString();
    
    private static final String DEFAULT_LOGS_FOLDER = "Logs";
    
    private static final String DEFAULT_REPOSITORY_LANGUAGE = "en_US";
    
    private static final String DEFAULT_DATASOURCES_FOLDER = "Datasources";
    
    private static final String DEFAULT_RECOVERED_FLOWS_FOLDER = "Recovered Flows";

	/**
	 * Set by setLocation; null or an empty string lets getLocation fall through to the other
	 * sources.
	 */
	private static String CUSTOM_LOCATION = null;
	
    ///////////////////////////////////////////
    //               METHODS                 //
    ///////////////////////////////////////////
    
    public static void setLocation(String location) {
    	CUSTOM_LOCATION = location;
    }
    
    public static String getLocation() {
		// Precedence, first match wins: a non-empty override, a server service directory, the
		// loom.repositorypath property, then the default under Documents.
		if (!Strings.isNullOrEmpty(CUSTOM_LOCATION)) {
			return CUSTOM_LOCATION;
    	}

		String serviceDir = System.getProperty("service_dir");
		
		// Only a service_dir containing "flowprocessor" counts; e.g. service_dir
		// /opt/app/flowprocessor gives /opt/app/flowprocessor/data followed by the repository
		// folder name.
		if (serviceDir != null && serviceDir.contains("flowprocessor")) {
			// When deployed as Tableau Server, redirect to the data directory.
			String repoPath = Paths.get(serviceDir, "data", REPOSITORY_NAME).toString();
			logger.debug("Tableau Server deployment, setting Prep Repo location to data directory: {}", repoPath);
			return repoPath;
		}
		
		String loomRepositoryPath = System.getProperty("loom.repositorypath");
        
        if (loomRepositoryPath != null) {
        	try {
				// An empty property value decodes to an empty string and is returned as the
				// location.
				return decode(loomRepositoryPath);
			} catch (UnsupportedEncodingException e) {
				logger.warn("loom.repositorypath could not be decoded. Using default repository path: {}", DEFAULT_LOCATION);
			}
        }

        return DEFAULT_LOCATION;
    }
    
    public static String getLogsLocation() {
        String logsPath = System.getProperty("loom.repository.logsPath");

        // Built before the property check, so getLocation is consulted on every call, even when
        // logsPath is set.
        String defaultLogsPath = Paths.get(getLocation(), DEFAULT_LOGS_FOLDER).toString();
        
        if (logsPath != null) {
        	try {
				return decode(logsPath);
			} catch (UnsupportedEncodingException e) {
				logger.warn("loom.repository.logsPath could not be decoded. Using default logs path: {}", defaultLogsPath);
	            return defaultLogsPath;
			}
        }

        return defaultLogsPath;
    }
    
    public static String getRepositoryLanguage() {
        // Returned raw, unlike the path properties; when unset the result is en_US.
        String loomRepositoryLang = System.getProperty("loom.repository.language");
        
        if (loomRepositoryLang != null) {
        	return loomRepositoryLang;
        }

        return DEFAULT_REPOSITORY_LANGUAGE;
    }
    
    public static String getDatasourcesLocation() {
        String datasourcesPath = System.getProperty("loom.repository.datasourcesPath");

        // Same pattern as getLogsLocation, with the Datasources folder under the root as the
        // default.
        String defaultDatasourcesPath = Paths.get(getLocation(), DEFAULT_DATASOURCES_FOLDER).toString();
        
        if (datasourcesPath != null) {
        	try {
				return decode(datasourcesPath);
			} catch (UnsupportedEncodingException e) {
				logger.warn("loom.repository.datasourcesPath could not be decoded. Using default logs path: {}", defaultDatasourcesPath);
	            return defaultDatasourcesPath;
			}
        }

        return defaultDatasourcesPath;
    }
    
    public static String getRecoveredFlowsLocation() {
        String recoveredFlowsPath = System.getProperty("loom.repository.recoveredFlowsPath");

        String defaultRecoveredFlowsPath = Paths.get(getLocation(), DEFAULT_RECOVERED_FLOWS_FOLDER).toString();
        
        if (recoveredFlowsPath != null) {
        	try {
				return decode(recoveredFlowsPath);
			} catch (UnsupportedEncodingException e) {
				logger.warn("loom.repository.recoveredFlowsPath could not be decoded. Using default logs path: {}", defaultRecoveredFlowsPath);
	            return defaultRecoveredFlowsPath;
			}
        }
        
        return defaultRecoveredFlowsPath;
    }
    
    /**
     * URL-decodes the string while keeping literal '+' characters.
     * 
     * @param str the string to be decoded
     * @return the decoded string
     * @throws UnsupportedEncodingException if UTF-8 is not supported
     */
    private static String decode(String str) throws UnsupportedEncodingException {
        // Each '+' is escaped to %2B first so URLDecoder keeps it instead of turning it into a
        // space; e.g. "My+Repo%20A" becomes "My%2BRepo%20A" and decodes to "My+Repo A". A
        // malformed % escape makes URLDecoder throw IllegalArgumentException, which no caller here
        // catches.
        return URLDecoder.decode(str.replace("+", "%2B"), "UTF-8").replace("%2B", "+");
    }
    
	private MaestroRepository() {
		// To prevent instantiation
	}
	
}
