/*
 * Holds one comment with its author, date text, body, a list of replies and a TotalRecords count.
 * The fields are package-private and there is no constructor or setter, so code outside this
 * package can only read them.
 */
package pkg.click.DataStructures;

import java.util.ArrayList;

public class CommentsDataStructure{
    int id;
    String name;
    String Date;
    String Comments;
    String email;
    /**
     * Has no default value and stays null until assigned, so callers must check for null before
     * iterating it.
     */
    ArrayList<ChildCommentsDataStructure> ChildComments;
    int TotalRecords;

    public ArrayList<ChildCommentsDataStructure> getChildComments() {
        return ChildComments;
    }

    public String getComments() {
        return Comments;
    }

    public String getDate() {
        return Date;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public int getTotalRecords() {
        return TotalRecords;
    }

    public int getId() {
        return id;
    }
}
