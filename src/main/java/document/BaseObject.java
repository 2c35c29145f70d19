package document;

/**
 * A value in a document's dictionary tree.
 */
public class BaseObject {
}
