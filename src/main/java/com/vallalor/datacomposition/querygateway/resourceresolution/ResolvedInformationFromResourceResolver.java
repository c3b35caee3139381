/*
 * Holder pairing a map from ConnectionRelationKey to the Query of Source resolved for it with a
 * ConnectionAndRelationsCollection. Instances come only from the Builder, whose build step rejects
 * a missing value for either field, so neither getter returns null. Fields are final, but the map
 * reference is stored and returned as given, so later changes a caller makes to that map show
 * through getConnectionRelationKeyToQueryMap.
 */
package com.vallalor.datacomposition.querygateway.resourceresolution;

import com.vallalor.datacomposition.querygateway.entities.ConnectionAndRelationsCollection;
import com.vallalor.datacomposition.queryresolution.api.external.ConnectionRelationKey;
import com.vallalor.datacomposition.queryresolution.api.model.Query;
import com.vallalor.datacomposition.queryresolution.api.model.sources.Source;

import java.util.Map;

import org.apache.commons.lang.Validate;

/**
 * This class stores all the resolved information
 */
public class ResolvedInformationFromResourceResolver {

    private final Map<ConnectionRelationKey, Query<Source>> connectionRelationKeyToQueryMap;

    private final ConnectionAndRelationsCollection resolvedConnectionAndRelationsCollection;

    /**
     * Reads the builder's fields once; later builder calls do not affect an already built
     * instance.
     */
    private ResolvedInformationFromResourceResolver(Builder builder) {
        this.connectionRelationKeyToQueryMap = builder.connectionRelationKeyToQueryMap;
        this.resolvedConnectionAndRelationsCollection = builder.resolvedConnectionAndRelationsCollection;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Map<ConnectionRelationKey, Query<Source>> getConnectionRelationKeyToQueryMap() {
        return connectionRelationKeyToQueryMap;
    }

    public ConnectionAndRelationsCollection getResolvedConnectionAndRelationsCollection() {
        return resolvedConnectionAndRelationsCollection;
    }

    public static class Builder {
        private Map<ConnectionRelationKey, Query<Source>> connectionRelationKeyToQueryMap;

        private ConnectionAndRelationsCollection resolvedConnectionAndRelationsCollection;

        /**
         * Private, so newBuilder is the only way to obtain a builder.
         */
        private Builder() {
        }

        /**
         * Sets the map that getConnectionRelationKeyToQueryMap later returns.
         */
        public Builder withConnectionRelationKeyToResolvedInformationMap(
                Map<ConnectionRelationKey, Query<Source>> map) {
            this.connectionRelationKeyToQueryMap = map;
            return this;
        }

        public Builder withConnectionAndRelationsCollection(
                ConnectionAndRelationsCollection resolvedConnectionAndRelationsCollection) {
            this.resolvedConnectionAndRelationsCollection = resolvedConnectionAndRelationsCollection;
            return this;
        }

        public ResolvedInformationFromResourceResolver build() {
            // Commons Lang Validate.notNull throws IllegalArgumentException when either setter was
            // skipped or given null.
            Validate.notNull(this.connectionRelationKeyToQueryMap);
            Validate.notNull(this.resolvedConnectionAndRelationsCollection);
            return new ResolvedInformationFromResourceResolver(this);
        }
    }
}
