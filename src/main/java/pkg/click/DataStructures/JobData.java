/*
 * Carries one job listing's fields, filled either by the eight-argument constructor or by setters.
 * Most String getters replace a null field with a default and write that default back, so after
 * the first read the field is no longer null. Display code can therefore use name, company,
 * cities, dates, URLs and contact fields without null checks. getJobCategory and getDepartmentLogo
 * have no such fallback and can return null. The int fields read 0 until set.
 */
package pkg.click.DataStructures;

public class JobData {
    /**
     * Leaves every field at its default (null Strings, 0 ints, status false); values are then
     * supplied by the setters.
     */
    public JobData() {
    }

    /**
     * Sets only these eight fields; category, description, contact, large image, logo, counts and
     * last date stay unset.
     */
    public JobData(int id, String name, String Image, String ImageURl, String companyName, String jobAddsCities, String JobPostingDated,String keywords) {
        this.id = id;
        this.name = name;
        this.Image = Image;
        this.ImageURl = ImageURl;
        this.companyName = companyName;
        this.jobAddsCities = jobAddsCities;
        this.JobPostingDated = JobPostingDated;
        this.keywords = keywords;
    }

    String keywords;
    public String getKeywords() {
        return keywords;
    }
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    /**
     * Boxed flag with a false default, so getStatus returns false rather than null unless
     * setStatus(null) is called.
     */
    Boolean status = false;
    int id;
    String name;
    String Image;
    String ImageURl;
    String companyName;
    String jobAddsCities;
    String JobPostingDated;
    String JobCategoryName;
    String JobUrl;

    /**
     * Public, so a direct write bypasses setters; getCityID still maps a null CityID to an empty
     * string.
     */
    public String JobCategory;
    public String CityID;
    String JobDescription;
    String ContactPerson;
    String ContactEmail;
    String LargeImage;
    String DepartmentLogo;
    /**
     * Both counts read 0 until set, so 0 cannot be told apart from an unset value.
     */
    int NumberOfVacancies;
    int NumberOfComment;

    String joblastdate;


    public void setJobDescription(String jobDescription) {
        JobDescription = jobDescription;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public void setContactEmail(String contactEmail) {
        ContactEmail = contactEmail;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Falls back to "N/A" rather than the empty string used by the other getters, and stores it,
     * so a later setJoblastdate is the only way to clear it.
     */
    public String getJoblastdate() {
        if (joblastdate == null)
            joblastdate = "N/A";
        return joblastdate;
    }

    public String getDepartmentLogo() {
        return DepartmentLogo;
    }

    public int getNumberOfVacancies() {
        return NumberOfVacancies;
    }

    public int getNumberOfComment() {
        return NumberOfComment;
    }

    public int getId() {
        return id;
    }

    /**
     * Writes the empty-string default back into the field, so this getter changes state on its
     * first call when Image is null.
     */
    public String getImage() {
        if (Image == null)
            Image = "";
        return Image;
    }

    public String getName() {
        if (name == null)
        {
            name ="";
        }
        return name;
    }

    public String getImageURl() {
        if (ImageURl == null)
            ImageURl = "";
        return ImageURl;
    }

    public String getCompanyName() {
        if (companyName == null)
            companyName = "";
        return companyName;
    }

    public String getJobPostingDated() {
        if (JobPostingDated == null)
            JobPostingDated = "";
        return JobPostingDated;
    }

    public String getJobAddsCities() {
        if (jobAddsCities == null)
            jobAddsCities = "";
        return jobAddsCities;
    }

    public String getJobUrl() {
        if (JobUrl == null)
            JobUrl = "";
        return JobUrl;
    }

    public String getJobCategoryName() {
        if (JobCategoryName == null)
            JobCategoryName = "";
        return JobCategoryName;
    }

    public String getCityID() {
        if (CityID == null)
            CityID = "";
        return CityID;
    }

    public String getJobDescription() {
        if (JobDescription == null)
            JobDescription = "";
        return JobDescription;
    }

    public String getContactPerson() {
        if (ContactPerson == null)
            ContactPerson = "";
        return ContactPerson;
    }

    public String getContactEmail() {
        if (ContactEmail == null)
            ContactEmail = "";
        return ContactEmail;
    }

    public String getLargeImage() {
        if (LargeImage == null)
            LargeImage = "";
        return LargeImage;
    }

    public void setJobCategoryName(String jobCategoryName) {
        JobCategoryName = jobCategoryName;
    }

    public void setJobUrl(String jobUrl) {
        JobUrl = jobUrl;
    }

    /**
     * Returns the raw field, so this can be null, unlike getCityID and most other String getters.
     */
    public String getJobCategory() {
        return JobCategory;
    }

    public void setJobCategory(String jobCategory) {
        JobCategory = jobCategory;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setImageURl(String imageURl) {
        ImageURl = imageURl;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setJobAddsCities(String jobAddsCities) {
        this.jobAddsCities = jobAddsCities;
    }

    public void setJobPostingDated(String jobPostingDated) {
        JobPostingDated = jobPostingDated;
    }


    public void setDepartmentLogo(String departmentLogo) {
        DepartmentLogo = departmentLogo;
    }

    public void setNumberOfVacancies(int numberOfVacancies) {
        NumberOfVacancies = numberOfVacancies;
    }

    public void setNumberOfComment(int numberOfComment) {
        NumberOfComment = numberOfComment;
    }

    public void setJoblastdate(String joblastdate) {
        this.joblastdate = joblastdate;
    }

    public void setLargeImage(String largeImage) {
        LargeImage = largeImage;
    }
}
