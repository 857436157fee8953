/*
 * Bundles a UserModal, a Compatibility breakdown, a list of DateListModal entries and a list of
 * strings under compatibilityArr, all parsed by Gson. Because the class is Serializable, Java
 * serialization of an instance also needs UserModal, DateListModal and the runtime List
 * implementation to be serializable.
 */
package com.lanvalor.app.modal.OtherUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvalor.app.modal.date.DateListModal;
import com.lanvalor.app.modal.user.UserModal;

import java.io.Serializable;
import java.util.List;

public class OtherUserModal implements Serializable {

    @SerializedName("userData")
    @Expose
    private UserModal userData;

    @SerializedName("compatibility")
    @Expose
    private Compatibility compatibility;

    /**
     * Both lists stay null, not empty, when their keys are missing or null in the JSON.
     */
    @SerializedName("dates")
    @Expose
    private List<DateListModal> dates = null;

    @SerializedName("compatibilityArr")
    @Expose
    private List<String> compatibilityArr = null;

    public List<String> getCompatibilityArr() {
        return compatibilityArr;
    }

    public void setCompatibilityArr(List<String> compatibilityArr) {
        this.compatibilityArr = compatibilityArr;
    }

    public UserModal getUserData() {
        return userData;
    }

    public void setUserData(UserModal userData) {
        this.userData = userData;
    }

    public List<DateListModal> getDates() {
        return dates;
    }

    public void setDates(List<DateListModal> dates) {
        this.dates = dates;
    }

    public Compatibility getCompatibility() {
        return compatibility;
    }

    public void setCompatibility(Compatibility compatibility) {
        this.compatibility = compatibility;
    }

}
