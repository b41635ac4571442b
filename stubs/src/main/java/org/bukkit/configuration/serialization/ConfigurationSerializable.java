// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.configuration.serialization;

import java.util.Map;

/**
 * An object that can be written as a map. The class also needs a static deserialize(Map) or
 * valueOf(Map) method, or a constructor taking the Map, and must be registered with
 * ConfigurationSerialization.
 */
public interface ConfigurationSerializable {

    Map<String, Object> serialize();
}
