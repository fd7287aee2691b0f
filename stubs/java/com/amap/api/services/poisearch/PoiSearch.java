// Replacement of the AMap search SDK (com.amap.api:search, served, but it needs AMap's servers): POI search over a small place list kept here; only the members this app calls.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Searches the place list below. A place matches the query's keyword when its full address (province, city,
 * district, title) contains the keyword or the keyword contains its title; an empty keyword matches every place.
 * With a bound only places within its range (metres) of its centre are kept, nearest first when the bound sorts by
 * distance. The query's page (from 1) of pageSize places is answered; searchPOIAsyn answers on the main thread with
 * code 1000 (AMap's success).
 */
public class PoiSearch {

    /** title, province, city, district, latitude, longitude */
    private static final String[][] PLACES = {
            {"天安门广场", "北京市", "北京市", "东城区", "39.903179", "116.397755"},
            {"故宫博物院", "北京市", "北京市", "东城区", "39.916345", "116.397155"},
            {"王府井步行街", "北京市", "北京市", "东城区", "39.914654", "116.410987"},
            {"北京南站", "北京市", "北京市", "丰台区", "39.865246", "116.378517"},
            {"国家体育场", "北京市", "北京市", "朝阳区", "39.992947", "116.396639"},
            {"望京SOHO", "北京市", "北京市", "朝阳区", "39.996794", "116.480810"},
            {"外滩", "上海市", "上海市", "黄浦区", "31.240201", "121.490697"},
            {"上海虹桥站", "上海市", "上海市", "闵行区", "31.194200", "121.320200"},
            {"深圳湾公园", "广东省", "深圳市", "南山区", "22.503571", "113.946900"},
            {"广州塔", "广东省", "广州市", "海珠区", "23.106414", "113.324553"},
    };

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    /** What to search: keyword, category (not used: the places have none), page size and page number. */
    public static class Query {

        private final String queryString;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String queryString, String category) {
            this.queryString = queryString == null ? "" : queryString.trim();
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** A circle to search in: centre, radius in metres, and whether results come nearest first. */
    public static class SearchBound {

        private final LatLonPoint center;
        private final int range;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int range, boolean distanceSort) {
            this.center = center;
            this.range = range;
            this.distanceSort = distanceSort;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result = searchPOI();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onPoiSearched(result, 1000);
            }
        });
    }

    public PoiResult searchPOI() {
        List<PoiItem> found = new ArrayList<>();
        final List<Float> distances = new ArrayList<>();
        for (int p = 0; p < PLACES.length; p++) {
            String[] place = PLACES[p];
            String keyword = query.queryString;
            if (!keyword.isEmpty() && !(place[1] + place[2] + place[3] + place[0]).contains(keyword)
                    && !keyword.contains(place[0])) {
                continue;
            }
            LatLonPoint point = new LatLonPoint(Double.parseDouble(place[4]), Double.parseDouble(place[5]));
            float distance = 0;
            if (bound != null) {
                float[] metres = new float[1];
                Location.distanceBetween(bound.center.getLatitude(), bound.center.getLongitude(),
                        point.getLatitude(), point.getLongitude(), metres);
                distance = metres[0];
                if (distance > bound.range) continue;
            }
            PoiItem item = new PoiItem("B0" + p, point, place[0], place[3] + place[0]);
            item.setProvinceName(place[1]);
            item.setCityName(place[2]);
            item.setAdName(place[3]);
            found.add(item);
            distances.add(distance);
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < found.size(); i++) order.add(i);
        if (bound != null && bound.distanceSort) order.sort(Comparator.comparing(distances::get));
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = (Math.max(query.pageNum, 1) - 1) * query.pageSize;
        for (int i = from; i < Math.min(order.size(), from + query.pageSize); i++) page.add(found.get(order.get(i)));
        return new PoiResult(query, page);
    }
}
