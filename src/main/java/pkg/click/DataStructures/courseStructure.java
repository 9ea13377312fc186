/*
 * Selectable course entry with id, name, int image and a selection flag, all public and set by the
 * constructor; StaticData.courseList holds these entries.
 */
package pkg.click.DataStructures;

public class courseStructure{


    public int image,courseId;
    public String name;
    /**
     * Boxed, so passing null leaves getIsSelectedBox returning null and unboxing it throws
     * NullPointerException.
     */
    public Boolean isSelectedBox;
    public courseStructure(int id,String name,int image, Boolean isSelectedBox)
    {
        this.image = image;
        this.name = name;
        this.courseId = id;
        this.isSelectedBox = isSelectedBox;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public Boolean getIsSelectedBox() {
        return isSelectedBox;
    }

}
