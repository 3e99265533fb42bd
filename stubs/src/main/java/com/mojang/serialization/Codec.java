// Stand-in of the host (DataFixerUpper): decodes a value from its JSON.
package com.mojang.serialization;

import com.google.gson.JsonObject;

public interface Codec<A> {
    A decode(JsonObject json);
}
