/*
 * List adapter over a caller-owned list of ChildCommentsDataStructure replies; each row shows the
 * reply text and, below it, the author's name and the date string.
 */
package pkg.click.CustomAdators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import pkg.click.DataStructures.ChildCommentsDataStructure;
import pkg.click.R;

/**
 * Reply rows under a comment: the reply, then its author and date.
 */
public class CustomAdaptorChildCommentList extends BaseAdapter {
    private ArrayList<ChildCommentsDataStructure> myDataList;
    private Context context;

    public CustomAdaptorChildCommentList(ArrayList<ChildCommentsDataStructure> mylist, Context context) {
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
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is never reused.
        View view = View.inflate(context, R.layout.customadaptor_commentlist, null);
        TextView comments = (TextView) view.findViewById(R.id.CourseName);
        TextView commentsinfo = (TextView) view.findViewById(R.id.commentsinfo);
        // The shared comment-row layout is reused, with its LikeUser view hidden in reply rows.
        view.findViewById(R.id.LikeUser).setVisibility(View.GONE);
        comments.setText(myDataList.get(position).getComments());
        // Name and date are joined by two spaces on one line.
        commentsinfo.setText(myDataList.get(position).getName() + "  " + myDataList.get(position).getDateStr());
        return view;
    }
}
