package com.vallalor.config.source;

import com.google.gson.JsonElement;
import com.launchdarkly.sdk.server.interfaces.LDClientInterface;
import com.vallalor.config.IConfigSource;
import com.vallalor.config.source.launchdarkly.LaunchDarklySource;
import com.vallalor.config.source.launchdarkly.LaunchDarklySourceBuilder;
import com.vallalor.config.source.override.CustomOverride;
import com.vallalor.config.source.override.OverrideSource;
import com.vallalor.core.config.IAppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A feature source that delegates to other {@link IConfigSource} for
 * retrieving the configuration values requested through the Composite Source.
 *
 * <p>The Composite Source will retrieve the values by looking in the order in which the sources are recorded,
 * and when it finds one that has the given value, it will exit the search and use the value found.
 */
public class CompositeSource extends AbstractConfigSource {

  /**
   * Null when unset; getName then falls back to the class-derived name.
   */
  private final String name;

  /** List of sources to be read from, in lookup order. */
  private final List<IConfigSource> sources = new ArrayList<>();

  /**
   * The order sources are added sets lookup priority: static, override, LaunchDarkly, app config,
   * and finally defaults.
   */
  CompositeSource(
    @Nullable String name,
    @Nullable IConfigSource staticSource,
    @Nullable OverrideSource overrideSource,
    @Nullable LaunchDarklySource ldSource,
    @Nullable AppConfigSource appConfigSource) {

    this.name = name;

    if (staticSource != null) {
      sources.add(staticSource);
    }

    if (overrideSource != null) {
      // Override can sometimes need to update other sources for configuration to be consistent
      overrideSource.setDownstreamSource(this);
      // This is passed while the list is still being filled. The sources added below are visible
      // only through later calls, not at this point.
      sources.add(overrideSource);
    }

    if (ldSource != null) {
      sources.add(ldSource);
    }

    if (appConfigSource != null) {
      sources.add(appConfigSource);
    }

    // Always last, so every key resolves to some source even when no other source knows it.
    sources.add(DefaultValueSource.INSTANCE);
  }


  /**
   * Constructs a builder instance to help create the composite sources.
   *
   * @return Instance of the builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public @NotNull String getName() {
    return Optional.ofNullable(name).orElseGet(super::getName);
  }

  @Override
  protected boolean isExactKeyKnown(@NotNull final String exactKey) {
    // The answer comes from the first source that reports the key as known.
    return sourceFor(exactKey).isKnown(exactKey);
  }

  @Override
  public boolean getBool(@NotNull String key, final Map<String, Object> params, final boolean defaultValue) {
    // Each read walks the sources in order, calling isKnown on each until one matches; only that
    // source is then read.
    return sourceFor(key).getBool(key, params, defaultValue);
  }

  @Override
  public double getDouble(@NotNull String key, final Map<String, Object> params, final double defaultValue) {
    return sourceFor(key).getDouble(key, params, defaultValue);
  }

  @Override
  public int getInt(@NotNull String key, final Map<String, Object> params, final int defaultValue) {
    return sourceFor(key).getInt(key, params, defaultValue);
  }

  @Override
  public long getLong(@NotNull String key, final Map<String, Object> params, final long defaultValue) {
    return sourceFor(key).getLong(key, params, defaultValue);
  }

  @NotNull
  @Override
  public String getString(@NotNull String key, final Map<String, Object> params, @NotNull final String defaultValue) {
    return sourceFor(key).getString(key, params, defaultValue);
  }

  @NotNull
  @Override
  public JsonElement getJson(@NotNull String key, final Map<String, Object> params, @NotNull final JsonElement defaultValue) {
    return sourceFor(key).getJson(key, params, defaultValue);
  }

  @NotNull
  @Override
  public Map<String, JsonElement> getAllValues(Map<String, Object> params) {
    Map<String, JsonElement> allValues = new HashMap<>();

    // Walks from lowest to highest priority, so values from earlier sources overwrite later ones.
    // Before each putAll, the prefixed and unprefixed variants of every incoming key are removed.
    // For example, "features.a"=1 from app config followed by "a"=2 from LaunchDarkly leaves only
    // "a"=2. Note that replace drops every occurrence of the prefix, not only a leading one.
    for(int i = sources.size() - 1 ; i >= 0 ; i--)
    {
      Map<String, JsonElement> srcValues = sources.get(i).getAllValues(params);

      for (String key : srcValues.keySet()) {
        allValues.remove(key.replace(FEATURE_PREFIX, ""));
        allValues.remove(String.format("%s%s", FEATURE_PREFIX, key));
      }

      allValues.putAll(srcValues);
    }
    return allValues;
  }

  @NotNull
  private IConfigSource findSource(@NotNull Predicate<? super IConfigSource> predicate) {
    // First match wins, so the list order is the priority.
    for(IConfigSource configSource : sources) {
      if(predicate.test(configSource)) {
        return configSource;
      }
    }

    // DefaultValueSource is always an available source
    return DefaultValueSource.INSTANCE;
  }

  @NotNull
  private IConfigSource sourceFor(@NotNull String key) {
    // The first source whose isKnown accepts the key, including its prefixed or unprefixed
    // variant.
    return findSource(it -> it.isKnown(key));
  }

  /**
   * Builder for constructing a {@link CompositeSource}.
   */
  @SuppressWarnings("java:S3776") // Suppressing "Cognitive Complexity of methods should not be too high"
  public static class Builder {

    private String name = null;

    private InMemorySource staticSource = null;

    private OverrideSource overrideSource = null;

    private final LaunchDarklySourceBuilder ldSourceBuilder = LaunchDarklySource.builder();

    private LaunchDarklySource ldSource = null;

    private AppConfigSource appConfigSource = null;

    public CompositeSource build() {

      // An explicit setLdSource wins. The SDK key, client and pod settings are used only when none
      // was given. A build failure leaves LaunchDarkly out of the chain.
      if (ldSource == null) {
        try {
          ldSource = ldSourceBuilder.build();
        } catch (Throwable ignored) {
          // The LaunchDarkly source is optional; any failure to build it is ignored
        }
      }

      return new CompositeSource(name, staticSource, overrideSource, ldSource, appConfigSource);
    }

    public Builder setName(@Nullable String name) {
      // Null or blank names are ignored and keep any name set earlier.
      if (name != null && !name.trim().isEmpty()) this.name = name;

      return this;
    }


    /**
     * Sets or override the static source's key value pair.
     *
     * <p>To ensure the validity of the object type, use the {@link com.vallalor.config.value.SupportedTypes}.
     *
     * @param key Base case configuration property.
     * @param value Value for the configuration property being set.
     * @return Instance of this class for chaining.
     */
    public Builder setStaticValue(@NotNull String key, @Nullable Object value) {
      if (value != null) {
        // Created lazily under the name "StaticValueSource". A later setStaticSource replaces it,
        // and with it the values set here.
        if (staticSource == null) {
          setStaticSource(new InMemorySource("StaticValueSource"));
        }
        staticSource.withValue(key, value);
      }
      // ignore null values as the key will resolve to a default value

      return this;
    }

    /**
     * Sets or override the static source by providing a map of values. This map is not bound by its scope.
     *
     * <p>To ensure the validity of the object types, use the {@link com.vallalor.config.value.SupportedTypes}.
     *
     * @param staticValues Map of values to use.
     * @return Instance of this class for chaining.
     */
    public Builder setStaticValues(@Nullable Map<String, Object> staticValues) {
      if (staticValues != null) {
        staticValues.forEach(this::setStaticValue);
      }

      return this;
    }

    /**
     * Sets the source of static values.
     *
     * @param staticSource Feature source to be used.
     * @return Instance of this class for chaining.
     */
    public Builder setStaticSource(@Nullable InMemorySource staticSource) {
      // Replaces any values added earlier through setStaticValue. A null drops the static source
      // entirely.
      this.staticSource = staticSource;
      return this;
    }

    /**
     * Add a custom override to the override source of this Composite Source.
     * Will create an Override Source if one does not exist.
     *
     * @param override Custom override to run.
     * @return Instance of this class for chaining.
     */
    public Builder setOverride(@Nullable CustomOverride override) {
      if (override != null) {
        // Created lazily. A later setOverrideSource replaces it, dropping the overrides added
        // here.
        if (overrideSource == null) {
          setOverrideSource(new OverrideSource());
        }
        overrideSource.addOverride(override);
      }

      return this;
    }

    /**
     * Sets the overrides.
     *
     * @param overrides Iterable of the overrides.
     * @return Instance of this class for chaining.
     */
    public Builder setOverrides(@Nullable Iterable<? extends CustomOverride> overrides) {
      if (overrides != null) {
        overrides.forEach(this::setOverride);
      }

      return this;
    }

    /**
     * Sets or override the override source.
     *
     * @param overrideSource Override source to override the values of the sources in this Composite Source.
     * @return Instance of this class for chaining.
     */
    public Builder setOverrideSource(@Nullable OverrideSource overrideSource) {
      // Replaces the overrides added earlier through setOverride.
      this.overrideSource = overrideSource;
      return this;
    }

    /**
     * Sets or override the source of values in LaunchDarkly.
     *
     * @param sdkKey An sdkKey used to configure the LaunchDarkly client SDK.
     * @return Instance of this class for chaining.
     */
    public Builder setSdkKey(@Nullable String sdkKey) {
      // A null keeps any SDK key set earlier. In contrast, setLdSource(null) clears the explicit
      // source.
      if (sdkKey != null) {
        ldSourceBuilder.withSdkKey(sdkKey);
      }
      return this;
    }

    /**
     * Sets or override the source of values in LaunchDarkly.
     *
     * @param ldClient Instance of the LaunchDarkly SDK to query with.
     * @return Instance of this class for chaining.
     */
    public Builder setLdClient(@Nullable LDClientInterface ldClient) {
      if (ldClient != null) {
        ldSourceBuilder.withLdClient(ldClient);
      }
      return this;
    }

    /**
     * Sets or override the source of a pod based configurations.
     *
     * @param podName Name of the pod.
     * @return Instance of this class for chaining.
     */
    public Builder setPodName(@Nullable String podName) {
      if (podName != null) {
        ldSourceBuilder.withPodName(podName);
      }

      return this;
    }

    /**
     * Sets the LaunchDarkly source to use instead of building one.
     *
     * @param ldSource Feature source to be used.
     * @return Instance of this class for chaining.
     */
    public Builder setLdSource(@Nullable LaunchDarklySource ldSource) {
      // A null here means build() creates the source from the SDK key, client and pod settings.
      this.ldSource = ldSource;
      return this;
    }

    public Builder setAppConfig(@Nullable IAppConfig appConfig) {
      // A null config clears any app config source set earlier.
      return appConfig == null ? setAppConfigSource(null) :  setAppConfigSource(new AppConfigSource(appConfig));
    }

    /**
     * Sets the source of app config values.
     *
     * @param appConfigSource App config source to be used.
     * @return Instance of this class for chaining.
     */
    public Builder setAppConfigSource(@Nullable AppConfigSource appConfigSource) {
      this.appConfigSource = appConfigSource;
      return this;
    }
  }

}
