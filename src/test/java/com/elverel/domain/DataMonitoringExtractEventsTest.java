/*
 * Checks that extract refresh events from the message bus queue sheet data fetching jobs for
 * monitored views. Before any test, a separate data catalog JVM and a data monitoring Spring
 * application are started on free ports, and their URLs and ports are set as system properties.
 * Each test seeds a workbook document with three views that are all monitored, then sends a
 * refresh event, either by publishing it on the bus or by handing it straight to a receiver. It
 * then polls background_jobs for fetch jobs whose first argument is one of the seeded view LUIDs.
 * The tests share the inherited database access, site, project and user ids, the Spring context
 * s_context and the RUN suffix that the lookups match on.
 */
package com.elverel.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.protobuf.Any;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.datamonitoring.DataMonitoringServerApplication;
import com.vallalor.datamonitoring.database.IConnectionPool;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.messagebus.envelope.v1.Envelope;
import com.vallalor.messagebus.resourcechanged.v1.ResourceChanged;
import com.elverel.domain.backgroundjobs.IBackgroundJobService;
import com.elverel.domain.datamonitoring.notifications.DMConfigsInMessagebusSubscribers;
import com.elverel.domain.datamonitoring.notifications.DataCatalogQueryRunner;
import com.elverel.domain.datamonitoring.notifications.DataMonitoringExtractEventsReceiver;
import com.elverel.domain.datamonitoring.notifications.IRemoteMonitoredSheetsService;
import com.elverel.domain.site.ISiteService;
import com.elverel.datacatalogclient.DataCatalogClientFactory;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.elverel.db.datasource.util.AppConfigSpringEnvironmentAdapter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.core.env.MapPropertySource;
import org.springframework.core.env.StandardEnvironment;

/**
 * Extract refreshes on the message bus queue the data fetching of the monitored sheets they touch:
 * the server domain services ask the data catalog (the stand-in of stubs/datacatalog, over the
 * server repository) for the sheets and dashboards, and the data monitoring service (started
 * beside them) which of them are monitored.
 */
class DataMonitoringExtractEventsTest extends DomainServerTestSupport {
    /**
     * Job type stored in background_jobs for sheet data fetches. queued filters on it, so jobs of
     * any other type never count.
     */
    private static final String FETCHER = "DataMonitoringSheetDataFetcher";

    @BeforeAll
    static void startCatalogAndDataMonitoring() throws Exception {
        // The catalog gets its own free port, which is passed as its first program argument and
        // later used in the GraphQL URL.
        int catalogPort = port();
        // Starts a child JVM from the same java binary and classpath, running the catalog source
        // file with the single-file source launcher. Its arguments are the port, a JDBC URL, a
        // user name and a password.
        Process catalog = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "stubs/datacatalog/DataCatalogStandIn.java",
                String.valueOf(catalogPort), "jdbc:postgresql://127.0.0.1:5432/test", "postgres", "postgres").start();
        BufferedReader out = new BufferedReader(new InputStreamReader(catalog.getInputStream()));
        // Blocks, reading the child's standard output, until a line starting with the ready prefix
        // appears, so that no test queries the catalog before it listens.
        while (!out.readLine().startsWith("data catalog stand-in")) {
            // its start
        }
        // Nothing else stops the child process, so it is destroyed when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(catalog::destroy));
        int dataMonitoringPort = port();
        // Points code that reads datacatalog.graphql.url at the catalog process just started.
        System.setProperty("datacatalog.graphql.url", "http://127.0.0.1:" + catalogPort + "/graphql");
        // The same port is set as the recommendations port property and is also passed as the data
        // monitoring service's own port argument.
        System.setProperty("vizportal_0.microservice.recommendations.port", String.valueOf(dataMonitoringPort));
        // The authorization and signal detection ports are fresh values from port(), whose probe
        // sockets were already closed, so nothing is known to listen on them.
        var dataMonitoring = new SpringApplicationBuilder(DataMonitoringServerApplication.class).run("--spring.config.name=datamonitoring",
                "--vizportal_0.microservice.data_monitoring_service.port=" + dataMonitoringPort,
                "--vizportal_0.microservice.authorization.port=" + port(),
                "--vizportal_0.microservice.datamonitoring-signaldetection.port=" + port());
        // The data fetcher user connection pool is initialized explicitly after startup, before
        // any test sends an event.
        dataMonitoring.getBean("dataFetcherUserConnectionPool", IConnectionPool.class).initialize();
        // The data monitoring context is closed at JVM exit, matching the catalog process's
        // shutdown hook.
        Runtime.getRuntime().addShutdownHook(new Thread(dataMonitoring::close));
    }

    private static int port() {
        // Binding port 0 lets the operating system choose a free port. The socket is closed on
        // return, so only the number is kept.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A workbook of site A whose document has the sheets Revenue (on the published data source of
     * the repository URL) and Cities (on a data source of its own) and the dashboard Overview that
     * holds Revenue; its views of those names, each monitored by alice. Answers the views' LUIDs by name.
     */
    private static Map<String, String> monitoredWorkbook(String name, String datasourceUrl) {
        // The worksheet Revenue depends on a sqlproxy data source whose dbname is datasourceUrl,
        // which ties it to the published data source with that repository URL. Cities uses a local
        // postgres connection. The dashboard Overview has a zone named Revenue.
        String twb = "<?xml version='1.0' encoding='utf-8' ?><workbook><datasources>"
                + "<datasource name='sqlproxy.orders' caption='Orders'><connection class='sqlproxy' dbname='" + datasourceUrl + "'/>"
                + "<column name='[amount]' datatype='real' role='measure' type='quantitative'/></datasource>"
                + "<datasource name='federated.local' caption='Local'><connection class='postgres' dbname='local'/>"
                + "<column name='[city]' datatype='string' role='dimension' type='nominal'/></datasource></datasources><worksheets>"
                + "<worksheet name='Revenue'><table><view><datasource-dependencies datasource='sqlproxy.orders'>"
                + "<column name='[amount]' datatype='real' role='measure' type='quantitative'/></datasource-dependencies></view></table></worksheet>"
                + "<worksheet name='Cities'><table><view><datasource-dependencies datasource='federated.local'>"
                + "<column name='[city]' datatype='string' role='dimension' type='nominal'/></datasource-dependencies></view></table></worksheet>"
                + "</worksheets><dashboards><dashboard name='Overview'><zones><zone name='Revenue'/></zones></dashboard></dashboards></workbook>";
        // Returns the generated workbook id, which is used as workbook_id for the views below.
        int workbook = insert(db(), "INSERT INTO workbooks (site_id, project_id, owner_id, name, document) VALUES (?, ?, ?, ?, ?) RETURNING id",
                s_siteA, s_projectOne, s_alice, name, twb.getBytes(StandardCharsets.UTF_8));
        for (String view : List.of("Revenue", "Cities", "Overview")) {
            // The view's LUID is generated by the database and read back as text so it can be cast
            // to uuid in the monitoring row.
            String luid = db().queryForObject("INSERT INTO views (site_id, workbook_id, owner_id, name) VALUES (?, ?, ?, ?) RETURNING luid::text",
                    String.class, s_siteA, workbook, s_alice, view);
            // Each view gets one monitoring row for site A and the same user, so all three views
            // count as monitored.
            db().update("INSERT INTO datamonitoring_data.user_monitored_views (view_luid, site_luid, site_id, user_id, requested_at) "
                    + "VALUES (?::uuid, ?::uuid, ?, ?, now())", luid, s_siteALuid, s_siteA, s_alice);
        }
        // Reads the name-to-LUID map back from the database. The three view names differ, so toMap
        // meets no duplicate keys.
        return db().queryForList("SELECT name, luid::text AS luid FROM views WHERE workbook_id = ?", workbook).stream()
                .collect(Collectors.toMap(row -> (String) row.get("name"), row -> (String) row.get("luid")));
    }

    private static ResourceChanged refreshed(String eventType, String resourceLuid) {
        // The site LUID is always site A's, and the resource LUID is the refreshed data source or
        // workbook.
        return ResourceChanged.newBuilder().setEventType(eventType)
                .setResource(TableauResourceIdentifier.newBuilder().setSiteLuid(s_siteALuid).setResourceLuid(resourceLuid)).build();
    }

    /** The views of the given ones whose data fetching is queued for site A. */
    private static TreeSet<String> queued(Map<String, String> views) {
        // args[1] is the first element of a 1-based Postgres array. Jobs queued by other tests
        // share the table, so only LUIDs of the given views are kept. A TreeSet makes the
        // comparison with the expected set independent of order.
        return db().queryForList("SELECT args[1] FROM background_jobs WHERE site_id = ? AND job_type = ?", String.class, s_siteA, FETCHER)
                .stream().filter(views::containsValue).collect(Collectors.toCollection(TreeSet::new));
    }

    /**
     * Publishes the event on the bus until jobs of the views are queued (the subscription is made asynchronously at start),
     * then reads them until the expected ones are there (an event's jobs are queued one by one).
     */
    private static TreeSet<String> publishUntilQueued(ResourceChanged event, Map<String, String> views, Set<String> expected) throws Exception {
        TreeSet<String> queued = new TreeSet<>();
        // Runs at most 60 rounds of 500 ms each, about 30 seconds in all. The loop stops early as
        // soon as the queued set equals the expected one.
        for (int i = 0; i < 60 && !queued.equals(expected); i++) {
            // Republishes only while nothing has been queued. Once the first job appears, the loop
            // just waits. For example: round 1 publishes, then sees {Revenue}; round 2 does not
            // publish and sees {Revenue, Overview}, which ends the loop.
            if (queued.isEmpty()) {
                MessageBusClient.getInstance("test").publish("vizportal-extracts-events", Any.pack(event));
            }
            Thread.sleep(500);
            queued = queued(views);
        }
        // Returns the last set read even when it never matched, so the caller's assertEquals shows
        // what was queued.
        return queued;
    }

    @Test
    void aRefreshedDataSourceQueuesItsMonitoredDownstreamSheetsAndTheirDashboards() throws Exception {
        // The repository URL "Orders" + RUN is the same string passed as dbname to the workbook's
        // sqlproxy connection. That match is what makes Revenue downstream of this data source.
        db().update("INSERT INTO datasources (site_id, project_id, owner_id, name, repository_url) VALUES (?, ?, ?, ?, ?)",
                s_siteA, s_projectOne, s_alice, "Orders " + RUN, "Orders" + RUN);
        String datasource = db().queryForObject("SELECT luid::text FROM datasources WHERE repository_url = ?", String.class, "Orders" + RUN);
        Map<String, String> views = monitoredWorkbook("Sales " + RUN, "Orders" + RUN);
        // Cities is left out because it uses its own local connection. Overview is included
        // because it holds Revenue.
        TreeSet<String> expected = new TreeSet<>(List.of(views.get("Revenue"), views.get("Overview")));
        assertEquals(expected, publishUntilQueued(refreshed("DatasourceRefreshSucceeded", datasource), views, expected));
    }

    @Test
    void aRefreshedWorkbookQueuesItsMonitoredSheetsAndDashboards() throws Exception {
        // The sqlproxy dbname matches no inserted data source here, so only the workbook refresh
        // links the views.
        Map<String, String> views = monitoredWorkbook("Regions " + RUN, "Elsewhere" + RUN);
        String workbook = db().queryForObject("SELECT luid::text FROM workbooks WHERE name = ?", String.class, "Regions " + RUN);
        // A workbook refresh is expected to queue all three monitored views.
        TreeSet<String> expected = new TreeSet<>(views.values());
        assertEquals(expected, publishUntilQueued(refreshed("WorkbookRefreshSucceeded", workbook), views, expected));
    }

    @Test
    void aCatalogThatCannotBeReachedQueuesNothingAndTheEventCompletes() {
        Map<String, String> views = monitoredWorkbook("Unreached " + RUN, "Nowhere" + RUN);
        String workbook = db().queryForObject("SELECT luid::text FROM workbooks WHERE name = ?", String.class, "Unreached " + RUN);
        // Settings in which the GraphQL URL uses a fresh port from port(), with no listener known
        // on it.
        StandardEnvironment settings = new StandardEnvironment();
        settings.getPropertySources().addFirst(new MapPropertySource("catalog",
                Map.of("datacatalog.graphql.url", "http://127.0.0.1:" + port() + "/graphql")));
        // The receiver is built by hand from context beans, with a query runner on those settings
        // in place of the context's own runner.
        DataMonitoringExtractEventsReceiver receiver = new DataMonitoringExtractEventsReceiver(
                s_context.getBean(DMConfigsInMessagebusSubscribers.class), s_context.getBean(IBackgroundJobService.class),
                s_context.getBean(ProxyClientFactory.class).createClient(IRemoteMonitoredSheetsService.class),
                s_context.getBean(ISiteService.class),
                new DataCatalogQueryRunner(new DataCatalogClientFactory(new AppConfigSpringEnvironmentAdapter(settings))));
        // onReceive runs on the calling thread. When it returns without throwing, the event has
        // completed and the queue can be checked just once.
        receiver.onReceive(new Message("vizportal-extracts-events", Envelope.newBuilder()
                .setPayload(Any.pack(refreshed("WorkbookRefreshSucceeded", workbook))).build().toByteArray()));
        // An unreachable catalog must leave no fetch job for any of the views.
        assertEquals(new TreeSet<>(), queued(views));
    }

    @Test
    void theSheetsOfADataSourceBeyondTheFirstPageAreRead() throws Exception {
        // This data source has no project or owner, only a site, a name and a repository URL.
        db().update("INSERT INTO datasources (site_id, name, repository_url) VALUES (?, ?, ?)", s_siteA, "Wide " + RUN, "Wide" + RUN);
        String datasource = db().queryForObject("SELECT luid::text FROM datasources WHERE repository_url = ?", String.class, "Wide" + RUN);
        StringBuilder twb = new StringBuilder("<workbook><datasources><datasource name='sqlproxy.wide'><connection class='sqlproxy' dbname='Wide"
                + RUN + "'/><column name='[n]' datatype='integer' role='measure' type='quantitative'/></datasource></datasources><worksheets>");
        // Adds worksheets S0 to S1000, 1001 in all, each depending on the sqlproxy data source
        // named Wide + RUN.
        for (int i = 0; i < 1001; i++) {
            twb.append("<worksheet name='S").append(i).append("'><table><view><datasource-dependencies datasource='sqlproxy.wide'>"
                    + "<column name='[n]' datatype='integer' role='measure' type='quantitative'/></datasource-dependencies></view></table></worksheet>");
        }
        int workbook = insert(db(), "INSERT INTO workbooks (site_id, owner_id, name, document) VALUES (?, ?, ?, ?) RETURNING id", s_siteA, s_alice,
                "Wide " + RUN, twb.append("</worksheets></workbook>").toString().getBytes(StandardCharsets.UTF_8));
        // generate_series(0, 1000) includes both ends, so this creates 1001 views whose names
        // match the worksheets S0 to S1000.
        db().update("INSERT INTO views (site_id, workbook_id, name) SELECT ?, ?, 'S' || i FROM generate_series(0, 1000) i", s_siteA, workbook);
        // The runner is called directly, with no bus involved. The count of 1001 is reached only
        // if it reads past its first page of results.
        assertEquals(1001, s_context.getBean(DataCatalogQueryRunner.class).getViewsDependentOnDatasource(datasource, s_siteA).size());
    }
}
