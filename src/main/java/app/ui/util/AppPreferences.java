/*
 * Reads and writes the app's settings in two ways. Instance methods turn a resource id into its
 * key text and queue writes on one shared editor, which reaches storage only when save() runs or
 * the caller applies or commits it. Static methods use fixed keys, and each write applies at once
 * on a fresh editor, so they never flush or disturb what the instance editor has queued.
 * Passwords, PIN, pattern, the security question and the feature flags all live in the same store.
 */
package app.ui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * Wraps the default SharedPreferences, the same store the callers read directly (for example
 * "pref_password"). Instance getters and setters take an R.string id whose text is the key; the
 * lock, intruder and custom-call flags are static and take a Context.
 */
public class AppPreferences {

    /**
     * Fixed key texts for the static and app-lock methods; they do not go through R.string, so
     * renaming one leaves values already saved under the old key unread.
     */
    private static final String KEY_PASSWORD = "pref_password";
    private static final String KEY_APP_LOCK_PASSWORD = "pref_app_lock_password";
    private static final String KEY_PASSWORD_LOCK = "pref_password_lock";
    private static final String KEY_PIN_LOCK = "pref_pin_lock";
    private static final String KEY_PATTERN_LOCK = "pref_pattern_lock";
    private static final String KEY_FINGERPRINT_LOCK = "pref_fingerprint_lock";
    private static final String KEY_INTRUDER = "pref_intruder";
    private static final String KEY_CUSTOM_CALL = "pref_custom_call";
    private static final String KEY_PIN = "pref_pin";
    private static final String KEY_PATTERN = "pref_pattern";
    private static final String KEY_SECURITY_QUESTION = "pref_security_question";
    private static final String KEY_SECURITY_ANSWER = "pref_security_answer";

    private final Context context;
    private final SharedPreferences preferences;
    /**
     * Made once per instance and reused: every putString and put call adds to it, and one save()
     * or apply writes them all together; anything queued on an instance that is dropped before
     * that is never stored.
     */
    private final SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.editor = preferences.edit();
    }

    /** The stored string, or "" when there is none. */
    public String getString(int resId) {
        String value = preferences.getString(context.getString(resId), "");
        // Ensures callers never get null, so they can compare or check length without a null test.
        return value == null ? "" : value;
    }

    /** Queues the value; it is written by {@link #save()}. */
    public void putString(int resId, String value) {
        editor.putString(context.getString(resId), value);
    }

    public void save() {
        editor.apply();
    }

    /** Queues the value and returns the editor, for the caller to commit or apply. */
    public SharedPreferences.Editor put(int resId, int value) {
        // The returned editor is the shared one, so applying it also writes any values queued
        // earlier by putString or the other put overloads.
        return editor.putInt(context.getString(resId), value);
    }

    public SharedPreferences.Editor put(int resId, String value) {
        return editor.putString(context.getString(resId), value);
    }

    public SharedPreferences.Editor put(int resId, boolean value) {
        return editor.putBoolean(context.getString(resId), value);
    }

    public int getInt(int resId, int defaultValue) {
        return preferences.getInt(context.getString(resId), defaultValue);
    }

    public boolean getBoolean(int resId, boolean defaultValue) {
        return preferences.getBoolean(context.getString(resId), defaultValue);
    }

    /** The stored flag, or null when it was never set. */
    public Boolean getBoolean(int resId) {
        String key = context.getString(resId);
        // contains() tells a key that was never written apart from one stored as false, giving
        // three outcomes: null, false or true.
        return preferences.contains(key) ? preferences.getBoolean(key, false) : null;
    }

    /** True when no app-lock password is stored. */
    public boolean isAppLockPasswordEmpty() {
        // A whitespace-only value counts as a password, since TextUtils.isEmpty checks only for
        // null or zero length.
        return TextUtils.isEmpty(preferences.getString(KEY_APP_LOCK_PASSWORD, ""));
    }

    public boolean hasPassword() {
        return !isAppLockPasswordEmpty();
    }

    public String getAppLockPassword() {
        return preferences.getString(KEY_APP_LOCK_PASSWORD, "");
    }

    public void setAppLockPassword(String password) {
        // Uses its own editor rather than the shared one, so the password is saved now and the
        // instance's queued writes stay pending.
        preferences.edit().putString(KEY_APP_LOCK_PASSWORD, password).apply();
    }

    /** True when the vault password ("pref_password") is stored. */
    public static boolean isPasswordSet(Context context) {
        // This key is separate from the app-lock password key, so isPasswordSet and hasPassword
        // can disagree.
        return !TextUtils.isEmpty(defaults(context).getString(KEY_PASSWORD, ""));
    }

    public static boolean isPasswordLockEnabled(Context context) {
        // Lock flags default to false when absent, and nothing here keeps them exclusive, so
        // several can be true at once.
        return defaults(context).getBoolean(KEY_PASSWORD_LOCK, false);
    }

    public static boolean isPinLockEnabled(Context context) {
        return defaults(context).getBoolean(KEY_PIN_LOCK, false);
    }

    public static boolean isPatternLockEnabled(Context context) {
        return defaults(context).getBoolean(KEY_PATTERN_LOCK, false);
    }

    public static boolean isFingerprintLockEnabled(Context context) {
        return defaults(context).getBoolean(KEY_FINGERPRINT_LOCK, false);
    }

    public static void setFingerprintLockEnabled(Context context, boolean enabled) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after this sees the new flag.
        defaults(context).edit().putBoolean(KEY_FINGERPRINT_LOCK, enabled).apply();
    }

    public static void setPasswordLockEnabled(Context context, boolean enabled) {
        defaults(context).edit().putBoolean(KEY_PASSWORD_LOCK, enabled).apply();
    }

    public static void setPinLockEnabled(Context context, boolean enabled) {
        defaults(context).edit().putBoolean(KEY_PIN_LOCK, enabled).apply();
    }

    public static void setPatternLockEnabled(Context context, boolean enabled) {
        defaults(context).edit().putBoolean(KEY_PATTERN_LOCK, enabled).apply();
    }

    /** Stores the vault password ("pref_password"). */
    public static void setVaultPassword(Context context, String password) {
        defaults(context).edit().putString(KEY_PASSWORD, password).apply();
    }

    public static String getPin(Context context) {
        // Returns "" when no PIN was saved, as the pattern and security getters do too.
        return defaults(context).getString(KEY_PIN, "");
    }

    public static void setPin(Context context, String pin) {
        defaults(context).edit().putString(KEY_PIN, pin).apply();
    }

    /** The pattern as the dot numbers 1-9 in the order they were drawn. */
    public static String getPattern(Context context) {
        return defaults(context).getString(KEY_PATTERN, "");
    }

    public static void setPattern(Context context, String pattern) {
        defaults(context).edit().putString(KEY_PATTERN, pattern).apply();
    }

    public static void setSecurityQuestion(Context context, String question, String answer) {
        // Question and answer go in one edit and one apply, so they are stored together.
        defaults(context).edit().putString(KEY_SECURITY_QUESTION, question)
                .putString(KEY_SECURITY_ANSWER, answer).apply();
    }

    public static String getSecurityQuestion(Context context) {
        return defaults(context).getString(KEY_SECURITY_QUESTION, "");
    }

    public static String getSecurityAnswer(Context context) {
        return defaults(context).getString(KEY_SECURITY_ANSWER, "");
    }

    public static boolean isIntruderEnabled(Context context) {
        return defaults(context).getBoolean(KEY_INTRUDER, false);
    }

    public static void setIntruderEnabled(Context context, boolean enabled) {
        defaults(context).edit().putBoolean(KEY_INTRUDER, enabled).apply();
    }

    /** Whether a wrong password should trigger an intruder photo. */
    public static boolean canCaptureIntruder(Context context) {
        // Depends only on the intruder flag; no other condition is checked.
        return isIntruderEnabled(context);
    }

    public static boolean isCustomCallEnabled(Context context) {
        return defaults(context).getBoolean(KEY_CUSTOM_CALL, false);
    }

    public static void setCustomCallEnabled(Context context, boolean enabled) {
        defaults(context).edit().putBoolean(KEY_CUSTOM_CALL, enabled).apply();
    }

    /** Whether dialled numbers should be checked against the launch code. */
    public static boolean shouldProcessCalls(Context context) {
        // Same value as isCustomCallEnabled; no other check is made.
        return isCustomCallEnabled(context);
    }

    private static SharedPreferences defaults(Context context) {
        // Looked up on every call, so the static methods need only a Context and hold no state.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
