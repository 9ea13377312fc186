/*
 * Fills each row of the latest-jobs list from a JobData list: title, posting date with city,
 * vacancy count, comment count and two remote logos. Rows whose job is marked as read, or whose id
 * also appears in StaticData.TempList_, get a normal typeface. Tapping a card records the position
 * in StaticData, marks the job read and opens ActivityShowDetailsOfJob. The public name and date
 * fields always point to the views of the row built most recently, and getStatus works on those.
 */
package pkg.click.CustomAdators;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import pkg.click.Activities.ActivityShowDetailsOfJob;
import pkg.click.DataStructures.JobData;
import pkg.click.DataStructures.StaticData;
import pkg.click.JavaClass.DatabaseHandler;
import pkg.click.R;

public class CustomAdapterLatest extends BaseAdapter {
    private ArrayList<JobData> mylist;
    private Context context;
    public TextView date,name;
    DatabaseHandler db;
    LinearLayout linearLayout;
    public CustomAdapterLatest(ArrayList<JobData> mylist, Context context) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no typeface or
        // visibility state carries over from another row.
        View view = View.inflate(context, R.layout.customadoptor, null);
        final CardView cardView =(CardView) view.findViewById(R.id.card_view) ;
        name = (TextView) view.findViewById(R.id.CustomAdoptorJobName);
        date = (TextView) view.findViewById(R.id.CustomAdoptorJobDate);
        final TextView vocancies =(TextView) view.findViewById(R.id.vocancies);
        final TextView commentsCount =(TextView) view.findViewById(R.id.commentsCount);
        ImageView logo = (ImageView) view.findViewById(R.id.jobsdetailsrelative14CustomAdoptorJobImage14);
        ImageView companyLogo = (ImageView) view.findViewById(R.id.deparmentlogo);
        ArrayList<Integer> pos1=new ArrayList<>();
        linearLayout = (LinearLayout) view.findViewById(R.id.jobsdetailsrelative14Progressbar);
        // For each row this loop rescans the whole list against TempList_ and collects every
        // matching index, then only checks whether the current position is one of them. The cost
        // grows with the list size times the TempList_ size.
        if (StaticData.TempList_ != null) {
            for (int i = 0; i <= mylist.size() - 1; i++) {
                for (int j = 0; j < StaticData.TempList_.size(); j++) {
                    if (mylist.get(i).getId() == StaticData.TempList_.get(j).getId()) {
                        pos1.add(i);
                    }
                }
            }
        }
        for (int i=0;i<=pos1.size()-1;i++) {
            if (position == pos1.get(i)) {
                name.setTypeface(null, Typeface.NORMAL);
                date.setTypeface(null, Typeface.NORMAL);
            }
        }
        // Jobs already opened through the click handler below have status true and lose the
        // layout's default typeface in the same way.
        if (mylist.get(position).getStatus()) {
            name.setTypeface(null, Typeface.NORMAL);
            date.setTypeface(null, Typeface.NORMAL);
        }
        // A city string with a comma counts as several cities, so "CityA,CityB" shows "<date> -
        // Multiple Cities" and "CityA" shows "<date> - CityA".
        if(!mylist.get(position).getJobAddsCities().contains(",")){
            date.setText("" + mylist.get(position).getJobPostingDated() + " - " + mylist.get(position).getJobAddsCities());
        }else{
            date.setText("" + mylist.get(position).getJobPostingDated() + " - "+"Multiple Cities");
        }

        name.setText(mylist.get(position).getName());
        vocancies.setText("" + mylist.get(position).getNumberOfVacancies()+"\n"+"Jobs");
        // A zero comment count hides the badge, but its text is still set to "0" on the next line.
        if (mylist.get(position).getNumberOfComment() == 0) {
            commentsCount.setVisibility(View.GONE);
        }
            commentsCount.setText("" + mylist.get(position).getNumberOfComment());
        // Appending "" turns a null URL into "null", and spaces are encoded as %20 before Glide
        // loads the image.
        String img = (mylist.get(position).getImage() + "").replaceAll(" ", "%20");
        Glide.with(context).load(img).into(logo);
        String img1 = (mylist.get(position).getDepartmentLogo() + "").replaceAll(" ", "%20");
        Glide.with(context).load(img1).into(companyLogo);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // StaticData.MyPosition and isFavList tell the details screen which list and entry
                // to show. Setting status makes the row normal weight on its next redraw.
                StaticData.MyPosition = position;
                StaticData.isFavList = false;
                mylist.get(position).setStatus(true);
                Intent intent = new Intent(context, ActivityShowDetailsOfJob.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the adapter's context may not be an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        // The tag holds the job id, not the position.
        view.setTag(mylist.get(position).getId());
        return view;
    }
    /**
     * Changes only the row whose views were last assigned to name and date in getView, not a
     * chosen position.
     */
    public void getStatus() {
        name.setTypeface(null, Typeface.NORMAL);
        date.setTypeface(null, Typeface.NORMAL);
    }
}
