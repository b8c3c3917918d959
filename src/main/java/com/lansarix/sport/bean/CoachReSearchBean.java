/*
 * Serializable record of one publication entry: date, publication name, content, research type and
 * level, author rank and an id, all strings kept as given. Accessors copy values in and out with
 * no checks, and toString prints every field.
 */
package com.lansarix.sport.bean;

import java.io.Serializable;

public class CoachReSearchBean implements Serializable{
    /**
     * A string, so sorting by it is by text, not by date, unless a caller parses it.
     */
    private String publishdate;
    /**
     * The field is named publication while its accessors and the toString label use publicaton;
     * all of them refer to this one field.
     */
    private String publication;
    private String content;
    private String researchtype;
    private String researchlevel;
    private String authorrank;
    private String publishid;

    /**
     * A null field prints as the text null inside quotes.
     */
    @Override
    public String toString() {
        return "CoachReSearchBean{" +
                "publishdate='" + publishdate + '\'' +
                ", publicaton='" + publication + '\'' +
                ", content='" + content + '\'' +
                ", researchtype='" + researchtype + '\'' +
                ", researchlevel='" + researchlevel + '\'' +
                ", authorrank='" + authorrank + '\'' +
                ", publishid='" + publishid + '\'' +
                '}';
    }

    public String getPublishdate() {
        return publishdate;
    }

    public void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    public String getPublicaton() {
        return publication;
    }

    public void setPublicaton(String publicaton) {
        this.publication = publicaton;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getResearchtype() {
        return researchtype;
    }

    public void setResearchtype(String researchtype) {
        this.researchtype = researchtype;
    }

    public String getResearchlevel() {
        return researchlevel;
    }

    public void setResearchlevel(String researchlevel) {
        this.researchlevel = researchlevel;
    }

    public String getAuthorrank() {
        return authorrank;
    }

    public void setAuthorrank(String authorrank) {
        this.authorrank = authorrank;
    }

    public String getPublishid() {
        return publishid;
    }

    public void setPublishid(String publishid) {
        this.publishid = publishid;
    }
}
