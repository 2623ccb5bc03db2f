/*
 * Stand-in for Firebase Cloud Messaging under Robolectric, which has no Play services, no Firebase
 * project and no network to Google here. Registered in robolectric.properties (shadows=...), it
 * gives FirebaseMessaging.getInstance() an instance whose getToken() answers with a token made on
 * this device, so the app's own token path (HomeActivity: keep it, send it when it changed) runs
 * unchanged.
 */
package stubs;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;

import java.util.UUID;

@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {
    private static FirebaseMessaging instance;
    private static String token;

    @Implementation
    protected static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = Shadow.newInstanceOf(FirebaseMessaging.class);
            token = UUID.randomUUID().toString();
        }
        return instance;
    }

    @Implementation
    protected Task<String> getToken() {
        return Tasks.forResult(token);
    }

    @Resetter
    public static synchronized void reset() {
        instance = null;
    }
}
