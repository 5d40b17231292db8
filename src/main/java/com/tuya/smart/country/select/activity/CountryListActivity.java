package com.tuya.smart.country.select.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tuya.smart.android.base.bean.CountryBean;
import com.tuya.smart.login.base.global.Constants;
import com.syteno.stencil.utils.CountryUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The country list: each country with its dialling code; the chosen one goes back to the caller as
 * COUNTRY_NAME and PHONE_CODE. The list opens on the country whose code came in as countryCode.
 */
public class CountryListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<CountryBean> countries = CountryUtils.getCountriesData(this);
        boolean chinese = Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage());
        List<String> rows = new ArrayList<>();
        String current = getIntent().getStringExtra(Constants.KEY_COUNTRY_CODE);
        int selected = 0;
        for (int i = 0; i < countries.size(); i++) {
            CountryBean c = countries.get(i);
            rows.add((chinese ? c.getChinese() : c.getEnglish()) + "  +" + c.getCode());
            if (selected == 0 && TextUtils.equals(current, c.getCode())) selected = i;
        }
        final boolean chineseNames = chinese;
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            CountryBean c = countries.get(position);
            Intent data = new Intent();
            data.putExtra("COUNTRY_NAME", chineseNames ? c.getChinese() : c.getEnglish());
            data.putExtra("PHONE_CODE", c.getCode());
            setResult(RESULT_OK, data);
            finish();
        });
        setContentView(list);
        list.setSelection(selected);
    }
}
