/*
 * Pairs an int key with a checked flag, and compares and hashes instances by both values.
 */
package app.model;

import java.io.Serializable;

public final class SettingData implements Serializable {
    public int key;
    public boolean checked;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingData)) {
            return false;
        }
        SettingData settingData = (SettingData) obj;
        if (this.key != settingData.key) {
            return false;
        }
        return this.checked == settingData.checked;
    }

    public final int hashCode() {
        // For key 2 and checked true this gives 2 * 31 + 1 = 63, and checked false gives 62.
        return (this.key * 31) + (this.checked ? 1 : 0);
    }

    public final String toString() {
        return "SettingData(key=" + this.key + ", checked=" + this.checked + ")";
    }
}
