/*
 * Shows one saved job, chosen by the position passed to newInstance, and reads its name, date,
 * company, image and link from StaticData.ListUsedInJobsDetailsActivityPageForShowData.
 * onCreateView binds the views, hides the toolbar and the favourite button, and sets margins on
 * the zoom and share buttons. SetValues then fills the fields and attaches click handlers. Tapping
 * the image or the zoom button opens full2 with the same position, and share sends a plain-text
 * summary through a chooser. The position must be a valid index into that shared list both when
 * the view is built and when a button is tapped.
 */
package pkg.click.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import pkg.click.Activities.full2;
import pkg.click.DataStructures.StaticData;
import pkg.click.R;

public class FragmentForFav extends Fragment {
    ImageView jobdetailsImage, Zoom, Share, Fav;
    TextView jobdetailsName, jobdetailsDate, jobdetailsCompanyname;
    int position;
    Toolbar toolbar;

    /**
     * The position goes into the arguments bundle under "msg", so the fragment manager keeps it
     * when it re-creates the fragment.
     */
    public static FragmentForFav newInstance(int pos) {
        FragmentForFav f = new FragmentForFav();
        Bundle b = new Bundle();
        b.putInt("msg", pos);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jobdetailsforfavourites, container, false);

        position = getArguments().getInt("msg");

        toolbar = (Toolbar) view.findViewById(R.id.ShowdDetalisofJobToolbar);
        toolbar.setVisibility(View.GONE);

        jobdetailsName = (TextView) view.findViewById(R.id.jobdetailsName);
        jobdetailsDate = (TextView) view.findViewById(R.id.jobdetailsDate);
        jobdetailsCompanyname = (TextView) view.findViewById(R.id.jobdetailsCompanyName);
        jobdetailsImage = (ImageView) view.findViewById(R.id.jobdetailsImage);


        Zoom = (ImageView) view.findViewById(R.id.jobdetailpageserachZoom);
        Share = (ImageView) view.findViewById(R.id.jobdetailpageserachShare);
        // The cast requires the zoom and share buttons to sit in LinearLayouts. setMargins takes
        // pixels, so each side gets 10 px whatever the screen density.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) Zoom.getLayoutParams();
        layoutParams.setMargins(10, 10, 10, 10);
        Zoom.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) Share.getLayoutParams();
        layoutParams1.setMargins(10, 10, 10, 10);
        Share.setLayoutParams(layoutParams1);

        Fav = (ImageView) view.findViewById(R.id.jobdetailpageserachFavs);

        // Favourites shown here are already saved, so the favourite toggle is hidden.
        Fav.setVisibility(View.GONE);

        SetValues();

        return view;
    }

    public void SetValues() {


        jobdetailsName.setText(StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(position).getName());
        jobdetailsDate.setText(StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(position).getJobPostingDated());

        /*Show placeholder when company name is empty*/
        if (!StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(position).getCompanyName().equals("")) {
            jobdetailsCompanyname.setText(StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(position).getCompanyName());
        } else {
            jobdetailsCompanyname.setText("Not Mention");
        }

        // Appending an empty string turns a null image value into the text "null" instead of
        // passing null to replaceAll.
        String img = StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(position).getImage() + "";
        // Spaces are percent-encoded so the value loads as a URL; for example "a b.jpg" becomes
        // "a%20b.jpg".
        img = img.replaceAll(" ", "%20");

        // Glide is bound to the host activity, so the load is tied to that activity's lifecycle.
        Glide.with(getActivity()).load(img).into(jobdetailsImage);


        Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareIntent();
            }
        });
        Zoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), full2.class);
                // Only the position is passed, so full2 has to read the same shared list at the
                // same index.
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });
        jobdetailsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), full2.class);
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });
    }



    private void shareIntent() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Pakistan Jobs");
        // Builds the text as "Job <name>  Date <date> Company: <company> Visit Link for Details
        // <url>". A blank company name is sent as is, without the on-screen placeholder.
        String shareMessage = "Job " + StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(position).getName() + "  Date " + StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(position).getJobPostingDated() + " Company: " + StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(position).getCompanyName() + " Visit Link for Details " + StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(position).getJobUrl() + "";
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        // The chooser lets the user pick the app that sends the text.
        startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }
}
