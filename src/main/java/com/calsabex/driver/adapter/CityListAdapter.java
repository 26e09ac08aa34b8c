/*
 * Backs a city picker list. Row 0 shows the located city, row 1 a grid of hot cities, and later
 * rows each show a city name with an index-letter header where the letter changes. The constructor
 * prepends a placeholder so row 0 exists, and setLocateState updates that row and refreshes.
 * getPositionForLetter scans the list for the first row of a letter. Taps on every row type go to
 * the single CityListListener set through setOnCityClickListener.
 */
package com.calsabex.driver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.calsabex.driver.entity.City;
import com.calsabex.driver.util.IndexLetterUtil;
import com.calsabex.driver.widget.WrapHeightGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityListAdapter extends BaseAdapter {

    /**
     * The first two type values equal positions 0 and 1, which lets getItemViewType return the
     * position itself for those rows.
     */
    private static final int VIEWTYPE_LOCATE_CITY = 0;
    private static final int VIEWTYPE_HOT_CITY = 1;
    private static final int VIEWTYPE_CITY = 2;
    private static final int VIEWTYPE_COUNT = 3;
    private LayoutInflater inflater;
    private List<City> cities;
    /**
     * Shown only while locateState is 888.
     */
    private String locatedCity;
    // 111: 定位中, 666: 定位失败, 888: 定位成功
    private int locateState = 111;
    private Context context;
    private CityListListener listener;
    /**
     * Both fields are rebuilt from scratch on every getPositionForLetter call.
     */
    private HashMap<String, Integer> letterIndex;
    private String[] letters;

    public CityListAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities;
        inflater = LayoutInflater.from(context);
        if (cities == null) cities = new ArrayList<>();
        // Puts a placeholder at position 0 for the located-city row; this changes the caller's
        // list, which the adapter keeps by reference.
        cities.add(0, new City("定位", "0"));
    }

    /**
     * Scans the whole list on each call, recording the first position of each run of equal index
     * letters, so the list must be sorted by letter. For letters [A, A, B] at positions 1 to 3,
     * with row 0's letter different, A maps to 1 and B to 3. If a letter's rows are split into
     * separate runs, the later run overwrites the earlier start.
     */
    public int getPositionForLetter(String letter) {
        int length = cities.size();
        letterIndex = new HashMap<>();
        letters = new String[length];
        for (int i = 0; i < length; i++) {

            String str = IndexLetterUtil.getIndexLetter(cities.get(i).getPinyin());
            // Position 0 is compared with the empty string, so it gets an entry unless its letter
            // is empty.
            if (!TextUtils.equals(str, i >= 1 ? IndexLetterUtil.getIndexLetter(cities.get(i - 1).getPinyin()) : "")) {
                letterIndex.put(str, i);
                letters[i] = str;
            }
        }
        Integer integer = letterIndex.get(letter);
        // Returns -1 when no row has that letter.
        return integer == null ? -1 : integer;
    }

    /**
     * State values other than 111, 666 and 888 leave the located-city text as it comes from the
     * layout.
     */
    public void setLocateState(int state, String city) {
        this.locateState = state;
        locatedCity = city;
        notifyDataSetChanged();
    }

    public void setOnCityClickListener(CityListListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public City getItem(int position) {
        return cities == null ? null : cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 are their own view types; every later position is a plain city row.
        return position >= 2 ? VIEWTYPE_CITY : position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEWTYPE_COUNT;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {

            case VIEWTYPE_LOCATE_CITY: // 定位城市
                // The located-city and hot-city rows are inflated anew on every call, ignoring
                // convertView, so they always reflect the current state.
                convertView = inflater.inflate(R.layout.cp_view_locate_city, parent, false);
                ViewGroup locateLayout = (ViewGroup) convertView.findViewById(R.id.layout_locate);
                TextView locatedCityView = (TextView) convertView.findViewById(R.id.tv_located_city);
                switch (locateState) {
                    case 111:
                        locatedCityView.setText(context.getString(R.string.cp_locating));
                        break;
                    case 888:
                        locatedCityView.setText(locatedCity);
                        break;
                    case 666:
                        locatedCityView.setText(R.string.cp_located_failed);
                        break;
                }
                locateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap while locating (111) does nothing.
                        if (locateState == 666) {
                            if (listener != null) {
                                listener.onLocateRetry();
                            }
                        } else if (locateState == 888) {
                            if (listener != null) {
                                // The id passed here is the row position, which is 0.
                                listener.onCityClick(locatedCity, position);
                            }
                        }
                    }
                });

                break;

            case VIEWTYPE_HOT_CITY: { // 热门城市
                convertView = inflater.inflate(R.layout.cp_view_hot_city, parent, false);
                GridView gridView = (WrapHeightGridView) convertView.findViewById(R.id.gridview_hot_city);
                // A fresh HotCityAdapter is built each time this row is drawn.
                final HotCityAdapter hotCityAdapter = new HotCityAdapter(context);
                gridView.setAdapter(hotCityAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (listener != null) {
                            // The id passed here is the position inside the grid, not a city id.
                            listener.onCityClick(hotCityAdapter.getItem(position), position);
                        }
                    }
                });
            }
            break;

            case VIEWTYPE_CITY: {// 城市

                CityViewHolder cityViewHolder = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.cp_item_city_listview, parent, false);
                    cityViewHolder = new CityViewHolder();
                    cityViewHolder.letterView = (TextView) convertView.findViewById(R.id.tv_item_city_listview_letter);
                    cityViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_item_city_listview_name);
                    convertView.setTag(cityViewHolder);
                } else {
                    cityViewHolder = (CityViewHolder) convertView.getTag();
                }

                // Always true for city rows, since only positions of 2 and above reach this case;
                // it keeps position - 1 in range.
                if (position >= 1) {
                    final String name = cities.get(position).getName();
                    final int id = cities.get(position).getId();
                    cityViewHolder.nameView.setText(name);
                    String currentStr = IndexLetterUtil.getIndexLetter(cities.get(position).getPinyin());
                    String previewStr = IndexLetterUtil.getIndexLetter(cities.get(position - 1).getPinyin());
                    // The header appears only on the first row of a letter run, for example a row
                    // whose letter is B after a row whose letter is A. Visibility is set on both
                    // branches because recycled views keep whatever state they last had.
                    if (!TextUtils.equals(currentStr, previewStr)) {
                        cityViewHolder.letterView.setVisibility(View.VISIBLE);
                        cityViewHolder.letterView.setText(currentStr);
                    } else {
                        cityViewHolder.letterView.setVisibility(View.GONE);
                    }
                    cityViewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onCityClick(name, id);
                            }
                        }
                    });
                }
            }
            break;
        }
        return convertView;
    }

    public interface CityListListener {
        void onLocateRetry();

        void onCityClick(String cityName, int id);
    }

    public static class CityViewHolder {
        TextView letterView;
        TextView nameView;
    }
}
