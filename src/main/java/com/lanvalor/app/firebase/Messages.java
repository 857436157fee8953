/*
 * Plain data object for one chat message: text, type, sender id, epoch-millisecond time, read and
 * upload flags, and five string fields starting with date_ that default to empty strings. The
 * public no-arg constructor and the get/set pairs let it be filled field by field, while the
 * twelve-argument constructor sets everything at once.
 */
package com.lanvalor.app.firebase;

public class Messages {

    /**
     * message is the text MessageAdapter shows in each row.
     */
    private String message, type;
    /**
     * Epoch milliseconds; MessageAdapter turns this into a "MMM,dd  HH:mm" label in local time.
     */
    private long time;
    private boolean seen;
    private int isUpload;
    private int isReadOther;

    /**
     * Sender's user id; MessageAdapter uses it as the child key under WooyouUser to fetch the
     * sender's name and image.
     */
    private String from;
    /**
     * Because of the empty-string defaults, these getters return "" rather than null unless null
     * is passed in explicitly.
     */
    private String date_ID = "";
    private String date_image = "";

    private String date_location_Address = "";
    private String date_location_name = "";
    private String date_name = "";




    /**
     * Leaves text, type and sender null and the numbers zero or false; only the date_ fields start
     * non-null.
     */
    public Messages() {
    }

    /**
     * Argument order differs from field order: from follows seen, and isReadOther comes before
     * isUpload; both of those are ints, so swapping them still compiles.
     */
    public Messages(String message, String type, long time, boolean seen, String from, int isReadOther, int isUpload, String date_ID, String date_image, String date_location_Address, String date_location_name, String date_name) {
        this.message = message;
        this.type = type;
        this.time = time;
        this.seen = seen;
        this.from=from;
        this.isReadOther = isReadOther;
        this.isUpload = isUpload;
        this.date_ID = date_ID;
        this.date_image = date_image;
        this.date_location_Address = date_location_Address;
        this.date_location_name = date_location_name;
        this.date_name = date_name;

    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public int getisReadOther() {
        return isReadOther;
    }

    public void setisReadOther(int isReadOther) {
        this.isReadOther = isReadOther;
    }

    public String getDate_ID() {
        return date_ID;
    }

    public void setDate_ID(String date_ID) {
        this.date_ID = date_ID;
    }

    public String getDate_image() {
        return date_image;
    }

    public void setDate_image(String date_image) {
        this.date_image = date_image;
    }

    public String getDate_location_Address() {
        return date_location_Address;
    }

    public void setDate_location_Address(String date_location_Address) {
        this.date_location_Address = date_location_Address;
    }

    public String getDate_location_name() {
        return date_location_name;
    }

    public void setDate_location_name(String date_location_name) {
        this.date_location_name = date_location_name;
    }

    public String getDate_name() {
        return date_name;
    }

    public void setDate_name(String date_name) {
        this.date_name = date_name;
    }
}
