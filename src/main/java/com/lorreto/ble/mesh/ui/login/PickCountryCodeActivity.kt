/*
 * Shows a searchable list of country codes and returns the chosen one to the caller. All countries
 * load into a master list. Each search rebuilds a filtered list and hands it to the adapter. A
 * pick sets RESULT_OK with the country as JSON and finishes.
 */
package com.lorreto.ble.mesh.ui.login

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivityPickCountryCodeBinding
import com.lorreto.ble.mesh.ui.base.BaseVBActivity
import com.lorreto.ble.mesh.ui.login.adapter.PickCountryCodeAdapter
import com.sahooz.library.countrypicker.Country
import com.sahooz.library.countrypicker.PickCountryCallback

import java.util.Locale

class PickCountryCodeActivity : BaseVBActivity<ActivityPickCountryCodeBinding>() {
    private val allCountries = arrayListOf<Country>()
    private val visibleCountries = arrayListOf<Country>()
    override fun getViewBinding(inflater: LayoutInflater): ActivityPickCountryCodeBinding =
        ActivityPickCountryCodeBinding.inflate(inflater)


    override fun initView() {
        vBind.commonTitle.tvTitle.text = getString(R.string.select_area_code)
        vBind.commonTitle.tvPressBack.setOnClickListener { finish() }
    }

    override fun initEventAndData() {
        // Clearing both lists first keeps a repeated call from duplicating entries.
        allCountries.clear()
        allCountries.addAll(Country.getAll())
        visibleCountries.clear()
        visibleCountries.addAll(allCountries)
        val adapter = PickCountryCodeAdapter(this, visibleCountries)
        adapter.callback = object : PickCountryCallback {
            override fun onPick(country: Country) {
                // The JSON goes under the "country" extra of this activity's own intent, which is
                // returned as the result data.
                setResult(RESULT_OK, intent.putExtra("country", country.toJson()))
                finish()
            }
        }
        vBind.rv.layoutManager = LinearLayoutManager(this)
        vBind.rv.adapter = adapter
        vBind.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val key = s.toString()
                visibleCountries.clear()
                allCountries.forEach {
                    // Case-insensitive substring match on name or code: typing "86" keeps any
                    // country whose code text contains 86. An empty key keeps every country, since
                    // every string contains the empty string.
                    if(it.name.lowercase(Locale.getDefault()).contains(key.lowercase(Locale.getDefault())) || it.code.toString().lowercase(Locale.getDefault()).contains(key.lowercase(Locale.getDefault())))
                        visibleCountries.add(it)
                }
                adapter.organizeEntities(visibleCountries)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

        })
    }
}
