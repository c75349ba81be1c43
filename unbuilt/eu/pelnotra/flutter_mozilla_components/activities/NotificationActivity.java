package eu.pelnotra.flutter_mozilla_components.activities;

import android.os.Bundle;

import androidx.activity.ComponentActivity$activityResultRegistry$1;
import androidx.activity.result.ActivityResultRegistry$register$2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager$FragmentIntentSenderContract;

import eu.pelnotra.flutter_mozilla_components.Components;
import eu.pelnotra.flutter_mozilla_components.GlobalComponents;

import mozilla.components.support.base.android.NotificationsDelegate;

import org.webrtc.Camera1Session$$ExternalSyntheticLambda0;

/**
 * Has no UI of its own. It hands a result launcher to the notifications delegate when one exists,
 * then finishes inside onCreate.
 */
public final class NotificationActivity extends AppCompatActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Components comps = GlobalComponents._components;
    if (comps != null) {
      NotificationsDelegate del = comps.getNotificationsDelegate();
      if (del != null) {
        FragmentManager$FragmentIntentSenderContract contract = new FragmentManager$FragmentIntentSenderContract((byte) 3);
        Camera1Session$$ExternalSyntheticLambda0 callback = new Camera1Session$$ExternalSyntheticLambda0(del, (byte) 6);
        // Register the permission callback under a fresh local request key
        ComponentActivity$activityResultRegistry$1 registry = activityResultRegistry;
        // A launcher with this activity as lifecycle owner must be registered before the activity
        // reaches STARTED, so this cannot move past onCreate.
        ActivityResultRegistry$register$2 launcher = registry.register(
          "activity_rq#" + nextLocalRequestCode.getAndIncrement(), this, contract, callback);

        del.notificationPermissionHandler.put(this, launcher);
      }
    }

    // Runs whether or not anything was registered, so a missing Components or delegate leaves only
    // an activity that closes at once.
    finish();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    Components comps = GlobalComponents._components;
    if (comps != null) {
      NotificationsDelegate del = comps.getNotificationsDelegate();
      if (del != null) {
        // Drops the entry put in onCreate, so the delegate does not keep hold of a destroyed
        // activity.
        del.notificationPermissionHandler.remove(this);
      }
    }
  }
}
