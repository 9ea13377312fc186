package pkg.click.DataStructures;

/**
 * An id and the name shown for it in the advanced search spinners.
 */
public class SimpleDataStrucutre {
    int id;
    String name;

    public SimpleDataStrucutre(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
