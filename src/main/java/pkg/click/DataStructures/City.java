package pkg.click.DataStructures;

/**
 * A city of the setup and settings lists: the id sent to the web service and the name shown.
 */
public class City {
    int id;
    String name;

    public City(int id, String name) {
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
