/*
 * Lets the user pick a country from a searchable list and reports the choice through a view model
 * shared with the hosting activity. initEventAndData loads every country into a master list,
 * copies it into the list handed to the adapter, and adds a text watcher that refills that list on
 * each edit. A pick is posted to pickCountryLiveData, and then the dialog two fragment levels up
 * is closed.
 */
package com.lorreto.ble.mesh.ui.user.pad

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorreto.ble.mesh.databinding.FragmentPickCountryCodeBinding
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.login.adapter.PickCountryCodeAdapter
import com.sahooz.library.countrypicker.Country
import com.sahooz.library.countrypicker.PickCountryCallback
import java.util.Locale

class PickCountryCodeFragment : BaseVBFragment<FragmentPickCountryCodeBinding>() {
    companion object Instance {
        fun newInstance(callback: PickCountryCallback?): PickCountryCodeFragment {
            val fragment = PickCountryCodeFragment()
            fragment.callback = callback
            return fragment
        }
    }

    private var callback: PickCountryCallback? = null
    /**
     * allCountries is the unfiltered source; visibleCountries is the list passed to the adapter,
     * and the search refills it in place.
     */
    private val allCountries = ArrayList<Country>()
    private val visibleCountries = ArrayList<Country>()
    private val padUserModuleDialogVM by activityViewModels<PadUserModuleDialogViewModel>()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPickCountryCodeBinding {
        return FragmentPickCountryCodeBinding.inflate(inflater, container, false)
    }

    override fun initEventAndData() {
        // Both lists are cleared before filling, so a repeated call does not duplicate entries.
        allCountries.clear()
        allCountries.addAll(Country.getAll())
        visibleCountries.clear()
        visibleCountries.addAll(allCountries)
        val adapter = PickCountryCodeAdapter(requireContext(), visibleCountries)
        adapter.callback = object : PickCountryCallback {
            override fun onPick(country: Country) {
                // Only a DialogFragment at the grandparent level is dismissed; with any other
                // nesting the pick is still posted but nothing closes. dismissAllowingStateLoss
                // lets it close even after state was saved.
                padUserModuleDialogVM.pickCountryLiveData.postValue(country)

                (this@PickCountryCodeFragment.parentFragment?.parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
            }
        }


        vBind.rv.layoutManager = LinearLayoutManager(requireContext())
        vBind.rv.adapter = adapter
        vBind.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val match = s.toString()
                visibleCountries.clear()
                for (country in allCountries) {
                    // Case-insensitive substring match on the name or the code's text: an empty
                    // query keeps every country, and typing 1 keeps codes such as 1, 41 and 212.
                    if (country.name.lowercase(Locale.getDefault())
                            .contains(match.lowercase(Locale.getDefault())) || country.code.toString()
                            .lowercase(Locale.getDefault())
                            .contains(match.lowercase(Locale.getDefault()))
                    ) {
                        visibleCountries.add(country)
                    }
                }
                adapter.organizeEntities(visibleCountries)
            }
        })

    }


}
