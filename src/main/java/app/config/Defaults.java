package app.config;

import services.ServiceLocator;

/**
 * Loading this class fails unless ServiceLocator already holds an instance.
 */
public final class Defaults {

	public static final int NONE = 0;

	static{
		// Throws if the locator has no instance.
		ServiceLocator.getInstance().getClass();
	}


}
