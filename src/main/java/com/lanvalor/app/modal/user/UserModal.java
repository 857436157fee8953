/*
 * Gson model for a full user profile. It holds identity and contact fields, profile answers,
 * seeking preferences, images, compatibility entries, coordinates and three notification switches.
 * It implements Serializable so a whole profile can pass through Java serialization. Apart from
 * isConnect, all fields are read-only after parsing. Most profile answers are kept as raw strings,
 * and the few numeric or boolean fields default to 0, false or their initializer when a key is
 * absent.
 */
package com.lanvalor.app.modal.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class UserModal implements Serializable {
    /**
     * id and firstName start as empty strings, so a profile missing those keys returns "" from
     * their getters. Other string fields return null in that case.
     */
    @SerializedName("_id")
    @Expose
    private String id = "";
    @SerializedName("firstName")
    @Expose
    private String firstName = "";
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("browserCity")
    @Expose
    private String browserCity;
    /**
     * distance is a string, so any numeric use has to parse it first.
     */
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("into")
    @Expose
    private String into;
    @SerializedName("about")
    @Expose
    private String about;
    @SerializedName("occupation")
    @Expose
    private String occupation;
    @SerializedName("height")
    @Expose
    private String height;
    @SerializedName("hairColor")
    @Expose
    private String hairColor;
    @SerializedName("eyeColor")
    @Expose
    private String eyeColor;
    @SerializedName("bodyType")
    @Expose
    private String bodyType;
    @SerializedName("ethnicity")
    @Expose
    private String ethnicity;
    @SerializedName("religion")
    @Expose
    private String religion;
    @SerializedName("education")
    @Expose
    private String education;
    @SerializedName("maritalStatus")
    @Expose
    private String maritalStatus;
    @SerializedName("haveKids")
    @Expose
    private String haveKids;
    @SerializedName("wantKids")
    @Expose
    private String wantKids;
    @SerializedName("whatInterestsMe")
    @Expose
    private String whatInterestsMe;
    @SerializedName("doYouDoDrug")
    @Expose
    private String doYouDoDrug;
    @SerializedName("doYouDrinkAlcohol")
    @Expose
    private String doYouDrinkAlcohol;
    @SerializedName("doYouSmokeCigarettes")
    @Expose
    private String doYouSmokeCigarettes;
    @SerializedName("income")
    @Expose
    private String income;
    @SerializedName("seekingEthnicity")
    @Expose
    private String seekingEthnicity;
    @SerializedName("seekingReligion")
    @Expose
    private String seekingReligion;
    @SerializedName("seekingEducation")
    @Expose
    private String seekingEducation;
    @SerializedName("seekingSpecialDate")
    @Expose
    private String seekingSpecialDate;
    /**
     * gender and seeking are integer codes whose meaning is not defined in this class. Both are 0
     * when their keys are absent.
     */
    @SerializedName("gender")
    @Expose
    private int gender;
    @SerializedName("seeking")
    @Expose
    private int seeking;
    /**
     * isOnline is an int code, not a boolean, like isConnect below it.
     */
    @SerializedName("isOnline")
    @Expose
    private int isOnline;
    @SerializedName("isConnect")
    @Expose
    private int isConnect;
    /**
     * The age bounds are plain ints with no check here that start is at most end. Both are 0 when
     * their keys are absent.
     */
    @SerializedName("seekingAgeStart")
    @Expose
    private int seekingAgeStart;
    @SerializedName("seekingAgeEnd")
    @Expose
    private int seekingAgeEnd;
    /**
     * seekingWeekDay is the only boolean among the schedule preferences. seekingWeekEnd,
     * seekingDayTime and seekingEvening are strings, so each needs its own handling.
     */
    @SerializedName("seekingWeekDay")
    @Expose
    private boolean seekingWeekDay;
    @SerializedName("seekingWeekEnd")
    @Expose
    private String seekingWeekEnd;
    @SerializedName("seekingDayTime")
    @Expose
    private String seekingDayTime;
    @SerializedName("seekingEvening")
    @Expose
    private String seekingEvening;
    /**
     * isSeekingSpecialDate is a string read from a different key than seekingSpecialDate, and the
     * two values are stored separately.
     */
    @SerializedName("isSeekingSpecialDate")
    @Expose
    private String isSeekingSpecialDate;
    @SerializedName("imageURLs")
    @Expose
    private List<ImageURL> imageURLs;
    /**
     * compatibility is a list of plain strings and is null when the key is absent.
     */
    @SerializedName("compatibility")
    @Expose
    private List<String> compatibility;
    /**
     * geoAddress is a raw list of doubles whose length and order are not fixed here.
     */
    @SerializedName("geoAddress")
    @Expose
    private List<Double> geoAddress;
    /**
     * The three notification switches start as true, so a profile without these keys reads as
     * having all notifications on.
     */
    @SerializedName("notificationDate")
    @Expose
    private boolean notificationDate = true;
    @SerializedName("notificationMessage")
    @Expose
    private boolean notificationMessage = true;
    @SerializedName("notificationChat")
    @Expose
    private boolean notificationChat = true;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDob() {
        return dob;
    }

    public String getLocation() {
        return location;
    }

    public String getBrowserCity() {
        return browserCity;
    }

    public String getDistance() {
        return distance;
    }

    public String getInto() {
        return into;
    }

    public String getAbout() {
        return about;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getHeight() {
        return height;
    }

    public String getHairColor() {
        return hairColor;
    }

    public String getEyeColor() {
        return eyeColor;
    }

    public String getBodyType() {
        return bodyType;
    }

    public String getEthnicity() {
        return ethnicity;
    }

    public String getReligion() {
        return religion;
    }

    public String getEducation() {
        return education;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getHaveKids() {
        return haveKids;
    }

    public String getWantKids() {
        return wantKids;
    }

    public String getWhatInterestsMe() {
        return whatInterestsMe;
    }

    public String getDoYouDoDrug() {
        return doYouDoDrug;
    }

    public String getDoYouDrinkAlcohol() {
        return doYouDrinkAlcohol;
    }

    public String getDoYouSmokeCigarettes() {
        return doYouSmokeCigarettes;
    }

    public String getIncome() {
        return income;
    }

    public String getSeekingEthnicity() {
        return seekingEthnicity;
    }

    public String getSeekingReligion() {
        return seekingReligion;
    }

    public String getSeekingEducation() {
        return seekingEducation;
    }

    public String getSeekingSpecialDate() {
        return seekingSpecialDate;
    }

    public int getGender() {
        return gender;
    }

    public int getSeeking() {
        return seeking;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public int getIsConnect() {
        return isConnect;
    }

    /**
     * isIsConnect returns the same field as getIsConnect, so the two always give the same value.
     */
    public int isIsConnect() {
        return isConnect;
    }

    public int getSeekingAgeStart() {
        return seekingAgeStart;
    }

    public int getSeekingAgeEnd() {
        return seekingAgeEnd;
    }

    public boolean isSeekingWeekDay() {
        return seekingWeekDay;
    }

    public String getSeekingWeekEnd() {
        return seekingWeekEnd;
    }

    public String getSeekingDayTime() {
        return seekingDayTime;
    }

    public String getSeekingEvening() {
        return seekingEvening;
    }

    public String getIsSeekingSpecialDate() {
        return isSeekingSpecialDate;
    }

    public List<ImageURL> getImageURLs() {
        return imageURLs;
    }

    public List<String> getCompatibility() {
        return compatibility;
    }

    public List<Double> getGeoAddress() {
        return geoAddress;
    }

    /**
     * These boolean getters use the get prefix rather than is, unlike isSeekingWeekDay.
     */
    public boolean getNotificationDate() {
        return notificationDate;
    }

    public boolean getNotificationMessage() {
        return notificationMessage;
    }

    public boolean getNotificationChat() {
        return notificationChat;
    }

    /**
     * This is the only setter, so isConnect is the one field the client can change after parsing.
     */
    public void setIsConnect(int isConnect) {
        this.isConnect = isConnect;
    }
}
