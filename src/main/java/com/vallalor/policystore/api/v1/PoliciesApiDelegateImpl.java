/*
 * Implements the policies API on one table. Every policy and every principal is a JSON body keyed
 * by the pair (policy_name, name), and POLICY is the policy_name of policies. Each handler checks
 * names and looks rows up with find, which throws 404 when a row is missing. It then inserts,
 * updates or deletes, and insert turns duplicate keys into 409. An update replaces the stored
 * body, while a patch uses Jackson to merge the sent fields into it. Paging works by key: each
 * page reads one row more than asked, to learn whether another page follows.
 */
package com.vallalor.policystore.api.v1;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.policystore.api.v1.model.Policy;
import com.vallalor.policystore.api.v1.model.PolicyList;
import com.vallalor.policystore.api.v1.model.Principal;
import com.vallalor.policystore.api.v1.model.PrincipalList;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.dao.DuplicateKeyException;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.web.server.ResponseStatusException;

/**
 * The policy store behind {@link PoliciesApiController}: policies by name, and the principals of
 * each policy by name, kept as JSON in PostgreSQL (table policystore of querypolicy-schema.sql: a
 * policy's row has an empty policy_name, a principal's row the name of its policy). Lists are
 * ordered by name and paged from the name after the page token. The view and filter parameters
 * are not applied.
 */
@Service
public class PoliciesApiDelegateImpl implements PoliciesApiDelegate {
    /**
     * Passing POLICY to the shared helpers selects policy rows. Passing a policy's name selects
     * that policy's principals instead.
     */
    private static final String POLICY = "";

    private final JdbcTemplate jdbc;
    private final ObjectMapper objectMapper;

    public PoliciesApiDelegateImpl(JdbcTemplate jdbc, ObjectMapper objectMapper) {
        this.jdbc = jdbc;
        this.objectMapper = objectMapper;
    }

    @Override
    public ResponseEntity<Policy> createPolicy(Policy policy) {
        requireName(policy.getName());
        // Stamped before the insert, so the stored body and the returned body carry the same
        // update_time.
        stampUpdateTime(policy);
        // If the store rejects a duplicate key, insert reports it as 409.
        insert(POLICY, policy.getName(), policy);
        return new ResponseEntity<>(policy, HttpStatus.CREATED);
    }

    @Override
    public ResponseEntity<Policy> getPolicy(String policyName, String view, List<String> filter) {
        return ResponseEntity.ok(find(POLICY, policyName, Policy.class));
    }

    @Override
    public ResponseEntity<Policy> updatePolicy(String policyName, Policy policy) {
        // Only an existence check, which throws 404 when the policy is absent. The loaded body is
        // discarded because update replaces the row's body whole.
        find(POLICY, policyName, Policy.class);
        keepName(policyName, policy.getName());
        // A body with no name takes the name from the path, so the stored JSON always carries its
        // key.
        policy.setName(policyName);
        stampUpdateTime(policy);
        update(POLICY, policyName, policy);
        return ResponseEntity.ok(policy);
    }

    @Override
    public ResponseEntity<Policy> patchPolicy(String policyName, Policy patch) {
        // Loaded so that fields the patch leaves null keep their stored values.
        Policy policy = find(POLICY, policyName, Policy.class);
        keepName(policyName, patch.getName());
        // Because Policy serializes only non-null fields, a patch that sets only description
        // changes only description.
        merge(policy, patch);
        // Stamped after the merge, so update_time is this call's time whatever metadata the patch
        // sent.
        stampUpdateTime(policy);
        update(POLICY, policyName, policy);
        return ResponseEntity.ok(policy);
    }

    @Override
    public ResponseEntity<PolicyList> listPolicies(List<String> filter, String pageToken, Integer pageSize) {
        Page<Policy> page = list(POLICY, pageToken, pageSize, Policy.class);
        return ResponseEntity.ok(new PolicyList(page.items, page.totalSize, page.nextPageToken));
    }

    /** Deletes the policy and its principals. */
    @Override
    public ResponseEntity<Void> deletePolicy(String policyName) {
        // Throws 404 if the policy row is absent, before any principal is touched.
        delete(POLICY, policyName);
        // Removes every row whose policy_name is this policy. The row count is ignored, so a
        // policy with no principals is fine.
        jdbc.update("DELETE FROM policystore WHERE policy_name = ?", policyName);
        return ResponseEntity.noContent().build();
    }

    @Override
    public ResponseEntity<Principal> createPrincipal(String policyName, Principal principal) {
        requireName(principal.getName());
        // A principal can only be created under an existing policy; otherwise this throws 404.
        find(POLICY, policyName, Policy.class);
        // Set from the path, overriding any policy_name the client sent.
        principal.setPolicyName(policyName);
        insert(policyName, principal.getName(), principal);
        return new ResponseEntity<>(principal, HttpStatus.CREATED);
    }

    @Override
    public ResponseEntity<Principal> getPrincipal(String policyName, String principalName, String view, List<String> filter) {
        // The policy itself is not checked, so a missing policy and a missing principal both give
        // 404 naming principalName.
        return ResponseEntity.ok(find(policyName, principalName, Principal.class));
    }

    @Override
    public ResponseEntity<Principal> updatePrincipal(String policyName, String principalName, Principal principal) {
        // Existence check only; update replaces the whole body.
        find(policyName, principalName, Principal.class);
        keepName(principalName, principal.getName());
        principal.setName(principalName);
        // policy_name always follows the path, not the body.
        principal.setPolicyName(policyName);
        update(policyName, principalName, principal);
        return ResponseEntity.ok(principal);
    }

    @Override
    public ResponseEntity<Principal> patchPrincipal(String policyName, String principalName, Principal patch) {
        Principal principal = find(policyName, principalName, Principal.class);
        keepName(principalName, patch.getName());
        // Cleared so the merge cannot copy a client-sent policy_name over the stored one: with
        // NON_NULL, a null field is left out of the patch JSON.
        patch.setPolicyName(null);
        merge(principal, patch);
        update(policyName, principalName, principal);
        return ResponseEntity.ok(principal);
    }

    @Override
    public ResponseEntity<PrincipalList> listPrincipals(String policyName, List<String> filter, String pageToken, Integer pageSize) {
        // Listing the principals of a missing policy gives 404 rather than an empty page.
        find(POLICY, policyName, Policy.class);
        Page<Principal> page = list(policyName, pageToken, pageSize, Principal.class);
        return ResponseEntity.ok(new PrincipalList(page.items, page.totalSize, page.nextPageToken));
    }

    @Override
    public ResponseEntity<Void> deletePrincipal(String policyName, String principalName) {
        delete(policyName, principalName);
        return ResponseEntity.noContent().build();
    }

    /**
     * Null and the empty string both give 400. An empty name would also never be listed, because
     * list starts after the token ''.
     */
    private static void requireName(String name) {
        if (name == null || name.isEmpty()) {
            throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "name is required");
        }
    }

    /** The name is the key: a body may repeat it but not change it. */
    private static void keepName(String name, String bodyName) {
        // A null body name counts as repeating the key; only a different non-null name is
        // rejected.
        if (bodyName != null && !bodyName.equals(name)) {
            throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "name cannot be changed");
        }
    }

    /** The time of the latest change, in the policy's metadata. */
    private static void stampUpdateTime(Policy policy) {
        // Works on a copy, so the map that came in with the request is not modified in place.
        Map<String, Object> metadata = policy.getMetadata() == null ? new HashMap<>() : new HashMap<>(policy.getMetadata());
        // Uses the server's clock and its default zone offset.
        metadata.put("update_time", OffsetDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        policy.setMetadata(metadata);
    }

    /** The fields the patch sets replace those of the target; the others stay. */
    private void merge(Object target, Object patch) {
        try {
            // Serializes the patch, then reads that JSON into target. Fields present in the JSON
            // overwrite, and absent ones stay, so with NON_NULL models a null field in the patch
            // changes nothing.
            objectMapper.readerForUpdating(target).readValue(objectMapper.writeValueAsString(patch));
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void insert(String policyName, String name, Object body) {
        try {
            jdbc.update("INSERT INTO policystore (policy_name, name, body) VALUES (?, ?, ?)", policyName, name, json(body));
        } catch (DuplicateKeyException e) {
            throw new ResponseStatusException(HttpStatus.CONFLICT, name + " already exists");
        }
    }

    private void update(String policyName, String name, Object body) {
        // The row count is not checked here; callers run find first, so the row is expected to
        // exist.
        jdbc.update("UPDATE policystore SET body = ? WHERE policy_name = ? AND name = ?", json(body), policyName, name);
    }

    private void delete(String policyName, String name) {
        // Zero rows deleted means there was no such row, which is reported as 404 with the name.
        if (jdbc.update("DELETE FROM policystore WHERE policy_name = ? AND name = ?", policyName, name) == 0) {
            throw new ResponseStatusException(HttpStatus.NOT_FOUND, name + " not found");
        }
    }

    private <T> T find(String policyName, String name, Class<T> type) {
        // queryForList rather than queryForObject, so a missing row gives an empty list instead of
        // an exception. Only the first body is used.
        List<String> bodies = jdbc.queryForList("SELECT body FROM policystore WHERE policy_name = ? AND name = ?",
                String.class, policyName, name);
        if (bodies.isEmpty()) {
            throw new ResponseStatusException(HttpStatus.NOT_FOUND, name + " not found");
        }
        return read(bodies.get(0), type);
    }

    /** One page in name order, after the page token (the last name of the page before). */
    private <T> Page<T> list(String policyName, String pageToken, Integer pageSize, Class<T> type) {
        // A null page size means 100; any other value is used as given.
        int size = pageSize == null ? 100 : pageSize;
        // Fetches size + 1 rows after the token. With size 2 and names a, b and c, getting rows a,
        // b and c means another page exists. A null token becomes '', which sorts before every
        // non-empty name.
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT name, body FROM policystore"
                + " WHERE policy_name = ? AND name > ? ORDER BY name LIMIT ?", policyName, Optional.ofNullable(pageToken).orElse(""), size + 1);
        // The total counts every row under this policy_name, not just the rows after the token.
        Integer total = jdbc.queryForObject("SELECT count(*) FROM policystore WHERE policy_name = ?", Integer.class, policyName);
        boolean hasMore = rows.size() > size;
        List<Map<String, Object>> pageRows = hasMore ? rows.subList(0, size) : rows;
        List<T> items = new ArrayList<>();
        for (Map<String, Object> row : pageRows) {
            items.add(read((String) row.get("body"), type));
        }
        // The next token is the last name returned, here b, so the next call starts at c. On the
        // last page it is null, and NON_NULL leaves it out of the JSON.
        String next = hasMore ? (String) pageRows.get(pageRows.size() - 1).get("name") : null;
        return new Page<>(items, total, next);
    }

    private String json(Object body) {
        try {
            return objectMapper.writeValueAsString(body);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

    private <T> T read(String body, Class<T> type) {
        try {
            return objectMapper.readValue(body, type);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Carries one page's results from list to the endpoint's list model.
     */
    private static class Page<T> {
        final List<T> items;
        final Integer totalSize;
        final String nextPageToken;

        Page(List<T> items, Integer totalSize, String nextPageToken) {
            this.items = items;
            this.totalSize = totalSize;
            this.nextPageToken = nextPageToken;
        }
    }
}
