/*
 * Shows a fixed list of cities and records the one the user picks before moving to course
 * selection. On each view creation it fills a new list from setCityList, binds it to a
 * CustomAdaptorforList and wires two handlers. Tapping a row replaces the contents of
 * activityAfterLoginFrameCon with FragLikeCources and stores that row's city id as text in
 * StaticData.cityId and StaticData.cityIdCopy. The button finishes the host activity, first
 * starting LatestActivityPage when StaticData.isSetting is true. State is shared with other
 * screens only through StaticData's static fields, including BackPressFlag, which this screen sets
 * to 2 on resume.
 */
package pkg.click.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

import pkg.click.Activities.LatestActivityPage;
import pkg.click.CustomAdators.CustomAdaptorforList;
import pkg.click.DataStructures.City;
import pkg.click.DataStructures.StaticData;
import pkg.click.R;

public class FragCityForStudy extends Fragment {
    Button frag_cityForStudyButton;
    ListView frag_cityForStudyLv;

    CustomAdaptorforList customAdaptorforList;
    /**
     * Built again on every onCreateView; the adapter and the row click handler both use this same
     * instance, so a clicked position indexes straight into it.
     */
    ArrayList<City> CityList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_cityforstudy, container, false);

        // Static field shared across the app; this screen writes 1 to it each time its view is
        // created, before the adapter below is constructed.
        StaticData.whichFragmentExcute_CustomAdaptorforList = 1;


        // Binding with xml file
        frag_cityForStudyLv = (ListView) view.findViewById(R.id.frag_cityForStudyLv);
        frag_cityForStudyButton = (Button) view.findViewById(R.id.frag_cityForStudyButton);


        // Giving Values To XML Or MEMORY
        CityList = new ArrayList<>();
        setCityList(CityList);

        // The adapter receives the same list object, so adapter position n corresponds to
        // CityList.get(n) in the click handler.
        customAdaptorforList = new CustomAdaptorforList(CityList, getActivity());

        // Setting AdaptorTo Listview
        frag_cityForStudyLv.setAdapter(customAdaptorforList);


        // Giving Click Listners
        frag_cityForStudyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {



                // commit() only schedules the replacement on the main thread, so the two
                // StaticData assignments below, which run synchronously in this handler, are done
                // before FragLikeCources is created.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.activityAfterLoginFrameCon, new FragLikeCources(), "FragLikeCources")
                        .commit();

                // The int id becomes a string by concatenation with an empty string: tapping
                // position 2 gives Islamabad, whose id is 11, so both fields become "11". The
                // position and the id are unrelated values.
                StaticData.cityId = "" + CityList.get(position).getId();
                // Both fields get the same value; FragLikeCources later saves StaticData.cityId to
                // preferences under "cityId".
                StaticData.cityIdCopy = "" + CityList.get(position).getId();

            }
        });

        frag_cityForStudyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With isSetting true, LatestActivityPage is started before the host is finished;
                // with it false, the host activity is only finished and nothing new is started
                // here.
                if (StaticData.isSetting) {


                    Intent intent = new Intent(getActivity(), LatestActivityPage.class);

                    startActivity(intent);
                }
                // Runs in both branches, so pressing the button always closes the host activity.
                getActivity().finish();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rewritten on every resume, not only on first display, so returning to this screen sets
        // the flag back to 2; FragLikeCources writes 3 to the same field.
        StaticData.BackPressFlag = 2;
    }

    /**
     * Static and stateless, so other code can fill any list with the same entries. It appends 185
     * City objects in display order and never clears the list first, so calling it twice on one
     * list yields duplicates. Each City pairs a numeric id with a display name, and the id is what
     * gets stored on selection.
     */
    public static void setCityList(ArrayList<City> CityList) {
        // The first twelve entries sit at the top out of alphabetical order; from Abbottabad
        // onward the entries run alphabetically by name.
        CityList.add(new City(7, "Karachi"));
        CityList.add(new City(8, "Lahore"));
        CityList.add(new City(11, "Islamabad"));
        CityList.add(new City(10, "Peshawar"));
        CityList.add(new City(9, "Quetta"));
        CityList.add(new City(17, "Faisalabad"));
        CityList.add(new City(26, "Rawalpindi"));
        CityList.add(new City(16, "Multan"));
        CityList.add(new City(13, "Hyderabad"));
        CityList.add(new City(28, "Gujrat"));
        CityList.add(new City(27, "Sialkot"));
        CityList.add(new City(15, "Gujranwala"));
        CityList.add(new City(38, "Abbottabad"));
        CityList.add(new City(91, "Ahmadabad"));
        CityList.add(new City(92, "Ali Pur Chattha"));
        CityList.add(new City(93, "Allahabad"));
        CityList.add(new City(185, "Arifwala"));
        CityList.add(new City(77, "Askoley"));
        CityList.add(new City(94, "Attock"));
        CityList.add(new City(23, "Azad Kashmir"));
        CityList.add(new City(95, "Badin"));
        CityList.add(new City(48, "Bagh"));
        CityList.add(new City(152, "Bahadurabad"));
        CityList.add(new City(96, "Bahawalnagar"));
        CityList.add(new City(14, "Bahawalpur"));
        CityList.add(new City(97, "Balakot"));
        CityList.add(new City(98, "Balochabad"));
        CityList.add(new City(162, "Bannu"));
        CityList.add(new City(60, "Battagram"));
        CityList.add(new City(156, "Bhakkar"));
        CityList.add(new City(159, "Bhalwal"));
        CityList.add(new City(201, "Bhera"));
        CityList.add(new City(183, "Bhimber"));
        CityList.add(new City(99, "Burewala"));
        CityList.add(new City(100, "Chaghi"));
        CityList.add(new City(207, "Chaklala"));
        CityList.add(new City(161, "Chakwal"));
        CityList.add(new City(71, "Charsadda"));
        CityList.add(new City(194, "Chawinda"));
        CityList.add(new City(83, "Chicha Watni"));
        CityList.add(new City(74, "Chilas"));
        CityList.add(new City(101, "Chiniot"));
        CityList.add(new City(160, "Chishtian"));
        CityList.add(new City(62, "Chitral"));
        CityList.add(new City(102, "Dadu"));
        CityList.add(new City(104, "Daska"));
        CityList.add(new City(195, "Depalpur"));
        CityList.add(new City(105, "Dera Bughti"));
        CityList.add(new City(79, "Dera Ghazi Khan"));
        CityList.add(new City(65, "Dera Ismail Khan"));
        CityList.add(new City(187, "Fateh Jang"));
        CityList.add(new City(75, "Ghizer"));
        CityList.add(new City(106, "Ghotki"));
        CityList.add(new City(72, "Gilgit"));
        CityList.add(new City(158, "Gojra"));
        CityList.add(new City(188, "Gujar Khan"));
        CityList.add(new City(80, "Hafizabad"));
        CityList.add(new City(202, "Hala"));
        CityList.add(new City(107, "Harappa"));
        CityList.add(new City(59, "Haripur"));
        CityList.add(new City(108, "Haroonabad"));
        CityList.add(new City(109, "Hasilpur"));
        CityList.add(new City(149, "Hattar"));
        CityList.add(new City(110, "Hayatabad"));
        CityList.add(new City(165, "Hazara"));
        CityList.add(new City(111, "Jaccobabad"));
        CityList.add(new City(196, "Jalalpur Jattan"));
        CityList.add(new City(50, "Jamrud"));
        CityList.add(new City(41, "Jamshoro"));
        CityList.add(new City(51, "Jandola"));
        CityList.add(new City(112, "Jaranwala"));
        CityList.add(new City(113, "Jauharabad"));
        CityList.add(new City(81, "Jhang"));
        CityList.add(new City(82, "Jhelum"));
        CityList.add(new City(115, "Kahuta"));
        CityList.add(new City(203, "Kala Shah Kaku"));
        CityList.add(new City(197, "Kalat"));
        CityList.add(new City(116, "Kallar Syedan"));
        CityList.add(new City(117, "Kamalia"));
        CityList.add(new City(174, "Kamoke"));
        CityList.add(new City(154, "Kamra Kalan"));
        CityList.add(new City(52, "Kandhura"));
        CityList.add(new City(67, "Karak"));
        CityList.add(new City(169, "Kashmore"));
        CityList.add(new City(31, "Kasur"));
        CityList.add(new City(89, "Khairpur"));
        CityList.add(new City(118, "Khanewal"));
        CityList.add(new City(119, "Khanpur"));
        CityList.add(new City(204, "Khanspur"));
        CityList.add(new City(78, "Khaplu"));
        CityList.add(new City(120, "Kharian"));
        CityList.add(new City(29, "Khushab"));
        CityList.add(new City(40, "Khuzdar"));
        CityList.add(new City(121, "Khyber"));
        CityList.add(new City(151, "Killa Saifullah"));
        CityList.add(new City(66, "Kohat"));
        CityList.add(new City(191, "Kot Addu"));
        CityList.add(new City(47, "Kotlie"));
        CityList.add(new City(163, "Lakki Marwat"));
        CityList.add(new City(122, "Lala Musa"));
        CityList.add(new City(53, "Landi Kotal"));
        CityList.add(new City(36, "Larkana"));
        CityList.add(new City(164, "Lasbela"));
        CityList.add(new City(123, "Layyah"));
        CityList.add(new City(124, "Liaqatabad"));
        CityList.add(new City(175, "Liaqatpur"));
        CityList.add(new City(125, "Lodhran"));
        CityList.add(new City(86, "M.Bahauddin"));
        CityList.add(new City(192, "Mailsi"));
        CityList.add(new City(64, "Malakand"));
        CityList.add(new City(126, "Manga Mandi"));
        CityList.add(new City(58, "Manshera"));
        CityList.add(new City(68, "Mardan"));
        CityList.add(new City(127, "Margalla"));
        CityList.add(new City(153, "Mastung"));
        CityList.add(new City(35, "Mian Channon"));
        CityList.add(new City(84, "Mianwali"));
        CityList.add(new City(54, "Miran Shah"));
        CityList.add(new City(45, "Mirpur"));
        CityList.add(new City(128, "Muridke"));
        CityList.add(new City(85, "Murree"));
        CityList.add(new City(129, "Musa Khail"));
        CityList.add(new City(44, "Muzaffarabad"));
        CityList.add(new City(150, "Muzaffargarh"));
        CityList.add(new City(130, "Nankana Sahib"));
        CityList.add(new City(131, "Narag Mandi"));
        CityList.add(new City(132, "Narowal"));
        CityList.add(new City(200, "Naushahro Feroze"));
        CityList.add(new City(37, "Nawabshah"));
        CityList.add(new City(209, "New Heading Check"));
        CityList.add(new City(134, "Noshki"));
        CityList.add(new City(70, "Nowshera"));
        CityList.add(new City(30, "Okara"));
        // "Others" and "Outside Pakistan" are ordinary entries within the alphabetical run, so
        // they appear among the O names rather than at the end of the list.
        CityList.add(new City(33, "Others"));
        CityList.add(new City(12, "Outside Pakistan"));
        CityList.add(new City(135, "Pak Pattan"));
        CityList.add(new City(206, "Pano Aqil"));
        CityList.add(new City(55, "Parachinar"));
        CityList.add(new City(199, "Pasrur"));
        CityList.add(new City(173, "Pattoki"));
        CityList.add(new City(189, "Phalia"));
        CityList.add(new City(179, "Pind Dadan Khan"));
        CityList.add(new City(87, "Pirmahal"));
        CityList.add(new City(136, "Quaidabad"));
        CityList.add(new City(32, "Rahim Yar Khan"));
        CityList.add(new City(137, "Raiwind"));
        CityList.add(new City(46, "Rawalakot"));
        CityList.add(new City(170, "Sadiqabad"));
        CityList.add(new City(34, "Sahiwal"));
        CityList.add(new City(186, "Sakrand"));
        CityList.add(new City(198, "Sambrial"));
        CityList.add(new City(171, "Samundri"));
        CityList.add(new City(18, "Sargodha"));
        CityList.add(new City(193, "Shahkot"));
        CityList.add(new City(176, "Shakargarh"));
        CityList.add(new City(138, "Sharaqpur"));
        CityList.add(new City(25, "Sheikhupura"));
        CityList.add(new City(208, "Sheringal"));
        CityList.add(new City(139, "Shikarpur"));
        CityList.add(new City(177, "Shorkot"));
        CityList.add(new City(140, "Sibi"));
        CityList.add(new City(73, "Skardu"));
        CityList.add(new City(43, "Sudhnuti"));
        CityList.add(new City(90, "Sukkur"));
        CityList.add(new City(69, "Swabi"));
        CityList.add(new City(63, "Swat"));
        CityList.add(new City(155, "Tandlianwala"));
        CityList.add(new City(141, "Tando Jam"));
        CityList.add(new City(205, "Tarnab Farm"));
        CityList.add(new City(42, "Taxila"));
        CityList.add(new City(142, "Thatta"));
        CityList.add(new City(88, "Toba Tek Singh"));
        CityList.add(new City(39, "Topi"));
        CityList.add(new City(56, "Torkam"));
        CityList.add(new City(157, "Turbat"));
        CityList.add(new City(148, "Uthal"));
        CityList.add(new City(143, "Vehari"));
        CityList.add(new City(24, "Wah Cantt"));
        CityList.add(new City(57, "Wana"));
        CityList.add(new City(144, "Wazirabad"));
        CityList.add(new City(178, "Yazman"));
        CityList.add(new City(145, "Zafarabad"));
        CityList.add(new City(184, "Zafarwal"));
        CityList.add(new City(146, "Zhob"));
        // The last entry; the list order set here is the order the rows appear on screen.
        CityList.add(new City(147, "Ziarat"));



    }

}
