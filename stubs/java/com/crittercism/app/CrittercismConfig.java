/* Stand-in for the Crittercism crash service's settings. */
package com.crittercism.app;

public class CrittercismConfig {
    private boolean mLogcat;
    private boolean mNdkCrashes;
    private String mNotificationTitle;

    /**
     * Stored only; Crittercism itself would attach logcat to crashes.
     */
    public void setLogcatReportingEnabled(boolean enabled) { mLogcat = enabled; }

    public void setNdkCrashReportingEnabled(boolean enabled) { mNdkCrashes = enabled; }

    public void setNotificationTitle(String title) { mNotificationTitle = title; }

    @Override
    public String toString() {
        return "logcat=" + mLogcat + " ndk=" + mNdkCrashes + " title=" + mNotificationTitle;
    }
}
