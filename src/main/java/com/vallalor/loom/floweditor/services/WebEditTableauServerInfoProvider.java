/*
 * Gathers the current session's site, user, server, software-version, project and datasource
 * details into one TableauServerInfo, using a single adaptor from the factory for every remote
 * call. getTableauServerInfo runs four filler steps in a fixed order. Each step writes into the
 * shared info object and returns false on a failure it handles. The first false makes the whole
 * result null and skips the remaining steps. Each step absorbs only the exception types named in
 * its own catch; anything else propagates to the caller. The bean is registered only when the
 * FlowEditorMode condition matches.
 */
package com.vallalor.loom.floweditor.services;

import com.vallalor.loom.doc.MaestroDocumentVersioner;
import com.vallalor.loom.floweditor.config.FlowEditorMode;
import com.vallalor.loom.rest.api.configuration.TableauServerInfo;
import com.vallalor.loom.rest.api.configuration.TableauServerInfoProvider;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;
import com.vallalor.loom.vizportal.DatasourceInfo;
import com.vallalor.loom.vizportal.ProjectInfo;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;
import com.vallalor.loom.vizportal.exceptions.VizportalAuthenticationException;
import com.vallalor.loom.vizportal.exceptions.VizportalQueryException;
import com.vallalor.maestro.vizportal.webClientApi.entities.Server;
import com.vallalor.maestro.vizportal.webClientApi.entities.SessionInfoResult;
import com.vallalor.maestro.vizportal.webClientApi.entities.Site;
import com.vallalor.maestro.vizportal.webClientApi.entities.User;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Service;

@Service
@Conditional(FlowEditorMode.class)
public class WebEditTableauServerInfoProvider implements TableauServerInfoProvider
{
  private final VizportalAdaptorFactory vizportalAdaptorFactory;

  private static final Logger LOGGER = LoggerFactory.getLogger(WebEditTableauServerInfoProvider.class);

  public WebEditTableauServerInfoProvider(VizportalAdaptorFactory vizportalAdaptorFactory)
  {
    this.vizportalAdaptorFactory = vizportalAdaptorFactory;
  }

  @Override
  public TableauServerInfo getTableauServerInfo() throws VizportalApiException
  {
    // One adaptor is created per call and shared by all four steps.
    VizportalAdaptor vizportalAdaptor = vizportalAdaptorFactory.create();
    TableauServerInfo info = new TableauServerInfo();
    // Session info runs first; when it is missing, no further remote calls are made.
    if (!addSessionInfo(info, vizportalAdaptor))
      return null;
    if (!addPrepConductorSoftwareVersion(info, vizportalAdaptor))
      return null;
    if (!addProjects(info, vizportalAdaptor))
      return null;
    if (!addDatasources(info, vizportalAdaptor))
      return null;
    return info;
  }

  /**
   * Handles both authentication and query failures by logging them and returning false, which
   * leaves the projects unset.
   */
  private boolean addProjects(TableauServerInfo info, VizportalAdaptor vizportalApi)
  {
    try
    {
      Map<String, ProjectInfo> projects = vizportalApi.getProjects();
      info.setProjects(projects);
      return true;
    }catch (VizportalAuthenticationException | VizportalQueryException e) {
      LOGGER.warn("Error in addProjects, getTableauServerInfo will return NULL", e);
      return false;
    }
  }
  private boolean addDatasources(TableauServerInfo info, VizportalAdaptor vizportalApi)
  {
    try
    {
      // Works like addProjects but fills the datasource map.
      Map<String, DatasourceInfo> datasources = vizportalApi.getDatasources();
      info.setDatasources(datasources);
      return true;
    }catch (VizportalAuthenticationException | VizportalQueryException e) {
      LOGGER.warn("Error in addDatasources, getTableauServerInfo will return NULL", e);
      return false;
    }
  }
  /**
   * The only failure checked here is null session info. When it is present, every field is copied
   * from its site, server and user parts.
   */
  private boolean addSessionInfo(TableauServerInfo info, VizportalAdaptor vizportalApi)
  {
    SessionInfoResult sessionInfo = vizportalApi.getSessionInfo();
    if (sessionInfo == null) {
      LOGGER.warn("Error in addSessionInfo, getTableauServerInfo will return NULL");
      return false;
    }

    Site site = sessionInfo.getSite();
    Server server = sessionInfo.getServer();
    User user = sessionInfo.getUser();

    info.setSiteName(site.getName());
    info.setSiteUrlName(site.getUrlName());
    info.setUserId(user.getUserId());
    info.setDomainName(user.getDomainName());
    info.setDomainId(user.getDomainId());
    // The external host comes from the adaptor rather than from the session info, and it is
    // fetched again below to derive the on-prem flag.
    info.setServerHost(vizportalApi.getExternalServerHost());
    info.setUserName(user.getUserName());
    info.setUserDisplayName(user.getDisplayName());
    info.setUserImageUrl(user.getUserImageUrl());
    info.setCanEmbedCredentials(server.getEmbeddedCredentialsEnabled());
    info.setPrepServerAvailable(site.getFlowsOnSiteEnabled());
    info.setOnPrem(vizportalApi.isServerOnPrem(vizportalApi.getExternalServerHost()));
    // The adaptor decides datasource access from the user's role on the site.
    info.setCanConnectToDatasources(vizportalApi.canConnectToDatasources(site.getRole()));
    info.setOAuthGoogleEnabled(server.getOAuthGoogleEnabled());
    info.setOAuthSalesforceEnabled(server.getOAuthSalesforceEnabled());
    info.setSavedCredentialsEnabled(server.getSavedCredentialsEnabled());
    info.setFlowAutoSaveEnabled(site.getFlowAutoSaveEnabled());
    // The two flow-parameter flags come from the site's settings object, not from the site itself.
    info.setFlowParametersEnabled(site.getSettings().getFlowParametersEnabled());
    info.setFlowParametersAnyTypeEnabled(site.getSettings().getFlowParametersAnyTypeEnabled());
    return true;
  }

  /**
   * Maps the remote version string to a document software version. Only authentication failures
   * are handled here; a query failure is not caught by this step.
   */
  private boolean addPrepConductorSoftwareVersion(TableauServerInfo info, VizportalAdaptor vizportalApi)
  {
    try {
      String prepConductorSoftwareVersion = vizportalApi.getPrepConductorSoftwareVersion();
      info.setMaestroSoftwareVersion(MaestroDocumentVersioner.getMaestroSoftwareVersionByVersionString(prepConductorSoftwareVersion));
      return true;
    }catch (VizportalAuthenticationException e) {
      LOGGER.warn("Error in addPrepConductorSoftwareVersion, getTableauServerInfo will return NULL", e);
      return false;
    }
  }

}
