/*
 * Starts the whole query policy server through Spring Boot on fixed ports and drives it only as a
 * client would. gRPC stubs cover collections, table policy resolution, expression analysis and
 * health; a REST client covers the policy store; the message bus and the injected handler cover
 * published connection events. The static initializer writes the overrides file before the Spring
 * context loads, and refreshesItsSettingsFromTheSettingsFiles rewrites it and then calls the
 * refresher. Every gRPC call goes through caller, which attaches the request secret header and,
 * for a user, an actor. Collections get fresh random luids, so tests share one database without
 * clashing.
 */
package com.vallalor.querypolicy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.Any;
import com.google.protobuf.StringValue;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceGrpc;
import com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.ExpressionAnalysisRequest;
import com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.ExpressionAnalysisResult;
import com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsRequest;
import com.vallalor.expressionanalysis.v1.ExpressionProtobuf;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.microservices.common.v1.CheckStatusRequest;
import com.vallalor.microservices.common.v1.HealthCheckGrpc;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.publishedconnection.v1.PublishedConnectionEventMessageProtobuf.PublishedConnectionEventMessage;
import com.vallalor.querypolicy.config.EnvironmentRefresher;
import com.vallalor.querypolicy.domainmodel.Entitlement;
import com.vallalor.querypolicy.domainmodel.ModificationDetails;
import com.vallalor.querypolicy.domainmodel.updates.Patch;
import com.vallalor.querypolicy.messagebus.handlers.PublishedConnectionMessageHandler;
import com.vallalor.querypolicy.messagebus.subscriber.PublishedConnectionListener;
import com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.CommandListItem;
import com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionRequest;
import com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.UpdateQueryPolicyCommand;
import com.vallalor.querypolicy.v1.QueryPolicyCollectionProtobuf.QueryPolicyCollection;
import com.vallalor.querypolicy.v1.QueryPolicyProtobuf.ColumnMap;
import com.vallalor.querypolicy.v1.QueryPolicyProtobuf.QueryPolicy;
import com.vallalor.querypolicy.v1.QueryPolicyProtobuf.TableAssociation;
import com.vallalor.querypolicy.v1.QueryPolicyProtobuf.TableIdentifier;
import com.vallalor.querypolicy.v1.QueryPolicyResolverServiceGrpc;
import com.vallalor.querypolicy.v1.QueryPolicyResolverServiceProtobuf.PolicyTableIdentifier;
import com.vallalor.querypolicy.v1.QueryPolicyResolverServiceProtobuf.ResolveTablePolicyRequest;
import com.vallalor.querypolicy.v1.QueryPolicyServiceGrpc;
import com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf;
import com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionRequest;
import com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.CreatePolicyCollectionRequest;
import com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.DeleteQueryPolicyCollectionRequest;
import com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.GetPolicyCollectionRequest;
import com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionRequest;
import com.vallalor.querypolicy.v1.QueryPolicyTemplateProtobuf.DataType;
import com.vallalor.querypolicy.v1.QueryPolicyTemplateProtobuf.QueryPolicyColumn;
import com.vallalor.querypolicy.v1.QueryPolicyTemplateProtobuf.QueryPolicyTemplate;
import com.vallalor.querypolicy.v1.RowFilterProtobuf.ExpressionFilter;
import com.vallalor.querypolicy.v1.RowFilterProtobuf.RowFilter;

import io.grpc.Channel;
import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.MetadataUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * The query policy service as its start wires it (settings of querypolicy.properties, PostgreSQL
 * database test), on ports of its own, called as a peer service calls it: with the shared request
 * secret and the actor of a site's user.
 */
@SpringBootTest(classes = QueryPolicyServerApplication.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT,
        args = {"--spring.config.name=querypolicy", "--spring.config.additional-location=optional:file:" + QueryPolicyServiceTest.OVERRIDES},
        properties = {"vizportal_0.microservice.query_policy_service.port=19370",
                "vizportal_0.microservice.query_policy_health_service.port=19371", "server.port=19372",
                "spring.jmx.enabled=true", "spring.jmx.unique-names=true",
                "activemqserver.hosts=vm:(broker:(tcp://127.0.0.1:61636)?brokerName=querypolicy-test&persistent=false&useJmx=false)"})
class QueryPolicyServiceTest {
    // Named in the startup args as an optional additional config location, so the server also
    // starts when the file is absent.
    static final String OVERRIDES = "target/querypolicy-test-overrides.properties";
    // Both the actor of every caller and the published connection events use this site, so they
    // refer to the same site.
    static final String SITE_LUID = "5b2c9d34-6e1f-4a7b-9c3d-2e8f0a1b4c5d";

    static {
        // Runs when the class loads, before Spring reads the settings, and overwrites whatever an
        // earlier run left behind.
        write("pgsql.host=127.0.0.1\n");
    }

    @Autowired
    EnvironmentRefresher refresher;
    @Autowired
    IAppConfig appConfig;
    @Autowired
    PublishedConnectionMessageHandler eventHandler;

    // Every collection made through policies belongs to this fixed user, which the other-user
    // delete check relies on.
    private final Channel api = caller(19370, "1c2d3e4f-5a6b-4c7d-8e9f-0a1b2c3d4e5f");
    private final QueryPolicyServiceGrpc.QueryPolicyServiceBlockingStub policies = QueryPolicyServiceGrpc.newBlockingStub(api);
    // TestRestTemplate returns 4xx responses instead of throwing, which lets the REST tests assert
    // CONFLICT and NOT_FOUND on the entity.
    private final TestRestTemplate rest = new TestRestTemplate();

    @Test
    void createsReadsChangesPublishesClonesAndDeletesACollection() {
        String luid = createCollection("[Region] = USERNAME()");
        QueryPolicyServiceProtobuf.QueryPolicyCollectionResult got = get(luid);
        assertEquals("[Region] = USERNAME()", got.getQueryPolicyCollection().getPolicies(0).getTemplate()
                .getRowFilter().getExpressionFilter().getExpression());
        // New collections start unpublished.
        assertFalse(got.getPublished());

        String policyLuid = got.getQueryPolicyCollection().getPolicies(0).getLuid();
        // A modify must carry the current etag and returns the new one, which the publish below
        // must use.
        String etag = policies.modifyQueryPolicyCollection(ModifyQueryPolicyCollectionRequest.newBuilder().setLuid(luid)
                .setEtag(got.getEtag()).addCommands(CommandListItem.newBuilder().setSequenceNumber(1)
                        .setUpdateQueryPolicy(UpdateQueryPolicyCommand.newBuilder().setLuid(policyLuid)
                                .setDisplayName(StringValue.of("Orders of the signed-in user")))).build()).getEtag();
        assertEquals("Orders of the signed-in user", get(luid).getQueryPolicyCollection().getPolicies(0).getDisplayName().getValue());

        policies.publishQueryPolicyCollection(PublishQueryPolicyCollectionRequest.newBuilder().setLuid(luid).setEtag(etag).build());
        assertTrue(get(luid).getPublished());

        String cloneLuid = UUID.randomUUID().toString();
        // The caller chooses the clone's luid.
        policies.cloneQueryPolicyCollection(CloneQueryPolicyCollectionRequest.newBuilder().setLuid(luid).setCloneLuid(cloneLuid).build());
        assertFalse(get(cloneLuid).getPublished());
        // The clone is unpublished but keeps the original policy luids.
        assertEquals(policyLuid, get(cloneLuid).getQueryPolicyCollection().getPolicies(0).getLuid());

        policies.deleteQueryPolicyCollection(DeleteQueryPolicyCollectionRequest.newBuilder().setLuid(cloneLuid).build());
        assertEquals(Status.Code.NOT_FOUND, code(() -> get(cloneLuid)));
    }

    @Test
    void refusesChangesToPublishedOrStaleCollectionsAndOthersDeletes() {
        String luid = createCollection("[Region] = 'East'");
        // Read before the rename, so it no longer matches once the first rename succeeds and makes
        // the second one fail.
        String staleEtag = get(luid).getEtag();
        String etag = rename(luid, staleEtag, "first").getEtag();
        assertEquals(Status.Code.FAILED_PRECONDITION, code(() -> rename(luid, staleEtag, "second")));

        // Same site and secret but a different user luid: deleting another user's collection is
        // refused with FAILED_PRECONDITION.
        QueryPolicyServiceGrpc.QueryPolicyServiceBlockingStub otherUser =
                QueryPolicyServiceGrpc.newBlockingStub(caller(19370, UUID.randomUUID().toString()));
        assertEquals(Status.Code.FAILED_PRECONDITION, code(() -> otherUser.deleteQueryPolicyCollection(
                DeleteQueryPolicyCollectionRequest.newBuilder().setLuid(luid).build())));

        // Once published, both modify and delete are refused, even for the creating user with the
        // current etag.
        policies.publishQueryPolicyCollection(PublishQueryPolicyCollectionRequest.newBuilder().setLuid(luid).setEtag(etag).build());
        assertEquals(Status.Code.FAILED_PRECONDITION, code(() -> rename(luid, etag, "third")));
        assertEquals(Status.Code.FAILED_PRECONDITION, code(() -> policies.deleteQueryPolicyCollection(
                DeleteQueryPolicyCollectionRequest.newBuilder().setLuid(luid).build())));
    }

    @Test
    void refusesMalformedRequests() {
        // A luid that isn't a UUID is rejected before any lookup.
        assertEquals(Status.Code.INVALID_ARGUMENT, code(() -> policies.deleteQueryPolicyCollection(
                DeleteQueryPolicyCollectionRequest.newBuilder().setLuid("not-a-luid").build())));
        String luid = UUID.randomUUID().toString();
        // The policy's template holds only a bare column, with no display name, row filter or
        // table association, and the create is refused as INVALID_ARGUMENT.
        assertEquals(Status.Code.INVALID_ARGUMENT, code(() -> policies.createPolicyCollection(CreatePolicyCollectionRequest.newBuilder()
                .setQueryPolicyCollection(QueryPolicyCollection.newBuilder().setLuid(luid)
                        .addPolicies(QueryPolicy.newBuilder().setLuid(UUID.randomUUID().toString())
                                .setTemplate(QueryPolicyTemplate.newBuilder().addColumns(QueryPolicyColumn.newBuilder()
                                        .setLuid(UUID.randomUUID().toString()).setType(DataType.STRING))))).build())));
        // Carries the secret but no actor, which is refused with INVALID_ARGUMENT.
        QueryPolicyServiceGrpc.QueryPolicyServiceBlockingStub noActor = QueryPolicyServiceGrpc.newBlockingStub(caller(19370, null));
        assertEquals(Status.Code.INVALID_ARGUMENT, code(() -> noActor.getPolicyCollection(
                GetPolicyCollectionRequest.newBuilder().setLuid(luid).build())));
    }

    @Test
    void reportsTheIssuesOfACollection() {
        String luid = UUID.randomUUID().toString();
        QueryPolicy badExpression = policy("[Region] = ");
        // Copies badExpression, including its table association with orders, under a new luid with
        // the template removed, so both policies target the same table.
        QueryPolicy noTemplate = badExpression.toBuilder().setLuid(UUID.randomUUID().toString()).clearTemplate().build();
        // Creation still succeeds; the issues come back in the result, keyed by policy luid.
        QueryPolicyServiceProtobuf.QueryPolicyCollectionResult created = policies.createPolicyCollection(
                CreatePolicyCollectionRequest.newBuilder().setQueryPolicyCollection(QueryPolicyCollection.newBuilder()
                        .setLuid(luid).addPolicies(noTemplate).addPolicies(badExpression)).build()).getQueryPolicyCollectionResult();

        Map<String, com.vallalor.querypolicy.v1.QueryPolicyCollectionProtobuf.ErrorCheckIssues> errors =
                created.getPolicyErrorCheckResult().getErrorsMap();
        assertEquals("MISSING_TEMPLATE", errors.get(noTemplate.getLuid()).getErrorCheckIssues(0).getErrorCode());
        // Both policies target the table orders.
        assertTrue(errors.get(badExpression.getLuid()).getErrorCheckIssuesList().stream()
                .anyMatch(issue -> issue.getErrorCode().equals("DUPLICATE_TARGET_TABLE")));
        // "[Region] = " has no right-hand side.
        assertTrue(errors.get(badExpression.getLuid()).getErrorCheckIssuesList().stream()
                .anyMatch(issue -> issue.getErrorCode().equals("INVALID_EXPRESSION")));
    }

    @Test
    void resolvesThePolicyOfATable() {
        String luid = createCollection("[Region] = USERNAME()");
        QueryPolicyResolverServiceGrpc.QueryPolicyResolverServiceBlockingStub resolver = QueryPolicyResolverServiceGrpc.newBlockingStub(api);
        // The collection luid serves as the queryable resource id. The fragment is expected to be
        // a filter over a projection over the physical table orders.
        com.vallalor.datacomposition.queryableresource.v1.QueryFragmentProtobuf.Operation filter = resolver.resolveTablePolicy(
                ResolveTablePolicyRequest.newBuilder().setTableIdentifier(PolicyTableIdentifier.newBuilder()
                        .setQueryableResourceId(luid).setTableId("orders")).build()).getQueryFragment().getOperation();

        assertEquals("[Region] = USERNAME()", filter.getFilter().getExpression().getText());
        com.vallalor.datacomposition.queryableresource.v1.QueryFragmentProtobuf.ProjectOperation project =
                filter.getFilter().getInput().getProject();
        // The projection renames the mapped table column region_name to the policy column Region,
        // which is what the filter expression refers to.
        assertEquals("region_name", project.getRenames(0).getColumn().getValue());
        assertEquals("Region", project.getRenames(0).getAs().getValue());
        assertEquals("orders", project.getInput().getFrom().getTable().getPhysicalTable());

        // The collection has no association with customers, so nothing resolves.
        assertEquals(Status.Code.NOT_FOUND, code(() -> resolver.resolveTablePolicy(ResolveTablePolicyRequest.newBuilder()
                .setTableIdentifier(PolicyTableIdentifier.newBuilder().setQueryableResourceId(luid).setTableId("customers")).build())));
        // Creating with an unknown function is accepted, but resolving its policy is refused as
        // INVALID_ARGUMENT.
        String broken = createCollection("[Region] = UNKNOWN_FUNCTION()");
        assertEquals(Status.Code.INVALID_ARGUMENT, code(() -> resolver.resolveTablePolicy(ResolveTablePolicyRequest.newBuilder()
                .setTableIdentifier(PolicyTableIdentifier.newBuilder().setQueryableResourceId(broken).setTableId("orders")).build())));
    }

    @Test
    void aClonedPolicyChangesOnlyItsOwnEntitlementRelations() {
        // Works on the domain model directly, without calling the server.
        ModificationDetails details = new ModificationDetails(0, "u-alice", "alice", 0, "u-alice", "alice");
        com.vallalor.querypolicy.domainmodel.QueryPolicy original = new com.vallalor.querypolicy.domainmodel.QueryPolicy(
                UUID.randomUUID(), Optional.empty(), Optional.empty(), Optional.empty(), Optional.empty(),
                Optional.of(new Entitlement(UUID.randomUUID(), "[entitlements].[User Region]", Optional.empty())), details);
        // The relation is added to the clone only.
        com.vallalor.querypolicy.domainmodel.QueryPolicy.createClone(original).addEntitlementRelation(new Patch.CreateEntitlementRelation(
                UUID.randomUUID(), original.luid, UUID.randomUUID(), "Region", "region_name", Entitlement.Relation.Operation.EQUAL, details));
        // The original's entitlement still has no relations, so the clone must not share it.
        assertFalse(original.getEntitlement().get().hasRelations());
    }

    @Test
    void analysesExpressions() {
        ExpressionAnalysisServiceGrpc.ExpressionAnalysisServiceBlockingStub analysis = ExpressionAnalysisServiceGrpc.newBlockingStub(api);
        ExpressionProtobuf.Field region = ExpressionProtobuf.Field.newBuilder().setFieldName("Region")
                .setFieldType(ExpressionProtobuf.DataType.STRING).build();

        // USERNAME and ISMEMBEROF are accepted in a comparison that yields a Boolean.
        assertEquals(0, analyse(analysis, "[Region] = USERNAME() OR ISMEMBEROF('Managers')", region).getErrorsCount());
        assertEquals("Policy expression 'UPPER([Region])' does not return Boolean value.",
                analyse(analysis, "UPPER([Region])", region).getErrors(0).getMessage());
        ExpressionAnalysisResult unknown = analyse(analysis, "[Region] = FOO([Region])", region);
        assertEquals("Unknown function FOO.", unknown.getErrors(0).getMessage());
        // Zero-based offset of FOO: "[Region]" fills 0 to 7 and " = " fills 8 to 10, so FOO starts
        // at 11.
        assertEquals(11, unknown.getErrors(0).getLocation().getStartOffset().getValue());
        // Only Region is passed as an expected field, so Country is unknown.
        assertEquals("Unknown field [Country]", analyse(analysis, "[Country] = 'FR'", region).getErrors(0).getMessage());

        assertTrue(analysis.getSupportedFunctions(GetSupportedFunctionsRequest.getDefaultInstance()).getSupportedFunctionsList()
                .stream().anyMatch(function -> function.getName().equals("USERNAME")
                        && function.getReturnType() == ExpressionProtobuf.DataType.STRING));
    }

    @Test
    void answersHealthChecks() {
        // The health service listens on a port of its own and needs no actor; the secret is still
        // sent.
        assertEquals("SERVING", HealthCheckGrpc.newBlockingStub(caller(19371, null))
                .checkStatus(CheckStatusRequest.getDefaultInstance()).getStatus().name());
    }

    @Test
    void keepsPoliciesAndPrincipalsOfThePolicyStore() {
        String base = "http://127.0.0.1:19372/v1/policies";
        String name = "quota-" + UUID.randomUUID();
        // Deleting first means a policy left behind by an earlier run doesn't turn the create into
        // CONFLICT.
        rest.delete(base + "/" + name);
        assertEquals(HttpStatus.CREATED, rest.postForEntity(base, Map.of("name", name, "default_constraint", Map.of("quota", 2)), Map.class).getStatusCode());
        assertEquals(HttpStatus.CONFLICT, rest.postForEntity(base, Map.of("name", name), Map.class).getStatusCode());

        // PATCH changes only the fields it sends and keeps default_constraint.
        ResponseEntity<Map> patched = rest.exchange(base + "/" + name, HttpMethod.PATCH,
                new HttpEntity<>(Map.of("description", "Prep flow instances")), Map.class);
        assertEquals(Map.of("quota", 2), patched.getBody().get("default_constraint"));
        assertEquals("Prep flow instances", rest.getForObject(base + "/" + name, Map.class).get("description"));
        // PUT replaces the whole policy, so a description missing from the body reads back as
        // null.
        rest.put(base + "/" + name, Map.of("name", name, "default_constraint", Map.of("quota", 5)));
        assertEquals(null, rest.getForObject(base + "/" + name, Map.class).get("description"));

        rest.postForEntity(base + "/" + name + "/principals", Map.of("name", "site-a", "data", Map.of("quota", 3)), Map.class);
        assertEquals("site-a", ((Map) ((java.util.List) rest.getForObject(base + "/" + name + "/principals", Map.class)
                .get("principals")).get(0)).get("name"));

        rest.delete(base + "/" + name);
        // Deleting the policy also makes its principals unreachable.
        assertEquals(HttpStatus.NOT_FOUND, rest.getForEntity(base + "/" + name, Map.class).getStatusCode());
        assertEquals(HttpStatus.NOT_FOUND, rest.getForEntity(base + "/" + name + "/principals/site-a", Map.class).getStatusCode());
    }

    @Test
    void pagesThroughPoliciesByName() {
        String base = "http://127.0.0.1:19372/v1/policies";
        // Each name is deleted and recreated so leftovers from an earlier run don't change the
        // pages.
        for (String name : new String[] {"page-a", "page-b", "page-c"}) {
            rest.delete(base + "/" + name);
            rest.postForEntity(base, Map.of("name", name), Map.class);
        }
        // The token works as an exclusive lower bound on names: "page-" sorts before page-a, so
        // the first page holds page-a and page-b, and its token is the last name returned.
        Map first = rest.getForObject(base + "?page_token=page-&page_size=2", Map.class);
        assertEquals("page-b", first.get("next_page_token"));
        // Starting after page-b, the second page opens with page-c.
        Map second = rest.getForObject(base + "?page_size=2&page_token=" + first.get("next_page_token"), Map.class);
        assertEquals("page-c", ((Map) ((java.util.List) second.get("policies")).get(0)).get("name"));
    }

    @Test
    void removesTheUnpublishedCollectionsOfADeletedPublishedConnectionOnItsEvent() throws Exception {
        String orphan = createCollection("[Region] = 'East'");
        // The subscription is made at start, asynchronously: publish until the event has been handled.
        for (int i = 0; i < 100 && found(orphan); i++) {
            // The event deletes a published connection whose revision luid is the collection's own
            // luid, in the test site.
            MessageBusClient.getInstance("test").publish(PublishedConnectionListener.TOPIC_NAME, Any.pack(PublishedConnectionEventMessage.newBuilder()
                    .setEventType(PublishedConnectionEventMessage.EventType.DELETE).setRevisionLuid(orphan).setSiteLuid(SITE_LUID).build()));
            Thread.sleep(200);
        }
        assertEquals(Status.Code.NOT_FOUND, code(() -> get(orphan)));
    }

    @Test
    void handlesADeletedPublishedConnectionEventThatCarriesNoRequestId() {
        String orphan = createCollection("[Region] = 'North'");
        // Calls the handler directly and synchronously, with a message that has no request id set,
        // so no waiting is needed.
        eventHandler.handlePublishedConnectionEvent(PublishedConnectionEventMessage.newBuilder()
                .setEventType(PublishedConnectionEventMessage.EventType.DELETE).setRevisionLuid(orphan).setSiteLuid(SITE_LUID).build());
        assertEquals(Status.Code.NOT_FOUND, code(() -> get(orphan)));
    }

    @Test
    void refreshesItsSettingsFromTheSettingsFiles() {
        // The value written by the static initializer.
        assertEquals("127.0.0.1", appConfig.getString("pgsql.host"));
        // Overwrites the whole overrides file; the new value is visible only after refresher.run
        // rereads it.
        write("pgsql.host=localhost\n");
        try {
            refresher.run();
            assertEquals("localhost", appConfig.getString("pgsql.host"));
            // The next request opens its connection on the refreshed host.
            get(createCollection("[Region] = 'West'"));
        } finally {
            // Restored even on failure, because the Spring context, and with it this setting, is
            // reused by the other tests of this class.
            write("pgsql.host=127.0.0.1\n");
            refresher.run();
        }
    }

    // Creates a one-policy collection through the fixed user and returns its fresh luid.
    private String createCollection(String rowFilter) {
        String luid = UUID.randomUUID().toString();
        policies.createPolicyCollection(CreatePolicyCollectionRequest.newBuilder().setQueryPolicyCollection(
                QueryPolicyCollection.newBuilder().setLuid(luid).addPolicies(policy(rowFilter))).build());
        return luid;
    }

    /** A policy of one string column, Region, mapped to region_name of the table orders. */
    private static QueryPolicy policy(String rowFilter) {
        // The same luid identifies the column and its mapping, which is what links Region to
        // region_name.
        String column = UUID.randomUUID().toString();
        return QueryPolicy.newBuilder().setLuid(UUID.randomUUID().toString()).setDisplayName(StringValue.of("Orders by region"))
                .setTemplate(QueryPolicyTemplate.newBuilder()
                        .setRowFilter(RowFilter.newBuilder().setExpressionFilter(ExpressionFilter.newBuilder().setExpression(rowFilter)))
                        .addColumns(QueryPolicyColumn.newBuilder().setLuid(column).setDisplayName("Region").setType(DataType.STRING)))
                .addTableAssociations(TableAssociation.newBuilder().setLuid(UUID.randomUUID().toString())
                        .setTargetTable(TableIdentifier.newBuilder().setTableResourceName("orders"))
                        .addMappings(ColumnMap.newBuilder().setLuid(UUID.randomUUID().toString())
                                .setQueryPolicyColumnLuid(column).setTableColumnIdentifier("region_name")))
                .build();
    }

    // Throws StatusRuntimeException on a gRPC error, which code() captures.
    private QueryPolicyServiceProtobuf.QueryPolicyCollectionResult get(String luid) {
        return policies.getPolicyCollection(GetPolicyCollectionRequest.newBuilder().setLuid(luid).build()).getQueryPolicyCollectionResult();
    }

    private com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionResponse rename(
            String luid, String etag, String displayName) {
        // Reads the policy luid anew, but the caller supplies the etag, so the stale-etag case can
        // be produced.
        String policyLuid = get(luid).getQueryPolicyCollection().getPolicies(0).getLuid();
        return policies.modifyQueryPolicyCollection(ModifyQueryPolicyCollectionRequest.newBuilder().setLuid(luid).setEtag(etag)
                .addCommands(CommandListItem.newBuilder().setSequenceNumber(1).setUpdateQueryPolicy(UpdateQueryPolicyCommand.newBuilder()
                        .setLuid(policyLuid).setDisplayName(StringValue.of(displayName)))).build());
    }

    private static ExpressionAnalysisResult analyse(ExpressionAnalysisServiceGrpc.ExpressionAnalysisServiceBlockingStub analysis,
                                                    String expression, ExpressionProtobuf.Field field) {
        // en_US because the tests compare the English error messages.
        return analysis.analyzeExpression(ExpressionAnalysisRequest.newBuilder().setExpression(expression)
                .addExpectedFields(field).setLocale("en_US").build()).getAnalysisResult();
    }

    // Returns false only for NOT_FOUND; other errors count as still present, so the polling loop
    // keeps trying.
    private boolean found(String luid) {
        try {
            get(luid);
            return true;
        } catch (io.grpc.StatusRuntimeException e) {
            return e.getStatus().getCode() != Status.Code.NOT_FOUND;
        }
    }

    private static Status.Code code(Runnable call) {
        // Fails the test if the call returns normally; otherwise yields the status code.
        return assertThrows(StatusRuntimeException.class, call::run).getStatus().getCode();
    }

    /** Calls with the request secret of the settings and, unless userLuid is null, a user's actor. */
    private static Channel caller(int port, String userLuid) {
        // These headers are attached to every call made on the returned channel.
        Metadata headers = new Metadata();
        headers.put(Metadata.Key.of("grpc-request-secret", Metadata.ASCII_STRING_MARSHALLER), "querypolicy-request-secret");
        if (userLuid != null) {
            ProtobufActor actor = ProtobufActor.newBuilder().setUserId(7).setSiteId(3).setSiteLuid(SITE_LUID)
                    .setUserLuid(userLuid).setUsername("alice").build();
            // writeToHeaders runs inside a context that carries the actor, so that actor is what
            // goes into the headers.
            ActorV1Context.with(actor).run(() -> new ActorV1Context().writeToHeaders(headers));
        }
        // Plaintext, because the test server is reached on loopback without TLS.
        return ClientInterceptors.intercept(ManagedChannelBuilder.forAddress("127.0.0.1", port).usePlaintext().build(),
                MetadataUtils.newAttachHeadersInterceptor(headers));
    }

    private static void write(String settings) {
        try {
            // The directory may not exist yet when the static initializer first runs.
            Files.createDirectories(Path.of("target"));
            // Replaces the file's whole contents, dropping any earlier setting.
            Files.writeString(Path.of(OVERRIDES), settings);
        } catch (IOException e) {
            // Wrapped unchecked so the static initializer, which can't throw checked exceptions,
            // can call this.
            throw new IllegalStateException(e);
        }
    }

}
