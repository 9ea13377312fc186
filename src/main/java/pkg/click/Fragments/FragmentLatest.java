/*
 * Lists the latest jobs for the category and city held in StaticData, loading them page by page
 * from a web service into the shared StaticData.latestList. StaticData.latestFlag marks a fresh
 * start. When it is set, the list is cleared, and the first non-empty response builds the adapter
 * and clears the flag. When it is clear, the fragment shows the list already held and asks for the
 * page after it. A scroll listener asks for the next page once the list comes to rest at its
 * bottom, and FlagForStopWebserviceCallTwiceInScroll blocks a second request until the first one
 * ends.
 */
package pkg.click.Fragments;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import pkg.click.Activities.ActivityShowDetailsOfJob;
import pkg.click.Activities.MainActivity;
import pkg.click.CustomAdators.LatestCustomAdaptor;
import pkg.click.DataStructures.StaticData;
import pkg.click.DataStructures.WebData;
import pkg.click.JavaClass.DatabaseHandler;
import pkg.click.R;

public class FragmentLatest extends Fragment {
    LatestCustomAdaptor customAdaptor;
    /**
     * Latest values from the scroll callbacks, combined by isScrollCompleted when scrolling stops.
     */
    int currentFirstVisibleItem, currentVisibleItemCount, currentTotalItemCount, currentScrollState;
    /**
     * Static, so every instance shares one handler; each onCreateView replaces it.
     */
    static DatabaseHandler db;
    RelativeLayout error;
    ListView listView;
    ProgressBar progressBar;
    Button button;
    TextView errorText, textView;
    View myViewProgress;
    ProgressBar footerPb;
    Button retry;
    SharedPreferences preferences;
    /**
     * Cleared when a scroll-triggered request starts and set again by both response handlers, so
     * only one page request runs at a time.
     */
    Boolean FlagForStopWebserviceCallTwiceInScroll = true;
    /**
     * Counts taps on the title text; see the click handler below.
     */
    int titleTapCount = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragmentlatest, container, false);



        /**************** Variable Defining ********************/
        error = (RelativeLayout) view.findViewById(R.id.error);
        listView = (ListView) view.findViewById(R.id.LatestListView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        button = (Button) view.findViewById(R.id.errorbutton);
        errorText = (TextView) view.findViewById(R.id.errortext);

        button = (Button) view.findViewById(R.id.retry);


        // The footer is inflated without a parent and added before any adapter is set, as ListView
        // requires on older Android versions.
        myViewProgress = getActivity().getLayoutInflater().inflate(R.layout.myfooter, null);
        footerPb = (ProgressBar) myViewProgress.findViewById(R.id.progresBarFooter);
        listView.addFooterView(myViewProgress);
        retry = (Button) view.findViewById(R.id.retry);
        textView = (TextView) view.findViewById(R.id.mainTv);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        db = new DatabaseHandler(getActivity());
        /************************For Favorites List************************/
        GetDataForFavirotesListFromDataBase();



        /******************Get Data From Webservice********************/
        if (StaticData.latestFlag) {

            // A fresh start empties the shared list before the first page is requested.
            StaticData.latestList.clear();
            webserviceCall();

        } else {
            // The list already holds pages 0 to count, so the call asks for the page after them.
            StaticData.count++;
            webserviceCall();

            progressBar.setVisibility(View.GONE);
            // The adapter is built at once from the list already held, so it shows without waiting
            // for the new page.
            customAdaptor = new LatestCustomAdaptor(StaticData.latestList, getActivity());
            listView.setAdapter(customAdaptor);
        }


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                webserviceCall();
            }
        });


        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                currentScrollState = scrollState;
                isScrollCompleted();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                currentFirstVisibleItem = firstVisibleItem;
                currentVisibleItemCount = visibleItemCount;
                currentTotalItemCount = totalItemCount;

            }


            // Asks for the next page only when four conditions all hold: the last row, which
            // counts the footer, is visible; no request is pending; at least one row is on screen;
            // and scrolling has stopped. Example: first visible 15, 6 visible, total 21 gives 15 +
            // 6 = 21 >= 21.
            private void isScrollCompleted() {
                if (currentFirstVisibleItem + currentVisibleItemCount >= currentTotalItemCount && FlagForStopWebserviceCallTwiceInScroll && currentVisibleItemCount > 0
                        && currentScrollState == SCROLL_STATE_IDLE) {



                    listView.post(new Runnable() {
                        public void run() {
                            // Jumps to the last row, the footer, so its progress bar is in view
                            // during the load.
                            listView.setSelection(listView.getCount());

                        }
                    });
                    footerPb.setVisibility(View.VISIBLE);
                    // StaticData.count is sent as the Row parameter, so advancing it asks for the
                    // next page; onFailure takes it back.
                    StaticData.count++;
                    FlagForStopWebserviceCallTwiceInScroll = false;

                    webserviceCall();


                }
            }
        });


        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The counter is checked before it is incremented, so the first dialog comes on
                // the eleventh tap. After the reset to 0 and the increment, each later dialog
                // comes ten taps later.
                if(titleTapCount == 10){
                    titleTapCount = 0;

                    String name="Senior Android Developer\n" +
                            "Alex Morgan\n" +
                            "Email : alex.morgan@mail.example\n" +
                            "\n" +
                            " Date: 7 April 2017";

                    new AlertDialog.Builder(getActivity())
                            .setTitle("Developer!")
                            .setMessage(name)
                            .setCancelable(false)

                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            }).create().show();

                }
                titleTapCount++;
            }
        });

        // The title is set to "Latest Jobs" unless MainActivity.checkPoint is set and an existing
        // list is being reused; in that case the layout's own text stays.
        if (MainActivity.checkPoint && !StaticData.latestFlag) {

        } else {
            textView.setText("Latest Jobs");

        }

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                webserviceCall();
            }
        });

        return view;
    }

    public void GetDataForFavirotesListFromDataBase() {

        StaticData.TempList.clear();

        // Replaces the shared list with the one read from the database, so the clear above only
        // empties the old list object.
        StaticData.TempList = db.getAllJobs();


    }


    /********************************************Retrive Data From Webserviece*****************************************************************/

    public void webserviceCall() {

        retry.setVisibility(View.GONE);
        RequestParams params = new RequestParams();

        // The page counter goes out as Row; category and city are sent as text built from the
        // shared StaticData values.
        params.put("Row", StaticData.count);
        params.put("CategoryID", StaticData.categoryLevel + "");
        params.put("NewsPaperID", -1);
        params.put("CityID", StaticData.cityId + "");
        params.put("Title", "");
        params.put("AssosiateCategoryID", "-1");
        params.put("CompanyId", "-1");



        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://m.jobsportal.example/API/Jobs/JobsFunctions.asmx/AdvancedSearchForGovtJobsOptimize", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                progressBar.setVisibility(View.GONE);
                footerPb.setVisibility(View.GONE);

                // Allows the next scroll-triggered page request.
                FlagForStopWebserviceCallTwiceInScroll = true;

                Gson gson = new Gson();
                // The response is parsed as WebData, whose jobs list holds the page.
                StaticData.job = gson.fromJson(response, WebData.class);
                if (!StaticData.job.jobs.isEmpty()) {


                    StaticData.latestList.addAll(StaticData.job.jobs);


                    // When the details screen has been started, it is told that the shared list
                    // grew.
                    if (StaticData.isStarted) {
                        ActivityShowDetailsOfJob.datasetchange();
                    }

                    // A response that arrives after the fragment has left its activity only adds
                    // the jobs to the list; the next view builds its own from it.
                    if (getActivity() != null) {
                        setListView();
                    }


                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Data Not Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {

                FlagForStopWebserviceCallTwiceInScroll = true;
                footerPb.setVisibility(View.GONE);

                progressBar.setVisibility(View.GONE);
                retry.setVisibility(View.VISIBLE);


                // Undoes the page increment made before the request, but never takes the counter
                // below 0.
                if (StaticData.count != 0)
                    StaticData.count--;

                // A response that arrives after the fragment has left its activity has no context
                // for Toasts, so only the shared state above is reset.
                if (getActivity() == null) {
                    return;
                }

                if (statusCode == 404) {
                    Toast.makeText(getActivity(), "Requested resource not found", Toast.LENGTH_LONG).show();
                    errorText.setText("Something went wrong at server end");
                } else if (statusCode == 500) {
                    Toast.makeText(getActivity(), "Something went wrong at server end   " + error, Toast.LENGTH_LONG).show();
                    errorText.setText("Something went wrong at server end   ______  " + error.getMessage() + "   ___   " + error.toString());
                } else {
                    Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                    errorText.setText("Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]");
                }
            }
        });

    }


    public void setListView() {

        // When latestFlag is clear, an adapter already exists, built in onCreateView or by an
        // earlier response, so only a refresh is needed.
        if (!StaticData.latestFlag) {
            customAdaptor.notifyDataSetChanged();

        } else {
            if (!StaticData.latestList.isEmpty()) {

                customAdaptor = new LatestCustomAdaptor(StaticData.latestList, getActivity());
                listView.setAdapter(customAdaptor);
                // Clearing the flag sends later responses down the refresh branch above.
                StaticData.latestFlag = false;
            } else {
                Toast.makeText(getActivity(), "Slow Internet connection. Try again.", Toast.LENGTH_LONG).show();
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();

        // On return to the screen, the adapter is refreshed so items appended while paused are
        // shown; an empty list skips the refresh.
        if (!StaticData.latestList.isEmpty())
            customAdaptor.notifyDataSetChanged();


    }

}
