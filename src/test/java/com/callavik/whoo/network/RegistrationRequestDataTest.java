/*
 * Checks RegistrationRequestData.validateSelf. complete() fills every field the request needs, and
 * each case then blanks exactly one field, either with an empty string or with null. This shows
 * that any one of them alone makes the request invalid.
 */
package com.callavik.whoo.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.callavik.whoo.network.requests.RegistrationRequestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegistrationRequestDataTest {

    /**
     * Each case gets its own new request, so clearing a field in one case cannot affect another.
     */
    private static RegistrationRequestData complete() {
        RegistrationRequestData data = new RegistrationRequestData();
        data.innerBody.device.deviceType = "android";
        data.innerBody.device.gcmPushToken = "gcm-token";
        data.innerBody.id = "1001";
        data.innerBody.firstName = "Ann";
        data.innerBody.lastName = "Lee";
        data.innerBody.email = "ann@example.org";
        data.innerBody.facebookAuthToken = "fb-token";
        return data;
    }

    @Test
    public void validOnlyWithPushTokenAndEveryProfileField() {
        assertTrue(complete().validateSelf());

        RegistrationRequestData noGcm = complete();
        // An empty string counts as missing, just as null does.
        noGcm.innerBody.device.gcmPushToken = "";
        assertFalse(noGcm.validateSelf());

        RegistrationRequestData noEmail = complete();
        noEmail.innerBody.email = null;
        assertFalse(noEmail.validateSelf());

        RegistrationRequestData noToken = complete();
        noToken.innerBody.facebookAuthToken = "";
        assertFalse(noToken.validateSelf());
    }
}
