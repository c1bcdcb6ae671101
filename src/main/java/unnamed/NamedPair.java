/*
 * Holds a mutable name and value string pair, each with a getter and setter, and the constructor
 * overwrites both initial empty strings.
 */
package unnamed;

public class NamedPair {
    private String name = "";
    private String value = "";

    public NamedPair(String n, String v) {
        name = n;
        value = v;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
