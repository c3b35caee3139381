package com.vallalor.zeus.impl;

import com.vallalor.zeus.Zeus;
import com.vallalor.zeus.ZeusVersion;
import com.vallalor.zeus.old.common.builder.AbstractBuilder;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public final class ZeusBuilder extends AbstractBuilder<Zeus>
{
	
	/**
	 * Read once at class initialization, so a later change to user.dir does not affect it.
	 */
	public static final String DEFAULT_CACHE_DISK_PATH = System.getProperty("user.dir");
	
	private final String endpoint;
	private final String user;
	private final String pass;
	
	private ZeusVersion version;	
	private String cacheDiskPath;
	private boolean cache;
	private boolean log;
	private boolean validate;
	
		
	/**
	 * Caching, logging and validation are all on by default, and each no* method turns one off.
	 */
	public ZeusBuilder(final String endpoint, final String user, final String pass)
	{
		this.version = ZeusVersion.DEFAULT_VERSION;
		this.cacheDiskPath = DEFAULT_CACHE_DISK_PATH;
		this.cache = true;
		this.log = true;
		this.validate = true;

		// Defaults are set first. A null, empty or whitespace-only endpoint, user or pass is
		// rejected.
		if ( StringUtils.isAnyBlank(endpoint, user, pass) ) throw new IllegalArgumentException("One of the 'endpoint', 'user', or 'pass' parameters was blank.");

		this.endpoint = endpoint;
		this.user = user;
		this.pass = pass;
	}
	
	
	public ZeusBuilder noCaching()
	{
		this.cache = false;
		return this;
	}
	
	
	public ZeusBuilder noLogging()
	{
		this.log = false;
		return this;
	}
	
	
	public ZeusBuilder noValidation()
	{
		this.validate = false;
		return this;
	}	
	
	
	/**
	 * Rejects null. The given version replaces ZeusVersion.DEFAULT_VERSION.
	 */
	public ZeusBuilder usingVersion(final ZeusVersion apiVersion)
	{
		if ( Objects.isNull( apiVersion ) ) throw new IllegalArgumentException("The 'apiVersion' parameter was null.");
		
		this.version = apiVersion;
		return this;
	}
	
	
	public ZeusBuilder useCacheDiskPath(final String path)
	{
		if ( StringUtils.isBlank( path ) ) throw new IllegalArgumentException("The 'path' parameter was blank.");
		
		this.cacheDiskPath = path;
		return this;
	}
	
	/**
	 * Wrap delegate (possibly wrapped) Zeus object with a CachedZeus instance.
	 * @param cacheDiskPath Base directory of the disk cache.
	 * @param useCache If true, object instantiated using 'zeus' is wrapped, 'zeus' is returned otherwise.
	 */
    private static Zeus wrapWithCaching(final Zeus zeus, final String cacheDiskPath, final boolean useCache) {
    	
        // The path is passed through withPersistencePath. Otherwise CachedZeus falls back to
        // user.dir itself.
        return useCache ? new CachedZeus.Builder(zeus).withPersistencePath(cacheDiskPath).build() : zeus;
    }
    
    
    /**
     * Wrap delegate (possibly wrapped) Zeus object with a LoggingZeus instance.
     * @param useLogging If true, object instantiated using 'zeus' is wrapped, 'zeus' is returned otherwise.
     */
    private static Zeus wrapWithLogging(final Zeus zeus, final boolean useLogging) {
        return useLogging ? new LoggingZeus.Builder(zeus).build() : zeus;
    }
    
    
    /**
     * Wrap delegate (possibly wrapped) Zeus object with a ValidatingZeus instance.
     * @param useValidation If true, object instantiated using 'zeus' is wrapped, 'zeus' is returned otherwise.
     */
    private static Zeus wrapWithValidating(final Zeus zeus, final boolean useValidation) {
        return useValidation ? new ValidatingZeus.Builder(zeus).build() : zeus;
    }
	
	
	@Override protected Zeus construct()
	{
		Zeus zeus = new HTTPZeus(this.endpoint, this.version, this.user, this.pass);
		
		// This order sets the layering: logging is outermost, then caching, then validation around
		// HTTPZeus. A cache hit therefore skips validation, while logging sees every call.
		zeus = wrapWithValidating(zeus, this.validate);
		zeus = wrapWithCaching(zeus, this.cacheDiskPath, this.cache);
		zeus = wrapWithLogging(zeus, this.log);
		
		return zeus;
	}
	
}
