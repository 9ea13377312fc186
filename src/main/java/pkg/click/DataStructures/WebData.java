/*
 * Groups four public lists, three of jobs and one of newspapers, plus an id. The lists start empty
 * and callers fill them directly; StaticData.job holds a shared instance.
 */
package pkg.click.DataStructures;

import java.util.ArrayList;

public class WebData {
    public ArrayList<JobData>  jobs = new ArrayList<JobData>();
    public ArrayList<JobData>  CategoryJobs = new ArrayList<JobData>();
    public ArrayList<ObjectsDS>  NewsPapers = new ArrayList<>();
    public ArrayList<JobData>  CityJobs = new ArrayList<>();

    public int id;
}
