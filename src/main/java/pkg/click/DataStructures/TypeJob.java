/*
 * Job type entry with id, name and an int image value, set once by the constructor. There are no
 * setters and the fields are package-private, so outside this package the values are fixed once
 * built. The getters use shorter names than the fields.
 */
package pkg.click.DataStructures;

public class TypeJob {
    int TypeId;
    String TypeName;
    int TypeimageView;

    public TypeJob(int id, String name, int imageView)
    {
        this.TypeId = id;
        this.TypeName = name;
        this.TypeimageView = imageView;
    }

    public int getId() {
        return TypeId;
    }

    public String getName() {
        return TypeName;
    }

    public int getImageView() {
        return TypeimageView;
    }
}
