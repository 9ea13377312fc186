/*
 * Read-only department entry with id, name, image and URL strings, and a job count kept both as an
 * int and as a String. Nothing in this type sets the fields, so they are assigned from within the
 * package.
 */
package pkg.click.DataStructures;

public class DeparmentDs {
    int Id;
    String Name;
    String Image;
    String Url;
    int JobsCount;
    String Count;
    /**
     * Boxed, and starts false rather than null, so getStatus unboxes without error unless it is
     * set to null.
     */
    Boolean status = false;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getImage() {
        return Image;
    }

    public String getUrl() {
        return Url;
    }

    public int getJobsCount() {
        return JobsCount;
    }

    public String getCount() {
        return Count;
    }

    public Boolean getStatus() {
        return status;
    }

}
