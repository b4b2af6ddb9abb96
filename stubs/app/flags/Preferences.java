// Stand-in for the Google Play measurement SDK's stored preferences: not the real library.
package app.flags;

/**
 * Values live only in these fields; the SDK persists its preferences in SharedPreferences.
 */
public final class Preferences {
    public final Pref appInstanceId = new Pref();
    public final Pref referrerTimestamp = new Pref();
    public final Consent consent = new Consent();

    public Consent getConsent() {
        return consent;
    }

    public static final class Consent {
        public boolean analyticsAllowed;

        public boolean isAnalyticsAllowed() {
            return analyticsAllowed;
        }
    }

    public static final class Pref {
        public String text;
        public long number;

        public void setValue(String value) {
            text = value;
        }

        public void setValue(long value) {
            number = value;
        }

        public long getValue() {
            return number;
        }
    }
}
