package com.tuya.smart.splash;

/** The splash bundle's state: whether the app runs as a trial and whether the trial is over, as the cloud last said. */
public class SplashServiceImpl {
    private static boolean isExperience;
    private static boolean isExpire;

    public static void setIsExperience(boolean experience) {
        isExperience = experience;
    }

    public static void setIsExpire(boolean expire) {
        isExpire = expire;
    }
}
