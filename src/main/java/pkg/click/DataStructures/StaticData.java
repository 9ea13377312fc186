/*
 * Process-wide state held in public static fields that screens read and write directly instead of
 * passing values between them. It holds cached job, department, paper, comment and course lists,
 * selection ids, row counters, position markers and many boolean flags. Lists start empty, but
 * several Boolean fields start null, so unboxing them before they are assigned throws
 * NullPointerException. The pagers size themselves from MyFavList and JobsDataList, so changes to
 * those lists must be followed by adapter notification. Every value lives only as long as the
 * process.
 */
package pkg.click.DataStructures;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

public class StaticData {
    public static Boolean isFavList = false;
    public static Boolean isFromSearch = false;
    public static int BackPressFlag = 0;
    /**
     * Primitive int with no initializer, so it starts at 0.
     */
    public static int whichFragmentExcute_CustomAdaptorforList;

    public static int releventpos;
    public static Context mycontext;
    public static String notificationOption = "";
    public static String extraUrl = "";
    /**
     * These row counters start at 0.
     */
    public static int Cityrownumberofwebservices = 0;
    public static int Paperrownumberofwebservice = 0;
    public static int typesrownumberofwebservice = 0;
    /**
     * A single shared instance whose four lists start empty; callers fill and reuse it.
     */
    public static WebData job = new WebData();

    public static Boolean latestFlag = true;
    /**
     * Starts null, unlike latestFlag; unboxing it before assignment throws NullPointerException.
     */
    public static Boolean paperFlag;
    public static Boolean isFilter = false;
    public static Boolean FavFlag = true;
    /**
     * Both start null and need assigning before being used as plain booleans.
     */
    public static Boolean typeFlag;
    public static Boolean CitesFlag;

    public static ArrayList<JobData> latestList = new ArrayList<JobData>();
    public static ArrayList<JobData> MyCitiesList = new ArrayList<>();
    /**
     * Its size is the page count of CustomPagerForFav, and pages index into it by position.
     */
    public static ArrayList<JobData> MyFavList = new ArrayList<JobData>();
    public static ArrayList<ObjectsDS> paperList = new ArrayList<>();
    public static ArrayList<DeparmentDs> typeList = new ArrayList<>();
    public static ArrayList<String> citiesList = new ArrayList<String>();

    /**
     * These String ids start null until assigned.
     */
    public static String CategoryIDofwebservice;
    public static String CityIDofwebservices;
    public static String categoryLevelCopy;
    public static String cityIdCopy;
    public static String categoryLevel;
    public static String cityId;
    public static String TItleName;
    public static String titleDiscussion;
    public static int NewsPaperIDofwebservice;

    public static ArrayList<JobData> categoryJobs = new ArrayList<>();
    public static ArrayList<JobData> cityJobs = new ArrayList<>();

    public static ArrayList<DeparmentDs> deparmentList = new ArrayList<DeparmentDs>();
    public static ArrayList<DeparmentDs> deparmentListSearch = new ArrayList<DeparmentDs>();
    public static ArrayList<DeparmentDs> deparmentListCopy = new ArrayList<DeparmentDs>();
    public static ArrayList<DeparmentDs> deparmentListCopySearch = new ArrayList<DeparmentDs>();
    public static ArrayList<DeparmentDs> firstdeparmentList = new ArrayList<DeparmentDs>();
    public static ArrayList<DeparmentDs> deparmentListAdv = new ArrayList<DeparmentDs>();

    public static ArrayList<JobData> ListUsedInJobsDetailsActivityPageForShowData = new ArrayList<>();
    public static ArrayList<JobData> ShowDatainRelavent = new ArrayList<>();
    public static ArrayList<JobData> TempList = new ArrayList<>();
    public static ArrayList<JobData> TempList_ = new ArrayList<>();

    public static int MyPosition;
    public static int MyPositionForLatest;

    /**
     * Start null; an if test on either before assignment throws NullPointerException.
     */
    public static Boolean flagforscrolllatest;
    public static Boolean flagforscrollfavorites;

    public static Boolean FragmentCitiesFirstTimeCallCitiesList = true;
    public static int count = 0;
    /**
     * Both company counters start at 1, not 0.
     */
    public static int companycount = 1;
    public static int companycountSearch = 1;

    public static int PositionTOFindOutWhoCallJobsDetailsActivityPage;
    public static String companysearch;

    public static int AdvanceSearchJobsListPageActivityRowNumber = 0;
    public static Boolean FavFlagUseInResumeMethod = false;
    public static Boolean LatestFlagUseInResumeMethod = false;
    public static Boolean PaperFlagUseInResumeMethod = false;
    public static Boolean TypeFlagUseInResumeMethod = false;
    public static Boolean CitiesFlagUseInResumeMethod = false;
    public static Boolean FavForUseJobDetailsLayoutsChangings = false;
    public static boolean isStarted = false;
    public static ArrayList<courseStructure> courseList = new ArrayList<>();
    public static boolean isSetting = false;
    /**
     * Backs CustomPagerForJobDetails: its size is the page count and positions index into it.
     */
    public static ArrayList<JobData> JobsDataList = new ArrayList<>();
    /**
     * Null until assigned, so ad code must build or check it first.
     */
    public static AdRequest adRequest;
    public static ArrayList<CommentsDataStructure> commentsDataList = new ArrayList<>();
    public static ArrayList<ChildCommentsDataStructure> childCommentPass = new ArrayList<>();
    /**
     * Shared holder whose Comments list starts empty.
     */
    public static WebDataComments commentsData = new WebDataComments();
    public static Boolean CheckForUserReplayAComment = false;
    public static ArrayList<City> CityList = new ArrayList<>();
    /**
     * Starts as the empty string rather than null.
     */
    public static String childCommentId = "";
}
