/*
 * A read-only record of one item, keyed by id, class, subject and medium with a url. Gson fills it
 * reflectively, since no setters or constructor exist.
 */
package com.student.app.model;

import com.google.gson.annotations.SerializedName;

public class Qns {


    @SerializedName("id")
    private String id;

    /**
     * Because class is a Java keyword, the field is spelled classs and bound to the JSON key
     * class.
     */
    @SerializedName("class")
    private String classs;

    @SerializedName("subject")
    private String subject;

    @SerializedName("medium")
    private String medium;

    @SerializedName("url")
    private String url;

    public String getid() {
        return id;
    }

    public String getClasss() {
        return classs;
    }

    public String getSubject() {
        return subject;
    }

    public String getMedium() {
        return medium;
    }

    public String getUrl() {
        return url;
    }


}
