/*
 * Builds the registration screen. It inflates the layout, fills an age spinner and two
 * string-array spinners, and leaves an address spinner empty. It hands this fragment to the click,
 * focus, touch and checkbox listeners, and makes two phrases of the agreement text tappable. The
 * terms and privacy pages are nested as child fragments, each added only when its container is
 * empty. View lookups go through an id-keyed cache that is filled on first use and emptied in
 * onDestroyView. On every resume it reconfigures the toolbar of the host activity, which must be a
 * MainActivity.
 */
package app.registration

import adapters.ArraySpinnerAdapter
import adapters.ListSpinnerAdapter
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import app.chip.ChipCheckChangeListener
import com.evvolin.app.R
import com.evvolin.app.data.entity.RegistrationEntity
import com.evvolin.app.presentation.view.activity.MainActivity
import fragment.BaseCacheFragment
import app.input.FocusListener
import app.input.TouchListener
import org.json.JSONArray
import legal.PrivacyFragment
import legal.TermsFragment
import profile.CitySelectionListener

/**
 * Lookups through its own view cache are only meaningful between onViewCreated and onDestroyView.
 */
class RegistrationFragment : BaseCacheFragment() {

    lateinit var cityAdapter: ListSpinnerAdapter
    var cities: JSONArray = JSONArray()
    /**
     * Maps a view id to a view of the current layout, filled lazily by findCachedViewById.
     */
    val viewCache = LinkedHashMap<Int, View>()
    val registrationEntity = RegistrationEntity()

    /**
     * The toolbar is set here, after the child Terms and Privacy fragments have set their own.
     */
    override fun onResume() {
        super.onResume()
        setupToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (findCachedViewById(R.id.nick_name) as EditText).apply {
            // The lookups here use non-null casts, so an id missing from fragment_registration
            // throws instead of being skipped.
            setOnFocusChangeListener(FocusListener(3, this@RegistrationFragment))
        }
        (findCachedViewById(R.id.appBarLayout) as ConstraintLayout).setOnTouchListener(
            TouchListener(3, this@RegistrationFragment))
        val ages = mutableListOf<String>()
        val arrayPrefecture = resources.getStringArray(R.array.array_prefecture)
        val arraySex = resources.getStringArray(R.array.array_sex)
        val arrayPurpose = resources.getStringArray(R.array.array_purpose)
        // Inserting at index 0 reverses the order, giving 73 entries from 90 down to 18. The
        // setSelection(60) below therefore preselects age 30 (90 − 60).
        for (age in 18..90) {
            ages.add(0, String.format("%d 歳", age))
        }
        // Set up Spinners

        (findCachedViewById(R.id.inputAge) as Spinner).adapter = ListSpinnerAdapter(requireContext(), ages)
        (findCachedViewById(R.id.inputAge) as Spinner).setSelection(60)

        (findCachedViewById(R.id.inputHeight) as Spinner).adapter = ArraySpinnerAdapter(
            requireContext(), arrayPrefecture
        )

        (findCachedViewById(R.id.inputHeight) as Spinner).onItemSelectedListener = CitySelectionListener(1, this)

        (findCachedViewById(R.id.inputBloodType) as Spinner).adapter = ArraySpinnerAdapter(
            requireContext(), arraySex
        )

        // Starts with an empty list, and nothing in this class adds cities to it.
        cityAdapter = ListSpinnerAdapter(requireContext(), mutableListOf())
        (findCachedViewById(R.id.inputAddress) as Spinner).adapter = cityAdapter

        (findCachedViewById(R.id.back_button) as ImageView).apply {
            // Each of the five clickable images gets the same listener class and this fragment,
            // told apart only by its index from 0 to 4.
            setOnClickListener(RegisterClickListener(this@RegistrationFragment, 0))
        }

        (findCachedViewById(R.id.chip_group_option) as CheckBox).setOnCheckedChangeListener(ChipCheckChangeListener(1, this))

        (findCachedViewById(R.id.girl_image) as ImageView).apply {
            setOnClickListener(RegisterClickListener(this@RegistrationFragment, 1))
        }

        (findCachedViewById(R.id.couple_image) as ImageView).apply {
            setOnClickListener(RegisterClickListener(this@RegistrationFragment, 2))
        }

        (findCachedViewById(R.id.button_1) as ImageView).apply {
            setOnClickListener(RegisterClickListener(this@RegistrationFragment, 3))
        }

        (findCachedViewById(R.id.button_2) as ImageView).apply {
            setOnClickListener(RegisterClickListener(this@RegistrationFragment, 4))
        }

        // The rule_policy string must contain both phrases searched below, because indexOf returns
        // -1 otherwise and setSpan rejects a negative start.
        val agreementText = resources.getString(R.string.rule_policy)
        val spanned = SpannableString(agreementText)
        // Make "利用規約" and "プライバシーポリシー" clickable
        val termsStart = agreementText.indexOf("利用規約", startIndex = 0, ignoreCase = false)
        val privacyStart = agreementText.indexOf("プライバシーポリシー", startIndex = 0, ignoreCase = false)
        // The second argument is the only difference between the two spans.
        val termsLink = TextLinkSpan(this, 0)
        val privacyLink = TextLinkSpan(this, 1)

        // The end offsets 4 and 10 are the character lengths of the two searched phrases.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        spanned.setSpan(termsLink, termsStart, termsStart + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The LinkMovementMethod set below is what lets the text view pass taps to clickable
        // spans, and the transparent highlight hides the tap selection colour.
        spanned.setSpan(privacyLink, privacyStart, privacyStart + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        (findCachedViewById(R.id.agree_text) as TextView).text = spanned
        (findCachedViewById(R.id.agree_text) as TextView).movementMethod = LinkMovementMethod.getInstance()
        (findCachedViewById(R.id.agree_text) as TextView).highlightColor = Color.TRANSPARENT

        // This static flag is set on every view creation, even when the existing child fragment is
        // kept and the new instance is discarded.
        TermsFragment.useNewTerms = true
        val termsFragment = TermsFragment()
        // A recreated view finds its pages restored and adds none again.
        if (childFragmentManager.findFragmentById(R.id.container) == null) childFragmentManager.commit {
            add(R.id.container, termsFragment)
        }

        PrivacyFragment.useNewPolicy = true
        // As with the terms page, this instance is only used when container_new holds no fragment
        // yet.
        val privacyFragment = PrivacyFragment()
        if (childFragmentManager.findFragmentById(R.id.container_new) == null) childFragmentManager.commit {
            add(R.id.container_new, privacyFragment)
        }
    }

    /**
     * Only this fragment's own map is cleared, and onDestroyView calls this after the view is torn
     * down.
     */
    override fun clearFindViewByIdCache() {
        viewCache.clear()
    }

    override fun setupToolbar() {
        // The cast throws ClassCastException if the host activity is not MainActivity.
        val activity = this.activity as MainActivity
        activity.setToolbarControls(
            false,
            false
        )

        // The safe call skips hiding the title when the activity's lookup returns null.
        val toolBarTitle = activity.findCachedView(R.id.tv_title)
        toolBarTitle?.visibility = View.GONE

        activity.hideNavIcons()
    }

    /**
     * The cast is unchecked, so a wrong T only fails with ClassCastException where the caller uses
     * the result.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getViewById(id: Int): T = findCachedViewById(id) as T

    // Looks up a view of this fragment's layout, caching it until the cache is cleared
    fun findCachedViewById(id: Int): View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            // Before a view exists, or for an unknown id, this returns null and caches nothing, so
            // a later call looks the id up again.
            val rootView = view ?: return null
            cachedView = rootView.findViewById(id) ?: return null
            viewCache[id] = cachedView
        }
        return cachedView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_registration, container, false)
    }

    /**
     * The cache is cleared after super.onDestroyView() so that cached views from the old layout are not handed
     * out for a new one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewByIdCache()
    }

}
