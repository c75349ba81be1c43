package mozilla.telemetry.glean;

public final class BuildConfig {
    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "mozilla.telemetry.glean";
    public static final String BUILD_TYPE = "release";

    public static final String GLEAN_MINICONDA_DIR = "/home/vagrant/.gradle/glean/bootstrap-24.3.0-0/Miniconda3";
    public static final String GLEAN_PING_SCHEMA_PATH = "/home/vagrant/build/srclib/MozGleanAS/glean.1.schema.json";
}
