/*
 * Gson binds a JSON object into this holder by matching each key named in a SerializedName to the
 * field beside it. Every field is a String, including size, colour and flag values, so callers
 * must convert them themselves before use. All fields carry Expose, so a Gson instance built to
 * skip unexposed fields still reads and writes every one. Field declarations are mixed in among
 * the accessors, and the order has no effect on binding. A key absent from the JSON leaves its
 * field null.
 */
package com.student.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Details_Pojo {

    @SerializedName("txt_other_msg_textview")
    @Expose
    private String txt_other_msg_textview;

    public String getTxt_other_msg_textview() {
        return txt_other_msg_textview;
    }

    public void setTxt_other_msg_textview(String txt_other_msg_textview) {
        this.txt_other_msg_textview = txt_other_msg_textview;
    }

    /**
     * Kept as a String, not a boolean: Gson's string adapter turns a JSON true into the text
     * "true", so callers compare text.
     */
    @SerializedName("hide")
    @Expose
    private String hide;

    public String getHide() {
        return hide;
    }

    public void setHide(String hide) {
        this.hide = hide;
    }

    @SerializedName("txt_other_msg")
    @Expose
    private String txt_other_msg;

    public String getTxt_other_msg() {
        return txt_other_msg;
    }

    public void setTxt_other_msg(String txt_other_msg) {
        this.txt_other_msg = txt_other_msg;
    }

    public String getOperation_three() {
        return Operation_three;
    }

    /**
     * The field is capitalised and the parameter is not, so plain assignment already targets the
     * field and needs no this.
     */
    public void setOperation_three(String operation_three) {
        Operation_three = operation_three;
    }

    /**
     * Declared after its accessors, which is legal in Java; Gson still finds it by reflection
     * under the key Operation_three.
     */
    @SerializedName("Operation_three")
    @Expose
    private String Operation_three;
    @SerializedName("txt_bg")
    @Expose
    private String txt_bg;

    public String getTxt_bg() {
        return txt_bg;
    }

    public void setTxt_bg(String txt_bg) {
        this.txt_bg = txt_bg;
    }

    public String getTxt_color() {
        return txt_color;
    }

    public void setTxt_color(String txt_color) {
        this.txt_color = txt_color;
    }

    /**
     * The size arrives as text, such as "16", and stays unparsed here; a non-numeric value fails
     * only where a caller parses it.
     */
    public String getTxt_size() {
        return txt_size;
    }

    public void setTxt_size(String txt_size) {
        this.txt_size = txt_size;
    }

    @SerializedName("txt_color")
    @Expose
    private String txt_color;
    @SerializedName("txt_size")
    @Expose
    private String txt_size;
    @SerializedName("text_view_msg_only")
    @Expose
    private String text_view_msg_only;
    @SerializedName("text_view_msg_update")
    @Expose
    private String text_view_msg_update;
    @SerializedName("webview_msg")
    @Expose
    private String webview_msg;
    @SerializedName("Operation_one")
    @Expose
    private String Operation_one;
    @SerializedName("Operation_two")
    @Expose
    private String Operation_two;
    /**
     * The two banner fields are plain strings with no validation, so an empty or missing key
     * yields "" or null for the caller.
     */
    @SerializedName("Banner_one")
    @Expose
    private String Banner_one;
    @SerializedName("Banner_two")
    @Expose
    private String Banner_two;

    public String getText_view_msg_only() {
        return text_view_msg_only;
    }

    public void setText_view_msg_only(String text_view_msg_only) {
        this.text_view_msg_only = text_view_msg_only;
    }

    public String getText_view_msg_update() {
        return text_view_msg_update;
    }

    public void setText_view_msg_update(String text_view_msg_update) {
        this.text_view_msg_update = text_view_msg_update;
    }

    public String getWebview_msg() {
        return webview_msg;
    }

    public void setWebview_msg(String webview_msg) {
        this.webview_msg = webview_msg;
    }

    public String getOperation_one() {
        return Operation_one;
    }

    public void setOperation_one(String operation_one) {
        Operation_one = operation_one;
    }

    public String getOperation_two() {
        return Operation_two;
    }

    public void setOperation_two(String operation_two) {
        Operation_two = operation_two;
    }

    public String getBanner_one() {
        return Banner_one;
    }

    public void setBanner_one(String banner_one) {
        Banner_one = banner_one;
    }

    public String getBanner_two() {
        return Banner_two;
    }

    public void setBanner_two(String banner_two) {
        Banner_two = banner_two;
    }

}
