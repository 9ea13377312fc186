/*
 * Shows one row per comment with its text, its author and date separated by two spaces, and a
 * reply count. A new view is inflated for each position.
 */
package pkg.click.CustomAdators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import pkg.click.DataStructures.CommentsDataStructure;
import pkg.click.R;

public class CustomAdaptor_CommentsList extends BaseAdapter
{
    private ArrayList<CommentsDataStructure> myDataList;
    private Context context;
    public CustomAdaptor_CommentsList(ArrayList<CommentsDataStructure> mylist, Context context) {
        this.myDataList = mylist;
        this.context = context;
    }

    @Override
    public int getCount() {
        return myDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return myDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view = View.inflate(context, R.layout.customadaptor_commentlist, null);
        TextView comments = (TextView) view.findViewById(R.id.CourseName);
        TextView commentsinfo = (TextView) view.findViewById(R.id.commentsinfo);
        TextView reply=(TextView)view.findViewById(R.id.LikeUser);
        comments.setText(myDataList.get(position).getComments());
        commentsinfo.setText(myDataList.get(position).getName()+"  "+myDataList.get(position).getDate());
        // Only counts above one use the plural, so 3 shows "3\nReplies" while 1 and 0 show
        // "1\nReply" and "0\nReply".
        if(myDataList.get(position).getChildComments().size()>1){
            reply.setText(myDataList.get(position).getChildComments().size()+"\n"+"Replies");
        }else{
            reply.setText(myDataList.get(position).getChildComments().size()+"\n"+"Reply");
        }
        return view;
    }
}
