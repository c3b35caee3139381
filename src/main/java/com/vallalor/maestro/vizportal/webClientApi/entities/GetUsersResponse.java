/*
 * Maps the getSiteUsers JSON reply with Jackson. The "result" object becomes UsersResult, which
 * holds the total match count and the "users" array as SiteUser entries. Each level ignores
 * unknown keys. The toString methods nest, so printing the response prints every user's id and
 * username.
 */
package com.vallalor.maestro.vizportal.webClientApi.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The reply to getSiteUsers. Unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetUsersResponse {
    /**
     * Null when "result" is absent.
     */
    @JsonProperty("result")
    private UsersResult usersResult;

    public UsersResult getUsersResult() {
        return this.usersResult;
    }

    public void setUsersResult(UsersResult usersResult) {
        this.usersResult = usersResult;
    }

    @Override
    public String toString() {
        // A null usersResult prints as "null" through string concatenation, so this never throws.
        return "GetUsersResponse{usersResult=" + usersResult + "}";
    }

    /**
     * The matched users and the server's count of all matches, which may exceed the users listed.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UsersResult {
        /**
         * A primitive int, so a missing "totalCount" reads as 0 instead of null. For example, a
         * totalCount of 120 with 100 users listed means 20 matches were not returned.
         */
        @JsonProperty("totalCount")
        private int totalCount;
        /**
         * Null when the "users" key is missing, so check it before iterating.
         */
        @JsonProperty("users")
        private List<SiteUser> users;

        public int getTotalCount() {
            return this.totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<SiteUser> getUsers() {
            return this.users;
        }

        public void setUsers(List<SiteUser> users) {
            this.users = users;
        }

        @Override
        public String toString() {
            // List.toString calls SiteUser.toString on each entry, and a null list prints as
            // "null".
            return "UsersResult{totalCount=" + totalCount + ", users=" + users + "}";
        }
    }

    /**
     * A user of the site, by id and user name.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SiteUser {
        @JsonProperty("id")
        private String id;
        @JsonProperty("username")
        private String username;

        public String getId() {
            return this.id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUsername() {
            return this.username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        @Override
        public String toString() {
            return "SiteUser{id=" + id + ", username=" + username + "}";
        }
    }
}
