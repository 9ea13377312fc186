/*
 * Feeds REGISTRATION intents to a created GCMIntentService through onStartCommand, as the push
 * service would deliver them. It checks that BackendStandIn records the id on registration and
 * drops it on unregistration.
 */
package pkg.click;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;

/** J17: the push service tells the backend when the device is registered and when it is unregistered. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest extends TestSupport {
    /**
     * The extra's name picks the callback in GCMBaseIntentService.onHandleIntent: registration_id
     * goes to onRegistered, unregistered to onUnregistered.
     */
    private static void deliver(String extra, String regId) {
        Intent intent = new Intent(GCMBaseIntentService.ACTION_REGISTRATION).putExtra(extra, regId);
        Robolectric.buildService(GCMIntentService.class).create().get().onStartCommand(intent, 0, 1);
    }

    @Test
    public void registrationIdIsSentToTheBackendAndRemovedWhenUnregistered() {
        deliver("registration_id", "device-reg-42");
        TestSupport.waitFor(() -> BackendStandIn.registrations().contains("device-reg-42"));
        assertEquals("YOUR_APP_ID", TestSupport.requests("AddRegisteration").get(0).get("appId"));

        // The id is removed through a RemoveRegisteration request carrying it as regId.
        deliver("unregistered", "device-reg-42");
        TestSupport.waitFor(() -> !BackendStandIn.registrations().contains("device-reg-42"));
        assertEquals("device-reg-42", TestSupport.requests("RemoveRegisteration").get(0).get("regId"));
    }
}
