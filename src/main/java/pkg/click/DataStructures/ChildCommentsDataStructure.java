/*
 * Holds one reply under a comment: two ids, author name and email, date text and body. The fields
 * are public, so callers can write them directly and read them through the getters.
 */
package pkg.click.DataStructures;

public class ChildCommentsDataStructure {
    public int ChildCmt_Id;
    public int C_Id;
    public String name;
    public String DateStr;
    public String comments;
    public String email;

    public int getChildCmt_Id() {

        return ChildCmt_Id;
    }

    public int getC_Id() {
        return C_Id;
    }

    public String getName() {
        return name;
    }

    public String getDateStr() {
        return DateStr;
    }

    public String getComments() {
        return comments;
    }

    public String getEmail() {
        return email;
    }
}
