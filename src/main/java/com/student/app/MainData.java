/*
 * Holds one video row as plain string fields, each filled through its own setter and null until
 * then; MainaAdapter reads the name, date, picture address and video address back to fill a row
 * and to open the video when the row is tapped.
 */
package com.student.app;

/**
 * One video of SecondActivity's list.
 */
public class MainData {

    private String image, name, v_url, url, classs, subject, date;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getV_url() {
        return v_url;
    }

    public void setV_url(String v_url) {
        this.v_url = v_url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setClasss(String classs) {
        this.classs = classs;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
