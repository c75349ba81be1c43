// Stand-in for the Flutter embedding's FlutterActivity, the activity a Flutter app runs in: a plain
// activity here (no Flutter engine is started).
package io.flutter.embedding.android;

import android.app.Activity;

public class FlutterActivity extends Activity {}
