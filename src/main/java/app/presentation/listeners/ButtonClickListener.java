/*
 * Dispatches clicks for MainActivity controls by the action index given at construction: going
 * back, closing, applying and resetting the friend filter panel, hiding a hint, opening the panel,
 * dismissing an image preview, and switching to the my-page or chat list screens. Opening the
 * panel (action 5) builds the four filter spinners once and puts new instances of this listener,
 * with actions 1, 2 and 3, on the close, apply and reset buttons. Applying reads the spinners,
 * pushes the values into whichever friend fragments are attached, and stores them in private
 * SharedPreferences, which action 5 reads back on first setup.
 */
package app.presentation.listeners;

import com.evvolin.app.R;

import app.input.TouchListener;

import kotlin.jvm.internal.Intrinsics;

import adapters.ArraySpinnerAdapter;
import adapters.ListSpinnerAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import app.chat2.ChatListFragment;
import app.friendsearch.FriendFragment;
import app.friendsearch.FriendSearchFragment;
import app.mypage.MyPageFragment;

import com.evvolin.app.presentation.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

// The action index picks which MainActivity button behaviour runs on click.
public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; 0 to 7 are distinct cases, and any other value runs the chat
     * list branch.
     */
    public final int action;
    public final MainActivity activity;

    public ButtonClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        try {
            MainActivity mainActivity = this.activity;
            switch (this.action) {
                case 0:
                    Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                    mainActivity.onBackPressed();
                    return;
                case 1:
                    Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                    // The close button set up by action 5 lands here; it only hides the overlay
                    // and leaves the spinner selections unsaved.
                    mainActivity.hideLoadingOverlay();
                    return;
                case 2:
                    Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                    // Each friend fragment is looked up by its class name as tag, and a missing
                    // one is skipped; if both are attached, both get the same values and the
                    // preferences are written twice with identical content.
                    Fragment friendFragment = mainActivity.getSupportFragmentManager().findFragmentByTag(FriendFragment.class.getName());
                    if (friendFragment != null) {
                        // Gender position 1 maps to "m" and 2 to "f"; position 0, the placeholder
                        // entry, or any other position maps to an empty string.
                        String gender = ((Spinner) mainActivity.findCachedView(R.id.sp_filter_gender)).getSelectedItemPosition() == 1 ? "m" : ((Spinner) mainActivity.findCachedView(R.id.sp_filter_gender)).getSelectedItemPosition() == 2 ? "f" : "";
                        // Age labels are built by action 5 as a number followed by a suffix, so
                        // stripping the suffix and spaces turns "25歳" into 25; a label in any
                        // other form makes parseInt throw NumberFormatException, which leaves
                        // onClick unchanged.
                        int ageStart = Integer.parseInt(((Spinner) mainActivity.findCachedView(R.id.sp_filter_age_start)).getSelectedItem().toString().replace("歳", "").replace(" ", ""));
                        int ageEnd = Integer.parseInt(((Spinner) mainActivity.findCachedView(R.id.sp_filter_age_end)).getSelectedItem().toString().replace("歳", "").replace(" ", ""));
                        // The prefecture is passed as its spinner position, not its name; position
                        // 0 is the placeholder added before the resource names, so real
                        // prefectures start at 1.
                        int prefecture = ((Spinner) mainActivity.findCachedView(R.id.sp_filter_prefecture)).getSelectedItemPosition();
                        ((FriendFragment) friendFragment).getFriendSearchEntity().setGender(gender);
                        ((FriendFragment) friendFragment).getFriendSearchEntity().setAge_s(ageStart);
                        ((FriendFragment) friendFragment).getFriendSearchEntity().setAge_e(ageEnd);
                        ((FriendFragment) friendFragment).getFriendSearchEntity().setPrefecture(prefecture);
                        ((FriendFragment) friendFragment).reloadFriends();
                        // Spinner positions, not values, are saved under
                        // KEY_SEARCH_CONDITION_POSITION, so action 5 can restore the selections
                        // directly with setSelection.
                        JSONObject positions = new JSONObject();
                        positions.put("gender", ((Spinner) mainActivity.findCachedView(R.id.sp_filter_gender)).getSelectedItemPosition());
                        positions.put("age_s", ((Spinner) mainActivity.findCachedView(R.id.sp_filter_age_start)).getSelectedItemPosition());
                        positions.put("age_e", ((Spinner) mainActivity.findCachedView(R.id.sp_filter_age_end)).getSelectedItemPosition());
                        positions.put("prefecture", ((Spinner) mainActivity.findCachedView(R.id.sp_filter_prefecture)).getSelectedItemPosition());
                        String positionsJson = positions.toString();
                        Intrinsics.checkNotNullExpressionValue(positionsJson, "conditionsPosition.toString()");
                        SharedPreferences.Editor positionsEditor = mainActivity.getSharedPreferences(mainActivity.getPackageName(), Context.MODE_PRIVATE).edit();
                        positionsEditor.putString("KEY_SEARCH_CONDITION_POSITION", positionsJson);
                        // apply writes asynchronously, so the fragment reload above never waits
                        // for the disk write.
                        positionsEditor.apply();
                        // The resolved values (gender code, ages in years, prefecture position) go
                        // under a separate key, KEY_SEARCH_CONDITION, which this listener only
                        // writes.
                        JSONObject conditions = new JSONObject();
                        conditions.put("gender", gender);
                        conditions.put("age_s", ageStart);
                        conditions.put("age_e", ageEnd);
                        conditions.put("prefecture", prefecture);
                        String conditionsJson = conditions.toString();
                        Intrinsics.checkNotNullExpressionValue(conditionsJson, "conditions.toString()");
                        SharedPreferences.Editor conditionsEditor = mainActivity.getSharedPreferences(mainActivity.getPackageName(), Context.MODE_PRIVATE).edit();
                        conditionsEditor.putString("KEY_SEARCH_CONDITION", conditionsJson);
                        conditionsEditor.apply();
                    }
                    // Same steps as above for the search fragment, which reloads through
                    // reloadFriendList instead of reloadFriends.
                    Fragment searchFragment = mainActivity.getSupportFragmentManager().findFragmentByTag(FriendSearchFragment.class.getName());
                    if (searchFragment != null) {
                        String gender = ((Spinner) mainActivity.findCachedView(R.id.sp_filter_gender)).getSelectedItemPosition() == 1 ? "m" : ((Spinner) mainActivity.findCachedView(R.id.sp_filter_gender)).getSelectedItemPosition() == 2 ? "f" : "";
                        int ageStart = Integer.parseInt(((Spinner) mainActivity.findCachedView(R.id.sp_filter_age_start)).getSelectedItem().toString().replace("歳", "").replace(" ", ""));
                        int ageEnd = Integer.parseInt(((Spinner) mainActivity.findCachedView(R.id.sp_filter_age_end)).getSelectedItem().toString().replace("歳", "").replace(" ", ""));
                        int prefecture = ((Spinner) mainActivity.findCachedView(R.id.sp_filter_prefecture)).getSelectedItemPosition();
                        ((FriendSearchFragment) searchFragment).getFriendSearchEntity().setGender(gender);
                        ((FriendSearchFragment) searchFragment).getFriendSearchEntity().setAge_s(ageStart);
                        ((FriendSearchFragment) searchFragment).getFriendSearchEntity().setAge_e(ageEnd);
                        ((FriendSearchFragment) searchFragment).getFriendSearchEntity().setPrefecture(prefecture);
                        ((FriendSearchFragment) searchFragment).reloadFriendList();
                        JSONObject positions = new JSONObject();
                        positions.put("gender", ((Spinner) mainActivity.findCachedView(R.id.sp_filter_gender)).getSelectedItemPosition());
                        positions.put("age_s", ((Spinner) mainActivity.findCachedView(R.id.sp_filter_age_start)).getSelectedItemPosition());
                        positions.put("age_e", ((Spinner) mainActivity.findCachedView(R.id.sp_filter_age_end)).getSelectedItemPosition());
                        positions.put("prefecture", ((Spinner) mainActivity.findCachedView(R.id.sp_filter_prefecture)).getSelectedItemPosition());
                        String positionsJson = positions.toString();
                        Intrinsics.checkNotNullExpressionValue(positionsJson, "conditionsPosition.toString()");
                        SharedPreferences.Editor positionsEditor = mainActivity.getSharedPreferences(mainActivity.getPackageName(), Context.MODE_PRIVATE).edit();
                        positionsEditor.putString("KEY_SEARCH_CONDITION_POSITION", positionsJson);
                        positionsEditor.apply();
                        JSONObject conditions = new JSONObject();
                        conditions.put("gender", gender);
                        conditions.put("age_s", ageStart);
                        conditions.put("age_e", ageEnd);
                        conditions.put("prefecture", prefecture);
                        String conditionsJson = conditions.toString();
                        Intrinsics.checkNotNullExpressionValue(conditionsJson, "conditions.toString()");
                        SharedPreferences.Editor conditionsEditor = mainActivity.getSharedPreferences(mainActivity.getPackageName(), Context.MODE_PRIVATE).edit();
                        conditionsEditor.putString("KEY_SEARCH_CONDITION", conditionsJson);
                        conditionsEditor.apply();
                    }
                    // The overlay is hidden whether or not a fragment was found, so applying with
                    // neither fragment attached only hides it and saves nothing.
                    mainActivity.hideLoadingOverlay();
                    return;
                case 3:
                    // Reset puts gender and prefecture on their first entry. Because ages are
                    // listed from 90 down to 18, start age goes to index 72 (18) and end age to
                    // index 0 (90), the widest range. Nothing is saved until apply runs.
                    Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                    ((Spinner) mainActivity.findCachedView(R.id.sp_filter_gender)).setSelection(0);
                    ((Spinner) mainActivity.findCachedView(R.id.sp_filter_age_start)).setSelection(72);
                    ((Spinner) mainActivity.findCachedView(R.id.sp_filter_age_end)).setSelection(0);
                    ((Spinner) mainActivity.findCachedView(R.id.sp_filter_prefecture)).setSelection(0);
                    return;
                case 4:
                    Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                    mainActivity.findCachedView(R.id.constraint_user_hint).setVisibility(View.GONE);
                    return;
                case 5:
                    Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                    // The spinners are set up only once, on first opening of the panel.
                    if (((Spinner) mainActivity.findCachedView(R.id.sp_filter_gender)).getAdapter() == null) {
                        mainActivity.findCachedView(R.id.constraint_filter_card).setOnTouchListener(new TouchListener());
                        mainActivity.findCachedView(R.id.loading_overlay).setOnTouchListener(new TouchListener(1, mainActivity));
                        // The close, apply and reset buttons get instances of this class with
                        // actions 1, 2 and 3, so their clicks run those cases of onClick.
                        mainActivity.findCachedView(R.id.iv_filter_close).setOnClickListener(new ButtonClickListener(mainActivity, 1));
                        mainActivity.findCachedView(R.id.iv_filter_apply).setOnClickListener(new ButtonClickListener(mainActivity, 2));
                        mainActivity.findCachedView(R.id.iv_filter_reset).setOnClickListener(new ButtonClickListener(mainActivity, 3));
                        // Position 0 of the gender and prefecture lists is a placeholder entry,
                        // which is why gender maps only positions 1 and 2 to codes.
                        String[] genders = {"未選択", "男性", "女性"};
                        ArrayList<String> ages = new ArrayList<>();
                        ArrayList<String> prefectures = new ArrayList<>(Arrays.asList("未選択"));
                        String[] prefectureNames = mainActivity.getResources().getStringArray(R.array.array_prefecture);
                        Intrinsics.checkNotNullExpressionValue(prefectureNames, "resources.getStringArray(R.array.array_prefecture)");
                        // Each age from 18 to 90 is inserted at index 0, giving 73 labels in
                        // descending order: index 0 is 90 and index 72 is 18.
                        for (int age = 18; age < 91; age++) {
                            ages.add(0, String.format("%d歳", age));
                        }
                        for (String prefecture : prefectureNames) {
                            prefectures.add(prefecture);
                        }
                        ((Spinner) mainActivity.findCachedView(R.id.sp_filter_gender)).setAdapter(new ArraySpinnerAdapter(mainActivity, genders));
                        ((Spinner) mainActivity.findCachedView(R.id.sp_filter_age_start)).setAdapter(new ListSpinnerAdapter(mainActivity, ages));
                        ((Spinner) mainActivity.findCachedView(R.id.sp_filter_age_end)).setAdapter(new ListSpinnerAdapter(mainActivity, ages));
                        ((Spinner) mainActivity.findCachedView(R.id.sp_filter_age_start)).setSelection(ages.size() - 1);
                        ((Spinner) mainActivity.findCachedView(R.id.sp_filter_prefecture)).setAdapter(new ListSpinnerAdapter(mainActivity, prefectures));
                        // Both age spinners share one list. The start spinner was put on the last
                        // index (18) and the end spinner stays on index 0 (90). Saved positions,
                        // when present, then override all four defaults.
                        String savedPositions = mainActivity.getSharedPreferences(mainActivity.getPackageName(), Context.MODE_PRIVATE).getString("KEY_SEARCH_CONDITION_POSITION", "");
                        Intrinsics.checkNotNull(savedPositions);
                        // An empty string means nothing has been applied yet; a saved object
                        // missing one of the four keys makes getInt throw JSONException, which the
                        // catch rethrows as is.
                        if (savedPositions.length() != 0) {
                            JSONObject saved = new JSONObject(savedPositions);
                            ((Spinner) mainActivity.findCachedView(R.id.sp_filter_gender)).setSelection(saved.getInt("gender"));
                            ((Spinner) mainActivity.findCachedView(R.id.sp_filter_age_start)).setSelection(saved.getInt("age_s"));
                            ((Spinner) mainActivity.findCachedView(R.id.sp_filter_age_end)).setSelection(saved.getInt("age_e"));
                            ((Spinner) mainActivity.findCachedView(R.id.sp_filter_prefecture)).setSelection(saved.getInt("prefecture"));
                        }
                    }
                    // Runs on every click, not just the first, so the overlay reopens with the
                    // spinners as they were last left.
                    mainActivity.findCachedView(R.id.loading_overlay).setVisibility(View.VISIBLE);
                    return;
                case 6:
                    Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                    // The hide is posted to the main looper rather than run inline, so it runs
                    // after this click returns; ViewVisibilityRunnable action 0 hides the preview
                    // and clears its image. When the preview is not visible, the click does
                    // nothing.
                    if (mainActivity.findCachedView(R.id.constraint_preview).getVisibility() == View.VISIBLE) {
                        new Handler(Looper.getMainLooper()).post(new ViewVisibilityRunnable(mainActivity, 0));
                        return;
                    }
                    return;
                case 7:
                    Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                    // Highlights the clicked view's nav icon by its id, then shows a new
                    // MyPageFragment instance on each click.
                    mainActivity.selectNavIcon(view.getId());
                    mainActivity.showFragment(new MyPageFragment());
                    mainActivity.hideLoadingOverlay();
                    return;
                // Any action outside 0 to 7 lands here and opens a new chat list.
                default:
                    Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                    mainActivity.selectNavIcon(view.getId());
                    mainActivity.showFragment(new ChatListFragment());
                    mainActivity.hideLoadingOverlay();
                    return;
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, is rethrown unchanged rather than wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
