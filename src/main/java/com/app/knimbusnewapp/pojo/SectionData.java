/*
 * One section as the section grid shows it. All fields except docCount are final and set by the
 * constructor, so only the count can change afterwards.
 */
package com.app.knimbusnewapp.pojo;

public class SectionData {
    private final String sectionId;
    private final String orgId;
    private final String sectionName;
    private final String sectionDesc;
    private final String sectionCoverImage;
    private final String sectionLogo;
    /**
     * createdDate is an int while modifiedDate is kept as text, each exactly as the caller passes
     * it.
     */
    private final int createdDate;
    private final String modifiedDate;
    private final int sequence;
    /**
     * Every section built from one reply gets the same default logo, alongside the section's own
     * logo.
     */
    private final String sectionDefaultLogo;
    // Not in /getAllSection rows: the host sets it when it knows the count
    private int docCount;

    public SectionData(String sectionId, String orgId, String sectionName, String sectionDesc, String sectionCoverImage,
                       String sectionLogo, int createdDate, String modifiedDate, int sequence, String sectionDefaultLogo) {
        this.sectionId = sectionId;
        this.orgId = orgId;
        this.sectionName = sectionName;
        this.sectionDesc = sectionDesc;
        this.sectionCoverImage = sectionCoverImage;
        this.sectionLogo = sectionLogo;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.sequence = sequence;
        this.sectionDefaultLogo = sectionDefaultLogo;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getSectionDesc() {
        return sectionDesc;
    }

    public String getSectionCoverImage() {
        return sectionCoverImage;
    }

    public String getSectionLogo() {
        return sectionLogo;
    }

    public String getSectionDefaultLogo() {
        return sectionDefaultLogo;
    }

    /**
     * Returns 0 for a section whose count was never set.
     */
    public int getDocCount() {
        return docCount;
    }

    public void setDocCount(int docCount) {
        this.docCount = docCount;
    }
}
