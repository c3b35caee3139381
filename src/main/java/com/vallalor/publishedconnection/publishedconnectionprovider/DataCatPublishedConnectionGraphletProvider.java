/*
 * Spring singleton service that turns a published connection URI into a graphlet producer. It
 * loads the connection revision and requires its owner and site to exist. It then builds a
 * site-scoped path from vizportal ids and collects data quality indicators with their authors.
 * Next it creates a base-table inference context and fetches permissions for the connection and
 * each of its tables, passing all of this to PublishedConnectionGraphlet. For paged id listing and
 * content counts, it picks server-wide or per-site store queries depending on whether the site URI
 * is empty.
 */
package com.vallalor.publishedconnection.publishedconnectionprovider;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.grpcGraphlet.IGraphletProducer;
import com.vallalor.datacatjavaclientinterfaces.impl.ContainerServiceClient;
import com.vallalor.datacatjavaclientinterfaces.impl.DataQualityServiceClient;
import com.vallalor.datacatjavaclientinterfaces.impl.SiteServiceClient;
import com.vallalor.datacatjavaclientinterfaces.impl.UserServiceClient;
import com.vallalor.domain.content.dataquality.v1.ContentType;
import com.vallalor.domain.content.dataquality.v1.DataQualityIndicator;
import com.vallalor.domain.content.v1.SiteOuterClass;
import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.modules.customsql.basetable.BaseTableContext;
import com.vallalor.modules.customsql.basetable.ForkingConfiguration;
import com.vallalor.modules.customsql.basetable.ForkingContext;
import com.vallalor.publishedconnection.clients.persistence.PublishedConnectionStore;
import com.vallalor.publishedconnection.clients.telemetry.EventReporterFactory;
import com.vallalor.publishedconnection.grpc.DatabaseServiceClient;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.vallalor.publishedconnection.model.Table;
import com.vallalor.publishedconnection.publishedconnectionprovider.permissions.PublishedConnectionPermissionFetcher;

import java.time.Duration;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class DataCatPublishedConnectionGraphletProvider {
    private static final Logger LOGGER = LoggerFactory.getLogger(DataCatPublishedConnectionGraphletProvider.class);

    /**
     * Injected collaborators, assigned once in the constructor and shared by all calls on this
     * singleton.
     */
    private final PublishedConnectionStore publishedConnectionStore;
    private final DatabaseServiceClient databaseServiceClient;
    private final UserServiceClient userServiceClient;
    private final DataQualityServiceClient dataQualityServiceClient;
    private final PublishedConnectionPermissionFetcher permissionsFetcher;
    private final EventReporterFactory eventReporterFactory;
    private final SiteServiceClient siteServiceClient;
    private final ContainerServiceClient containerServiceClient;

    @Autowired
    public DataCatPublishedConnectionGraphletProvider(
            PublishedConnectionStore publishedConnectionStore,
            DatabaseServiceClient databaseServiceClient,
            UserServiceClient userServiceClient,
            DataQualityServiceClient dataQualityServiceClient,
            PublishedConnectionPermissionFetcher permissionsFetcher,
            EventReporterFactory eventReporterFactory,
            SiteServiceClient siteServiceClient,
            ContainerServiceClient containerServiceClient) {
        this.publishedConnectionStore = publishedConnectionStore;
        this.databaseServiceClient = databaseServiceClient;
        this.userServiceClient = userServiceClient;
        this.dataQualityServiceClient = dataQualityServiceClient;
        this.permissionsFetcher = permissionsFetcher;
        this.eventReporterFactory = eventReporterFactory;
        this.siteServiceClient = siteServiceClient;
        this.containerServiceClient = containerServiceClient;
    }

    /**
     * A missing owner or site throws ResourceNotFoundException before the try block, so that error
     * reaches the caller unchanged. Failures in the permission and graphlet stage are turned into
     * ServiceInternalErrorException instead.
     */
    public IGraphletProducer getPublishedConnectionGraphlet(PublishedConnectionUri pconnUri) {
        // Find the relevant published connection revision
        UUID pconnLuid = pconnUri.getPublishedConnectionLuid();
        UUID siteLuid = pconnUri.getSiteLuid();

        PublishedConnection publishedConnection =
                publishedConnectionStore.findPconnRevisionForSystem(pconnLuid, null, siteLuid);

        // Get the owner of this virtual connection
        Optional<UserOuterClass.User> owner = userServiceClient.getUserByLuid(publishedConnection.getOwnerLuid());
        if (!owner.isPresent()) {
            throw new ResourceNotFoundException.Builder()
                    .withDescription("Couldn't find owner for virtual connection " + pconnUri)
                    .withResourceId(publishedConnection.getOwnerLuid().toString())
                    .build();
        }

        Optional<SiteOuterClass.Site> site = siteServiceClient.getSiteByLuid(publishedConnection.getSiteLuid().toString());
        if (!site.isPresent()) {
            throw new ResourceNotFoundException.Builder()
                    .withDescription("Couldn't find the site for virtual connection " + pconnUri)
                    .withResourceId(publishedConnection.getLuid().toString())
                    .build();
        }

        // For a site with vizportal id 12 and a connection with vizportal id 345, these give
        // "sites/12" and "sites/12/virtualConnections/345". The second string is used both to
        // query indicators and as the graphlet's connection path.
        String siteUriWithId = String.format("sites/%s", site.get().getVizportalId());
        String pconnUriWithIDs = String.format("%s/virtualConnections/%s", siteUriWithId, publishedConnection.getVizportalId());

        // Grab Data Quality Indicator
        Collection<DataQualityIndicator> dataQualityIndicators = dataQualityServiceClient.listDataQualityIndicators(
                pconnUriWithIDs, ContentType.PUBLISHED_CONNECTION);

        // Takes the first indicator in the collection's iteration order. It is null when the list
        // is null or empty.
        DataQualityIndicator singletonIndicator = getSingleDataQualityIndicator(dataQualityIndicators);

        Collection<Pair<DataQualityIndicator, Optional<UserOuterClass.User>>> indicatorsAndAuthors =  new HashSet<>();
        // The empty set is filled in place and returned, so duplicate equal pairs collapse.
        indicatorsAndAuthors = getIndicatorsAndAuthors(dataQualityIndicators, indicatorsAndAuthors, userServiceClient);

        // Get the table information from the publishedConnection
        Collection<Table> tables = publishedConnection.getTables();

        // Read the class attribute of the virtual connection
        publishedConnection.getConnectionAttributeByName("class").getAttributeValue();

        Boolean useForkingContext = true;
        BaseTableContext context;
        if (useForkingContext) {
            ForkingConfiguration configuration = new ForkingConfiguration();
            configuration.setLimit(10000);
            configuration.setTimeout(Duration.ofMinutes(1));
            // This one context instance is passed to the graphlet, so every table handled by that
            // graphlet shares it.
            context = new ForkingContext(configuration);
        } else {
            context = new BaseTableContext();
        }

        // Get/process permissions
        try {
            String siteId = site.get().getVizportalId();
            Permissions publishedConnectionPermissions = permissionsFetcher.getPublishedConnectionPermissions(
                    siteId,
                    String.valueOf(publishedConnection.getVizportalId()));
            // Permissions are fetched once per table and keyed by the table's vizportal id as a
            // string. If two tables share an id, Collectors.toMap throws IllegalStateException,
            // which the catch below turns into an internal error.
            Map<String, Permissions> vizportalIdToPublishedConnectionTablePermissions = tables.stream()
                    .collect(Collectors.toMap(
                            table -> String.valueOf(table.getVizportalId()),
                            table -> permissionsFetcher.getPublishedConnectionTablePermissions(
                                    siteId,
                                    String.valueOf(table.getVizportalId()))));

            PublishedConnectionGraphlet graphlet;
            graphlet = new PublishedConnectionGraphlet(
                    databaseServiceClient,
                    dataQualityServiceClient,
                    userServiceClient,
                    context,
                    publishedConnection,
                    site.get().getVizportalId(),
                    pconnUriWithIDs,
                    owner.get(),
                    singletonIndicator,
                    indicatorsAndAuthors,
                    publishedConnectionStore,
                    publishedConnectionPermissions,
                    vizportalIdToPublishedConnectionTablePermissions,
                    eventReporterFactory.getEventReporter(),
                    site.get(),
                    containerServiceClient
            );

            return graphlet;
        } catch (Exception e) {
            LOGGER.error("Error creating graphlet for published connection at URI: " + pconnUri, e);

            throw new ServiceInternalErrorException.Builder().build();
        }

    }

    /**
     * A null indicator collection returns the given collection untouched. Null indicators are
     * still added, paired with an empty author. The user service is only queried when the owner
     * URI is non-empty.
     */
    protected static Collection<Pair<DataQualityIndicator, Optional<UserOuterClass.User>>> getIndicatorsAndAuthors(
            Collection<DataQualityIndicator> dataQualityIndicators,
            Collection<Pair<DataQualityIndicator, Optional<UserOuterClass.User>>> indicatorsAndAuthors,
            UserServiceClient userServiceClient) {
        if (dataQualityIndicators != null) {
            // Get author of the created dqi indicator.
            for (DataQualityIndicator dataQualityIndicator : dataQualityIndicators) {
                Optional<UserOuterClass.User> dqiAuthor = Optional.empty();
                if (dataQualityIndicator != null && StringUtils.isNotEmpty(dataQualityIndicator.getOwnerUri())) {
                    dqiAuthor = userServiceClient.getUser(dataQualityIndicator.getOwnerUri());
                }

                indicatorsAndAuthors.add(Pair.of(dataQualityIndicator, dqiAuthor));
            }
        }
        return indicatorsAndAuthors;
    }

    /**
     * An empty siteUri selects the server-wide listing, and anything else must parse as a SiteUri.
     * A null siteUri throws NullPointerException on isEmpty.
     */
    public PublishedConnectionDataCatalogInfo getPublishedConnectionIds(String siteUri, int pageSize, String pageToken) {
        if (siteUri.isEmpty()){
            return publishedConnectionStore.getAllPublishedConnectionIdsForServer(pageSize, pageToken);
        } else {
            return publishedConnectionStore.getAllPublishedConnectionIdsBySiteId(SiteUri.fromString(siteUri).getSiteId(), pageSize, pageToken);
        }
    }

    /**
     * Uses the same empty-versus-site choice as getPublishedConnectionIds, so a count matches the
     * listing scope for the same siteUri.
     */
    public Integer getTotalContentCount(String siteUri) {
        if (siteUri.isEmpty()){
            return publishedConnectionStore.getTotalPublishedConnectionCountForServer();
        } else {
            return publishedConnectionStore.getTotalPublishedConnectionCountBySiteId(SiteUri.fromString(siteUri).getSiteId());
        }
    }

    public void listEvents() {

    }

    private DataQualityIndicator getSingleDataQualityIndicator(Collection<DataQualityIndicator> indicators) {
        if ( indicators != null && !indicators.isEmpty()) {
            return indicators.iterator().next();
        } else {
            return null;
        }
    }

}
