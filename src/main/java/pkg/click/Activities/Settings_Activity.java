/*
 * Builds the job-preference screen from the shared course and city lists and saves the user's
 * choices back to the default SharedPreferences. onCreate fills the shared lists if they are
 * empty, shows every course name as a multiple-choice row and offers city names as comma-separated
 * suggestions. It then restores the earlier city text, checked courses and checkbox state.
 * Pressing save runs savedsettings, which turns checked rows and typed city names into
 * comma-separated id strings, stores them and restarts LatestActivityPage. The list row positions
 * line up with StaticData.courseList indices, and the save step relies on that.
 */
package pkg.click.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Objects;

import pkg.click.DataStructures.City;
import pkg.click.DataStructures.StaticData;
import pkg.click.DataStructures.courseStructure;
import pkg.click.Fragments.FragCityForStudy;
import pkg.click.R;

public class Settings_Activity extends AppCompatActivity{
    private ArrayList<String> list;
    SharedPreferences preferences;
    CheckBox settingCheckBox;
    Button saveSettings;
    ListView lvList;
    MultiAutoCompleteTextView cityMultiAC;
    /**
     * Rebuilt on each save as the comma-separated course ids of the checked rows, such as "1,3",
     * then written to preferences and to StaticData.categoryLevel.
     */
    String categoryIDs;
    Toolbar toolbar;
    ActionBar actionBar;
    MultiAutoCompleteTextView categoryMultiAC;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar=getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.Jobs);
            actionBar.setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // setList appends without checking for duplicates, so it is called only while the shared
        // course list is still empty.
        if(StaticData.courseList.isEmpty()){
            setList();
        }
        // The empty shared city list is passed to FragCityForStudy.setCityList before any city
        // names are read from it below.
        if (StaticData.CityList.isEmpty()) {
            FragCityForStudy.setCityList(StaticData.CityList);
        }
        saveSettings=(Button)findViewById(R.id.saveSettings);
        settingCheckBox=(CheckBox)findViewById(R.id.settingCheckBox);
        lvList=(ListView)findViewById(R.id.lvChapters);
        cityMultiAC=(MultiAutoCompleteTextView) findViewById(R.id.cityMAC);
        // Names are added in courseList order, so row l of the list view shows courseList.get(l);
        // savedsettings maps checked rows back to course ids by that same index.
        ArrayList<String> tempCategory=new ArrayList<>();
        for (courseStructure c:StaticData.courseList) {
            tempCategory.add(c.getName());
        }
        ArrayAdapter adapter = new ArrayAdapter<>(Settings_Activity.this,android.R.layout.simple_list_item_multiple_choice,tempCategory);
        lvList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lvList.setAdapter(adapter);
        // The saved city text gets a trailing ", " so the CommaTokenizer starts a fresh token
        // after it, and the cursor is moved past it further down.
        if(!preferences.getString("SaveCity","").equals("")) {
            cityMultiAC.setText(""+preferences.getString("SaveCity", "") + ", "); // savedcity
        }
        // Restoring the checked rows is gated on the saved "SaveCati" preference, but the ids are
        // read from StaticData.categoryLevel. Each id is turned into a course name and then into a
        // row position: "2,13" gives "Marketing & Sales" and "Healthcare & Medical", which are
        // rows 1 and 6 in setList order.
        if(!preferences.getString("SaveCati","").equals("")) {
            ArrayList<String> selectedcatArray=new ArrayList<>();
            ArrayList<String> selectedcatArray1=new ArrayList<>();
            String [] values = StaticData.categoryLevel.split(",");
            for (String retval: values) {
                selectedcatArray.add(retval);
            }
            for (int j=0;selectedcatArray.size()>j;j++){
                for (int i=0;StaticData.courseList.size()>i;i++){
                    if (Objects.equals(selectedcatArray.get(j), String.valueOf(StaticData.courseList.get(i).getCourseId()))){
                        selectedcatArray1.add(StaticData.courseList.get(i).getName());
                    }
                }
            }
            // Rows are matched by name rather than by index, so if two courses shared a name, both
            // rows would be checked.
            for (int k=0;selectedcatArray1.size()>k;k++) {
                for (int l=0;tempCategory.size()>l;l++) {
                    if (selectedcatArray1.get(k).equals(tempCategory.get(l))){
                        lvList.setItemChecked(l,true);
                    }
                }
            }
        }
        // Stops the enclosing view from intercepting touches so the list can scroll by itself;
        // returning false leaves normal list handling, such as checking rows, in place.
        lvList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        final ArrayList<String> tempCity=new ArrayList<>();
        for (City c: StaticData.CityList) {
            tempCity.add(c.getName());
        }
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(getApplicationContext(),R.layout.spinner_itemone,tempCity);
        cityMultiAC.setAdapter(adapter1);
        cityMultiAC.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        // Puts the cursor after any restored text so that new input starts a new city token.
        cityMultiAC.setSelection(cityMultiAC.getText().length());
        if (preferences.getBoolean("Check",false)){
            settingCheckBox.setChecked(true);
        }
        saveSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savedsettings();//savesettings
            }
        });
    }
    /**
     * Builds the category and city id strings from the current UI state and stores them only when
     * the checkbox is ticked. In every path that stores something, it then closes
     * LatestActivityPage instances, resets StaticData.count and latestFlag, and starts
     * LatestActivityPage again.
     */
    private void savedsettings() {
        String SelectedCityID = "";
        categoryIDs = "";
        // Uses the course list size as the row count; this is valid because the adapter was built
        // from the same list in the same order.
        for (int i=0;i<StaticData.courseList.size();i++) {
            if (lvList.isItemChecked(i)) {
                if (categoryIDs.equals("")) {
                    categoryIDs = String.valueOf(StaticData.courseList.get(i).getCourseId());
                } else {
                    categoryIDs += "," + StaticData.courseList.get(i).getCourseId();
                }
            }
        }
        final SharedPreferences.Editor editorWebservice = preferences.edit();
        if(settingCheckBox.isChecked()){
            editorWebservice.putBoolean("Check",true);
            ArrayList<String> selectedCityArray = new ArrayList<>();
            String selectedCityiValues = cityMultiAC.getText().toString();
            // The text is trimmed of its trailing ", " and split on ", ", so "CityA, CityB, "
            // becomes ["CityA", "CityB"]. Tokens that match no city name are dropped in the next
            // loop.
            if (selectedCityiValues.endsWith(", ")){
                selectedCityiValues = selectedCityiValues.substring(0, selectedCityiValues.length() - 2); // Exclude , at last
            }
            String[] values = selectedCityiValues.split(", ");
            for (String retval : values) {
                selectedCityArray.add(retval);
                Log.e("string", retval);
            }
            // Each shared city whose name equals a typed token adds "id,". With ids 5 and 9 this
            // gives "5,9,", and the last comma is removed below.
            for (City c : StaticData.CityList) {
                for (int i = 0; i < selectedCityArray.size(); i++) {
                    if (selectedCityArray.get(i).equals("" + c.getName())) {
                        SelectedCityID += "" + c.getId() + ",";
                    }
                }
            }
            // When no typed name matched, the city id becomes "-1" and the city text is cleared,
            // so the text saved as "SaveCity" is empty too.
            if (!SelectedCityID.equals("")) {
                SelectedCityID = SelectedCityID.substring(0, SelectedCityID.length() - 1); // Exclude , at last
            } else {
                SelectedCityID = "-1";
                selectedCityiValues = "";
            }
            // When both the city text and the categories are empty, only a toast is shown. The
            // editor is never applied in that case, so the "Check" flag set above is not saved
            // either.
            if (selectedCityiValues.equals("") && categoryIDs.equals("")) {
                Toast.makeText(getApplicationContext(), "Select Category or City", Toast.LENGTH_LONG).show();
            } else {
                editorWebservice.putString("categoryLevel", categoryIDs);
                StaticData.categoryLevel=categoryIDs;
                editorWebservice.putString("cityId", SelectedCityID);
                editorWebservice.putString("SaveCati", categoryIDs + "");
                editorWebservice.putString("SaveCity", selectedCityiValues + "");
                editorWebservice.apply();
                LatestActivityPage.finishActivities();
                StaticData.count = 0;
                StaticData.latestFlag = true;
                Intent intent = new Intent(Settings_Activity.this, LatestActivityPage.class);
                startActivity(intent);
                finish();
            }
        }else{
            // An unticked checkbox saves only the flag. The earlier category and city preferences
            // are kept, and StaticData.categoryLevel is left as it was.
            editorWebservice.putBoolean("Check",false);
            editorWebservice.apply();
            LatestActivityPage.finishActivities();
            StaticData.count = 0;
            StaticData.latestFlag = true;
            Intent intent = new Intent(Settings_Activity.this, LatestActivityPage.class);
            startActivity(intent);
            finish();
        }
    }
    /**
     * Every menu item, including the home-as-up arrow enabled in onCreate, closes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        finish();
        return super.onOptionsItemSelected(item);
    }
    /**
     * Adds the fixed course entries with their ids, names and icons. The ids are not consecutive
     * (1, 2, 3, 6, …), and these ids are what appear in the saved category strings.
     */
    public static void setList() {
        StaticData.courseList.add(new courseStructure(1, "Information Technology - IT Jobs", R.drawable.information_technology,false));
        StaticData.courseList.add(new courseStructure(2, "Marketing & Sales", R.drawable.marketing,false));
        StaticData.courseList.add(new courseStructure(3, "Construction/Civil/Arch", R.drawable.construciton,false));
        StaticData.courseList.add(new courseStructure(6, "Education & Traning", R.drawable.education,false));
        StaticData.courseList.add(new courseStructure(7, "Administrative & Clerical", R.drawable.administrative,false));
        StaticData.courseList.add(new courseStructure(8, "Goveronment Service Jobs", R.drawable.govenmentjobs,false));
        StaticData.courseList.add(new courseStructure(13, "Healthcare & Medical", R.drawable.healthcare,false));
        StaticData.courseList.add(new courseStructure(14, "Management / Exective", R.drawable.managment,false));
        StaticData.courseList.add(new courseStructure(15, "Accounting /Finance", R.drawable.account,false));
        StaticData.courseList.add(new courseStructure(19, "Electronic / Mechanical", R.drawable.electronics,false));
        StaticData.courseList.add(new courseStructure(24, "Pharma / Biotech / Chemistry", R.drawable.pharma,false));
        StaticData.courseList.add(new courseStructure(26, "Consultancy Services", R.drawable.consultancy,false));
        StaticData.courseList.add(new courseStructure(37, "Misc Jobs", R.drawable.misc,false));
        StaticData.courseList.add(new courseStructure(42, "Advertising/ Media /Showbiz", R.drawable.advertising,false));
        StaticData.courseList.add(new courseStructure(45, "INTS Jobs", R.drawable.misc,false));
    }
}
