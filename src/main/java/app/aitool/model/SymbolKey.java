/*
 * Pairs a regex pattern for a bracket or parenthesis character with a string key. The double
 * backslash makes each pattern match the literal character.
 */
package app.aitool.model;

public enum SymbolKey {
    Symbol1("\\(","lanvanor_conversion_key1"),
    Symbol2("\\)","lanvanor_conversion_key2"),
    Symbol3("\\[","lanvanor_conversion_key3"),
    Symbol4("\\]","lanvanor_conversion_key4");

    SymbolKey(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String name;
    public String value;
}
