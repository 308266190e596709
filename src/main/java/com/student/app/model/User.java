/*
 * A read-only record Gson fills by reflection from JSON keys id, class, year, subject, medium and
 * url. It has getters but no setters, so the values are fixed once parsed.
 */
package com.student.app.model;

import com.google.gson.annotations.SerializedName;

public class User {


    @SerializedName("id")
    private String id;

    /**
     * The JSON key class cannot be a Java identifier, so SerializedName maps it onto the field
     * classs.
     */
    @SerializedName("class")
    private String classs;

    @SerializedName("year")
    private String year;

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

    public String getYear() {
        return year;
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
