/*
 * Holds four text fields, title, message, fadUrl and imgUrl, parsed from JSON and marked
 * Serializable, with field-by-field equality, hashing and text form.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;


public final class FadData implements Serializable {
    public String fadUrl;
    public String imgUrl;
    public String message;
    public String title;

    /**
     * Declares the checked JSONException rather than hiding it, so callers must handle a missing
     * key. Fields set before the failing key keep their new values.
     */
    public final void fillFromJson(JSONObject jsonObject) throws JSONException {
        this.title = jsonObject.getString("title");
        this.message = jsonObject.getString("message");
        this.fadUrl = jsonObject.getString("fadurl");
        this.imgUrl = jsonObject.getString("imgurl");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FadData)) {
            return false;
        }
        FadData fadData = (FadData) obj;
        if (!Intrinsics.areEqual(this.title, fadData.title) || !Intrinsics.areEqual(this.message, fadData.message) || !Intrinsics.areEqual(this.fadUrl, fadData.fadUrl) || !Intrinsics.areEqual(this.imgUrl, fadData.imgUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With no constructor the fields start null, and title and imgUrl are dereferenced
        // directly here, so hashCode needs fillFromJson to have run first.
        return this.imgUrl.hashCode() + DataClassSteps.hash(this.fadUrl, DataClassSteps.hash(this.message, this.title.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FadData(title=");
        sb.append(this.title);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", fadurl=");
        sb.append(this.fadUrl);
        sb.append(", imgurl=");
        return DataClassSteps.end(sb, this.imgUrl, ')');
    }
}
