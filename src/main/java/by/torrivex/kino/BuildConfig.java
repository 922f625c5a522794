package by.torrivex.kino;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
