package eu.pelnotra.gecko

import io.flutter.embedding.android.FlutterActivity

/** The Flutter app's activity. */
class MainActivity : FlutterActivity()
