package com.belnelia.video.utils;

/**
 * App-wide values. code0 picks the app flavour (name and icon) and is compared with code1 to
 * code27; App sets code0, the project id and the ad placement ids at start.
 */
public class AppConstants {

    /**
     * 0 until App sets it, and 0 matches none of code1 to code27.
     */
    public static int code0;
    /**
     * Each codeN holds N, so comparing code0 with codeN tests code0 == N. The fields are not
     * final, so changing one changes what that comparison selects.
     */
    public static int code1 = 1;
    public static int code2 = 2;
    public static int code3 = 3;
    public static int code4 = 4;
    public static int code5 = 5;
    public static int code6 = 6;
    public static int code7 = 7;
    public static int code8 = 8;
    public static int code9 = 9;
    public static int code10 = 10;
    public static int code11 = 11;
    public static int code12 = 12;
    public static int code13 = 13;
    public static int code14 = 14;
    public static int code15 = 15;
    public static int code16 = 16;
    public static int code17 = 17;
    public static int code18 = 18;
    public static int code19 = 19;
    public static int code20 = 20;
    public static int code21 = 21;
    public static int code22 = 22;
    public static int code23 = 23;
    public static int code24 = 24;
    public static int code25 = 25;
    public static int code26 = 26;
    public static int code27 = 27;

    /**
     * These stay null until App sets them at start, so reading them earlier gives null.
     */
    public static String projectId;
    public static String facebookPlacementId1;
    public static String facebookPlacementId2;
    public static String facebookPlacementId3;
    public static String facebookPlacementId4;
    public static String facebookPlacementId5;

    /**
     * The text shared for the app: a link to its store page.
     */
    public static String shareUrl = "https://play.google.com/store/apps/details?id=com.belnelia.video";
}
