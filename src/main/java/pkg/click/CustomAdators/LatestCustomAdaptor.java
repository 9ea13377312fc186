/*
 * Renders job rows for a list view and opens the job's details screen when a card is tapped.
 * getView inflates a new row on every call, fills in the name, date with city, vacancy count,
 * comment count and two Glide-loaded images, and sets the job's typeface from StaticData.TempList
 * and the job's status flag. A tap writes the tapped position and a copy of the whole list into
 * the static StaticData fields, saves the job through DatabaseHandler, marks it as seen, and then
 * starts ActivityShowDetailsOfJob.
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

public class LatestCustomAdaptor extends BaseAdapter {
    private Context context;
    private ArrayList<JobData> mylist;
    /**
     * Reassigned on every getView call, so it only refers to the most recently built row's
     * progress layout.
     */
    LinearLayout linearLayout;
    DatabaseHandler db;

    public LatestCustomAdaptor(ArrayList<JobData> mylist, Context context) {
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
        // A fresh row is inflated each time and the passed-in convertView is discarded, so no row
        // state carries over between positions.
        convertView = View.inflate(context, R.layout.customadoptor, null);
        CardView cardView = (CardView) convertView.findViewById(R.id.card_view);
        TextView name = (TextView) convertView.findViewById(R.id.CustomAdoptorJobName);
        TextView date = (TextView) convertView.findViewById(R.id.CustomAdoptorJobDate);
        TextView vocancies = (TextView) convertView.findViewById(R.id.vocancies);
        TextView commentsCount = (TextView) convertView.findViewById(R.id.commentsCount);
        ImageView logo = (ImageView) convertView.findViewById(R.id.jobsdetailsrelative14CustomAdoptorJobImage14);
        ImageView companyLogo = (ImageView) convertView.findViewById(R.id.deparmentlogo);

        // The nested loop records each index of mylist whose id matches an entry in TempList; an
        // id that appears twice in TempList is added twice. The scan covers the whole list for
        // every row, so its cost is mylist size times TempList size per getView call.
        ArrayList<Integer> pos1 = new ArrayList<Integer>();
        linearLayout = (LinearLayout) convertView.findViewById(R.id.jobsdetailsrelative14Progressbar);

        // Collect the positions of jobs that are also present in the temp list
        if (StaticData.TempList != null) {
            for (int i = 0; i <= mylist.size() - 1; i++) {
                for (int j = 0; j < StaticData.TempList.size(); j++) {
                    if (mylist.get(i).getId() == StaticData.TempList.get(j).getId()) {
                        pos1.add(i);
                    }
                }
            }
        }


        // The row switches to the NORMAL style if its own position is among the matches. A row
        // that does not match keeps whatever style the inflated layout gives it.
        for (int i = 0; i <= pos1.size() - 1; i++) {
            if (position == pos1.get(i)) {
                name.setTypeface(null, Typeface.NORMAL);
                date.setTypeface(null, Typeface.NORMAL);
            }
        }

        // Status is set to true on tap, so a job opened once also shows in the NORMAL style the
        // next time its row is built.
        if (mylist.get(position).getStatus()) {
            name.setTypeface(null, Typeface.NORMAL);
            date.setTypeface(null, Typeface.NORMAL);
        }

        // A comma in the city string is treated as several cities. For example "A,B" shows as
        // "<date> - Multiple Cities", while "A" shows as "<date> - A".
        if (!mylist.get(position).getJobAddsCities().contains(",")) {
            date.setText(mylist.get(position).getJobPostingDated() + " - " + mylist.get(position).getJobAddsCities());
        } else {
            date.setText(mylist.get(position).getJobPostingDated() + " - " + "Multiple Cities");
        }


        name.setText(mylist.get(position).getName());
        vocancies.setText("" + mylist.get(position).getNumberOfVacancies() + "\nJobs");
        // With zero comments the counter is hidden, but its text is still set.
        if (mylist.get(position).getNumberOfComment() == 0) {
            commentsCount.setVisibility(View.GONE);
        }
        commentsCount.setText("" + mylist.get(position).getNumberOfComment());

        // Prefixing "" turns a null image into the text "null". Spaces are encoded so the string
        // works as a URL, for example "a b.png" becomes "a%20b.png".
        String img = "" + mylist.get(position).getImage();
        img = img.replaceAll(" ", "%20");
        Glide.with(context)
                .load(img)
                .into(logo);

        String img1 = "" + mylist.get(position).getDepartmentLogo();
        img1 = img1.replaceAll(" ", "%20");
        Glide.with(context)
                .load(img1)
                .into(companyLogo);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MyPosition indexes mylist, and JobsDataList is refilled from mylist, so the
                // details open on the tapped job whichever list this adapter shows.
                StaticData.MyPosition = position;
                StaticData.isFavList = false;
                StaticData.JobsDataList.clear();
                StaticData.JobsDataList.addAll(mylist);

                // A new DatabaseHandler is created on each tap. The status flag changes only in
                // memory and in this handler, and the row's style updates only when the list is
                // redrawn.
                db = new DatabaseHandler(context);
                db.addJobState(mylist.get(position));
                mylist.get(position).setStatus(true);
                Intent intent = new Intent(context, ActivityShowDetailsOfJob.class);
                // NEW_TASK is needed because the adapter's context is not guaranteed to be an
                // Activity, and starting an activity from a non-Activity context requires this
                // flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        // The tag carries the job id, so code holding the row can identify its job.
        convertView.setTag(mylist.get(position).getId());
        return convertView;
    }

}
