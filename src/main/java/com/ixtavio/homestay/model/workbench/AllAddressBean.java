package com.ixtavio.homestay.model.workbench;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * The region tree (provinces, their cities, their areas), cached as JSON in "region_data".
 */
public class AllAddressBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RegionBean> list;

        public List<RegionBean> getList() {
            return list;
        }
    }

    /** A province (with city), a city (with area) or an area. */
    public static class RegionBean {

        private int id;
        private String name;
        private List<RegionBean> city;
        private List<RegionBean> area;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<RegionBean> getCity() {
            return city;
        }

        public List<RegionBean> getArea() {
            return area;
        }
    }
}
