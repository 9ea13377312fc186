/*
 * Shows a paged list of job postings loaded from a remote web service, using filter values passed
 * in the launching Intent. onCreate reads the filters, sets up the toolbar, ad banner and list
 * with a footer spinner, then requests page 0; the scroll listener requests the next page when the
 * list comes to rest at its end. Successful non-empty responses are parsed with Gson and appended
 * to the shared StaticData.JobsDataList, which both the list adapter and ActivityShowDetailsOfJob
 * read. rowNumber is the page counter, and FlagForStopWebserviceCallTwiceInScroll holds off
 * further scroll requests until the current one finishes.
 */
package pkg.click.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import pkg.click.AnalyticsApp;
import pkg.click.CustomAdators.CustomAdapterLatest;
import pkg.click.DataStructures.StaticData;
import pkg.click.DataStructures.WebData;
import pkg.click.R;

public class JobsListing_Activity extends AppCompatActivity implements AdapterView.OnItemClickListener

{
    /**
     * Filter values from the Intent, sent as query parameters; where they are joined with "" a
     * missing extra becomes the text "null".
     */
    String CategoryID, NewsPaperID, CityID, Title,CompanyId,ToolbarTitle;

    ProgressBar progressBar,footerPb;
    Button button;
    TextView errorText;
    /**
     * Page index sent as "Row": raised by one before each scroll-triggered request, and lowered by
     * one after a failed request, never below zero.
     */
    int rowNumber = 0;
    /**
     * Stays true until the first non-empty response creates and attaches the adapter; later pages
     * only notify it.
     */
    boolean FirstTimeActivityRun = true;
    RelativeLayout JobsListRealativeLayoutForRetrybutton;
    ListView listView;
    CustomAdapterLatest MycustomAdaptor;
    Toolbar toolbar;
    ActionBar actionBar;
    /**
     * Cleared just before a scroll-triggered request and set again in every success and failure
     * handler, so repeated idle events at the list end cannot start parallel requests.
     */
    Boolean FlagForStopWebserviceCallTwiceInScroll = true;
    View myViewProgress;
    /**
     * The last values from onScroll and onScrollStateChanged, kept so isScrollCompleted can test
     * them together when the scroll state changes.
     */
    int currentFirstVisibleItem;
    int currentVisibleItemCount;
    int currentTotalItemCount;
    int currentScrollState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jobslisting_activity);
        // Obtain the shared Tracker instance.
        AnalyticsApp application = (AnalyticsApp) getApplication();
        Tracker mTracker = application.getDefaultTracker();
        //Show Analytics
        mTracker.setScreenName("Jobs Listing Activity");
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Jobs Listing Activity")
                .setAction("Viewed")
                .build());
        // The list is static and shared, so it is emptied here so that a new listing does not
        // append to results from an earlier visit.
        StaticData.JobsDataList.clear();
        AdView mAdView = (AdView)findViewById(R.id.adView);
        if (mAdView != null) {
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
            mAdView.loadAd(adRequest);
        }
        CategoryID = getIntent().getStringExtra("CategoryID");
        NewsPaperID = getIntent().getStringExtra("NewsPaperID");
        CityID = getIntent().getStringExtra("CityID");
        Title = getIntent().getStringExtra("Title");
        CompanyId = getIntent().getStringExtra("CompanyId");
        ToolbarTitle = getIntent().getStringExtra("ToolbarTitle");
        // The footer spinner is added before any adapter is set, which older ListView versions
        // require; it also counts in totalItemCount.
        myViewProgress = getLayoutInflater().inflate(R.layout.myfooter, null);
        footerPb = (ProgressBar) myViewProgress.findViewById(R.id.progresBarFooter);
        listView = (ListView) findViewById(R.id.JobslistListView);
        toolbar = (Toolbar) findViewById(R.id.JobListtoolbar);
        listView.addFooterView(myViewProgress);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {

            // Prefixing with "" turns a missing title into the text "null" rather than passing
            // null.
            actionBar.setTitle("" + ToolbarTitle);
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        JobsListRealativeLayoutForRetrybutton = (RelativeLayout) findViewById(R.id.JobsListRealativeLayoutForRetrybutton);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        button = (Button) findViewById(R.id.errorbutton);
        errorText = (TextView) findViewById(R.id.errortext);
        // Loads page 0; rowNumber is still 0 at this point.
        CallwebServiceforData();
        listView.setOnItemClickListener(this);
        // Retry hides the error layout and requests rowNumber again, which a failure has already
        // stepped back by one.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                JobsListRealativeLayoutForRetrybutton.setVisibility(View.GONE);
                CallwebServiceforData();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Only state changes run the check, so paging happens when scrolling stops, not on
            // every scroll frame.
            currentScrollState=scrollState;
                isScrollCompleted();

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                currentFirstVisibleItem=firstVisibleItem;
                currentVisibleItemCount=visibleItemCount;
                currentTotalItemCount=totalItemCount;


            }

            // Loads the next page once the list has come to rest at its end.
            private void isScrollCompleted() {
                // Example: 20 jobs plus the footer give totalItemCount 21; with first visible 12
                // and 9 visible, 12 + 9 >= 21, so once idle the next page is requested. The
                // visible-count test skips the empty list before layout.
                if (currentFirstVisibleItem + currentVisibleItemCount >= currentTotalItemCount && FlagForStopWebserviceCallTwiceInScroll&& currentVisibleItemCount > 0  && currentScrollState==SCROLL_STATE_IDLE) {
                    // Posted so the jump to the last row, where the footer spinner sits, runs
                    // after the current scroll callback returns.
                    listView.post(new Runnable() {
                        @Override
                        public void run() {
                            listView.setSelection(listView.getCount());
                        }
                    });
                    rowNumber++;
                    footerPb.setVisibility(View.VISIBLE);
                    FlagForStopWebserviceCallTwiceInScroll =false;
                    CallwebServiceforData();
                }
            }
        });
    }

    /**
     * Builds the request from the filters and rowNumber, then calls one of two endpoints depending
     * on StaticData.isFromSearch; both handlers update the shared list and views in the same way.
     */
    void CallwebServiceforData() {
        RequestParams params = new RequestParams();
        params.put("Row", rowNumber);
        params.put("CategoryID", "" + CategoryID);
        params.put("NewsPaperID", NewsPaperID);
        params.put("AssosiateCategoryID", "-1");
        params.put("CityID", ""+CityID);
        params.put("CompanyId", ""+CompanyId);
        params.put("Title", ""+Title);

        if (StaticData.isFromSearch) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.get("http://m.jobsportal.example/API/Jobs/JobsFunctions.asmx/AdvancedSearchForGovtJobsOptimize", params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    FlagForStopWebserviceCallTwiceInScroll = true;
                    progressBar.setVisibility(View.GONE);
                    footerPb.setVisibility(View.GONE);
                    Gson gson = new Gson();
                    // Overwrites StaticData.job with the latest page only; the accumulated results
                    // live in JobsDataList.
                    StaticData.job = gson.fromJson(responseString, WebData.class);
                    // An empty page leaves the list as it is and shows a toast.
                    if (!StaticData.job.jobs.isEmpty()) {
                        StaticData.JobsDataList.addAll(StaticData.job.jobs);
                        // When the details screen is running, it is told to refresh because it
                        // reads the same shared list.
                        if (StaticData.isStarted)
                        {
                            ActivityShowDetailsOfJob.datasetchange();
                        }
                        if (FirstTimeActivityRun) {

                            // The adapter is given the shared list itself, so later pages only
                            // need addAll followed by notifyDataSetChanged.
                            MycustomAdaptor = new CustomAdapterLatest(StaticData.JobsDataList, JobsListing_Activity.this.getApplicationContext());
                            listView.setAdapter(MycustomAdaptor);
                            MycustomAdaptor.notifyDataSetChanged();
                            FirstTimeActivityRun = false;
                        } else {
                            MycustomAdaptor.notifyDataSetChanged();
                        }
                    } else
                        Toast.makeText(getApplicationContext(), "Data Not Found", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    FlagForStopWebserviceCallTwiceInScroll = true;
                    JobsListRealativeLayoutForRetrybutton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    footerPb.setVisibility(View.GONE);
                    // Stepping back keeps the counter on the last page that loaded, so the page
                    // that just failed is asked for again by the next scroll.
                    if (rowNumber != 0)
                        rowNumber--;
                    // Only 404 and 500 get specific messages; any other status code falls through
                    // to the generic connectivity message.
                    if (statusCode == 404) {
                        errorText.setText("Something went wrong at server end");
                    }
                    // when HTTP response status is "500"
                    else if (statusCode == 500) {
                        // For 500 the throwable's message and string form are appended to the
                        // error text.
                        errorText.setText("Something went wrong at server end   ______  " + throwable.getMessage() + "   ___   " + throwable.toString());
                    } else {
                        errorText.setText("Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]");
                    }
                }
            });

        } else {
            AsyncHttpClient client = new AsyncHttpClient();
            // Same handling as the search branch, but against the non-search endpoint; here
            // setAdapter is not followed by an extra notify.
            client.get("http://m.jobsportal.example/API/Jobs/JobsFunctions.asmx/AdvancedSearchForGovtJobsNew", params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    FlagForStopWebserviceCallTwiceInScroll = true;
                    progressBar.setVisibility(View.GONE);
                    footerPb.setVisibility(View.GONE);
                    Gson gson = new Gson();
                    StaticData.job = gson.fromJson(responseString, WebData.class);
                    if (!StaticData.job.jobs.isEmpty()) {
                        StaticData.JobsDataList.addAll(StaticData.job.jobs);
                        if (StaticData.isStarted)
                        {
                            ActivityShowDetailsOfJob.datasetchange();
                        }
                        if (FirstTimeActivityRun) {

                            MycustomAdaptor = new CustomAdapterLatest(StaticData.JobsDataList, JobsListing_Activity.this.getApplicationContext());
                            listView.setAdapter(MycustomAdaptor);
                            FirstTimeActivityRun = false;
                        } else {
                            MycustomAdaptor.notifyDataSetChanged();
                        }
                    } else
                        Toast.makeText(getApplicationContext(), "Data Not Found", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    FlagForStopWebserviceCallTwiceInScroll = true;
                    JobsListRealativeLayoutForRetrybutton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    footerPb.setVisibility(View.GONE);
                    if (rowNumber != 0)
                        rowNumber--;
                    if (statusCode == 404) {
                        errorText.setText("Something went wrong at server end");
                    }
                    // when HTTP response status is "500"
                    else if (statusCode == 500) {
                        errorText.setText("Something went wrong at server end   ______  " + throwable.getMessage() + "   ___   " + throwable.toString());
                    } else {
                        errorText.setText("Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]");
                    }
                }
            });
        }

    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        switch (id) {

            case android.R.id.home:
                // Runs the normal back handling and then finishes this activity explicitly.
                JobsListing_Activity.this.onBackPressed();
                JobsListing_Activity.this.finish();
                break;

            default:


                break;
        }

        // The superclass result is returned for every item, including home after it has been
        // handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The details screen reads this position as an index into the shared JobsDataList.
        StaticData.MyPosition=position;
        // Tells the details screen that the chosen item comes from this listing rather than from
        // favourites.
        StaticData.isFavList=false;
        Intent intent = new Intent(JobsListing_Activity.this, ActivityShowDetailsOfJob.class);
        startActivity(intent);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Skipped when the list is empty, as on the first onResume right after onCreate cleared it
        // and before any adapter exists. Otherwise it redraws rows that another screen may have
        // changed while this one was paused.
        if (!StaticData.JobsDataList.isEmpty()) {
            MycustomAdaptor.notifyDataSetChanged();
        }
    }
}
