/*
 * Shows one job's details from the shared StaticData.JobsDataList, picked by the index that
 * newInstance stores in the fragment arguments under "pos". onCreateView reads that index, opens a
 * DatabaseHandler and binds the views. It then calls setViews, which records the job through
 * addJobState, fills the texts and loads the two images with Picasso. The click listeners start
 * the full-image, share, comment and favorite flows from the same list entry. The image download
 * goes through checkPermissions, which on Android M and later may defer it to
 * onRequestPermissionsResult. setUserVisibleHint marks the entry's status true, and setViews reads
 * that status to choose the date typeface.
 */
package pkg.click.Fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import pkg.click.Activities.Activity_CommentList;
import pkg.click.Activities.FullImageView;
import pkg.click.DataStructures.StaticData;
import pkg.click.DownloadImage;
import pkg.click.JavaClass.DatabaseHandler;
import pkg.click.R;

public class Frag_JobDetailts  extends Fragment {


    ImageView logoTv, zoomIv;
    /**
     * Index into StaticData.JobsDataList, set from the arguments in onCreateView; the listeners
     * and setViews all read the entry at this index.
     */
    int position;
    TextView jobATv, jobDTv, titleTv, jobcount, keywords, commentsCounter;
    /**
     * Created in onCreateView before setViews runs, because setViews calls addJobState on it; the
     * favorite dialog replaces it with a new handler.
     */
    DatabaseHandler db;
    ImageView largeImageIv, shareIv, commnetsIv, heartIv;
    /**
     * The host activity, captured in onCreateView and used for the toast in the large image's
     * error callback.
     */
    Context context;
    RelativeLayout rlImage;
    ImageView download;

    /**
     * Visible until the large image load ends either way; both Picasso callbacks then hide it and
     * reveal rlImage.
     */
    ProgressBar imagePb;


    /**
     * Keeps the list index in the argument Bundle so it survives the framework recreating the
     * fragment. onCreateView and setUserVisibleHint both read it back, so newInstance(3) shows
     * StaticData.JobsDataList.get(3).
     */
    public static Frag_JobDetailts newInstance(int position) {
        Frag_JobDetailts f = new Frag_JobDetailts();
        Bundle b = new Bundle();
        b.putInt("pos", position);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_jobsdetails, container, false);
        // Requires the fragment to have been built through newInstance, since the arguments must
        // hold "pos".
        position = getArguments().getInt("pos");

        // context and db must both exist before setViews runs further down, because it writes the
        // job state through db.
        context = getActivity();
        db = new DatabaseHandler(context);

        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        // Naming the emulator as a test device makes the ad library serve test ads when the app
        // runs on an emulator.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        mAdView.loadAd(adRequest);

        commentsCounter = (TextView) view.findViewById(R.id.commentCounterTv);

        jobATv = (TextView) view.findViewById(R.id.jobATv);
        jobDTv = (TextView) view.findViewById(R.id.jobDTv);
        titleTv = (TextView) view.findViewById(R.id.titlesTv);
        jobcount = (TextView) view.findViewById(R.id.jobcountTv);
        keywords = (TextView) view.findViewById(R.id.keywords);
        imagePb = (ProgressBar) view.findViewById(R.id.imagePb);
        rlImage = (RelativeLayout) view.findViewById(R.id.rlImage);
        download = (ImageView) view.findViewById(R.id.download);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download is routed through the permission check rather than started here.
                checkPermissions();
            }
        });


        logoTv = (ImageView) view.findViewById(R.id.logoTv);
        largeImageIv = (ImageView) view.findViewById(R.id.jobLargeIv);
        commnetsIv = (ImageView) view.findViewById(R.id.commnetsIv);
        shareIv = (ImageView) view.findViewById(R.id.shareIv);
        zoomIv = (ImageView) view.findViewById(R.id.zoomIv);
        heartIv = (ImageView) view.findViewById(R.id.heartIv);

        // setViews repeats this check and also makes the heart visible again outside the favorites
        // list.
        if (StaticData.isFavList) {
            heartIv.setVisibility(View.GONE);
        }


        // Runs after every view above has been found, since it writes into all of them.
        setViews();

        // Opens the full-screen viewer with getLargeImage, while the inline picture comes from
        // getImage; the zoom icon below starts the same intent.
        largeImageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imageUrl = StaticData.JobsDataList.get(position).getLargeImage();
                Intent intent = new Intent(getActivity(), FullImageView.class);
                intent.putExtra("img", imageUrl);
                startActivity(intent);

            }
        });


        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Pakistan Jobs");
                // The shared text joins the job's name, its posting date and its URL into one
                // plain-text message for the chooser.
                String shareMessage = "Pakistan Jobs " + StaticData.JobsDataList.get(position).getName() + " Last Date "
                        + StaticData.JobsDataList.get(position).getJobPostingDated() + " Visit Link for Details " +
                        StaticData.JobsDataList.get(position).getJobUrl();
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(sharingIntent, "Share using"));
            }
        });

        commnetsIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Activity_CommentList.class);
                // The comment screen receives the job's URL and name as the extras "url" and
                // "name".
                intent.putExtra("url", StaticData.JobsDataList.get(position).getJobUrl());
                intent.putExtra("name", StaticData.JobsDataList.get(position).getName());
                Log.e("Url", "" + StaticData.JobsDataList.get(position).getJobUrl());
                startActivity(intent);
            }
        });

        zoomIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String imageUrl = StaticData.JobsDataList.get(position).getLargeImage();
                Intent intent = new Intent(getActivity(), FullImageView.class);
                intent.putExtra("img", imageUrl);
                startActivity(intent);
            }
        });

        heartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog cannot be dismissed by tapping outside it; only "Yes" stores the job
                // through addContact, and "No" closes it without a change.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Add to favorite?")
                        .setCancelable(false)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        db = new DatabaseHandler(getActivity());
                                        db.addContact(StaticData.JobsDataList.get(position));
                                        Toast.makeText(getActivity(), "Saved!", Toast.LENGTH_SHORT).show();
                                    }
                                })
                        .setNegativeButton("No",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                         int which) {

                                    }
                                }).create().show();
            }
        });

        return view;
    }

    /**
     * Records the job through addJobState on every call, then copies its fields into the views.
     * Name and both dates are written only when non-null and non-empty, and keywords only when
     * non-null, so missing values leave the layout's defaults. The comment and vacancy counts
     * become text by concatenating them with "".
     */
    public void setViews() {

        db.addJobState(StaticData.JobsDataList.get(position));
        if (StaticData.JobsDataList.get(position).getName() != null && !StaticData.JobsDataList.get(position).getName().equals("")) {
            titleTv.setText(StaticData.JobsDataList.get(position).getName());
        }

        if (StaticData.isFavList) {
            heartIv.setVisibility(View.GONE);
        } else {

            heartIv.setVisibility(View.VISIBLE);
        }
        if (StaticData.JobsDataList.get(position).getKeywords() != null) {
            keywords.setText(StaticData.JobsDataList.get(position).getKeywords());
        }

        if (StaticData.JobsDataList.get(position).getJobPostingDated() != null && !StaticData.JobsDataList.get(position).getJobPostingDated().equals("")) {
            jobATv.setText(StaticData.JobsDataList.get(position).getJobPostingDated());
            // The status is set true by setUserVisibleHint once the page has been shown, and then
            // switches the posting date to the normal typeface; otherwise the layout's typeface
            // stays.
            if (StaticData.JobsDataList.get(position).getStatus()) {
                jobATv.setTypeface(null, Typeface.NORMAL);
            }
        }
        if (StaticData.JobsDataList.get(position).getJoblastdate() != null && !StaticData.JobsDataList.get(position).getJoblastdate().equals("")) {
            jobDTv.setText(StaticData.JobsDataList.get(position).getJoblastdate());
        }
        commentsCounter.setText(StaticData.JobsDataList.get(position).getNumberOfComment() + "");

        jobcount.setText(StaticData.JobsDataList.get(position).getNumberOfVacancies() + "");
        String img = StaticData.JobsDataList.get(position).getDepartmentLogo();
        // The department logo falls back to the noimage drawable when loading fails.
        Picasso.with(getActivity()).load(img).into(logoTv, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {

                logoTv.setImageResource(R.drawable.noimage);


            }
        });
        String img1 = StaticData.JobsDataList.get(position).getImage();
        // Both callbacks hide the progress bar and reveal the image area. On failure the noimage
        // drawable is shown, and a toast points the user to the zoom button, which opens
        // getLargeImage instead.
        Picasso.with(getActivity()).load(img1).into(largeImageIv, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {

                imagePb.setVisibility(View.GONE);
                rlImage.setVisibility(View.VISIBLE);

            }

            @Override
            public void onError() {

                imagePb.setVisibility(View.GONE);
                rlImage.setVisibility(View.VISIBLE);

                largeImageIv.setImageResource(R.drawable.noimage);
                Toast.makeText(context, "Click on zoom button", Toast.LENGTH_SHORT).show();


            }
        });


    }

    /**
     * On API 23 and later it collects each of the three permissions not yet granted. If any are
     * missing, it requests them with request code 1 and returns, and the download then starts from
     * onRequestPermissionsResult. When none are missing, or on older versions, it passes the job's
     * getImage URL to DownloadImage at once.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permList = new ArrayList<String>();

            if (getActivity().checkSelfPermission(android.Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
                permList.add(android.Manifest.permission.INTERNET);
            }

            if (getActivity().checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permList.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (getActivity().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permList.size() > 0) {
                // Copies the list into the array that requestPermissions takes; with two
                // permissions missing, perms has length 2.
                String[] perms = new String[permList.size()];
                for (int x = 0; x < perms.length; x++) {
                    perms[x] = permList.get(x);
                }
                requestPermissions(perms, 1);
            } else {
                DownloadImage downladImage = new DownloadImage(getActivity());
                downladImage.execute(StaticData.JobsDataList.get(position).getImage());
            }
        } else {
            DownloadImage downladImage = new DownloadImage(getActivity());
            downladImage.execute(StaticData.JobsDataList.get(position).getImage());
        }

    }

    /**
     * The download starts after the permission dialog returns with the permission granted. A
     * denied or interrupted request (empty results) downloads nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] granted) {
        super.onRequestPermissionsResult(requestCode, permissions, granted);
        if (granted.length > 0 && granted[0] == PackageManager.PERMISSION_GRANTED) {
            DownloadImage downladImage = new DownloadImage(getActivity());
            downladImage.execute(StaticData.JobsDataList.get(position).getImage());
        }

    }

    /**
     * The status written here stays on the shared list entry, so it also holds for any later
     * fragment built for the same index.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Read from the arguments: the pager may call this before onCreateView sets position.
            StaticData.JobsDataList.get(getArguments().getInt("pos")).setStatus(true);
        }
    }


}
