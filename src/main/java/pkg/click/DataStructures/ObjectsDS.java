/*
 * General list entry with id, name, job count, a String image and URL, and a separate int image.
 * Each constructor fills a different subset, leaving the others null or 0. The second int means
 * job count in the five-argument constructor but image in the three- and four-argument ones, so
 * argument order matters.
 */
package pkg.click.DataStructures;

public class ObjectsDS {
    int Id;
    String Name;
    int JobsCount;
    String Image;
    String Url;
    int static_image;

    /**
     * Fills the String image and URL; static_image stays 0.
     */
    public ObjectsDS(int id, int jobsCount, String name, String image, String url) {

        Id = id;
        JobsCount = jobsCount;
        Name = name;
        Image = image;
        Url = url;
    }

    /**
     * Only id, int image and name are set; Image, Url stay null and JobsCount is 0.
     */
    public ObjectsDS(int id, int image, String name) {
        Id = id;
        static_image = image;
        Name = name;
    }

    /**
     * This overload and the next differ only in the last parameter: an int sets JobsCount, a
     * String sets Url.
     */
    public ObjectsDS(int id, int image, String name, int Jobscount) {
        Id = id;
        static_image = image;
        Name = name;
        JobsCount = Jobscount;
    }
    /**
     * Url is set here while JobsCount stays 0 and Image stays null.
     */
    public ObjectsDS(int id, int image, String name, String Url) {
        Id = id;
        static_image = image;
        Name = name;
        this.Url = Url;
    }
    public int getStatic_image() {
        return static_image;
    }

    public void setStatic_image(int static_image) {
        this.static_image = static_image;
    }


    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getJobsCount() {
        return JobsCount;
    }

    public void setJobsCount(int jobsCount) {
        JobsCount = jobsCount;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
