/*
 * A HashMap whose instance initializer preloads two lens property keys with plain field names.
 */
package com.elverel.domain.content.lenses.service;

import java.util.HashMap;

class LensPropertyMap extends HashMap<String,String> {
    {{
        put("lens.name", "name");
        put("lens.description", "description");
    }}
}
