/*
 * Holds the search template and script ids and file names read from properties. They are grouped
 * into five views: online, data catalog, public, autocomplete and suggestions. Each view is an
 * inner class whose getters read the outer injected fields, and callers reach a view through the
 * matching get...Config method. The class also identifies bundled script ids by their suffix and
 * registers a health check that receives this whole config.
 */
package com.vallalor.voltron.config;

import com.vallalor.voltron.datastore.elastic.IElasticSearchClient;
import com.vallalor.voltron.health.ElasticTemplatesCheck;
import com.vallalor.voltron.health.IServiceCheck;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

// Config class for managing search template ids and their corresponding template files.
@Configuration
@EnableConfigurationProperties
public class SearchTemplateConfig {
  /**
   * isBundled treats script ids ending in this suffix as bundled. None of the template properties
   * below has a default, so each one must be set or the context fails to start.
   */
  private static final String BUNDLED_SUFFIX = "-bundled";

  // online
  @Value("${contentexploration.templates.online.templateid}")
  private String onlineTemplateId;
  @Value("${contentexploration.templates.online.templatefile}")
  private String onlineTemplateFile;
  @Value("${contentexploration.templates.online.scriptid}")
  private String onlineScriptId;
  @Value("${contentexploration.templates.online.scriptfile}")
  private String onlineScriptFile;

  // data catalog
  @Value("${contentexploration.templates.datacatalog.templateid}")
  private String dataCatalogTemplateId;
  @Value("${contentexploration.templates.datacatalog.templatefile}")
  private String dataCatalogTemplateFile;
  @Value("${contentexploration.templates.datacatalog.scriptid}")
  private String dataCatalogScriptId;
  @Value("${contentexploration.templates.datacatalog.scriptfile}")
  private String dataCatalogScriptFile;

  // public
  @Value("${contentexploration.templates.public.templateid}")
  private String publicTemplateId;
  @Value("${contentexploration.templates.public.templatefile}")
  private String publicTemplateFile;
  @Value("${contentexploration.templates.public.scriptid}")
  private String publicScriptId;
  @Value("${contentexploration.templates.public.scriptfile}")
  private String publicScriptFile;

  // autocomplete
  @Value("${contentexploration.templates.autocomplete.templateid}")
  private String autocompleteTemplateId;
  @Value("${contentexploration.templates.autocomplete.templatefile}")
  private String autocompleteTemplateFile;

  // suggestions
  @Value("${contentexploration.templates.suggestions.templateid}")
  private String suggestionsTemplateId;
  @Value("${contentexploration.templates.suggestions.templatefile}")
  private String suggestionsTemplateFile;
  @Value("${contentexploration.templates.suggestions.scriptid}")
  private String suggestionsScriptId;
  @Value("${contentexploration.templates.suggestions.scriptfile}")
  private String suggestionsScriptFile;

  /**
   * As a non-static inner class, its getters read the outer fields at call time. They therefore
   * return the values Spring injected, even though the instance is created before injection.
   */
  public class OnlineTemplateConfig {
    public String getOnlineTemplateId() {
      return onlineTemplateId;
    }

    public String getOnlineTemplateFile() {
      return onlineTemplateFile;
    }

    public String getOnlineScriptId() {
      return onlineScriptId;
    }

    public String getOnlineScriptFile() {
      return onlineScriptFile;
    }
  }

  public class DataCatalogTemplateConfig {
    public String getDataCatalogTemplateId() {
      return dataCatalogTemplateId;
    }

    public String getDataCatalogTemplateFile() {
      return dataCatalogTemplateFile;
    }

    public String getDataCatalogScriptId() {
      return dataCatalogScriptId;
    }

    public String getDataCatalogScriptFile() {
      return dataCatalogScriptFile;
    }
  }

  public class PublicTemplateConfig {
    public String getPublicTemplateId() {
      return publicTemplateId;
    }

    public String getPublicTemplateFile() {
      return publicTemplateFile;
    }

    public String getPublicScriptId() {
      return publicScriptId;
    }

    public String getPublicScriptFile() {
      return publicScriptFile;
    }
  }

  /**
   * Autocomplete has only a template id and a template file; it has no script id or script file.
   */
  public class AutocompleteTemplateConfig {
    public String getAutocompleteTemplateId() {
      return autocompleteTemplateId;
    }

    @SuppressWarnings("unused")
    public String getAutocompleteTemplateFile() {
      return autocompleteTemplateFile;
    }
  }

  public class SuggestionsTemplateConfig {
    public String getSuggestionsTemplateId() {
      return suggestionsTemplateId;
    }

    public String getSuggestionsTemplateFile() {
      return suggestionsTemplateFile;
    }

    public String getSuggestionsScriptId() {
      return suggestionsScriptId;
    }

    @SuppressWarnings("unused")
    public String getSuggestionsScriptFile() {
      return suggestionsScriptFile;
    }
  }

  private OnlineTemplateConfig onlineTemplateConfig = new OnlineTemplateConfig();
  private DataCatalogTemplateConfig dataCatalogTemplateConfig = new DataCatalogTemplateConfig();
  private PublicTemplateConfig publicTemplateConfig = new PublicTemplateConfig();
  private AutocompleteTemplateConfig autocompleteTemplateConfig = new AutocompleteTemplateConfig();
  private SuggestionsTemplateConfig suggestionsTemplateConfig = new SuggestionsTemplateConfig();

  public OnlineTemplateConfig getOnlineTemplateConfig() {
    return onlineTemplateConfig;
  }

  public DataCatalogTemplateConfig getDataCatalogTemplateConfig() {
    return dataCatalogTemplateConfig;
  }

  public PublicTemplateConfig getPublicTemplateConfig() {
    return publicTemplateConfig;
  }

  public AutocompleteTemplateConfig getAutocompleteTemplateConfig() {
    return autocompleteTemplateConfig;
  }

  public SuggestionsTemplateConfig getSuggestionsTemplateConfig() {
    return suggestionsTemplateConfig;
  }

  /**
   * Only the ending is checked. For example, abc-bundled returns true and abc returns false; a
   * null id throws NullPointerException.
   */
  public boolean isBundled(final String scriptId) {
    return scriptId.endsWith(BUNDLED_SUFFIX);
  }

  /**
   * The health check receives this config object itself, so it has access to every view and to
   * isBundled.
   */
  @Bean
  IServiceCheck buildElasticTemplatesCheck(IElasticSearchClient esClient) {
    return new ElasticTemplatesCheck(esClient, this);
  }
}
