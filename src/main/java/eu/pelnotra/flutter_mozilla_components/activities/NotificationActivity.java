package eu.pelnotra.flutter_mozilla_components.activities;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import eu.pelnotra.flutter_mozilla_components.Components;
import eu.pelnotra.flutter_mozilla_components.GlobalComponents;

import mozilla.components.support.base.android.NotificationsDelegate;

/**
 * Has no UI of its own. It hands a result launcher to the notifications delegate when one exists,
 * then finishes inside onCreate.
 */
public final class NotificationActivity extends AppCompatActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Components comps = GlobalComponents.INSTANCE.getComponents();
    if (comps != null) {
      NotificationsDelegate del = comps.getNotificationsDelegate();
      if (del != null) {
        // A launcher with this activity as lifecycle owner must be registered before the activity
        // reaches STARTED, so this cannot move past onCreate. Whoever launches it for the delegate
        // reads the permission afterwards; the result itself needs no handling here.
        ActivityResultLauncher<String> launcher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {});

        del.getNotificationPermissionHandler().put(this, launcher);
      }
    }

    // Runs whether or not anything was registered, so a missing Components or delegate leaves only
    // an activity that closes at once.
    finish();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    Components comps = GlobalComponents.INSTANCE.getComponents();
    if (comps != null) {
      NotificationsDelegate del = comps.getNotificationsDelegate();
      if (del != null) {
        // Drops the entry put in onCreate, so the delegate does not keep hold of a destroyed
        // activity.
        del.getNotificationPermissionHandler().remove(this);
      }
    }
  }
}
