package com.lanvalor.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.Gson;
import com.lanvalor.app.modal.user.UserModal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Test
    public void personRoundTripsAndClearsToAnEmptyUser() {
        AppSettings settings = new AppSettings(RuntimeEnvironment.getApplication());
        UserModal user = new Gson().fromJson("{\"_id\":\"u1\",\"firstName\":\"Ann\"}", UserModal.class);
        settings.savePersonDetail(user);
        assertEquals("u1", settings.getPersonDetail().getId());
        assertEquals("Ann", settings.getPersonDetail().getFirstName());

        settings.clearSharedpref();
        assertNotNull(settings.getPersonDetail());
        assertEquals("", settings.getPersonDetail().getId());
    }
}
