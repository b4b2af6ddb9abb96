// Stand-in for Firebase messaging's intent handler: not the real library.
package intents;

import android.content.Intent;

public interface IntentHandler {
    void handleIntent(Intent intent);
}
