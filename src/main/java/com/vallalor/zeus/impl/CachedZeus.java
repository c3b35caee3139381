/*
 * Wraps a Zeus delegate so listInstances calls are answered through a DataFetcher cache, while
 * every other call passes to DelegateZeus.invoke. The Builder sets up the fetcher in its
 * constructor with one fixed key, a rule to cache only error-free responses and a six-hour expiry.
 * It adds disk storage at the configured path only when construct runs.
 */
package com.vallalor.zeus.impl;

import com.vallalor.zeus.Zeus;
import com.vallalor.zeus.message.instance.ListInstancesRequest;
import com.vallalor.zeus.message.instance.ListInstancesResponse;
import com.vallalor.zeus.old.common.builder.AbstractBuilder;
import com.vallalor.zeus.old.common.caching.DataFetcher;
import com.vallalor.zeus.old.common.caching.MemoryUnit;

import java.lang.reflect.Method;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class CachedZeus extends DelegateZeus
{
	private final DataFetcher<String, ListInstancesRequest, ListInstancesResponse> instances;

	
	protected CachedZeus(final Builder builder)
	{
		super( builder.delegate );
		this.instances = builder.instances;
	}


	@Override
	public Object invoke(final Object proxy, final Method method, final Object[] args) 
		throws Throwable 
	{
		// The match is by method name alone, and args[0] is cast to ListInstancesRequest.
		if ( "listInstances".equals( method.getName() )) return this.instances.fetch( (ListInstancesRequest)args[0] );

		return super.invoke(proxy, method, args);
	}
	
	
	/**
	 * Builder for constructing immutable instances of Zeus instrumented with caching logic.
	 */
	public static final class Builder extends AbstractBuilder<Zeus>
	{
		private DataFetcher.Builder<String, ListInstancesRequest, ListInstancesResponse> instancesFetcherBuilder;
		
		// Default state when built.
		protected final Zeus delegate;
		protected String diskCachePath;
		protected DataFetcher<String, ListInstancesRequest, ListInstancesResponse> instances;

		
		Builder(final Zeus delegate)
		{
			this.delegate = delegate;
			this.diskCachePath = System.getProperty("user.dir");
			// The key function ignores the request, so every call maps to "instances" and shares
			// one cache entry. A miss calls listInstances on the wrapped delegate directly, not on
			// the proxy.
			this.instancesFetcherBuilder = new DataFetcher.Builder<>(
					String.class, r -> "instances", ListInstancesResponse.class, r -> delegate.listInstances(r));
			// Only responses with a non-null record and null errors are cached, so failed calls
			// are retried on the next fetch.
			this.instancesFetcherBuilder.withCacheItFunction(r -> Objects.nonNull( r.getRecord() ) && Objects.isNull( r.getErrors() ))
					.withExpiry(6L, TimeUnit.HOURS);
		}
		
		
		/**
		 * Set the fetcher so the user can configure it as necessary outside the builder code.
		 */
		Builder withInstanceFetcher(final DataFetcher.Builder<String, ListInstancesRequest, ListInstancesResponse> fetcher) {
			
			// Replacing the builder drops the constructor's caching rule and expiry, though
			// construct still adds disk resources to it.
			this.instancesFetcherBuilder = fetcher;
			return this;
		}
		
		
		public Builder withPersistencePath(final String path)
		{
			this.diskCachePath = path;
			return this;
		}
		
		
		@Override protected Zeus construct() 
		{ 
			// Disk settings are applied here rather than in the constructor so that a later
			// withPersistencePath call takes effect; the disk cache is sized at 10 MB.
			this.instancesFetcherBuilder.withDiskResources(this.diskCachePath, 10L, MemoryUnit.MB, true);
			this.instances = this.instancesFetcherBuilder.build();
			
			// The new CachedZeus is the handler paired with the delegate by DelegateZeus.of.
			return DelegateZeus.of(this.delegate, new CachedZeus(this));
		}
		
	}
}
