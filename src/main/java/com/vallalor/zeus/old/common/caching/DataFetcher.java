package com.vallalor.zeus.old.common.caching;

import com.vallalor.zeus.old.common.builder.AbstractBuilder;
import com.vallalor.zeus.old.common.validation.Validatable;
import com.vallalor.zeus.old.common.validation.ValidationState;
import com.vallalor.zeus.old.util.function.CheckedConsumer;
import com.vallalor.zeus.old.util.function.FunctionalUtils;

import java.io.File;
import java.io.Serializable;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.ehcache.CachePersistenceException;
import org.ehcache.PersistentUserManagedCache;
import org.ehcache.config.builders.ResourcePoolsBuilder;
import org.ehcache.config.builders.UserManagedCacheBuilder;
import org.ehcache.core.spi.service.LocalPersistenceService;
import org.ehcache.expiry.Expirations;
import org.ehcache.expiry.Expiry;
import org.ehcache.impl.config.persistence.DefaultPersistenceConfiguration;
import org.ehcache.impl.config.persistence.UserManagedPersistenceContext;
import org.ehcache.impl.persistence.DefaultLocalPersistenceService;

/***
 * This is a key-value based cache using Ehcache to persist responses to disk.
 * Cached responses allow data from fairly stable sources to be refreshed asynchronously
 * when the cached value is stale.
 * Stale values get a response, then queue up a new request to refresh the cache.
 * The valueFunction is executed when there is no cached value for a key and the result will be cached unless
 * the provided cacheItFunction returns false.
 */
public class DataFetcher<Key, Request, Response extends Serializable> {

   private static final Logger LOG = LogManager.getLogger(DataFetcher.class);

   private static final String CACHE_NAME_PREFIX = "cache-of-";
   /**
    * destroy() declares a checked CachePersistenceException, so it is held as a CheckedConsumer
    * and turned into a plain Consumer where destroy() uses it.
    */
   private static final CheckedConsumer<PersistentUserManagedCache<?, ?>, CachePersistenceException> DESTROY_CACHE_CONSUMER = c -> c.destroy();

   static final String CACHE_DIRECTORY = "data-fetcher-caches";

   private final Clock clock;
   private final Function<Request, Key> keyFunc;
   private final Function<Request, Response> valueFunc;
   private final Function<Response, Boolean> cacheItFunc;
   final Function<Response, Boolean> DEFAULT_CACHE_IT_FUNC = r -> true;
   private final String cacheName;
   private final LocalPersistenceService persistenceService;
   private final PersistentUserManagedCache<Key, Value> cache;
   private final Duration durationTillStale;
   private final ThreadPoolExecutor pool;

   // the function used to retrieve a fresh response and cache it
   private final Function<Request, Response> getAndCacheData;

   protected DataFetcher(final Builder<Key, Request, Response> builder) {
      clock = builder.clock;
      keyFunc = builder.keyFunc;
      valueFunc = builder.valueFunc;
      // A null cacheItFunc falls back to caching every response.
      cacheItFunc = Optional.ofNullable(builder.cacheItFunc).orElse(DEFAULT_CACHE_IT_FUNC);
      pool = builder.pool;
      durationTillStale = builder.durationTillStale;

      // The name is the prefix plus the response type's lower-cased full name, e.g. String gives
      // "cache-of-java.lang.string", so response classes that share a simple name get their own
      // cache name and directory, and a fetcher of the same type finds its cache again after a restart.
      cacheName = new StringBuilder()
            .append(CACHE_NAME_PREFIX)
            .append(builder.valueType.getName().toLowerCase())
            .toString();

      // Files go under <persistencePath>/data-fetcher-caches/<cacheName>, e.g.
      // <user.dir>/data-fetcher-caches/cache-of-java.lang.string with the defaults.
      persistenceService = new DefaultLocalPersistenceService(
            new DefaultPersistenceConfiguration(
                  new File(
                        new File(builder.persistencePath, CACHE_DIRECTORY),
                        cacheName)));
      // Responses are stored wrapped in Value so the time of caching is kept on disk too. The disk
      // tier needs serializable values, and both Value and Response are Serializable. A
      // persistence context makes the builder return a persistent cache, hence the cast.
      // build(true) also initializes it.
      cache = (PersistentUserManagedCache<Key, Value>) UserManagedCacheBuilder.newUserManagedCacheBuilder(builder.keyType, Value.class)
            .with(new UserManagedPersistenceContext(cacheName, persistenceService))
            .withResourcePools(ResourcePoolsBuilder.heap(builder.maxHeapEntries)
                  .disk(
                        builder.diskSize,
                        builder.diskUnit.getEhcacheMemoryUnit(),
                        builder.persist))
            .withExpiry(builder.expiry)
            .build(true);

      // define the logic to be used for getting up-to-date responses, later used for sync and async scenario requests
      getAndCacheData = req -> {
         LOG.info("using the valueFunc to retrieve value", String.valueOf(req));
         // The catch only logs. The body throws only unchecked exceptions, so it can rethrow from
         // inside a Function. On failure nothing is put, so any existing cached value stays.
         try {
            Response resp = valueFunc.apply(req);
            LOG.info("valueFunc responded successfully: {}", String.valueOf(resp));
            // When cacheItFunc returns false, the response is returned but not cached, so every
            // fetch for that key goes back to valueFunc.
            boolean cacheIt = cacheItFunc.apply(resp);
            LOG.info("cacheItFunc returned response: {}", cacheIt);
            if (cacheIt) {
               // The key is computed again from the request, so keyFunc must give the same key
               // here as in fetch for the same request.
               Key key = keyFunc.apply(req);
               Value val = new Value(resp, clock.instant());
               LOG.info("adding mapping to cache for the key {} and value {}", key, String.valueOf(val));
               cache.put(key, val);
            }
            return resp;
         } catch (Exception e) {
            LOG.error("exception while executing the valueFunc, cacheItFunc, or keyFunc call", e);
            throw e;
         }
      };

   }

   public Response fetch(final Request request) {
      LOG.info("fetch request recieved: {}", String.valueOf(request));
      final Key key = keyFunc.apply(request);
      LOG.info("key generated from request: {}", key);
      Value val = cache.get(key); // get an item from the cache for the generated key
      // A cached value is returned even when stale. Only expiry (none by default) removes an entry
      // and forces a synchronous fetch.
      if (Objects.nonNull(val)) { // if a value is retrieved, return it
         LOG.info("cache has a mapped value for the generated key: {}", String.valueOf(val));
         // Stale when cachedInstant + durationTillStale is strictly before now. With the 15-minute
         // default, a value cached at 10:00 is fresh at 10:15 and stale at 10:15:01.
         if (val.getCachedInstant()
               .plus(durationTillStale)
               .isBefore(clock.instant())) { // and if the value is stale, also queue an async refresh
            LOG.info("cached value was stale, queueing asynchronous refresh");
            // Every stale hit queues its own refresh until one completes and replaces the value.
            // With the default pool (core 10, max 100, queue 100), extra threads start only once
            // 100 tasks wait. Beyond that, the refresh is rejected and skipped, and the stale value
            // is still returned. A failed refresh leaves the stale value in place.
            try {
               pool.execute(() -> getAndCacheData.apply(request));
            } catch (RejectedExecutionException e) {
               LOG.warn("asynchronous refresh was rejected, returning stale value", e);
            }
         }
         return (Response) val.getValue();
      }
      // no value was cached for the key, so retrieve it synchronously
      LOG.info("no cache mapping for key '{}', retrieving value synchronously", key);
      return getAndCacheData.apply(request);
   }

   void close() {
      pool.shutdown();
      cache.close();
      persistenceService.stop();
   }

   /**
    * Close first: Ehcache destroys a persistent cache's data only when that cache is not running.
    */
   void destroy() {
      close();
      FunctionalUtils.checkedConsumerToConsumer(DESTROY_CACHE_CONSUMER).accept(cache);
      persistenceService.destroyAll(CACHE_DIRECTORY);
   }

   // needed to retain the instant the value was cached
   private static class Value implements Serializable {

      private static final long serialVersionUID = 1L;
      /**
       * Held as Object; fetch casts it back to Response without a check.
       */
      private final Object value;
      private final Instant cachedInstant;

      public Value(final Object value, final Instant cachedInstant) {
         this.value = value;
         this.cachedInstant = cachedInstant;
      }

      public Object getValue() {
         return value;
      }

      public Instant getCachedInstant() {
         return cachedInstant;
      }

      @Override
      public String toString() {
         return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
      }
   }

   public static class Builder<Key, Request, Response extends Serializable>
         extends AbstractBuilder<DataFetcher<Key, Request, Response>>
         implements Validatable {

      protected final Class<Key> keyType;
      protected final Function<Request, Key> keyFunc;
      protected final Class<Response> valueType;
      protected final Function<Request, Response> valueFunc;
      protected Function<Response, Boolean> cacheItFunc;
      protected long maxHeapEntries;
      protected Duration durationTillStale;
      protected Expiry<? super Key, ? super Value> expiry;
      protected ThreadPoolExecutor pool;
      protected Clock clock;
      protected boolean persist;
      protected String persistencePath;
      protected long diskSize;
      protected MemoryUnit diskUnit;

      /***
       * There is no requirement that request types overlap response types, but they need to be related in some way to allow
       * each request to map to a -- potentially cached -- response.
       * The Key type is what the requests/responses are mapped to.
       * The valueFunction provides mapping from a type of Request to a type of Response, probably with the request being used
       * to retrieve the response -- e.g., the request could contain a database connection that the response iterative retrieves data from.
       * @param keyType
       * @param keyFunction: a function that generates a key from the provided Request type
       * @param responseType
       * @param valueFunction: a function that takes a request and uses it to get some response
       */
      public Builder(final Class<Key> keyType,
                     final Function<Request, Key> keyFunction,
                     final Class<Response> responseType,
                     final Function<Request, Response> valueFunction) {
         this.keyType = keyType;
         this.keyFunc = keyFunction;
         this.valueType = responseType;
         this.valueFunc = valueFunction;
         // Defaults: 1000 heap entries, stale after 15 minutes, no expiry, 10 MB of non-persistent
         // disk under the working directory, and the UTC system clock.
         this.maxHeapEntries = 1000;
         this.durationTillStale = Duration.ofMinutes(15);
         this.expiry = Expirations.noExpiration();
         this.persist = false;
         this.persistencePath = System.getProperty("user.dir");
         this.diskSize = 10;
         this.diskUnit = MemoryUnit.MB;
         // ThreadPoolExecutor starts threads beyond the 10 core ones only when the 100-slot queue
         // is full, up to 100 threads.
         this.pool = new ThreadPoolExecutor(10, 100, 1, TimeUnit.MINUTES, new LinkedBlockingQueue<>(100));
         this.clock = Clock.systemUTC();
      }

      /***
       * This can be used to define custom logic to determine when to cache a value.
       * This keeps DataFetcher agnostic to retrieval logic, which lives in the requestor of the data and cacheItFunc.
       * When no function is provided, every value is cached.
       * @param function
       */
      public Builder<Key, Request, Response> withCacheItFunction(final Function<Response, Boolean> function) {
         this.cacheItFunc = function;
         return this;
      }

      public Builder<Key, Request, Response> withMaxCacheEntries(final long entries) {
         this.maxHeapEntries = entries;
         return this;
      }

      /***
       * After data has been in the cache for this long, refresh the value when fetched
       * @param duration
       * @param unit
       */
      public Builder<Key, Request, Response> withAsyncStaleDataRefresh(final long duration, final ChronoUnit unit) {
         // Duration.of rejects units of estimated length such as MONTHS or YEARS. DAYS is taken as
         // exactly 24 hours.
         this.durationTillStale = Duration.of(duration, unit);
         return this;
      }

      /**
       * Time-to-live: an entry is removed this long after its put, even if read in between, and
       * fetch then retrieves synchronously. This is independent of the stale duration.
       */
      public Builder<Key, Request, Response> withExpiry(final long duration, final TimeUnit unit) {
         this.expiry = Expirations.timeToLiveExpiration(org.ehcache.expiry.Duration.of(duration, unit));
         return this;
      }

      public Builder<Key, Request, Response> withDiskResources(final String path,
                                                              final long size,
                                                              final MemoryUnit unit,
                                                              final boolean persistBetweenRestarts) {
         this.persistencePath = path;
         this.diskSize = size;
         this.diskUnit = unit;
         // When false, disk contents are not kept across restarts.
         this.persist = persistBetweenRestarts;
         return this;
      }

      public Builder<Key, Request, Response> withAsyncRefreshPool(final int corePoolSize,
                                                                  final int maxPoolSize,
                                                                  final long keepAliveTime,
                                                                  final TimeUnit keepAliveUnit,
                                                                  final int queueSize) {
         // Replaces the default pool entirely. The same rule applies: threads grow past the core
         // size only once the queue is full.
         this.pool = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, keepAliveUnit,
               new LinkedBlockingQueue<>(queueSize));
         return this;
      }

      // package-private method for injecting a custom clock
      Builder<Key, Request, Response> withClock(final Clock customClock) {
         this.clock = customClock;
         return this;
      }

      @Override
      public ValidationState buildValidationState() {
         // Every failed check is collected, so one exception lists all problems.
         return ValidationState.forObj(this)
               .update(Objects.nonNull(keyType), "keyType must be non-null")
               .update(Objects.nonNull(keyFunc), "keyFunc must be non-null")
               .update(Objects.nonNull(valueType), "valueType must be non-null")
               .update(Objects.nonNull(valueFunc), "valueFunc must be non-null")
               .update(maxHeapEntries >= 1, "max cache entries (" + maxHeapEntries + ") must be >= 1")
               .update(Objects.nonNull(clock), "clock must be non-null")
               .update(StringUtils.isNotBlank(persistencePath), "persistencePath must not be blank")
               .update(diskSize >= 1, "diskSize (" + diskSize + ") must be >= 1")
               .update(Objects.nonNull(diskUnit), "diskUnit must be non-null");
      }

      @Override
      protected DataFetcher<Key, Request, Response> construct() {
         // Validating first means an invalid builder throws before any cache or directory is
         // created.
         validate();
         return new DataFetcher<>(this);
      }
   }
}
