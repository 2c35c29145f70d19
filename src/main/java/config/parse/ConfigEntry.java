/*
 * Supplies the ConfigFile that AbstractConfigEntry reaches by casting itself.
 */
package config.parse;

import config.ConfigFile;

public final class ConfigEntry extends AbstractConfigEntry {
   public ConfigFile settings;
}
