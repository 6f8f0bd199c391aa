/*
 * Drives the city picker, SelectCityActivity, through three ways of choosing a city: a hot city
 * from the list header, a district of the city stored as current, and a city found on
 * SearchCityActivity. Each test ends in assertPicked, which checks both the result the screen
 * finishes with and the values it leaves in the prefs. The row helpers settle the main looper for
 * a frame first, so the RecyclerView has laid out rows for its latest data before the test reads
 * or taps them.
 */
package com.yd.ggj;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yd.common.PrefsUtil;
import com.yd.ggj.activity.home.SearchCityActivity;
import com.yd.ggj.activity.home.SelectCityActivity;
import com.yd.ggj.adapter.SelCityAdapter;
import com.yd.ggj.model.SelectCityModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static com.yd.ggj.AppTestSupport.rows;
import static com.yd.ggj.AppTestSupport.settle;
import static com.yd.ggj.AppTestSupport.tap;
import static com.yd.ggj.AppTestSupport.text;
import static com.yd.ggj.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking the home page's city: hot cities, the current city's districts, the search. */
@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

    @Test
    public void aHotCityIsReturnedAndStored() {
        SelectCityActivity select = Robolectric.setupActivity(SelectCityActivity.class);
        RecyclerView list = select.findViewById(R.id.rv_city_list);
        // Place 0 of the list is the header with the hot cities, and place 1 is the first letter
        // group.
        View header = row(list, 0);
        View firstLetter = row(list, 1);
        assertEquals("A", text(firstLetter, R.id.tv_letter));
        // Each letter group holds its own nested RecyclerView of cities, read with rows, which
        // settles it first.
        assertEquals(Arrays.asList("安庆市"), rows(firstLetter.findViewById(R.id.rv_city), R.id.tv_city_name));

        RecyclerView hotCities = header.findViewById(R.id.rv_hot_city);
        assertEquals("北京市", rows(hotCities, R.id.tv_area).get(0));
        tap(hotCities, 0);
        // A hot city carries no district, so the area comes back as an empty string.
        assertPicked(select, "北京市", "");
    }

    @Test
    public void aDistrictOfTheCurrentCityIsReturnedAndStored() {
        // The current city goes into the prefs before the screen is created, so the screen shows
        // it from its first frame.
        PrefsUtil.setString(RuntimeEnvironment.getApplication(), "SELCITY", "北京市");
        SelectCityActivity select = Robolectric.setupActivity(SelectCityActivity.class);
        assertEquals("当前城市：北京市", text(select, R.id.tv_current_city));

        // Tapping the area label puts the current city's districts into the header row, read in
        // the next step.
        select.findViewById(R.id.tv_sel_area).performClick();
        RecyclerView districts = row(select.findViewById(R.id.rv_city_list), 0).findViewById(R.id.rc_sel_area);
        assertEquals(Arrays.asList("全城", "东城区", "西城区", "朝阳区", "海淀区"), rows(districts, R.id.tv_area));
        // Place 3 of the list above is 朝阳区, because 全城 takes place 0.
        tap(districts, 3);
        assertPicked(select, "北京市", "朝阳区");
    }

    @Test
    public void aCityGivenAfterTheListShowsBringsItsDistricts() {
        // 广东市 of the hot cities is not in city.json: the list is first shown without districts.
        PrefsUtil.setString(RuntimeEnvironment.getApplication(), "SELCITY", "广东市");
        SelectCityActivity select = Robolectric.setupActivity(SelectCityActivity.class);
        RecyclerView list = select.findViewById(R.id.rv_city_list);
        // Settling here lets the list take its data before the adapter is searched for a city.
        row(list, 0);
        SelCityAdapter adapter = (SelCityAdapter) list.getAdapter();
        adapter.setSelModel(city(adapter, "北京市"));

        select.findViewById(R.id.tv_sel_area).performClick();
        RecyclerView districts = row(list, 0).findViewById(R.id.rc_sel_area);
        assertEquals(Arrays.asList("全城", "东城区", "西城区", "朝阳区", "海淀区"), rows(districts, R.id.tv_area));
    }

    @Test
    public void aSearchedCityIsReturnedAndStored() {
        SelectCityActivity select = Robolectric.setupActivity(SelectCityActivity.class);
        select.findViewById(R.id.tv_search_city).performClick();
        // The search screen is started for a result, so the test keeps the intent to answer it
        // later.
        ShadowActivity.IntentForResult forSearch = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(SearchCityActivity.class.getName(), forSearch.intent.getComponent().getClassName());

        SearchCityActivity search = Robolectric.buildActivity(SearchCityActivity.class, forSearch.intent).setup().get();
        type(search, R.id.et_city, "杭");
        RecyclerView found = search.findViewById(R.id.rv_city);
        assertEquals(Arrays.asList("杭州市"), rows(found, R.id.tv_city_name));
        tap(found, 0);
        assertTrue(search.isFinishing());

        // Robolectric does not pass a finished screen's result back by itself, so the search's
        // code and intent are handed to the picker here.
        shadowOf(select).receiveResult(forSearch.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertPicked(select, "杭州市", "");
    }

    private static void assertPicked(Activity select, String city, String area) {
        assertTrue(select.isFinishing());
        // 10 is the result code the picker finishes with on each path tested here.
        assertEquals(10, shadowOf(select).getResultCode());
        Intent result = shadowOf(select).getResultIntent();
        assertEquals(city, result.getStringExtra("CITYNAME"));
        assertEquals(area, result.getStringExtra("AREANAME"));
        assertEquals(city, PrefsUtil.getString(select, "SELCITY"));
        assertEquals(area, PrefsUtil.getString(select, "SELAREA"));
    }

    /** The city of the letter groups (the first item only holds the header's place). */
    private static SelectCityModel.CityListBean city(SelCityAdapter adapter, String name) {
        // subList starts at 1 to skip the header's placeholder and ends at getItemCount, which
        // this code takes as the size of getDatas.
        for (SelectCityModel letter : adapter.getDatas().subList(1, adapter.getItemCount())) {
            for (SelectCityModel.CityListBean city : letter.getCityList()) {
                if (city.getName().equals(name)) {
                    return city;
                }
            }
        }
        // Throwing AssertionError fails the test just as a failed assert would.
        throw new AssertionError(name + " not listed");
    }

    /** The row the list shows at that place. */
    private static View row(RecyclerView list, int place) {
        // The place counts only the children on screen, not adapter positions.
        settle();
        return list.getChildAt(place);
    }
}
