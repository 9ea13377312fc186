package pkg.click.DataStructures;

/**
 * A city of the setup and settings lists: the id sent to the web service and the name shown.
 */
public class City extends SimpleDataStrucutre {

    public City(int id, String name) {
        super(id, name);
    }
}
