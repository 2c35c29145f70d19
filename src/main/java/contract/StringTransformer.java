/*
 * A single-method mapping from one string to another, so a lambda can implement it.
 */
package contract;

public interface StringTransformer {
    String transform(String original);
}
