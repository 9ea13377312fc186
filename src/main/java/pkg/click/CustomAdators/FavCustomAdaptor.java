/*
 * Lists saved favourite jobs with name, posting date and image. Each row has a remove button that
 * deletes the job from the DatabaseHandler store and from the adapter's list, then refreshes the
 * rows. The Progressbar field is overwritten by every getView call, so it holds the bar of the row
 * built last; FavCustomAdaptorImageCallback hides that bar.
 */
package pkg.click.CustomAdators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import pkg.click.DataStructures.JobData;
import pkg.click.JavaClass.DatabaseHandler;
import pkg.click.R;

public class FavCustomAdaptor extends BaseAdapter {
    private ArrayList<JobData> mylist;
    private Context context;
    DatabaseHandler db;
    LinearLayout Progressbar;
    public FavCustomAdaptor(ArrayList<JobData> mylist, Context context) {
        this.mylist = mylist;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mylist.size();
    }

    @Override
    public Object getItem(int position) {
        return mylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is ignored.
        View view = View.inflate(context, R.layout.favouritescustomadoptor, null);
        TextView name = (TextView) view.findViewById(R.id.CustomAdoptorJobName);
        TextView date = (TextView) view.findViewById(R.id.CustomAdoptorJobDate);
        ImageView country = (ImageView) view.findViewById(R.id.jobsdetailsrelative14CustomAdoptorJobImage14);
        Button button=(Button)view.findViewById(R.id.RemoveButton);
        Progressbar = (LinearLayout) view.findViewById(R.id.Progressbar);
        date.setText(mylist.get(position).getJobPostingDated());
        name.setText(mylist.get(position).getName());
        String img = (mylist.get(position).getImage() + "").replaceAll(" ", "%20");
        Glide.with(context).load(img).into(country);
        // The JobData object is captured, not the position, so a tap removes this exact job even
        // after earlier rows were removed and positions have shifted.
        final JobData job = mylist.get(position);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database row is deleted first, then the in-memory entry, and
                // notifyDataSetChanged redraws the list without it.
                db = new DatabaseHandler(context);
                db.deleteContact(job);
                mylist.remove(job);
                notifyDataSetChanged();
            }
        });
        view.setTag(mylist.get(position).getId());
        return view;
    }
}
