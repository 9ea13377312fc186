/*
 * Shows a city picker and opens the job listing screen filtered by the city the user taps. The
 * picker is a header of ten shortcut cards above a scrolling list of city names. onCreateView
 * fills the shared StaticData.citiesList through citieslist when that list is empty, then binds it
 * to the ListView with the card header on top. A card tap (onClick) or a row tap (onItemClick)
 * first stores a numeric city id and a toolbar title in fields. It then builds an Intent for
 * JobsListing_Activity that carries the id as a string and "-1" for the category, newspaper and
 * company filters. The header shifts every row down by one position, so the case numbers in
 * onItemClick, the order of names in citieslist and the list index must stay in step.
 */
package pkg.click.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import pkg.click.Activities.JobsListing_Activity;
import pkg.click.DataStructures.StaticData;
import pkg.click.R;

/**
 * Fragment that is its own click listener for the ten header cards and its own item listener for
 * the list rows. Both handlers end in the same kind of JobsListing_Activity launch, differing only
 * in where the city id and toolbar text come from.
 */
public class FragmentCities extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Shortcut cards found inside the header view, not inside the fragment's root layout. Each one
     * is wired to onClick and told apart there by its view id.
     */
    CardView cardView1, cardView2, cardView3, cardView4, cardView5, cardView6, cardView7, cardView8, cardView9, cardView10;
    private GridLayoutManager lLayout;
    RelativeLayout relativeLayout;
    /**
     * City list; its adapter rows start at position 1 because the header occupies position 0.
     */
    ListView LView;
    /**
     * Toolbar text for the card path only; onClick sets it in each card case, and the row path
     * reads its text from citiesList instead.
     */
    String title;
    /**
     * Header view holding the ten cards; it is added to the list before the adapter is attached.
     */
    View myviewHeader;
    /**
     * CityIDofwebservice is written by a switch in each handler just before that handler builds
     * its Intent, so it carries the city of the tap being handled. Both handlers also set
     * rownumberofwebservice to 0 on every tap.
     */
    int rownumberofwebservice, CityIDofwebservice;


    /**
     * Builds the view: it inflates the layout, makes sure the city names exist, attaches the card
     * header, wires the card and row listeners, and binds the list to an adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragmentcities, container, false);
        // Builds the names only while the shared list is empty, so a recreated fragment reuses the
        // list already filled. citieslist clears before adding, so a repeated call still cannot
        // double the entries.
        if (StaticData.citiesList.isEmpty()) {
            citieslist();
        }
        // The list lives in the fragment layout inflated just above, so it is looked up in that
        // view.
        LView = view.findViewById(R.id.cityListView);
        // Inflated with no parent, so the header is a free-standing view until addHeaderView
        // places it in the list.
        myviewHeader = getActivity().getLayoutInflater().inflate(R.layout.citiesheader, null);
        // The header must be added before setAdapter below; on platform versions before KitKat,
        // ListView throws if a header is added after an adapter is set. Once added, the header
        // takes position 0 and shifts every city row down by one.
        LView.addHeaderView(myviewHeader);
        // Each card is searched for in the header view, because the cards belong to the
        // citiesheader layout rather than the fragment layout.
        cardView1 = myviewHeader.findViewById(R.id.card_view1);
        cardView2 = myviewHeader.findViewById(R.id.card_view2);
        cardView3 = myviewHeader.findViewById(R.id.card_view3);
        cardView4 = myviewHeader.findViewById(R.id.card_view4);
        cardView5 = myviewHeader.findViewById(R.id.card_view5);
        cardView6 = myviewHeader.findViewById(R.id.card_view6);
        cardView7 = myviewHeader.findViewById(R.id.card_view7);
        cardView8 = myviewHeader.findViewById(R.id.card_view8);
        cardView9 = myviewHeader.findViewById(R.id.card_view9);
        cardView10 = myviewHeader.findViewById(R.id.card_view10);


        // All ten cards share this fragment as listener. onClick then picks the city from the
        // clicked view's id.
        cardView1.setOnClickListener(this);
        cardView2.setOnClickListener(this);
        cardView3.setOnClickListener(this);
        cardView4.setOnClickListener(this);
        cardView5.setOnClickListener(this);
        cardView6.setOnClickListener(this);
        cardView7.setOnClickListener(this);
        cardView8.setOnClickListener(this);
        cardView9.setOnClickListener(this);
        cardView10.setOnClickListener(this);
        // The adapter is built over StaticData.citiesList itself. Each row inflates myxml and
        // shows one name in mytextView, and adapter index i sits at list position i + 1 because of
        // the header.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>
                (getActivity(), R.layout.myxml, R.id.mytextView, StaticData.citiesList);
        // Setting the adapter after addHeaderView keeps the header in place as row 0.
        LView.setAdapter(arrayAdapter);
        // Every tap on the list, the header row included, reaches onItemClick with a position that
        // counts the header.
        LView.setOnItemClickListener(this);
        // Returns the root view; the list, its header and its rows are all inside it.
        return view;


    }

    /**
     * Only defers to the base class; the list is not rebuilt or refreshed when the fragment
     * resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Handles a tap on one of the ten header cards: it maps the card id to a fixed city id and
     * title, then launches the listing screen.
     */
    @Override
    public void onClick(View V) {

        // Each of the ten card ids registered in onCreateView has a case here, so both
        // CityIDofwebservice and title are set before the Intent is built. The case order does not
        // matter; card_view10 is simply listed second.
        switch (V.getId()) {
            // now these are the cardviews
            case R.id.card_view1:
                // Example: tapping card_view1 stores CityIDofwebservice = 8 and title "Lahore", so
                // the Intent below gets CityID "8" and ToolbarTitle "Lahore". The same id 8 is
                // used by list position 93, which is "Lahore" in citiesList.
                rownumberofwebservice = 0;
                CityIDofwebservice = 8;
                title = "Lahore";
                break;
            case R.id.card_view10:

                // The tenth card uses id 17, the same id that list position 39 ("Faisalabad")
                // sends.
                rownumberofwebservice = 0;
                CityIDofwebservice = 17;
                title = "Faisalabad";
                break;

            case R.id.card_view2:
                // Karachi card: id 7, matching list position 76.
                rownumberofwebservice = 0;

                CityIDofwebservice = 7;
                title = "Karachi";
                break;
            case R.id.card_view3:
                // Islamabad card: id 11, matching list position 58.
                rownumberofwebservice = 0;

                CityIDofwebservice = 11;
                title = "Islamabad";
                break;
            case R.id.card_view4:
                // Rawalpindi card: id 26, matching list position 146.
                rownumberofwebservice = 0;

                CityIDofwebservice = 26;
                title = "Rawalpindi";
                break;
            case R.id.card_view5:
                // Peshawar card: id 10, matching list position 137.
                rownumberofwebservice = 0;

                CityIDofwebservice = 10;
                title = "Peshawar";
                break;
            case R.id.card_view6:
                // Abbottabad card: id 38, matching list position 1, the first row under the
                // header.
                rownumberofwebservice = 0;

                CityIDofwebservice = 38;
                title = "Abbottabad";
                break;
            case R.id.card_view7:
                // Gujranwala card: id 15, matching list position 46.
                rownumberofwebservice = 0;

                CityIDofwebservice = 15;
                title = "Gujranwala";
                break;
            case R.id.card_view8:
                // Eighth card: id 27, the id that list position 160 ("Sialkot") also sends. Its
                // toolbar text is the literal on the next line, not the list entry.
                rownumberofwebservice = 0;

                CityIDofwebservice = 27;
                title = "Sailkot";
                break;
            case R.id.card_view9:
                // Multan card: id 16, matching list position 115.
                rownumberofwebservice = 0;

                CityIDofwebservice = 16;
                title = "Multan";
                break;
        }
        // Cleared on every launch from this screen; onItemClick clears it in the same way before
        // its launch.
        StaticData.isFromSearch = false;
        // Both launch paths target the same activity and pass the same set of filter keys.
        Intent jobListing = new Intent(getActivity(), JobsListing_Activity.class);
        // Filters not chosen on this screen are sent as the string "-1", not as numbers, alongside
        // a real CityID.
        jobListing.putExtra("CategoryID", "-1");
        jobListing.putExtra("NewsPaperID", "-1");
        // Concatenating with "" turns the int into its decimal text, e.g. 8 becomes "8". The extra
        // is therefore a String, the same as the "-1" filters.
        jobListing.putExtra("CityID", "" + CityIDofwebservice);
        // An empty Title is sent on this path, the same as on the row path.
        jobListing.putExtra("Title", "");
        // Company filter off, given as "-1" like the category and newspaper filters.
        jobListing.putExtra("CompanyId", "-1");
        // Toolbar text comes from the card's hard-coded title, not from citiesList, so it can
        // differ from the list spelling of the same city.
        jobListing.putExtra("ToolbarTitle", "" + title);
        // Starts the listing on top of the current activity; this fragment stays where it is and
        // is not finished.
        startActivity(jobListing);


    }

    /**
     * Handles a row tap: it maps the raw list position to a city id, then launches the listing
     * with the name at position - 1 as titles.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Switches on the raw position, which counts the header at 0. Each case n therefore refers
        // to citiesList.get(n - 1). Cases run from 1 to 185, one for each of the 185 names that
        // citieslist adds.
        switch (position) {
            // Example: position 1 is index 0, "Abbottabad", so CityID becomes 38. This is the id
            // the Abbottabad card sends.
            case 1:
                rownumberofwebservice = 0;

                CityIDofwebservice = 38;

                break;


            // Position 2 is index 1, "Ahmadabad", sent as CityID "91".
            case 2:
                rownumberofwebservice = 0;

                CityIDofwebservice = 91;

                break;

            case 3:
                rownumberofwebservice = 0;

                CityIDofwebservice = 92;

                break;

            case 4:
                rownumberofwebservice = 0;

                CityIDofwebservice = 93;

                break;

            case 5:
                rownumberofwebservice = 0;

                CityIDofwebservice = 185;

                break;

            case 6:
                rownumberofwebservice = 0;

                CityIDofwebservice = 77;

                break;

            case 7:
                rownumberofwebservice = 0;

                CityIDofwebservice = 94;

                break;

            case 8:
                rownumberofwebservice = 0;

                CityIDofwebservice = 23;

                break;

            case 9:
                rownumberofwebservice = 0;

                CityIDofwebservice = 95;

                break;

            // Position 10 is index 9, "Bagh", id 48.
            case 10:
                rownumberofwebservice = 0;

                CityIDofwebservice = 48;

                break;

            case 11:
                rownumberofwebservice = 0;

                CityIDofwebservice = 152;

                break;

            case 12:
                rownumberofwebservice = 0;

                CityIDofwebservice = 96;

                break;

            case 13:
                rownumberofwebservice = 0;

                CityIDofwebservice = 14;

                break;

            case 14:
                rownumberofwebservice = 0;

                CityIDofwebservice = 97;

                break;

            case 15:
                rownumberofwebservice = 0;

                CityIDofwebservice = 98;

                break;

            case 16:
                rownumberofwebservice = 0;

                CityIDofwebservice = 162;

                break;

            case 17:
                rownumberofwebservice = 0;

                CityIDofwebservice = 60;

                break;

            case 18:
                rownumberofwebservice = 0;

                CityIDofwebservice = 156;

                break;

            case 19:
                rownumberofwebservice = 0;

                CityIDofwebservice = 159;

                break;

            case 20:
                rownumberofwebservice = 0;

                CityIDofwebservice = 201;

                break;

            case 21:
                rownumberofwebservice = 0;

                CityIDofwebservice = 183;

                break;

            case 22:
                rownumberofwebservice = 0;

                CityIDofwebservice = 99;

                break;

            case 23:
                rownumberofwebservice = 0;

                CityIDofwebservice = 100;

                break;

            case 24:
                rownumberofwebservice = 0;

                CityIDofwebservice = 207;

                break;

            case 25:
                rownumberofwebservice = 0;

                CityIDofwebservice = 161;

                break;

            case 26:
                rownumberofwebservice = 0;

                CityIDofwebservice = 71;

                break;

            case 27:
                rownumberofwebservice = 0;

                CityIDofwebservice = 194;

                break;

            case 28:
                rownumberofwebservice = 0;

                CityIDofwebservice = 83;

                break;

            case 29:
                rownumberofwebservice = 0;

                CityIDofwebservice = 74;

                break;

            case 30:
                rownumberofwebservice = 0;

                CityIDofwebservice = 101;

                break;

            case 31:
                rownumberofwebservice = 0;

                CityIDofwebservice = 160;

                break;

            case 32:
                rownumberofwebservice = 0;

                CityIDofwebservice = 62;

                break;

            case 33:
                rownumberofwebservice = 0;

                CityIDofwebservice = 102;

                break;

            case 34:
                rownumberofwebservice = 0;

                CityIDofwebservice = 104;

                break;

            case 35:
                rownumberofwebservice = 0;

                CityIDofwebservice = 195;

                break;

            case 36:
                rownumberofwebservice = 0;

                CityIDofwebservice = 105;

                break;

            case 37:
                rownumberofwebservice = 0;

                CityIDofwebservice = 79;

                break;

            case 38:
                rownumberofwebservice = 0;

                CityIDofwebservice = 65;

                break;

            // Position 39 is index 38, "Faisalabad"; id 17 matches card_view10.
            case 39:
                rownumberofwebservice = 0;

                CityIDofwebservice = 17;

                break;

            case 40:
                rownumberofwebservice = 0;

                CityIDofwebservice = 187;

                break;

            case 41:
                rownumberofwebservice = 0;

                CityIDofwebservice = 75;

                break;

            case 42:
                rownumberofwebservice = 0;

                CityIDofwebservice = 106;

                break;

            case 43:
                rownumberofwebservice = 0;

                CityIDofwebservice = 72;

                break;

            case 44:
                rownumberofwebservice = 0;

                CityIDofwebservice = 158;

                break;

            case 45:
                rownumberofwebservice = 0;

                CityIDofwebservice = 188;

                break;

            // Position 46 is index 45, "Gujranwala"; id 15 matches card_view7.
            case 46:
                rownumberofwebservice = 0;

                CityIDofwebservice = 15;

                break;

            case 47:
                rownumberofwebservice = 0;

                CityIDofwebservice = 28;

                break;

            case 48:
                rownumberofwebservice = 0;

                CityIDofwebservice = 80;

                break;

            case 49:
                rownumberofwebservice = 0;

                CityIDofwebservice = 202;

                break;

            case 50:
                rownumberofwebservice = 0;

                CityIDofwebservice = 107;

                break;

            case 51:
                rownumberofwebservice = 0;

                CityIDofwebservice = 59;

                break;

            case 52:
                rownumberofwebservice = 0;

                CityIDofwebservice = 108;

                break;

            case 53:
                rownumberofwebservice = 0;

                CityIDofwebservice = 109;

                break;

            case 54:
                rownumberofwebservice = 0;

                CityIDofwebservice = 149;

                break;

            case 55:
                rownumberofwebservice = 0;

                CityIDofwebservice = 110;

                break;

            case 56:
                rownumberofwebservice = 0;

                CityIDofwebservice = 165;

                break;

            case 57:
                rownumberofwebservice = 0;

                CityIDofwebservice = 13;

                break;

            // Position 58 is index 57, "Islamabad"; id 11 matches card_view3.
            case 58:
                rownumberofwebservice = 0;

                CityIDofwebservice = 11;

                break;

            case 59:
                rownumberofwebservice = 0;

                CityIDofwebservice = 111;

                break;

            case 60:
                rownumberofwebservice = 0;

                CityIDofwebservice = 196;

                break;

            case 61:
                rownumberofwebservice = 0;

                CityIDofwebservice = 50;

                break;

            case 62:
                rownumberofwebservice = 0;

                CityIDofwebservice = 41;

                break;

            case 63:
                rownumberofwebservice = 0;

                CityIDofwebservice = 51;

                break;

            case 64:
                rownumberofwebservice = 0;

                CityIDofwebservice = 112;

                break;

            case 65:
                rownumberofwebservice = 0;

                CityIDofwebservice = 113;

                break;

            case 66:
                rownumberofwebservice = 0;

                CityIDofwebservice = 81;

                break;

            case 67:
                rownumberofwebservice = 0;

                CityIDofwebservice = 82;

                break;

            case 68:
                rownumberofwebservice = 0;

                CityIDofwebservice = 115;

                break;

            case 69:
                rownumberofwebservice = 0;

                CityIDofwebservice = 203;

                break;

            case 70:
                rownumberofwebservice = 0;

                CityIDofwebservice = 197;

                break;

            case 71:
                rownumberofwebservice = 0;

                CityIDofwebservice = 116;

                break;

            case 72:
                rownumberofwebservice = 0;

                CityIDofwebservice = 117;

                break;

            case 73:
                rownumberofwebservice = 0;

                CityIDofwebservice = 174;

                break;

            case 74:
                rownumberofwebservice = 0;

                CityIDofwebservice = 154;

                break;

            case 75:
                rownumberofwebservice = 0;

                CityIDofwebservice = 52;

                break;

            // Position 76 is index 75, "Karachi"; id 7 matches card_view2.
            case 76:
                rownumberofwebservice = 0;

                CityIDofwebservice = 7;

                break;

            case 77:
                rownumberofwebservice = 0;

                CityIDofwebservice = 67;

                break;

            case 78:
                rownumberofwebservice = 0;

                CityIDofwebservice = 169;

                break;

            case 79:
                rownumberofwebservice = 0;

                CityIDofwebservice = 31;

                break;

            case 80:
                rownumberofwebservice = 0;

                CityIDofwebservice = 89;

                break;

            case 81:
                rownumberofwebservice = 0;

                CityIDofwebservice = 118;

                break;

            case 82:
                rownumberofwebservice = 0;

                CityIDofwebservice = 119;

                break;

            case 83:
                rownumberofwebservice = 0;

                CityIDofwebservice = 204;

                break;

            case 84:
                rownumberofwebservice = 0;

                CityIDofwebservice = 78;

                break;

            case 85:
                rownumberofwebservice = 0;

                CityIDofwebservice = 120;

                break;

            case 86:
                rownumberofwebservice = 0;

                CityIDofwebservice = 29;

                break;

            case 87:
                rownumberofwebservice = 0;

                CityIDofwebservice = 40;

                break;

            case 88:
                rownumberofwebservice = 0;

                CityIDofwebservice = 121;

                break;

            case 89:
                rownumberofwebservice = 0;

                CityIDofwebservice = 151;

                break;

            case 90:
                rownumberofwebservice = 0;

                CityIDofwebservice = 66;

                break;

            case 91:
                rownumberofwebservice = 0;

                CityIDofwebservice = 191;

                break;

            case 92:
                rownumberofwebservice = 0;

                CityIDofwebservice = 47;

                break;

            // Position 93 is index 92, "Lahore"; id 8 matches card_view1.
            case 93:
                rownumberofwebservice = 0;

                CityIDofwebservice = 8;

                break;

            case 94:
                rownumberofwebservice = 0;

                CityIDofwebservice = 163;

                break;

            case 95:
                rownumberofwebservice = 0;

                CityIDofwebservice = 122;

                break;

            case 96:
                rownumberofwebservice = 0;

                CityIDofwebservice = 53;

                break;

            case 97:
                rownumberofwebservice = 0;

                CityIDofwebservice = 36;

                break;

            case 98:
                rownumberofwebservice = 0;

                CityIDofwebservice = 164;

                break;

            case 99:
                rownumberofwebservice = 0;

                CityIDofwebservice = 123;

                break;

            case 100:
                rownumberofwebservice = 0;

                CityIDofwebservice = 124;

                break;

            case 101:
                rownumberofwebservice = 0;

                CityIDofwebservice = 175;

                break;

            case 102:
                rownumberofwebservice = 0;

                CityIDofwebservice = 125;

                break;

            case 103:
                rownumberofwebservice = 0;

                CityIDofwebservice = 86;

                break;

            case 104:
                rownumberofwebservice = 0;

                CityIDofwebservice = 192;

                break;

            case 105:
                rownumberofwebservice = 0;

                CityIDofwebservice = 64;

                break;

            case 106:
                rownumberofwebservice = 0;

                CityIDofwebservice = 126;

                break;

            case 107:
                rownumberofwebservice = 0;

                CityIDofwebservice = 58;

                break;

            case 108:
                rownumberofwebservice = 0;

                CityIDofwebservice = 68;

                break;

            case 109:
                rownumberofwebservice = 0;

                CityIDofwebservice = 127;

                break;

            case 110:
                rownumberofwebservice = 0;

                CityIDofwebservice = 153;

                break;

            case 111:
                rownumberofwebservice = 0;

                CityIDofwebservice = 35;

                break;

            case 112:
                rownumberofwebservice = 0;

                CityIDofwebservice = 84;

                break;

            case 113:
                rownumberofwebservice = 0;

                CityIDofwebservice = 54;

                break;

            case 114:
                rownumberofwebservice = 0;

                CityIDofwebservice = 45;

                break;

            // Position 115 is index 114, "Multan"; id 16 matches card_view9.
            case 115:
                rownumberofwebservice = 0;

                CityIDofwebservice = 16;

                break;

            case 116:
                rownumberofwebservice = 0;

                CityIDofwebservice = 128;

                break;

            case 117:
                rownumberofwebservice = 0;

                CityIDofwebservice = 85;

                break;

            case 118:
                rownumberofwebservice = 0;

                CityIDofwebservice = 129;

                break;

            case 119:
                rownumberofwebservice = 0;

                CityIDofwebservice = 44;

                break;

            case 120:
                rownumberofwebservice = 0;

                CityIDofwebservice = 150;

                break;

            case 121:
                rownumberofwebservice = 0;

                CityIDofwebservice = 130;

                break;

            case 122:
                rownumberofwebservice = 0;

                CityIDofwebservice = 131;

                break;

            case 123:
                rownumberofwebservice = 0;

                CityIDofwebservice = 132;

                break;

            case 124:
                rownumberofwebservice = 0;

                CityIDofwebservice = 200;

                break;

            case 125:
                rownumberofwebservice = 0;

                CityIDofwebservice = 37;

                break;

            case 126:
                rownumberofwebservice = 0;

                CityIDofwebservice = 209;

                break;

            case 127:
                rownumberofwebservice = 0;

                CityIDofwebservice = 134;

                break;

            case 128:
                rownumberofwebservice = 0;

                CityIDofwebservice = 70;

                break;

            case 129:
                rownumberofwebservice = 0;

                CityIDofwebservice = 30;

                break;

            case 130:
                rownumberofwebservice = 0;

                CityIDofwebservice = 33;

                break;

            case 131:
                rownumberofwebservice = 0;

                CityIDofwebservice = 12;

                break;

            case 132:
                rownumberofwebservice = 0;

                CityIDofwebservice = 135;

                break;

            case 133:
                rownumberofwebservice = 0;

                CityIDofwebservice = 206;

                break;

            case 134:
                rownumberofwebservice = 0;

                CityIDofwebservice = 55;

                break;

            case 135:
                rownumberofwebservice = 0;

                CityIDofwebservice = 199;

                break;

            case 136:
                rownumberofwebservice = 0;

                CityIDofwebservice = 173;

                break;

            // Position 137 is index 136, "Peshawar"; id 10 matches card_view5.
            case 137:
                rownumberofwebservice = 0;

                CityIDofwebservice = 10;

                break;

            case 138:
                rownumberofwebservice = 0;

                CityIDofwebservice = 189;

                break;

            case 139:
                rownumberofwebservice = 0;

                CityIDofwebservice = 179;

                break;

            case 140:
                rownumberofwebservice = 0;

                CityIDofwebservice = 87;

                break;

            case 141:
                rownumberofwebservice = 0;

                CityIDofwebservice = 136;

                break;

            case 142:
                rownumberofwebservice = 0;

                CityIDofwebservice = 9;

                break;

            case 143:
                rownumberofwebservice = 0;

                CityIDofwebservice = 32;

                break;

            case 144:
                rownumberofwebservice = 0;

                CityIDofwebservice = 137;

                break;

            case 145:
                rownumberofwebservice = 0;

                CityIDofwebservice = 46;

                break;

            // Position 146 is index 145, "Rawalpindi"; id 26 matches card_view4.
            case 146:
                rownumberofwebservice = 0;

                CityIDofwebservice = 26;

                break;

            case 147:
                rownumberofwebservice = 0;

                CityIDofwebservice = 170;

                break;

            case 148:
                rownumberofwebservice = 0;

                CityIDofwebservice = 34;

                break;

            case 149:
                rownumberofwebservice = 0;

                CityIDofwebservice = 186;

                break;

            case 150:
                rownumberofwebservice = 0;

                CityIDofwebservice = 198;

                break;

            case 151:
                rownumberofwebservice = 0;

                CityIDofwebservice = 171;

                break;

            case 152:
                rownumberofwebservice = 0;

                CityIDofwebservice = 18;

                break;

            case 153:
                rownumberofwebservice = 0;

                CityIDofwebservice = 193;

                break;

            case 154:
                rownumberofwebservice = 0;

                CityIDofwebservice = 176;

                break;

            case 155:
                rownumberofwebservice = 0;

                CityIDofwebservice = 138;

                break;

            case 156:
                rownumberofwebservice = 0;

                CityIDofwebservice = 25;

                break;

            case 157:
                rownumberofwebservice = 0;

                CityIDofwebservice = 208;

                break;

            case 158:
                rownumberofwebservice = 0;

                CityIDofwebservice = 139;

                break;

            case 159:
                rownumberofwebservice = 0;

                CityIDofwebservice = 177;

                break;

            // Position 160 is index 159, "Sialkot"; id 27 matches card_view8.
            case 160:
                rownumberofwebservice = 0;

                CityIDofwebservice = 27;

                break;

            case 161:
                rownumberofwebservice = 0;

                CityIDofwebservice = 140;

                break;

            case 162:
                rownumberofwebservice = 0;

                CityIDofwebservice = 73;

                break;

            case 163:
                rownumberofwebservice = 0;

                CityIDofwebservice = 43;

                break;

            case 164:
                rownumberofwebservice = 0;

                CityIDofwebservice = 90;

                break;

            case 165:
                rownumberofwebservice = 0;

                CityIDofwebservice = 69;

                break;

            case 166:
                rownumberofwebservice = 0;

                CityIDofwebservice = 63;

                break;

            case 167:
                rownumberofwebservice = 0;

                CityIDofwebservice = 155;

                break;

            case 168:
                rownumberofwebservice = 0;

                CityIDofwebservice = 141;

                break;

            case 169:
                rownumberofwebservice = 0;

                CityIDofwebservice = 205;

                break;

            case 170:
                rownumberofwebservice = 0;

                CityIDofwebservice = 42;

                break;

            case 171:
                rownumberofwebservice = 0;

                CityIDofwebservice = 142;

                break;

            case 172:
                rownumberofwebservice = 0;

                CityIDofwebservice = 88;

                break;

            case 173:
                rownumberofwebservice = 0;

                CityIDofwebservice = 39;

                break;

            case 174:
                rownumberofwebservice = 0;

                CityIDofwebservice = 56;

                break;

            case 175:
                rownumberofwebservice = 0;

                CityIDofwebservice = 157;

                break;

            case 176:
                rownumberofwebservice = 0;

                CityIDofwebservice = 148;

                break;

            case 177:
                rownumberofwebservice = 0;

                CityIDofwebservice = 143;

                break;

            case 178:
                rownumberofwebservice = 0;

                CityIDofwebservice = 24;

                break;

            case 179:
                rownumberofwebservice = 0;

                CityIDofwebservice = 57;

                break;

            case 180:
                rownumberofwebservice = 0;

                CityIDofwebservice = 144;

                break;

            case 181:
                rownumberofwebservice = 0;

                CityIDofwebservice = 178;

                break;

            case 182:
                rownumberofwebservice = 0;

                CityIDofwebservice = 145;

                break;

            case 183:
                rownumberofwebservice = 0;

                CityIDofwebservice = 184;

                break;

            case 184:
                rownumberofwebservice = 0;

                CityIDofwebservice = 146;

                break;

            // Last row: position 185 is index 184, "Ziarat", the final name added by citieslist.
            // Adding a name means adding a case, and inserting one in the middle shifts every case
            // after it.
            case 185:
                rownumberofwebservice = 0;

                CityIDofwebservice = 147;

                break;
        }
        // Position 0 is the header row. It has no case above and starts no activity, so a tap on
        // the header's empty space does nothing here; the cards get their taps through onClick.
        if (position != 0) {
            // Removes the header offset so the position becomes an index into citiesList. For
            // example, position 93 becomes index 92, "Lahore".
            position = position - 1;
            StaticData.isFromSearch = false;
            // Stores the chosen name in shared static state before launching. Only this row path
            // sets it; onClick does not.
            StaticData.TItleName = StaticData.citiesList.get(position);
            Intent jobListing = new Intent(getActivity(), JobsListing_Activity.class);
            // The titleName extra is sent only on this path; card launches omit it.
            jobListing.putExtra("titleName", StaticData.citiesList.get(position));
            jobListing.putExtra("CategoryID", "-1");
            jobListing.putExtra("NewsPaperID", "-1");
            // The id set by the switch above goes out as text, e.g. 38 becomes "38".
            jobListing.putExtra("CityID", "" + CityIDofwebservice);
            jobListing.putExtra("CompanyId", "-1");
            jobListing.putExtra("Title", "");
            // Toolbar text is the list entry itself, so the row path always shows the same
            // spelling as the list.
            jobListing.putExtra("ToolbarTitle", "" + StaticData.citiesList.get(position));

            // Starts the listing only for real city rows; the header guard above keeps position 0
            // from reaching this point.
            startActivity(jobListing);
        }

    }

    /**
     * Fills the shared list with 185 city names in alphabetical order. It is public and static, so
     * it can run without a fragment instance, and onItemClick relies on this exact order.
     */
    public static void citieslist() {
        // Clearing first keeps the list at exactly 185 entries however many times this runs.
        StaticData.citiesList.clear();
        // Index 0, shown at list position 1 under the header, which maps to id 38.
        StaticData.citiesList.add("Abbottabad");
        StaticData.citiesList.add("Ahmadabad");
        StaticData.citiesList.add("Ali Pur Chattha");
        StaticData.citiesList.add("Allahabad");
        StaticData.citiesList.add("Arifwala");
        StaticData.citiesList.add("Askoley");
        StaticData.citiesList.add("Attock");
        StaticData.citiesList.add("Azad Kashmir");
        StaticData.citiesList.add("Badin");
        StaticData.citiesList.add("Bagh");
        StaticData.citiesList.add("Bahadurabad");
        StaticData.citiesList.add("Bahawalnagar");
        StaticData.citiesList.add("Bahawalpur");
        StaticData.citiesList.add("Balakot");
        StaticData.citiesList.add("Balochabad");
        StaticData.citiesList.add("Bannu");
        StaticData.citiesList.add("Battagram");
        StaticData.citiesList.add("Bhakkar");
        StaticData.citiesList.add("Bhalwal");
        StaticData.citiesList.add("Bhera");
        StaticData.citiesList.add("Bhimber");
        StaticData.citiesList.add("Burewala");
        StaticData.citiesList.add("Chaghi");
        StaticData.citiesList.add("Chaklala");
        StaticData.citiesList.add("Chakwal");
        StaticData.citiesList.add("Charsadda");
        StaticData.citiesList.add("Chawinda");
        StaticData.citiesList.add("Chicha Watni");
        StaticData.citiesList.add("Chilas");
        StaticData.citiesList.add("Chiniot");
        StaticData.citiesList.add("Chishtian");
        StaticData.citiesList.add("Chitral");
        StaticData.citiesList.add("Dadu");
        StaticData.citiesList.add("Daska");
        StaticData.citiesList.add("Depalpur");
        StaticData.citiesList.add("Dera Bughti");
        StaticData.citiesList.add("Dera Ghazi Khan");
        StaticData.citiesList.add("Dera Ismail Khan");
        // Index 38, list position 39, which maps to id 17.
        StaticData.citiesList.add("Faisalabad");
        StaticData.citiesList.add("Fateh Jang");
        StaticData.citiesList.add("Ghizer");
        StaticData.citiesList.add("Ghotki");
        StaticData.citiesList.add("Gilgit");
        StaticData.citiesList.add("Gojra");
        StaticData.citiesList.add("Gujar Khan");
        StaticData.citiesList.add("Gujranwala");
        StaticData.citiesList.add("Gujrat");
        StaticData.citiesList.add("Hafizabad");
        StaticData.citiesList.add("Hala");
        StaticData.citiesList.add("Harappa");
        StaticData.citiesList.add("Haripur");
        StaticData.citiesList.add("Haroonabad");
        StaticData.citiesList.add("Hasilpur");
        StaticData.citiesList.add("Hattar");
        StaticData.citiesList.add("Hayatabad");
        StaticData.citiesList.add("Hazara");
        StaticData.citiesList.add("Hyderabad");
        // Index 57, list position 58, which maps to id 11.
        StaticData.citiesList.add("Islamabad");
        StaticData.citiesList.add("Jaccobabad");
        StaticData.citiesList.add("Jalalpur Jattan");
        StaticData.citiesList.add("Jamrud");
        StaticData.citiesList.add("Jamshoro");
        StaticData.citiesList.add("Jandola");
        StaticData.citiesList.add("Jaranwala");
        StaticData.citiesList.add("Jauharabad");
        StaticData.citiesList.add("Jhang");
        StaticData.citiesList.add("Jhelum");
        StaticData.citiesList.add("Kahuta");
        StaticData.citiesList.add("Kala Shah Kaku");
        StaticData.citiesList.add("Kalat");
        StaticData.citiesList.add("Kallar Syedan");
        StaticData.citiesList.add("Kamalia");
        StaticData.citiesList.add("Kamoke");
        StaticData.citiesList.add("Kamra Kalan");
        StaticData.citiesList.add("Kandhura");
        // Index 75, list position 76, which maps to id 7.
        StaticData.citiesList.add("Karachi");
        StaticData.citiesList.add("Karak");
        StaticData.citiesList.add("Kashmore");
        StaticData.citiesList.add("Kasur");
        StaticData.citiesList.add("Khairpur");
        StaticData.citiesList.add("Khanewal");
        StaticData.citiesList.add("Khanpur");
        StaticData.citiesList.add("Khanspur");
        StaticData.citiesList.add("Khaplu");
        StaticData.citiesList.add("Kharian");
        StaticData.citiesList.add("Khushab");
        StaticData.citiesList.add("Khuzdar");
        StaticData.citiesList.add("Khyber");
        StaticData.citiesList.add("Killa Saifullah");
        StaticData.citiesList.add("Kohat");
        StaticData.citiesList.add("Kot Addu");
        StaticData.citiesList.add("Kotlie");
        // Index 92, list position 93, which maps to id 8.
        StaticData.citiesList.add("Lahore");
        StaticData.citiesList.add("Lakki Marwat");
        StaticData.citiesList.add("Lala Musa");
        StaticData.citiesList.add("Landi Kotal");
        StaticData.citiesList.add("Larkana");
        StaticData.citiesList.add("Lasbela");
        StaticData.citiesList.add("Layyah");
        StaticData.citiesList.add("Liaqatabad");
        StaticData.citiesList.add("Liaqatpur");
        StaticData.citiesList.add("Lodhran");
        StaticData.citiesList.add("M.Bahauddin");
        StaticData.citiesList.add("Mailsi");
        StaticData.citiesList.add("Malakand");
        StaticData.citiesList.add("Manga Mandi");
        StaticData.citiesList.add("Manshera");
        StaticData.citiesList.add("Mardan");
        StaticData.citiesList.add("Margalla");
        StaticData.citiesList.add("Mastung");
        StaticData.citiesList.add("Mian Channon");
        StaticData.citiesList.add("Mianwali");
        StaticData.citiesList.add("Miran Shah");
        StaticData.citiesList.add("Mirpur");
        // Index 114, list position 115, which maps to id 16.
        StaticData.citiesList.add("Multan");
        StaticData.citiesList.add("Muridke");
        StaticData.citiesList.add("Murree");
        StaticData.citiesList.add("Musa Khail");
        StaticData.citiesList.add("Muzaffarabad");
        StaticData.citiesList.add("Muzaffargarh");
        StaticData.citiesList.add("Nankana Sahib");
        StaticData.citiesList.add("Narag Mandi");
        StaticData.citiesList.add("Narowal");
        StaticData.citiesList.add("Naushahro Feroze");
        StaticData.citiesList.add("Nawabshah");
        StaticData.citiesList.add("New Heading Check");
        StaticData.citiesList.add("Noshki");
        StaticData.citiesList.add("Nowshera");
        StaticData.citiesList.add("Okara");
        // Index 128 and the next entry are list items like any city. Positions 129 and 130 send
        // ids 30 and 33.
        StaticData.citiesList.add("Others");
        StaticData.citiesList.add("Outside Pakistan");
        StaticData.citiesList.add("Pak Pattan");
        StaticData.citiesList.add("Pano Aqil");
        StaticData.citiesList.add("Parachinar");
        StaticData.citiesList.add("Pasrur");
        StaticData.citiesList.add("Pattoki");
        // Index 136, list position 137, which maps to id 10.
        StaticData.citiesList.add("Peshawar");
        StaticData.citiesList.add("Phalia");
        StaticData.citiesList.add("Pind Dadan Khan");
        StaticData.citiesList.add("Pirmahal");
        StaticData.citiesList.add("Quaidabad");
        StaticData.citiesList.add("Quetta");
        StaticData.citiesList.add("Rahim Yar Khan");
        StaticData.citiesList.add("Raiwind");
        StaticData.citiesList.add("Rawalakot");
        // Index 145, list position 146, which maps to id 26.
        StaticData.citiesList.add("Rawalpindi");
        StaticData.citiesList.add("Sadiqabad");
        StaticData.citiesList.add("Sahiwal");
        StaticData.citiesList.add("Sakrand");
        StaticData.citiesList.add("Sambrial");
        StaticData.citiesList.add("Samundri");
        StaticData.citiesList.add("Sargodha");
        StaticData.citiesList.add("Shahkot");
        StaticData.citiesList.add("Shakargarh");
        StaticData.citiesList.add("Sharaqpur");
        StaticData.citiesList.add("Sheikhupura");
        StaticData.citiesList.add("Sheringal");
        StaticData.citiesList.add("Shikarpur");
        StaticData.citiesList.add("Shorkot");
        // Index 159, list position 160, which maps to id 27.
        StaticData.citiesList.add("Sialkot");
        StaticData.citiesList.add("Sibi");
        StaticData.citiesList.add("Skardu");
        StaticData.citiesList.add("Sudhnuti");
        StaticData.citiesList.add("Sukkur");
        StaticData.citiesList.add("Swabi");
        StaticData.citiesList.add("Swat");
        StaticData.citiesList.add("Tandlianwala");
        StaticData.citiesList.add("Tando Jam");
        StaticData.citiesList.add("Tarnab Farm");
        StaticData.citiesList.add("Taxila");
        StaticData.citiesList.add("Thatta");
        StaticData.citiesList.add("Toba Tek Singh");
        StaticData.citiesList.add("Topi");
        StaticData.citiesList.add("Torkam");
        StaticData.citiesList.add("Turbat");
        StaticData.citiesList.add("Uthal");
        StaticData.citiesList.add("Vehari");
        StaticData.citiesList.add("Wah Cantt");
        StaticData.citiesList.add("Wana");
        StaticData.citiesList.add("Wazirabad");
        StaticData.citiesList.add("Yazman");
        StaticData.citiesList.add("Zafarabad");
        StaticData.citiesList.add("Zafarwal");
        StaticData.citiesList.add("Zhob");
        // Index 184, the last entry, shown at list position 185, which maps to id 147 in the last
        // case of onItemClick.
        StaticData.citiesList.add("Ziarat");
    }

}
