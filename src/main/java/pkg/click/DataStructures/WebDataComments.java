/*
 * Wraps one public, initially empty list of comments; StaticData.commentsData holds a shared
 * instance.
 */
package pkg.click.DataStructures;

import java.util.ArrayList;

public class WebDataComments {
    public ArrayList<CommentsDataStructure>  Comments = new ArrayList<>();
}
