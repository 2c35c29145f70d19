/*
 * Holds a single instance that is created reflectively when the class is initialized.
 */
package config.parse;

public final class ConfigInstanceHolder {
   public static final ConfigInstanceHolder INSTANCE = (ConfigInstanceHolder)com.privatro.baselib.utils.ReflectiveInstances.newInstance(ConfigInstanceHolder.class);
}
