package config.parse;

public final class ConfigInstanceHolder {
   public static final ConfigInstanceHolder INSTANCE = (ConfigInstanceHolder)com.google.common.collect.h_2.b(ConfigInstanceHolder.class);
}
