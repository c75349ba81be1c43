// Stand-in for the Flutter embedding's ActivityAware and ActivityPluginBinding: a plugin that is told
// of the activity the Flutter engine runs in.
package io.flutter.embedding.engine.plugins.activity;

public interface ActivityAware {
  void onAttachedToActivity(ActivityPluginBinding binding);

  void onDetachedFromActivityForConfigChanges();

  void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

  void onDetachedFromActivity();
}
