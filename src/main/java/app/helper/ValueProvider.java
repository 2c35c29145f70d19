/*
 * Contract for any object that hands back a String on request.
 */
package app.helper;

public interface ValueProvider {
	String getValue();
}
