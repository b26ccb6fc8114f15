package app;

import android.content.SharedPreferences;

/**
 * The app's preferences "Cutephoto", opened on the first frame bind, and the editor last used on
 * them.
 */
public class AppPreferences {
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
}
