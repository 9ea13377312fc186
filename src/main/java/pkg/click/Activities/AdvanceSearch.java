/*
 * Builds a job search form from four dropdowns (city, newspaper, category, company) plus a title
 * box, then opens the jobs listing screen with the chosen filters as string extras. City,
 * newspaper and category choices come from fixed lists filled by ArrayInit before their adapters
 * are attached. The company choices come from the shared StaticData.deparmentListAdv, which is
 * fetched by CallWebservice only when it is empty and then turned into dropdown labels by setAdap.
 * On search, each selected label is matched back by name to its numeric id, with -1 standing for
 * the "All" choice of every filter.
 */
package pkg.click.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;

import pkg.click.DataStructures.DeparmentDs;
import pkg.click.DataStructures.SimpleDataStrucutre;
import pkg.click.DataStructures.StaticData;
import pkg.click.R;

public class AdvanceSearch extends AppCompatActivity {
   /**
    * Labels shown in the city dropdown; it must hold at least as many entries as cities_arr,
    * because the search loop walks this list's size while indexing cities_arr.
    */
   ArrayList<String> citiesList;
    /**
     * Id and name pairs for cities, searched by name when the search button is pressed; its first
     * entry pairs -1 with the "All Cities" label.
     */
    ArrayList<SimpleDataStrucutre> cities_arr;
    /**
     * Id and name pairs for categories, looked up by the label chosen in the category dropdown.
     */
    ArrayList<SimpleDataStrucutre> ArrayCatigories;
    /**
     * Id and name pairs for newspapers, looked up by the label chosen in the newspaper dropdown.
     */
    ArrayList<SimpleDataStrucutre> ArrayNewspaper;
    /**
     * Plain labels bound to the category dropdown; the search loop uses its size to index
     * ArrayCatigories, so the two lists must have the same length.
     */
    ArrayList<String> ArrayCatigories1;
    /**
     * Plain labels bound to the newspaper dropdown; its size bounds the lookup loop over
     * ArrayNewspaper.
     */
    ArrayList<String> ArrayNewspaper1;
    Button AdvanceSearchSearchButton;
    Spinner Cities,Catigories,Newspaper,Departments;
    EditText Title;
    ActionBar actionBar;
    Toolbar toolbar;
    /**
     * Selected ids sent as search filters; -1 is the same value the "All" entries carry. These are
     * fields, so a value set by one search stays in place until a later match overwrites it.
     */
    int Cati=-1,City=-1,News=-1,departmentId=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advancesearch);

        Catigories=(Spinner) findViewById(R.id.AdvanceSearchSpinnerCatogeries);
        Cities=(Spinner) findViewById(R.id.AdvanceSearchSpinnerCities);
        Newspaper=(Spinner) findViewById(R.id.AdvanceSearchSpinnerNews);
        Departments= (Spinner) findViewById(R.id.AdvanceSearchSpinnerDepartments);
        AdvanceSearchSearchButton=(Button) findViewById(R.id.AdvanceSearchSearchButton);
        Title=(EditText)findViewById(R.id.AdvanceSearchEditText);
        ArrayCatigories=new ArrayList<>();
        citiesList = new ArrayList<>();
        cities_arr=new ArrayList<>();
        ArrayNewspaper=new ArrayList<>();
        ArrayCatigories1=new ArrayList<>();
        ArrayNewspaper1=new ArrayList<>();
        // The lists must be filled before the adapters below wrap them, so that the dropdowns show
        // the entries as soon as they are attached.
        ArrayInit();

        toolbar = (Toolbar) findViewById(R.id.Advancesearchtoolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        // getSupportActionBar can return null, so the title and up arrow are set only when a bar
        // exists.
        if (actionBar != null) {
            actionBar.setTitle("Advanced Search");
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Each fixed dropdown gets an adapter over its label list, so the dropdown position
        // follows the order in which ArrayInit added the labels.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, citiesList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Cities.setAdapter(dataAdapter);
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, ArrayNewspaper1);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Newspaper.setAdapter(dataAdapter1);
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, ArrayCatigories1);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Catigories.setAdapter(dataAdapter2);

        // The company list is shared through StaticData, so it is downloaded only once while it
        // stays filled; later visits rebuild the dropdown straight from the cached list.
        if(StaticData.deparmentListAdv.isEmpty()){
            CallWebservice();
        }
        else{
            setAdap();
        }

        AdvanceSearchSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected label is matched by name against the id/name pairs rather than by
                // position. If several entries share a name, the last match wins. If nothing
                // matches, Cati keeps its earlier value.
                for(int i=0;i<ArrayCatigories1.size();i++){
                    if(Catigories.getSelectedItem().toString().equals(ArrayCatigories.get(i).getName())){
                        Cati=ArrayCatigories.get(i).getId();
                    }
                }
                // The same name lookup is used for the city. For example, choosing "Lahore" finds
                // the pair (8, "Lahore"), so City becomes 8, and choosing "All Cities" gives -1.
                for(int i=0;i<citiesList.size();i++){
                    if(Cities.getSelectedItem().toString().equals(cities_arr.get(i).getName())){
                        City=cities_arr.get(i).getId();
                    }
                }
                // The same name lookup is used for the newspaper. For example, "DAWN" gives News =
                // 2 and "All NewsPapers" gives -1.
                for(int i=0;i<ArrayNewspaper1.size();i++){
                    if(Newspaper.getSelectedItem().toString().equals(ArrayNewspaper.get(i).getName())){
                        News=ArrayNewspaper.get(i).getId();
                    }
                }
                // Position 0 is "All Companies"; position p is deparmentListAdv p - 1.
                int company = Departments.getSelectedItemPosition();
                // For example, position 3 reads deparmentListAdv index 2. If the fetch has not
                // finished, the dropdown has no adapter, its position is -1
                // (AdapterView.INVALID_POSITION) and the company filter stays -1.
                departmentId = company > 0 ? StaticData.deparmentListAdv.get(company - 1).getId() : -1;
                // The shared flag is cleared so the listing screen can tell that this launch came
                // from the advanced form.
                StaticData.isFromSearch=false;
                Intent myIntent = new Intent(AdvanceSearch.this, JobsListing_Activity.class);
                // Ids are sent as strings built by concatenation, so -1 arrives as "-1" and
                // category 8 arrives as "8".
                myIntent.putExtra("CategoryID",""+Cati);
                myIntent.putExtra("NewsPaperID",""+News);
                myIntent.putExtra("CityID",""+City);
                myIntent.putExtra("CompanyId",""+departmentId);
                // Concatenating with "" turns the EditText's Editable into its current text, so an
                // empty box sends an empty string.
                myIntent.putExtra("Title",""+Title.getText());
                myIntent.putExtra("ToolbarTitle","Advanced Search");
                startActivity(myIntent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shared page counter is reset each time this screen comes back to the front, so a new
        // search starts its listing from the first page.
        StaticData.AdvanceSearchJobsListPageActivityRowNumber=0;
    }
    /**
     * Fills two parallel pairs of lists: label lists that the dropdowns show, and id/name lists
     * that the search button searches. Each label must appear with exactly the same spelling in
     * its pair list, or its id is never found.
     */
    public void ArrayInit(){
        // The first label in each list is the "All" choice, which maps to id -1 and is the
        // dropdown's default selection.
        citiesList.add("All Cities");
        citiesList.add("Abbottabad");
        citiesList.add("Ahmadabad");
        citiesList.add("Ali Pur Chattha");
        citiesList.add("Allahabad");
        citiesList.add("Arifwala");
        citiesList.add("Askoley");
        citiesList.add("Attock");
        citiesList.add("Azad Kashmir");
        citiesList.add("Badin");
        citiesList.add("Bagh");
        citiesList.add("Bahadurabad");
        citiesList.add("Bahawalnagar");
        citiesList.add("Bahawalpur");
        citiesList.add("Balakot");
        citiesList.add("Balochabad");
        citiesList.add("Bannu");
        citiesList.add("Battagram");
        citiesList.add("Bhakkar");
        citiesList.add("Bhalwal");
        citiesList.add("Bhera");
        citiesList.add("Bhimber");
        citiesList.add("Burewala");
        citiesList.add("Chaghi");
        citiesList.add("Chaklala");
        citiesList.add("Chakwal");
        citiesList.add("Charsadda");
        citiesList.add("Chawinda");
        citiesList.add("Chicha Watni");
        citiesList.add("Chilas");
        citiesList.add("Chiniot");
        citiesList.add("Chishtian");
        citiesList.add("Chitral");
        citiesList.add("Dadu");
        citiesList.add("Daska");
        citiesList.add("Depalpur");
        citiesList.add("Dera Bughti");
        citiesList.add("Dera Ghazi Khan");
        citiesList.add("Dera Ismail Khan");
        citiesList.add("Faisalabad");
        citiesList.add("Fateh Jang");
        citiesList.add("Ghizer");
        citiesList.add("Ghotki");
        citiesList.add("Gilgit");
        citiesList.add("Gojra");
        citiesList.add("Gujar Khan");
        citiesList.add("Gujranwala");
        citiesList.add("Gujrat");
        citiesList.add("Hafizabad");
        citiesList.add("Hala");
        citiesList.add("Harappa");
        citiesList.add("Haripur");
        citiesList.add("Haroonabad");
        citiesList.add("Hasilpur");
        citiesList.add("Hattar");
        citiesList.add("Hayatabad");
        citiesList.add("Hazara");
        citiesList.add("Hyderabad");
        citiesList.add("Islamabad");
        citiesList.add("Jaccobabad");
        citiesList.add("Jalalpur Jattan");
        citiesList.add("Jamrud");
        citiesList.add("Jamshoro");
        citiesList.add("Jandola");
        citiesList.add("Jaranwala");
        citiesList.add("Jauharabad");
        citiesList.add("Jhang");
        citiesList.add("Jhelum");
        citiesList.add("Kahuta");
        citiesList.add("Kala Shah Kaku");
        citiesList.add("Kalat");
        citiesList.add("Kallar Syedan");
        citiesList.add("Kamalia");
        citiesList.add("Kamoke");
        citiesList.add("Kamra Kalan");
        citiesList.add("Kandhura");
        citiesList.add("Karachi");
        citiesList.add("Karak");
        citiesList.add("Kashmore");
        citiesList.add("Kasur");
        citiesList.add("Khairpur");
        citiesList.add("Khanewal");
        citiesList.add("Khanpur");
        citiesList.add("Khanspur");
        citiesList.add("Khaplu");
        citiesList.add("Kharian");
        citiesList.add("Khushab");
        citiesList.add("Khuzdar");
        citiesList.add("Khyber");
        citiesList.add("Killa Saifullah");
        citiesList.add("Kohat");
        citiesList.add("Kot Addu");
        citiesList.add("Kotlie");
        citiesList.add("Lahore");
        citiesList.add("Lakki Marwat");
        citiesList.add("Lala Musa");
        citiesList.add("Landi Kotal");
        citiesList.add("Larkana");
        citiesList.add("Lasbela");
        citiesList.add("Layyah");
        citiesList.add("Liaqatabad");
        citiesList.add("Liaqatpur");
        citiesList.add("Lodhran");
        citiesList.add("M.Bahauddin");
        citiesList.add("Mailsi");
        citiesList.add("Malakand");
        citiesList.add("Manga Mandi");
        citiesList.add("Manshera");
        citiesList.add("Mardan");
        citiesList.add("Margalla");
        citiesList.add("Mastung");
        citiesList.add("Mian Channon");
        citiesList.add("Mianwali");
        citiesList.add("Miran Shah");
        citiesList.add("Mirpur");
        citiesList.add("Multan");
        citiesList.add("Muridke");
        citiesList.add("Murree");
        citiesList.add("Musa Khail");
        citiesList.add("Muzaffarabad");
        citiesList.add("Muzaffargarh");
        citiesList.add("Nankana Sahib");
        citiesList.add("Narag Mandi");
        citiesList.add("Narowal");
        citiesList.add("Naushahro Feroze");
        citiesList.add("Nawabshah");
        citiesList.add("New Heading Check");
        citiesList.add("Noshki");
        citiesList.add("Nowshera");
        citiesList.add("Okara");
        citiesList.add("Others");
        citiesList.add("Outside Pakistan");
        citiesList.add("Pak Pattan");
        citiesList.add("Pano Aqil");
        citiesList.add("Parachinar");
        citiesList.add("Pasrur");
        citiesList.add("Pattoki");
        citiesList.add("Peshawar");
        citiesList.add("Phalia");
        citiesList.add("Pind Dadan Khan");
        citiesList.add("Pirmahal");
        citiesList.add("Quaidabad");
        citiesList.add("Quetta");
        citiesList.add("Rahim Yar Khan");
        citiesList.add("Raiwind");
        citiesList.add("Rawalakot");
        citiesList.add("Rawalpindi");
        citiesList.add("Sadiqabad");
        citiesList.add("Sahiwal");
        citiesList.add("Sakrand");
        citiesList.add("Sambrial");
        citiesList.add("Samundri");
        citiesList.add("Sargodha");
        citiesList.add("Shahkot");
        citiesList.add("Shakargarh");
        citiesList.add("Sharaqpur");
        citiesList.add("Sheikhupura");
        citiesList.add("Sheringal");
        citiesList.add("Shikarpur");
        citiesList.add("Shorkot");
        citiesList.add("Sialkot");
        citiesList.add("Sibi");
        citiesList.add("Skardu");
        citiesList.add("Sudhnuti");
        citiesList.add("Sukkur");
        citiesList.add("Swabi");
        citiesList.add("Swat");
        citiesList.add("Tandlianwala");
        citiesList.add("Tando Jam");
        citiesList.add("Tarnab Farm");
        citiesList.add("Taxila");
        citiesList.add("Thatta");
        citiesList.add("Toba Tek Singh");
        citiesList.add("Topi");
        citiesList.add("Torkam");
        citiesList.add("Turbat");
        citiesList.add("Uthal");
        citiesList.add("Vehari");
        citiesList.add("Wah Cantt");
        citiesList.add("Wana");
        citiesList.add("Wazirabad");
        citiesList.add("Yazman");
        citiesList.add("Zafarabad");
        citiesList.add("Zafarwal");
        citiesList.add("Zhob");
        citiesList.add("Ziarat");

        // The ids here are server-side city keys in no particular order; only the name text links
        // each one to its label in citiesList.
        cities_arr.add(new SimpleDataStrucutre(-1,"All Cities"));
        cities_arr.add(new SimpleDataStrucutre(38,"Abbottabad"));
        cities_arr.add(new SimpleDataStrucutre(91,"Ahmadabad"));
        cities_arr.add(new SimpleDataStrucutre(92,"Ali Pur Chattha"));
        cities_arr.add(new SimpleDataStrucutre(93,"Allahabad"));
        cities_arr.add(new SimpleDataStrucutre(185,"Arifwala"));
        cities_arr.add(new SimpleDataStrucutre(77,"Askoley"));
        cities_arr.add(new SimpleDataStrucutre(94,"Attock"));
        cities_arr.add(new SimpleDataStrucutre(23,"Azad Kashmir"));
        cities_arr.add(new SimpleDataStrucutre(95,"Badin"));
        cities_arr.add(new SimpleDataStrucutre(48,"Bagh"));
        cities_arr.add(new SimpleDataStrucutre(152,"Bahadurabad"));
        cities_arr.add(new SimpleDataStrucutre(96,"Bahawalnagar"));
        cities_arr.add(new SimpleDataStrucutre(14,"Bahawalpur"));
        cities_arr.add(new SimpleDataStrucutre(97,"Balakot"));
        cities_arr.add(new SimpleDataStrucutre(98,"Balochabad"));
        cities_arr.add(new SimpleDataStrucutre(162,"Bannu"));
        cities_arr.add(new SimpleDataStrucutre(60,"Battagram"));
        cities_arr.add(new SimpleDataStrucutre(156,"Bhakkar"));
        cities_arr.add(new SimpleDataStrucutre(159,"Bhalwal"));
        cities_arr.add(new SimpleDataStrucutre(201,"Bhera"));
        cities_arr.add(new SimpleDataStrucutre(183,"Bhimber"));
        cities_arr.add(new SimpleDataStrucutre(99,"Burewala"));
        cities_arr.add(new SimpleDataStrucutre(100,"Chaghi"));
        cities_arr.add(new SimpleDataStrucutre(207,"Chaklala"));
        cities_arr.add(new SimpleDataStrucutre(161,"Chakwal"));
        cities_arr.add(new SimpleDataStrucutre(71,"Charsadda"));
        cities_arr.add(new SimpleDataStrucutre(194,"Chawinda"));
        cities_arr.add(new SimpleDataStrucutre(83,"Chicha Watni"));
        cities_arr.add(new SimpleDataStrucutre(74,"Chilas"));
        cities_arr.add(new SimpleDataStrucutre(101,"Chiniot"));
        cities_arr.add(new SimpleDataStrucutre(160,"Chishtian"));
        cities_arr.add(new SimpleDataStrucutre(62,"Chitral"));
        cities_arr.add(new SimpleDataStrucutre(102,"Dadu"));
        cities_arr.add(new SimpleDataStrucutre(104,"Daska"));
        cities_arr.add(new SimpleDataStrucutre(195,"Depalpur"));
        cities_arr.add(new SimpleDataStrucutre(105,"Dera Bughti"));
        cities_arr.add(new SimpleDataStrucutre(79,"Dera Ghazi Khan"));
        cities_arr.add(new SimpleDataStrucutre(65,"Dera Ismail Khan"));
        cities_arr.add(new SimpleDataStrucutre(17,"Faisalabad"));
        cities_arr.add(new SimpleDataStrucutre(187,"Fateh Jang"));
        cities_arr.add(new SimpleDataStrucutre(75,"Ghizer"));
        cities_arr.add(new SimpleDataStrucutre(106,"Ghotki"));
        cities_arr.add(new SimpleDataStrucutre(72,"Gilgit"));
        cities_arr.add(new SimpleDataStrucutre(158,"Gojra"));
        cities_arr.add(new SimpleDataStrucutre(188,"Gujar Khan"));
        cities_arr.add(new SimpleDataStrucutre(15,"Gujranwala"));
        cities_arr.add(new SimpleDataStrucutre(28,"Gujrat"));
        cities_arr.add(new SimpleDataStrucutre(80,"Hafizabad"));
        cities_arr.add(new SimpleDataStrucutre(202,"Hala"));
        cities_arr.add(new SimpleDataStrucutre(107,"Harappa"));
        cities_arr.add(new SimpleDataStrucutre(59,"Haripur"));
        cities_arr.add(new SimpleDataStrucutre(108,"Haroonabad"));
        cities_arr.add(new SimpleDataStrucutre(109,"Hasilpur"));
        cities_arr.add(new SimpleDataStrucutre(149,"Hattar"));
        cities_arr.add(new SimpleDataStrucutre(110,"Hayatabad"));
        cities_arr.add(new SimpleDataStrucutre(165,"Hazara"));
        cities_arr.add(new SimpleDataStrucutre(13,"Hyderabad"));
        cities_arr.add(new SimpleDataStrucutre(11,"Islamabad"));
        cities_arr.add(new SimpleDataStrucutre(111,"Jaccobabad"));
        cities_arr.add(new SimpleDataStrucutre(196,"Jalalpur Jattan"));
        cities_arr.add(new SimpleDataStrucutre(50,"Jamrud"));
        cities_arr.add(new SimpleDataStrucutre(41,"Jamshoro"));
        cities_arr.add(new SimpleDataStrucutre(51,"Jandola"));
        cities_arr.add(new SimpleDataStrucutre(112,"Jaranwala"));
        cities_arr.add(new SimpleDataStrucutre(113,"Jauharabad"));
        cities_arr.add(new SimpleDataStrucutre(81,"Jhang"));
        cities_arr.add(new SimpleDataStrucutre(82,"Jhelum"));
        cities_arr.add(new SimpleDataStrucutre(115,"Kahuta"));
        cities_arr.add(new SimpleDataStrucutre(203,"Kala Shah Kaku"));
        cities_arr.add(new SimpleDataStrucutre(197,"Kalat"));
        cities_arr.add(new SimpleDataStrucutre(116,"Kallar Syedan"));
        cities_arr.add(new SimpleDataStrucutre(117,"Kamalia"));
        cities_arr.add(new SimpleDataStrucutre(174,"Kamoke"));
        cities_arr.add(new SimpleDataStrucutre(154,"Kamra Kalan"));
        cities_arr.add(new SimpleDataStrucutre(52,"Kandhura"));
        cities_arr.add(new SimpleDataStrucutre(7,"Karachi"));
        cities_arr.add(new SimpleDataStrucutre(67,"Karak"));
        cities_arr.add(new SimpleDataStrucutre(169,"Kashmore"));
        cities_arr.add(new SimpleDataStrucutre(31,"Kasur"));
        cities_arr.add(new SimpleDataStrucutre(89,"Khairpur"));
        cities_arr.add(new SimpleDataStrucutre(118,"Khanewal"));
        cities_arr.add(new SimpleDataStrucutre(119,"Khanpur"));
        cities_arr.add(new SimpleDataStrucutre(204,"Khanspur"));
        cities_arr.add(new SimpleDataStrucutre(78,"Khaplu"));
        cities_arr.add(new SimpleDataStrucutre(120,"Kharian"));
        cities_arr.add(new SimpleDataStrucutre(29,"Khushab"));
        cities_arr.add(new SimpleDataStrucutre(40,"Khuzdar"));
        cities_arr.add(new SimpleDataStrucutre(121,"Khyber"));
        cities_arr.add(new SimpleDataStrucutre(151,"Killa Saifullah"));
        cities_arr.add(new SimpleDataStrucutre(66,"Kohat"));
        cities_arr.add(new SimpleDataStrucutre(191,"Kot Addu"));
        cities_arr.add(new SimpleDataStrucutre(47,"Kotlie"));
        cities_arr.add(new SimpleDataStrucutre(8,"Lahore"));
        cities_arr.add(new SimpleDataStrucutre(163,"Lakki Marwat"));
        cities_arr.add(new SimpleDataStrucutre(122,"Lala Musa"));
        cities_arr.add(new SimpleDataStrucutre(53,"Landi Kotal"));
        cities_arr.add(new SimpleDataStrucutre(36,"Larkana"));
        cities_arr.add(new SimpleDataStrucutre(164,"Lasbela"));
        cities_arr.add(new SimpleDataStrucutre(123,"Layyah"));
        cities_arr.add(new SimpleDataStrucutre(124,"Liaqatabad"));
        cities_arr.add(new SimpleDataStrucutre(175,"Liaqatpur"));
        cities_arr.add(new SimpleDataStrucutre(125,"Lodhran"));
        cities_arr.add(new SimpleDataStrucutre(86,"M.Bahauddin"));
        cities_arr.add(new SimpleDataStrucutre(192,"Mailsi"));
        cities_arr.add(new SimpleDataStrucutre(64,"Malakand"));
        cities_arr.add(new SimpleDataStrucutre(126,"Manga Mandi"));
        cities_arr.add(new SimpleDataStrucutre(58,"Manshera"));
        cities_arr.add(new SimpleDataStrucutre(68,"Mardan"));
        cities_arr.add(new SimpleDataStrucutre(127,"Margalla"));
        cities_arr.add(new SimpleDataStrucutre(153,"Mastung"));
        cities_arr.add(new SimpleDataStrucutre(35,"Mian Channon"));
        cities_arr.add(new SimpleDataStrucutre(84,"Mianwali"));
        cities_arr.add(new SimpleDataStrucutre(54,"Miran Shah"));
        cities_arr.add(new SimpleDataStrucutre(45,"Mirpur"));
        cities_arr.add(new SimpleDataStrucutre(16,"Multan"));
        cities_arr.add(new SimpleDataStrucutre(128,"Muridke"));
        cities_arr.add(new SimpleDataStrucutre(85,"Murree"));
        cities_arr.add(new SimpleDataStrucutre(129,"Musa Khail"));
        cities_arr.add(new SimpleDataStrucutre(44,"Muzaffarabad"));
        cities_arr.add(new SimpleDataStrucutre(150,"Muzaffargarh"));
        cities_arr.add(new SimpleDataStrucutre(130,"Nankana Sahib"));
        cities_arr.add(new SimpleDataStrucutre(131,"Narag Mandi"));
        cities_arr.add(new SimpleDataStrucutre(132,"Narowal"));
        cities_arr.add(new SimpleDataStrucutre(200,"Naushahro Feroze"));
        cities_arr.add(new SimpleDataStrucutre(37,"Nawabshah"));
        cities_arr.add(new SimpleDataStrucutre(209,"New Heading Check"));
        cities_arr.add(new SimpleDataStrucutre(134,"Noshki"));
        cities_arr.add(new SimpleDataStrucutre(70,"Nowshera"));
        cities_arr.add(new SimpleDataStrucutre(30,"Okara"));
        cities_arr.add(new SimpleDataStrucutre(33,"Others"));
        cities_arr.add(new SimpleDataStrucutre(12,"Outside Pakistan"));
        cities_arr.add(new SimpleDataStrucutre(135,"Pak Pattan"));
        cities_arr.add(new SimpleDataStrucutre(206,"Pano Aqil"));
        cities_arr.add(new SimpleDataStrucutre(55,"Parachinar"));
        cities_arr.add(new SimpleDataStrucutre(199,"Pasrur"));
        cities_arr.add(new SimpleDataStrucutre(173,"Pattoki"));
        cities_arr.add(new SimpleDataStrucutre(10,"Peshawar"));
        cities_arr.add(new SimpleDataStrucutre(189,"Phalia"));
        cities_arr.add(new SimpleDataStrucutre(179,"Pind Dadan Khan"));
        cities_arr.add(new SimpleDataStrucutre(87,"Pirmahal"));
        cities_arr.add(new SimpleDataStrucutre(136,"Quaidabad"));
        cities_arr.add(new SimpleDataStrucutre(9,"Quetta"));
        cities_arr.add(new SimpleDataStrucutre(32,"Rahim Yar Khan"));
        cities_arr.add(new SimpleDataStrucutre(137,"Raiwind"));
        cities_arr.add(new SimpleDataStrucutre(46,"Rawalakot"));
        cities_arr.add(new SimpleDataStrucutre(26,"Rawalpindi"));
        cities_arr.add(new SimpleDataStrucutre(170,"Sadiqabad"));
        cities_arr.add(new SimpleDataStrucutre(34,"Sahiwal"));
        cities_arr.add(new SimpleDataStrucutre(186,"Sakrand"));
        cities_arr.add(new SimpleDataStrucutre(198,"Sambrial"));
        cities_arr.add(new SimpleDataStrucutre(171,"Samundri"));
        cities_arr.add(new SimpleDataStrucutre(18,"Sargodha"));
        cities_arr.add(new SimpleDataStrucutre(193,"Shahkot"));
        cities_arr.add(new SimpleDataStrucutre(176,"Shakargarh"));
        cities_arr.add(new SimpleDataStrucutre(138,"Sharaqpur"));
        cities_arr.add(new SimpleDataStrucutre(25,"Sheikhupura"));
        cities_arr.add(new SimpleDataStrucutre(208,"Sheringal"));
        cities_arr.add(new SimpleDataStrucutre(139,"Shikarpur"));
        cities_arr.add(new SimpleDataStrucutre(177,"Shorkot"));
        cities_arr.add(new SimpleDataStrucutre(27,"Sialkot"));
        cities_arr.add(new SimpleDataStrucutre(140,"Sibi"));
        cities_arr.add(new SimpleDataStrucutre(73,"Skardu"));
        cities_arr.add(new SimpleDataStrucutre(43,"Sudhnuti"));
        cities_arr.add(new SimpleDataStrucutre(90,"Sukkur"));
        cities_arr.add(new SimpleDataStrucutre(69,"Swabi"));
        cities_arr.add(new SimpleDataStrucutre(63,"Swat"));
        cities_arr.add(new SimpleDataStrucutre(155,"Tandlianwala"));
        cities_arr.add(new SimpleDataStrucutre(141,"Tando Jam"));
        cities_arr.add(new SimpleDataStrucutre(205,"Tarnab Farm"));
        cities_arr.add(new SimpleDataStrucutre(42,"Taxila"));
        cities_arr.add(new SimpleDataStrucutre(142,"Thatta"));
        cities_arr.add(new SimpleDataStrucutre(88,"Toba Tek Singh"));
        cities_arr.add(new SimpleDataStrucutre(39,"Topi"));
        cities_arr.add(new SimpleDataStrucutre(56,"Torkam"));
        cities_arr.add(new SimpleDataStrucutre(157,"Turbat"));
        cities_arr.add(new SimpleDataStrucutre(148,"Uthal"));
        cities_arr.add(new SimpleDataStrucutre(143,"Vehari"));
        cities_arr.add(new SimpleDataStrucutre(24,"Wah Cantt"));
        cities_arr.add(new SimpleDataStrucutre(57,"Wana"));
        cities_arr.add(new SimpleDataStrucutre(144,"Wazirabad"));
        cities_arr.add(new SimpleDataStrucutre(178,"Yazman"));
        cities_arr.add(new SimpleDataStrucutre(145,"Zafarabad"));
        cities_arr.add(new SimpleDataStrucutre(184,"Zafarwal"));
        cities_arr.add(new SimpleDataStrucutre(146,"Zhob"));
        cities_arr.add(new SimpleDataStrucutre(147,"Ziarat"));


        // The newspaper ids are not in display order; "DAWN" is shown second but carries id 2, and
        // "JANG" carries id 1.
        ArrayNewspaper.add(new SimpleDataStrucutre(-1,"All NewsPapers"));
        ArrayNewspaper.add(new SimpleDataStrucutre(2,"DAWN"));
        ArrayNewspaper.add(new SimpleDataStrucutre(5,"EXPRESS"));
        ArrayNewspaper.add(new SimpleDataStrucutre(8,"MASHRIQ"));
        ArrayNewspaper.add(new SimpleDataStrucutre(1,"JANG"));
        ArrayNewspaper.add(new SimpleDataStrucutre(4,"THENEWS"));
        ArrayNewspaper.add(new SimpleDataStrucutre(3,"NAWAIWAQAT"));
        // These labels must match the names in ArrayNewspaper exactly and be at least as many,
        // since the lookup loop uses this list's size to index that list.
        ArrayNewspaper1.add("All NewsPapers");
        ArrayNewspaper1.add("DAWN");
        ArrayNewspaper1.add("EXPRESS");
        ArrayNewspaper1.add("MASHRIQ");
        ArrayNewspaper1.add("JANG");
        ArrayNewspaper1.add("THENEWS");
        ArrayNewspaper1.add("NAWAIWAQAT");


        // Category ids skip numbers (1, 2, 3, 6, 7, 8, 13, …), so they cannot be derived from
        // dropdown positions and are found by name.
        ArrayCatigories.add(new SimpleDataStrucutre(-1,"All Categories"));
        // Literals 01 to 07 are octal in Java but equal their decimal values; a literal written 08
        // or 09 would not compile, which is why 8 is written plainly.
        ArrayCatigories.add(new SimpleDataStrucutre(01,"Information Technology-IT Jobs"));
        ArrayCatigories.add(new SimpleDataStrucutre(02,"Marketing & Salse"));
        ArrayCatigories.add(new SimpleDataStrucutre(03,"Construction/Civil/Arch"));
        ArrayCatigories.add(new SimpleDataStrucutre(06,"Education & Training"));
        ArrayCatigories.add(new SimpleDataStrucutre(07,"Administrative & Clerical"));
        ArrayCatigories.add(new SimpleDataStrucutre(8,"Goveronment Service Jobs"));
        ArrayCatigories.add(new SimpleDataStrucutre(13,"HealthCare & Medical"));
        ArrayCatigories.add(new SimpleDataStrucutre(14,"Management/Exective"));
        ArrayCatigories.add(new SimpleDataStrucutre(15,"Accounting / Finance"));
        ArrayCatigories.add(new SimpleDataStrucutre(19,"Electronic / Mechanical"));
        ArrayCatigories.add(new SimpleDataStrucutre(24,"Pharma / Biotech / Chemistry"));
        ArrayCatigories.add(new SimpleDataStrucutre(26,"Consultancy Services"));
        ArrayCatigories.add(new SimpleDataStrucutre(37,"Misc Jobs"));
        ArrayCatigories.add(new SimpleDataStrucutre(42,"Advertising/ Media /Showbiz"));
        ArrayCatigories.add(new SimpleDataStrucutre(43,"Civil Aviation"));
        ArrayCatigories.add(new SimpleDataStrucutre(44,"Air Force"));
        ArrayCatigories.add(new SimpleDataStrucutre(45,"INTS Jobs"));

        // These labels must match the names in ArrayCatigories text for text, typos included, for
        // a category to resolve to its id.
        ArrayCatigories1.add("All Categories");
        ArrayCatigories1.add("Information Technology-IT Jobs");
        ArrayCatigories1.add("Marketing & Salse");
        ArrayCatigories1.add("Construction/Civil/Arch");
        ArrayCatigories1.add("Education & Training");
        ArrayCatigories1.add("Administrative & Clerical");
        ArrayCatigories1.add("Goveronment Service Jobs");
        ArrayCatigories1.add("HealthCare & Medical");
        ArrayCatigories1.add("Management/Exective");
        ArrayCatigories1.add("Accounting / Finance");
        ArrayCatigories1.add("Electronic / Mechanical");
        ArrayCatigories1.add("Pharma / Biotech / Chemistry");
        ArrayCatigories1.add("Consultancy Services");
        ArrayCatigories1.add("Misc Jobs");
        ArrayCatigories1.add("Advertising/ Media /Showbiz");
        ArrayCatigories1.add("Civil Aviation");
        ArrayCatigories1.add("Air Force");
        ArrayCatigories1.add("INTS Jobs");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow (android.R.id.home) is handled here; any other item goes to
        // the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Back navigation is run first, and finish then makes sure this screen closes;
                // true marks the item as consumed.
                this.onBackPressed();
                this.finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Downloads the company list while a blocking progress dialog is shown. On success it replaces
     * StaticData.deparmentListAdv and fills the company dropdown. On failure it shows a toast and
     * leaves the shared list empty, so the next time this screen is created the fetch is tried
     * again.
     */
    public void CallWebservice()
    {

        // The shared list is emptied before the request, so a failed request leaves it empty
        // instead of keeping stale entries.
        StaticData.deparmentListAdv.clear();

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait.....");
        // The dialog cannot be cancelled, so it stays up until one of the callbacks dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestParams params = new RequestParams();


        // Only one page of up to 50 companies is asked for, so the dropdown shows at most what
        // that page returns.
        params.put("PageSize", "50");
        params.put("PageNumber", "1");

        AsyncHttpClient client = new AsyncHttpClient();
        // The request is a GET to the company endpoint, with the page parameters added to the
        // query string, and the response is handed over as text.
        client.get("http://m.jobs-portal.example/API/Jobs/JobsFunctions.asmx/GetAllPakistanCompany", params, new TextHttpResponseHandler()
        {

            @Override
            public void onStart()
            {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response)
            {

                // The dialog is dismissed before parsing, so the screen is unblocked as soon as a
                // response arrives.
                if (progressDialog != null)
                    progressDialog.dismiss();

                // A TypeToken subclass keeps the generic type ArrayList<DeparmentDs>, which Gson
                // needs to build typed elements from a JSON array.
                Type deptListType = new  TypeToken<ArrayList<DeparmentDs>>(){}.getType();
                // The parsed list replaces the shared reference outright, so other screens reading
                // StaticData.deparmentListAdv see the new company list.
                StaticData.deparmentListAdv = new Gson().fromJson(response, deptListType);

                // The company dropdown is built only after the shared list is set, because setAdap
                // reads from it.
                setAdap();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response,Throwable t)
            {

                if (progressDialog != null)
                    progressDialog.dismiss();

                // The toast text depends on the HTTP status: 404 and 500 get their own messages,
                // and the 500 message adds the error. Every other code falls to the generic
                // message; with this library, that includes the case where no response arrived.
                if(statusCode == 404) {
                    Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                }
                else if(statusCode == 500) {
                    Toast.makeText(getApplicationContext(), "Something went wrong at server end   "+t, Toast.LENGTH_LONG).show();
                }
                else {
                    Toast.makeText(getApplicationContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * Rebuilds the company dropdown from the shared list, creating a new adapter on each call.
     */
    public void setAdap(){
        ArrayList<String> temDeparmentList=new ArrayList<>();
        // "All Companies" is placed at index 0, which moves each company down by one. That is why
        // the search button reads deparmentListAdv at position minus 1.
        temDeparmentList.add("All Companies");
        for(DeparmentDs d : StaticData.deparmentListAdv){
            temDeparmentList.add(d.getName());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(AdvanceSearch.this,
                android.R.layout.simple_spinner_item, temDeparmentList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Setting a new adapter resets the selection to position 0, which is "All Companies".
        Departments.setAdapter(dataAdapter);
    }
}
