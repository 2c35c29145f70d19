package document;

/**
 * A key of a document dictionary, and the keys the lookups use.
 */
public final class NameKey {

    /** The value looked up along the parent chain. */
    public static final NameKey LOOKUP_KEY = new NameKey("DA");
    /** The link to the parent dictionary, under its long and its short name. */
    public static final NameKey PARENT_KEY = new NameKey("Parent");
    public static final NameKey PARENT_KEY_ALT = new NameKey("P");

    public final String name;

    public NameKey(String name) {
        this.name = name;
    }
}
