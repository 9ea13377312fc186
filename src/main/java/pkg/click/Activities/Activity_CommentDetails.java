/*
 * Shows one parent comment with its replies and lets the user post a reply. Intent extras supply
 * the comment text, info line, id, url and display name. The text and info go into a list header,
 * and the rows come from the shared StaticData.childCommentPass list through
 * CustomAdaptorChildCommentList. The post button opens a dialog; when both of its fields are
 * filled, callWebserviceforReply sends a GET request. On success the reply is appended locally,
 * StaticData.CheckForUserReplayAComment is set and the list is refreshed; on failure a toast is
 * chosen by status code.
 */
package pkg.click.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import pkg.click.CustomAdators.CustomAdaptorChildCommentList;
import pkg.click.DataStructures.ChildCommentsDataStructure;
import pkg.click.DataStructures.StaticData;
import pkg.click.Notifications.VarUtil;
import pkg.click.R;

public class Activity_CommentDetails extends AppCompatActivity {

    Toolbar toolbar;
    ImageView titleIV;
    TextView title;
    ListView LView;
    ActionBar actionBar;
    CustomAdaptorChildCommentList customAdaptorChildCommentList;
    ArrayList<String> values;
    View myviewHeader;
    TextView comment, commnetInfo;
    Button postButton;
    String name, email;
    ProgressDialog progressDialog;
    String commentsSet, commentsInfo, commentId, url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentdetails);
        commentsSet = getIntent().getStringExtra("Comment");
        commentsInfo = getIntent().getStringExtra("CommentInfo");
        commentId = getIntent().getStringExtra("commentId");
        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");
        LView = (ListView) findViewById(R.id.activity_discussCommentDetailstLv);
        toolbar = (Toolbar) findViewById(R.id.activity_discussCommentDetailstToolBar);
        title = (TextView) findViewById(R.id.activity_discussCommentDetailstTV);
        postButton = (Button) findViewById(R.id.postButton);
        titleIV = (ImageView) findViewById(R.id.activity_discussCommentDetailstIV);
        // The toolbar text is the name extra, not the comment itself.
        title.setText(name);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        values = new ArrayList<>();
        values.add("Jordan");

        if (actionBar != null) {
            actionBar.setTitle(R.string.app_name);
            actionBar.setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        // The header is added before setAdapter is called, since older Android ListView versions
        // only accept headers added before an adapter is set.
        myviewHeader = getLayoutInflater().inflate(R.layout.activity_commentdetailsheader, null);
        LView.addHeaderView(myviewHeader);
        comment = (TextView) myviewHeader.findViewById(R.id.activity_discussCommentDetailstComment);
        commnetInfo = (TextView) myviewHeader.findViewById(R.id.activity_discussCommentDetailstCommentInfo);
        // Must run after comment and commnetInfo are looked up in the header, or setViews would
        // dereference null fields.
        this.setViews();
        // onSuccess adds new replies to StaticData.childCommentPass and then calls
        // notifyDataSetChanged on this adapter.
        customAdaptorChildCommentList = new CustomAdaptorChildCommentList(StaticData.childCommentPass, getApplicationContext());
        LView.setAdapter(customAdaptorChildCommentList);
        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(v.getContext());
                dialog.setContentView(R.layout.customdialog1);
                dialog.setTitle("Reply A Comment...");
                final EditText nameCom = (EditText) dialog.findViewById(R.id.etName);
                final EditText commenty = (EditText) dialog.findViewById(R.id.etComment);
                Button dialogButton = (Button) dialog.findViewById(R.id.bPostComment);
                // Every reply is sent with this fixed email; the dialog has no email field.
                email = "default@mail.example";
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String comments;
                        // Both fields must be non-empty; only the exact empty string is rejected,
                        // so a name of "  " passes.
                        if (!commenty.getText().toString().equals("") && !nameCom.getText().toString().equals("")) {
                            comments = commenty.getText().toString();
                            // The dialog closes before the request starts, so a failed post loses
                            // the typed text.
                            dialog.dismiss();
                            callWebserviceforReply(comments, nameCom.getText().toString(), email);

                        } else {
                            Toast.makeText(getApplicationContext(), "Field is Empty", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                dialog.show();
            }
        });

    }

    /**
     * Every menu item, not only home/up, ends the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        finish();
        return super.onOptionsItemSelected(item);
    }

    public void setViews() {
        comment.setText(commentsSet);
        commnetInfo.setText(commentsInfo);
    }

    /**
     * Shows a non-cancelable progress dialog, sends the reply as query parameters, and dismisses
     * the dialog in both result callbacks.
     */
    public void callWebserviceforReply(final String uComment, final String name, final String email) {
        progressDialog = new ProgressDialog(Activity_CommentDetails.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        RequestParams params = new RequestParams();
        // Prefixing with "" turns a null into the text "null"; for example, a missing commentId
        // extra is sent as CommentID=null.
        params.put("Name", "" + name);
        params.put("Email", "" + email);
        params.put("Comments", "" + uComment);
        params.put("CommentID", "" + commentId);
        params.put("AppID", VarUtil.appId);
        // The "--" separated layout matches what GCMIntentService.generateNotification splits. It
        // yields the title "Pakistan Jobs", the text, option "discussion2", extra1 url, extra2
        // name and extra3 commentId. A url or name that contains "--" shifts every later field.
        params.put("NotificationMessage", "Pakistan Jobs--Received new comment on your related discussion--discussion2--" + url + "--" + name + "--" + commentId);

        // Make Http call
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://m.service.example/API/Comments_Notification/Comments_Notification.asmx/AddChildComment", params, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The list shows a local copy marked "Just Now" instead of reloading the replies
                // from the server.
                ChildCommentsDataStructure obj = new ChildCommentsDataStructure();
                obj.name = name;
                obj.email = email;
                obj.comments = uComment;
                obj.DateStr = "Just Now";
                StaticData.childCommentPass.add(obj);
                // Sets a shared flag that other screens can read to learn a reply was posted.
                StaticData.CheckForUserReplayAComment = true;
                customAdaptorChildCommentList.notifyDataSetChanged();
            }

            // Simple Failure Http response Handler
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable t) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Only 404 and 500 get their own messages; every other failure code falls to the
                // generic connectivity message.
                if (statusCode == 404) {
                    Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getApplicationContext(), "Something went wrong at server end   " + t, Toast.LENGTH_LONG).show();
                } else {

                    Toast.makeText(
                            getApplicationContext(),
                            "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]",
                            Toast.LENGTH_LONG).show();

                }
            }

        });

    }

}
