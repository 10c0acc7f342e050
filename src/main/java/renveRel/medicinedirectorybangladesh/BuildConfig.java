package renveRel.medicinedirectorybangladesh;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
