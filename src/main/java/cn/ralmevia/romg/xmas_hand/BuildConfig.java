package cn.ralmevia.romg.xmas_hand;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
