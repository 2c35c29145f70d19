/*
 * Pairs reading an int through next() with writing text through write(String).
 */
package contract;

public interface TokenStream {
    int next();
    void write(String text);
}
